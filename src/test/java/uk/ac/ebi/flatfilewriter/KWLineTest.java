/*
 * Checks that KWLine joins keywords with "; " and ends the last one with ".". Tags given as
 * {EI2,EA1} must print sorted as {EA1,EI2} after their keyword, and the line must break after a
 * semicolon, with the next line starting "KW   ".
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uk.ac.ebi.standin.MemoryEntry;

public class KWLineTest {

    @Test
    public void keywordsWithEvidenceWrappedAfterASemicolon() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.keywords = new String[] {"3D-structure", "ATP-binding", "Kinase", "Nucleotide-binding",
            "Phosphorylation", "Serine/threonine-protein kinase", "Transferase"};
        entry.keywordEvidenceTags.put("Kinase", new String[] {"EI2", "EA1"});
        assertEquals("KW   3D-structure; ATP-binding; Kinase{EA1,EI2}; Nucleotide-binding;\n"
            + "KW   Phosphorylation; Serine/threonine-protein kinase; Transferase.", KWLine.getKWLine(entry));
    }
}
