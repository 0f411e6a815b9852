/*
 * Checks Helper's bookkeeping through its adders and getters. It covers the contains and includes
 * elements with their synonyms, which are kept per protein name. It also covers evidence tags per
 * ReferenceID, with the reverse lookup from tag to references, and the keyword reference order.
 * Each test builds its own Helper, so the tests share no state.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

import uk.ac.ebi.aristotle.controller.ReferenceID;

public class HelperTest {

    @Test
    public void containsAndIncludesElementsWithTheirSynonyms() {
        Helper helper = new Helper();
        ReferenceID contained = new ReferenceID();
        helper.addContainsElement(contained);
        helper.addContainsSynonym("Aspartokinase I", "AK I");
        helper.addContainsSynonym("Aspartokinase I", "AK-I");
        helper.addIncludesSynonym("Homoserine dehydrogenase I", "HDH I");
        assertEquals(Arrays.asList(contained), helper.getContainsElements());
        assertEquals(Arrays.asList("AK I", "AK-I"), helper.getContainsSynonyms("Aspartokinase I"));
        assertEquals(Arrays.asList("HDH I"), helper.getIncludesSynonyms("Homoserine dehydrogenase I"));
        // A name with no synonyms gives an empty list, not null, unlike getEvidences below.
        assertEquals(0, helper.getIncludesSynonyms("unknown").size());
        assertEquals(0, helper.getIncludesElements().size());
    }

    @Test
    public void evidenceAnchorsPerReference() {
        Helper helper = new Helper();
        ReferenceID first = new ReferenceID();
        ReferenceID second = new ReferenceID();
        helper.addEvidence(first, "EA1");
        helper.addEvidence(first, "EI2");
        helper.addEvidence(second, "EA1");
        assertEquals(Arrays.asList("EA1", "EI2"), helper.getEvidences(first));
        // A reference that was never given evidence yields null; the ReferenceID stub has no
        // equals, so this new object matches neither first nor second.
        assertNull(helper.getEvidences(new ReferenceID()));
        // EA1 was added for two references but appears only once in the tag set.
        assertEquals(new HashSet(Arrays.asList("EA1", "EI2")), helper.getEvidenceTags());
        // Compared as sets because the order of the references returned for one tag is not
        // asserted.
        assertEquals(new HashSet(Arrays.asList(first, second)), new HashSet(helper.getReferenceIDs("EA1")));
        assertEquals(Arrays.asList(first), helper.getReferenceIDs("EI2"));
    }

    @Test
    public void keywordOrderIsACopy() {
        Helper helper = new Helper();
        ReferenceID keyword = new ReferenceID();
        helper.addKWRef(keyword);
        Vector order = helper.getKWOrder();
        // Clearing the returned Vector must leave Helper's own order intact, so getKWOrder is
        // expected to hand out a copy.
        order.clear();
        assertEquals(Arrays.asList(keyword), helper.getKWOrder());
    }
}
