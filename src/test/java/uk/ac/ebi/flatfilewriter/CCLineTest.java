/*
 * Checks CCLine.getCCLine against exact expected text, using an in-memory entry and options from
 * PrintOptionsFactory. The first test fills the comments in an order unlike CCLine's topic list
 * and expects that list's order, wrapped continuation lines, sorted evidence tags and topics
 * switched off through their "CC" option keys. The second test checks how a DATABASE comment is
 * split at its fields.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.standin.MemoryEntry;

public class CCLineTest {

    private static final String FUNCTION = "Phosphorylates a large number of substrates in the"
        + " cytoplasm and the nucleus, among them several transcription factors.";

    @Test
    public void topicsInTheirFixedOrderWrappedAndTurnedOff() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.comments.put("SIMILARITY", new String[] {"Belongs to the protein kinase superfamily."});
        entry.comments.put("PTM", new String[] {"Autophosphorylated."});
        entry.comments.put("FUNCTION", new String[] {FUNCTION});
        // The tag key joins topic and text with ": ", which is how the entry answers
        // getCommentEvidenceTags; given as EI3, EA1, the tags print sorted as {EA1,EI3}.
        entry.commentEvidenceTags.put("FUNCTION: " + FUNCTION, new String[] {"EI3", "EA1"});
        // Each NAME=, NOTE= and WWW= field lands on its own line even where more words would fit,
        // as the expected text shows.
        entry.comments.put("DATABASE", new String[] {"NAME=KinBase; NOTE=The kinase database"
            + " of the protein kinase resource; WWW=\"http://kinase.com/kinbase/\""});
        PrintOptions options = PrintOptionsFactory.printEverything();
        assertEquals("CC   -!- FUNCTION: Phosphorylates a large number of substrates in the\n"
            + "CC       cytoplasm and the nucleus, among them several transcription\n"
            + "CC       factors.{EA1,EI3}\n"
            + "CC   -!- PTM: Autophosphorylated.\n"
            + "CC   -!- SIMILARITY: Belongs to the protein kinase superfamily.\n"
            + "CC   -!- DATABASE: NAME=KinBase;\n"
            + "CC       NOTE=The kinase database of the protein kinase resource;\n"
            + "CC       WWW=\"http://kinase.com/kinbase/\"", CCLine.getCCLine(entry, options));

        // Keys follow CCLine.getKey: "CC" plus the topic lowercased without spaces. With three
        // topics off, the result has no leading newline because the separator is only added once
        // the buffer holds something.
        options.setPrint("CCptm", "false");
        options.setPrint("CCdatabase", "false");
        options.setPrint("CCfunction", "false");
        assertEquals("CC   -!- SIMILARITY: Belongs to the protein kinase superfamily.",
            CCLine.getCCLine(entry, options));
    }

    @Test
    public void databaseFieldsStayWithinTheLineWidth() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        // The note is 47 characters: "NOTE=", 41 letters and ";". On its expected line it follows
        // the 9-character indent, making 56 characters, and it starts a line of its own rather
        // than following NAME=XYZ;.
        String note = "NOTE=" + "a".repeat(41) + ";";
        entry.comments.put("DATABASE", new String[] {"NAME=XYZ; " + note + " WWW=\"http://xyz.org/\""});
        assertEquals("CC   -!- DATABASE: NAME=XYZ;\nCC       " + note + "\nCC       WWW=\"http://xyz.org/\"",
            CCLine.getCCLine(entry, PrintOptionsFactory.printEverything()));
    }
}
