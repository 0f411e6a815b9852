/*
 * Each test fills a fresh in-memory entry and compares one or more static line builders with exact
 * expected text, including where they wrap and where evidence tags go in braces. The entry type
 * changes layouts: it selects the form of the ID line, the release name in DT lines and whether DE
 * gets a separate version line. The last test also expects one combination of organelle flags to
 * be refused.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import uk.ac.ebi.standin.MemoryEntry;

/**
 * ID, AC, DT, DE, GN, OS, OG, OC and OX.
 */
public class HeaderLinesTest {

    @Test
    public void idLayoutsByEntryType() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.id = "KIN1_HUMAN";
        // Ten residues repeated 35 times give a length of 350, printed as "350 AA".
        entry.sequence = "MSTNPKPQRK".repeat(35);
        // Type 1 prints STANDARD. Types 2 and 3 both print PRELIMINARY with different padding,
        // type 3 leaving no space after the id, and type 4 yields an empty string.
        entry.entryType = 1;
        assertEquals("ID   KIN1_HUMAN     STANDARD;      PRT;   350 AA.", IDLine.getIDLine(entry));
        entry.entryType = 2;
        assertEquals("ID   KIN1_HUMAN  PRELIMINARY;      PRT;   350 AA.", IDLine.getIDLine(entry));
        entry.entryType = 3;
        assertEquals("ID   KIN1_HUMANPRELIMINARY;   PRT;   350 AA.", IDLine.getIDLine(entry));
        entry.entryType = 4;
        assertEquals("", IDLine.getIDLine(entry));
    }

    @Test
    public void acAndDtLines() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.accessions = new String[] {"P12345", "Q11111", "Q22222", "Q33333", "Q44444",
            "Q55555", "Q66666", "Q77777", "Q88888", "Q99999"};
        // Eight accessions fill the first line, 5 + 8 * 8 - 1 = 68 characters, and the ninth and
        // tenth go to a second AC line.
        assertEquals("AC   P12345; Q11111; Q22222; Q33333; Q44444; Q55555; Q66666; Q77777;\n"
            + "AC   Q88888; Q99999;", ACLine.getACLine(entry));

        // Entry type 2 makes the DT lines name the TrEMBL release.
        entry.entryType = 2;
        entry.firstPublicDate = "01-JAN-1990";
        entry.firstPublicRelease = "13";
        entry.lastSequenceUpdateDate = "01-FEB-1991";
        entry.lastSequenceUpdateRelease = "14";
        entry.lastAnnotationUpdateDate = "15-JUL-2004";
        entry.lastAnnotationUpdateRelease = "44";
        assertEquals("DT   01-JAN-1990 (TrEMBLrel. 13, Created)", DTLine.getDTCreated(entry));
        assertEquals("DT   01-FEB-1991 (TrEMBLrel. 14, Last sequence update)", DTLine.getDTLastSequenceUpdate(entry));
        assertEquals("DT   15-JUL-2004 (TrEMBLrel. 44, Last annotation update)", DTLine.getDTLastAnnotationUpdate(entry));
    }

    @Test
    public void deWrapsWithoutSplittingTheECNumber() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.entryType = 1;
        entry.proteinName = "Bifunctional aspartokinase/homoserine dehydrogenase isoform I";
        entry.ecNumber = "2.7.2.4";
        entry.proteinSynonyms = new String[] {"AKI-HDI"};
        entry.containsNames = new String[] {"Aspartokinase I"};
        entry.containsECNumbers.put("Aspartokinase I", "2.7.2.4");
        entry.containsSynonyms.put("Aspartokinase I", new String[] {"AK I"});
        entry.includesNames = new String[] {"Homoserine dehydrogenase I"};
        entry.includesECNumbers.put("Homoserine dehydrogenase I", "1.1.1.3");
        entry.fragment = true;
        entry.version1 = true;
        entry.proteinNameEvidenceTags = new String[] {"EI1"};
        String lines = "DE   Bifunctional aspartokinase/homoserine dehydrogenase isoform I\n"
            + "DE   (EC 2.7.2.4) (AKI-HDI) [Contains: Aspartokinase I (EC 2.7.2.4) (AK I)]\n"
            + "DE   [Includes: Homoserine dehydrogenase I (EC 1.1.1.3)] (Fragment)";
        // With type 1 and version1 set, "(Version 1)" becomes a last DE line; with type 2 it is
        // left off. In both cases the evidence tags sit before the final ".".
        assertEquals(lines + "\nDE   (Version 1){EI1}.", DELine.getDELine(entry));
        entry.entryType = 2;
        assertEquals(lines + "{EI1}.", DELine.getDELine(entry));
    }

    @Test
    public void gnOsOcAndOx() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.genes = new String[][] {{"thrA", "thrA1"}, {"b0002"}};
        entry.geneEvidenceTags.put("b0002", new String[] {"EA2"});
        // Each inner array is one gene with its synonyms, joined by " or " in parentheses; genes
        // are joined by " and ", and the tag keyed by the name b0002 follows that name.
        assertEquals("GN   (thrA or thrA1) and b0002{EA2}.", GNLine.getGNLine(entry));

        entry.organismNames = new String[] {"Homo sapiens", "Mus musculus"};
        entry.scientificNames.add("Homo sapiens");
        entry.scientificNames.add("Mus musculus");
        entry.organismCommonNames.put("Homo sapiens", "Human");
        entry.organismSynonyms.put("Mus musculus", "House mouse");
        entry.organismCommonNames.put("Mus musculus", "Mouse");
        // A synonym prints before the common name, each in parentheses. Each organism gets its own
        // OS line, with ", and" ending the first one.
        assertEquals("OS   Homo sapiens (Human), and\nOS   Mus musculus (House mouse) (Mouse).",
            OSLine.getOSLine(entry));

        entry.taxonomies.put("Homo sapiens", new String[] {"Eukaryota", "Metazoa", "Chordata",
            "Craniata", "Vertebrata", "Euteleostomi", "Mammalia", "Eutheria", "Primates",
            "Catarrhini", "Hominidae", "Homo"});
        assertEquals("OC   Eukaryota; Metazoa; Chordata; Craniata; Vertebrata; Euteleostomi;\n"
            + "OC   Mammalia; Eutheria; Primates; Catarrhini; Hominidae; Homo.", OCLine.getOCLine(entry));

        // Homo sapiens has no tax id and is left out
        entry.taxonomyIDs.put("Mus musculus", "10090");
        entry.taxonomyIDEvidenceTags.put("10090", new String[] {"EC1"});
        // The OX tag is keyed by the tax id, not by the organism name.
        assertEquals("OX   NCBI_TaxID=10090{EC1};", OXLine.getOXLine(entry));
    }

    @Test
    public void osWithACommaNotFollowedByASpace() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.organismNames = new String[] {"Influenza A virus (strain A/Swine/Iowa/15/1930 H1N1,isolate X)",
            "Homo sapiens"};
        // The comma inside the name has no space after it, and the line is not split there; only
        // ", and" ends the first line.
        assertEquals("OS   Influenza A virus (strain A/Swine/Iowa/15/1930 H1N1,isolate X), and\n"
            + "OS   Homo sapiens.", OSLine.getOSLine(entry));
    }

    @Test
    public void ogOrganellesAndPlasmids() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.chloroplast = true;
        entry.mitochondrion = true;
        entry.plasmidNames = new String[] {"pA", "pB", "pC"};
        entry.plasmidEvidenceTags.put("pB", new String[] {"EP1"});
        // Organelles and plasmids print on separate OG lines, each list joined with ", " and "and"
        // before the last; pB's tag follows its name.
        assertEquals("OG   Chloroplast, and Mitochondrion.\nOG   pA, pB{EP1}, and pC.", OGLine.getOGLine(entry));
        // With nucleomorph added to chloroplast and mitochondrion, getOGLine fails with
        // OutputException.
        entry.nucleomorph = true;
        try {
            OGLine.getOGLine(entry);
            fail();
        } catch (OutputException expected) {
        }
    }
}
