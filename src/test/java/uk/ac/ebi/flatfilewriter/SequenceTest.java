/*
 * Checks the SQ header and the sequence lines. The sequence has 7 × 10 + 3 = 73 residues, so the
 * header must read "73 AA". The data lines are expected in blocks of ten, separated by spaces, six
 * blocks per line, and each line is indented by five spaces.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uk.ac.ebi.standin.MemoryEntry;

public class SequenceTest {

    @Test
    public void sqLineAndSequenceInBlocksOfTen() throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.sequence = "ACDEFGHIKL".repeat(7) + "MNP";
        entry.molecularWeight = 8123;
        entry.crc64 = "0123456789ABCDEF";
        assertEquals("SQ   SEQUENCE   73 AA;  8123 MW;  0123456789ABCDEF CRC64;", SQLine.getSQLine(entry));
        assertEquals("     ACDEFGHIKL ACDEFGHIKL ACDEFGHIKL ACDEFGHIKL ACDEFGHIKL ACDEFGHIKL\n"
            + "     ACDEFGHIKL MNP", SQDataLine.getSQDataLine(entry));
    }
}
