/*
 * Checks SPTRView.toFlatfile on one hand-built record, both in full and with PrintOptions that
 * pick lines. entry() fills a MemoryEntry so that each field yields one line of RECORD. This
 * includes the internal "**" lines after ID and after the EMBL DR line, and the "**ZZ" line before
 * SQ. PrintOptionsTest reuses RECORD and entry(). In every case checked, the output ends with "//"
 * and no newline, even when only some lines are switched on.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.standin.MemoryCitation;
import uk.ac.ebi.standin.MemoryCrossReference;
import uk.ac.ebi.standin.MemoryEntry;
import uk.ac.ebi.standin.MemoryFeature;

public class SPTRViewTest {

    /**
     * Expected output for entry(): lines are joined by "\n", and there is no newline after the
     * closing "//".
     */
    public static final String RECORD = "ID   KIN1_HUMAN     STANDARD;      PRT;    12 AA.\n"
        + "**   CREATED BY HAND\n"
        + "AC   P12345; Q67890;\n"
        + "DT   01-JAN-1990 (Rel. 13, Created)\n"
        + "DT   01-JAN-1990 (Rel. 13, Last sequence update)\n"
        + "DT   15-JUL-2004 (Rel. 44, Last annotation update)\n"
        + "DE   Serine/threonine-protein kinase 1 (EC 2.7.11.1).\n"
        + "GN   KIN1.\n"
        + "OS   Homo sapiens (Human).\n"
        + "OG   Mitochondrion.\n"
        + "OC   Eukaryota; Metazoa.\n"
        + "OX   NCBI_TaxID=9606;\n"
        + "RN   [1]\n"
        + "RP   SEQUENCE FROM N.A.\n"
        + "RA   Smith J.;\n"
        + "RT   \"A kinase.\";\n"
        + "RL   J. Biol. Chem. 265:1234-1240(1990).\n"
        + "CC   -!- FUNCTION: Phosphorylates target proteins.\n"
        + "DR   EMBL; X12345; CAA12345.1; -.\n"
        + "**   EMBL; X12345; CHECKED.\n"
        + "KW   Kinase; Transferase.\n"
        + "FT   DOMAIN        2     10       Protein kinase.\n"
        + "**ZZ CURATED.\n"
        + "SQ   SEQUENCE   12 AA;  1300 MW;  6CE2A8C5D4F3B1E0 CRC64;\n"
        + "     MSTNPKPQRK TK\n"
        + "//";

    /**
     * Returns a new entry on each call, so tests may change it freely.
     */
    public static MemoryEntry entry() {
        MemoryEntry entry = new MemoryEntry();
        entry.entryType = 1;
        entry.id = "KIN1_HUMAN";
        // The FOLLOWING_ID key gives the "**   CREATED BY HAND" line printed straight after ID.
        entry.internalLines.put("FOLLOWING_ID", new String[] {"CREATED BY HAND"});
        entry.accessions = new String[] {"P12345", "Q67890"};
        entry.firstPublicDate = "01-JAN-1990";
        entry.firstPublicRelease = "13";
        entry.lastSequenceUpdateDate = "01-JAN-1990";
        entry.lastSequenceUpdateRelease = "13";
        entry.lastAnnotationUpdateDate = "15-JUL-2004";
        entry.lastAnnotationUpdateRelease = "44";
        entry.proteinName = "Serine/threonine-protein kinase 1";
        entry.ecNumber = "2.7.11.1";
        entry.genes = new String[][] {{"KIN1"}};
        entry.organismNames = new String[] {"Homo sapiens"};
        entry.scientificNames.add("Homo sapiens");
        entry.organismCommonNames.put("Homo sapiens", "Human");
        entry.taxonomyIDs.put("Homo sapiens", "9606");
        entry.taxonomies.put("Homo sapiens", new String[] {"Eukaryota", "Metazoa"});
        // Set so that RECORD contains the "OG   Mitochondrion." line.
        entry.mitochondrion = true;
        MemoryCitation article = CitationSectionTest.article();
        article.authors = CitationSectionTest.authors(new String[] {"Smith J."});
        article.title = "A kinase.";
        // Both IDs are emptied so that no RX line appears. The article from CitationSectionTest
        // otherwise prints "RX   MEDLINE=90123456; PubMed=2345678;", as SSLineTest shows.
        article.medlineID = "";
        article.pubMedID = "";
        article.scopes = new String[] {"SEQUENCE FROM N.A."};
        entry.citations = new Citation[] {article};
        entry.comments.put("FUNCTION", new String[] {"Phosphorylates target proteins."});
        entry.crossReferences = new SPTRCrossReference[] {
            new MemoryCrossReference("EMBL", "X12345").property(1, "CAA12345.1").property(101, "")};
        // Keyed by database name; the value "X12345; CHECKED." comes out after the EMBL DR line
        // with "EMBL; " put in front.
        entry.internalLines.put("EMBL", new String[] {"X12345; CHECKED."});
        entry.keywords = new String[] {"Kinase", "Transferase"};
        entry.features = new Feature[] {new MemoryFeature("DOMAIN", 2, 10, "Protein kinase")};
        // Expected as "**ZZ CURATED.", the last line before SQ.
        entry.internalLines.put("ZZ", new String[] {"CURATED."});
        entry.sequence = "MSTNPKPQRKTK";
        entry.molecularWeight = 1300;
        entry.crc64 = "6CE2A8C5D4F3B1E0";
        return entry;
    }

    @Test
    public void aWholeRecord() throws Exception {
        // Without options every line is printed, so the output must match RECORD exactly.
        assertEquals(RECORD, new SPTRView().toFlatfile(entry()));
    }

    @Test
    public void aRecordWithChosenLines() throws Exception {
        // Starts with every line off and switches on ID and KW alone; the expected output still
        // ends with "//".
        PrintOptions options = PrintOptionsFactory.printNothing();
        options.setPrint("ID", "true");
        options.setPrint("KW", "true");
        assertEquals("ID   KIN1_HUMAN     STANDARD;      PRT;    12 AA.\nKW   Kinase; Transferase.\n//",
            new SPTRView().toFlatfile(entry(), options));
        // printOnly("KW") is expected to give the same as printNothing with only KW switched on.
        assertEquals("KW   Kinase; Transferase.\n//",
            new SPTRView().toFlatfile(entry(), PrintOptionsFactory.printOnly("KW")));
    }

    @Test
    public void theInternalLinesAfterDRFollowTheirOwnKeys() throws Exception {
        PrintOptions options = PrintOptionsFactory.printOnly("DR");
        assertEquals("DR   EMBL; X12345; CAA12345.1; -.\n//", new SPTRView().toFlatfile(entry(), options));
        // The "**" line after the EMBL DR line has its own key, SSembl, so printOnly("DR") leaves
        // it out until that key is switched on.
        options.setPrint("SSembl", "true");
        assertEquals("DR   EMBL; X12345; CAA12345.1; -.\n**   EMBL; X12345; CHECKED.\n//",
            new SPTRView().toFlatfile(entry(), options));
    }
}
