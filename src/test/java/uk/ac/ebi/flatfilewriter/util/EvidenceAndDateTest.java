/*
 * Checks the evidence-tag helpers and the date formats. Tags are concatenated in braces, sorted by
 * class and then by number, with repeats dropped. EvidenceComparator rejects malformed tags with
 * ClassCastException. Dates are printed as DD-MON-YYYY, DD-MON-YY or MON-YYYY.
 */
package uk.ac.ebi.flatfilewriter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.GregorianCalendar;

import org.junit.Test;

public class EvidenceAndDateTest {

    @Test
    public void evidenceTagsSortedByClassAndNumberWithoutRepeats() {
        // EA9 sorts before EA10 because numbers are compared numerically, the repeated EA10
        // appears once, and an empty array gives "" without braces.
        assertEquals("{EA1,EA9,EA10,EI2,EP1}", EvidenceTagConcatenator.concatEvidenceTags(
            new String[] {"EP1", "EA10", "EI2", "EA9", "EA1", "EA10"}));
        assertEquals("", EvidenceTagConcatenator.concatEvidenceTags(new String[0]));
    }

    @Test
    public void malformedEvidenceTagsAreRefused() {
        // Each pair has a malformed second tag: the unknown class "EX", the non-numeric "EAx" and
        // the short "E1". Comparing any of them must throw ClassCastException.
        String[][] pairs = {{"EA1", "EX2"}, {"EA1", "EAx"}, {"EA1", "E1"}};
        for (int i = 0; i < pairs.length; i++) {
            try {
                new EvidenceComparator().compare(pairs[i][0], pairs[i][1]);
                fail(pairs[i][1]);
            } catch (ClassCastException expected) {
            }
        }
    }

    @Test
    public void theThreeDateForms() {
        assertEquals("05-JAN-2004", SPTRDateFormatter.getSwissprotDate(new GregorianCalendar(2004, 0, 5).getTime()));
        assertEquals("05-JAN-04", SPTRDateFormatter.getSwissprotShortYearDate(new GregorianCalendar(2004, 0, 5).getTime()));
        // getSimpleDate takes the month counting from 1, so 12 gives DEC, unlike the 0-based
        // GregorianCalendar months above.
        assertEquals("DEC-1999", SPTRDateFormatter.getSimpleDate(12, 1999));
    }
}
