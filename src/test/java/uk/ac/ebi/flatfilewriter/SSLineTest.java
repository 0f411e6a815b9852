/*
 * Checks how SSLine builds the entry-level internal ("**") lines and where CitationSection places
 * a citation's internal lines. Keys are put in an order unlike the output, so the test shows that
 * SSLine writes them in its own fixed order. The EV lines are sorted by evidence class and then by
 * number, and HF is left out of the block.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.standin.MemoryCitation;
import uk.ac.ebi.standin.MemoryEntry;

/**
 * The internal ("**") lines; those after ID and DR are in SPTRViewTest.
 */
public class SSLineTest {

    @Test
    public void internalLinesInTheirFixedOrder() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.internalLines.put("ZZ", new String[] {"CURATED."});
        // The empty second IS value is expected to produce no line of its own; only "**IS P99999"
        // appears.
        entry.internalLines.put("IS", new String[] {"P99999", ""});
        entry.internalLines.put("CL", new String[] {"1p36.1"});
        entry.internalLines.put("HF", new String[] {"not in the block"});
        // Each SOURCE SECTION value becomes one "**" line, and the empty one prints as a bare "**"
        // with no trailing spaces.
        entry.internalLines.put("SOURCE SECTION", new String[] {"SOURCE", "", "Kinase family"});
        // The tags are given out of order; the EV lines come out as EA9, EA10, EI2, EP1, so
        // numbers are compared as numbers, not as text.
        entry.evidenceTags = new String[] {"EP1", "EA10", "EA9", "EI2"};
        for (int i = 0; i < entry.evidenceTags.length; i++) {
            String tag = entry.evidenceTags[i];
            entry.evidenceTypes.put(tag, "Type" + tag);
            entry.evidenceReasons.put(tag, "Reason" + tag);
            // GregorianCalendar months count from 0, so (2004, 0, 5) is printed as 05-JAN-2004.
            entry.evidenceDates.put(tag, new GregorianCalendar(2004, 0, 5).getTime());
        }
        // Only EA9 has curator initials; the EV lines for the other tags show "-" in that place.
        entry.evidenceCurators.put("EA9", "AB");
        assertEquals("**   SOURCE\n"
            + "**\n"
            + "**   Kinase family\n"
            + "**CL 1p36.1\n"
            + "**IS P99999\n"
            + "**EV EA9; TypeEA9; AB; ReasonEA9; 05-JAN-2004.\n"
            + "**EV EA10; TypeEA10; -; ReasonEA10; 05-JAN-2004.\n"
            + "**EV EI2; TypeEI2; -; ReasonEI2; 05-JAN-2004.\n"
            + "**EV EP1; TypeEP1; -; ReasonEP1; 05-JAN-2004.\n"
            + "**ZZ CURATED.", SSLine.getSSLines(entry));
        // HF lines are not part of getSSLines and come only from this separate call.
        assertEquals("**HF not in the block", SSLine.getSSHFLine(entry));
    }

    @Test
    public void internalLinesInTheReferenceSection() throws Exception {
        MemoryCitation article = CitationSectionTest.article();
        article.authors = CitationSectionTest.authors(new String[] {"Smith J."});
        // An empty title is expected to give no RT line in the section.
        article.title = "";
        article.scopes = new String[] {"SEQUENCE"};
        article.species = new String[] {"Human"};
        article.internalLines.put("FOLLOWING_RP", new String[] {"after RP"});
        article.internalLines.put("FOLLOWING_RC", new String[] {"after RC"});
        // The REPLACING_RX line is expected right after the RX line, which is still printed, and
        // not in its place.
        article.internalLines.put("REPLACING_RX", new String[] {"instead of RX"});
        article.internalLines.put("REPLACING_RT", new String[] {"instead of RT"});
        MemoryEntry entry = new MemoryEntry();
        entry.citations = new Citation[] {article};
        assertEquals("RN   [1]\n"
            + "RP   SEQUENCE.\n"
            + "**   after RP\n"
            + "RC   SPECIES=Human;\n"
            + "**   after RC\n"
            + "RX   MEDLINE=90123456; PubMed=2345678;\n"
            + "**   instead of RX\n"
            + "RA   Smith J.;\n"
            + "RL   J. Biol. Chem. 265:1234-1240(1990).", CitationSection.getCitationSection(entry));
        // The REPLACING_RT line is not in the section text above; it is returned only by
        // getSSInsteadRT.
        assertEquals("**   instead of RT", SSLine.getSSInsteadRT(entry, article));
    }
}
