/*
 * Checks DRLine.getDRLine on cross-references given in mixed order. The expected text fixes the
 * database order, the semicolon-separated fields with "-" fillers, a trailing evidence tag and the
 * truncation of a long description. The same entry is then printed with the GO switch turned off,
 * and a second test expects an unknown database name to be refused.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import uk.ac.ebi.flatfilewriter.options.LineOptionsException;
import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.standin.MemoryCrossReference;
import uk.ac.ebi.standin.MemoryEntry;

public class DRLineTest {

    @Test
    public void databasesInTheirFixedOrderWithTheirProperties() throws Exception {
        MemoryCrossReference pdb = new MemoryCrossReference("PDB", "1ABC");
        MemoryEntry entry = new MemoryEntry();
        // Given in the order PROSITE, GO, Pfam, PDB, EMBL, the references come out as EMBL, PDB,
        // GO, Pfam, PROSITE.
        entry.crossReferences = new SPTRCrossReference[] {
            new MemoryCrossReference("PROSITE", "PS00107").property(1, "PROTEIN_KINASE_ATP").property(103, "").property(101, "1"),
            new MemoryCrossReference("GO", "GO:0004674").property(1, "F:protein serine/threonine kinase activity and more words here").property(103, "IDA"),
            new MemoryCrossReference("Pfam", "PF00069").property(1, "Pkinase").property(101, "2").property(104, ""),
            pdb,
            new MemoryCrossReference("EMBL", "X12345").property(1, "CAA12345.1").property(101, "").property(100, "mRNA")};
        // Evidence tags are keyed by the cross-reference object itself, so pdb must be the same
        // instance that sits in the array.
        entry.crossReferenceEvidenceTags.put(pdb, new String[] {"EA1"});
        String others = "DR   EMBL; X12345; CAA12345.1; -; UNKNOWN_mRNA.\n"
            + "DR   PDB; 1ABC; -.{EA1}\n";
        String patterns = "DR   Pfam; PF00069; Pkinase; PARTIAL; 2.\n"
            + "DR   PROSITE; PS00107; PROTEIN_KINASE_ATP; FALSE_NEG; 1.";
        // The GO description is cut to its first 45 characters, ending in "an", and "..." is
        // appended.
        assertEquals(others
            + "DR   GO; GO:0004674; F:protein serine/threonine kinase activity an...; IDA.\n"
            + patterns, DRLine.getDRLine(entry));

        PrintOptions options = PrintOptionsFactory.printEverything();
        // "DRgo" removes the GO line only; the lines before and after it are unchanged.
        options.setPrint("DRgo", "false");
        assertEquals(others + patterns, DRLine.getDRLine(entry, options));
    }

    @Test
    public void anUnknownDatabaseIsRefused() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        // An unknown database name makes getDRLine throw LineOptionsException rather than skip the
        // reference.
        entry.crossReferences = new SPTRCrossReference[] {new MemoryCrossReference("NoSuchDB", "X1")};
        try {
            DRLine.getDRLine(entry);
            fail();
        } catch (LineOptionsException expected) {
        }
    }
}
