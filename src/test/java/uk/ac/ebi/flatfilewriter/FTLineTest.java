/*
 * Checks FTLine.getFTLine output for features built with MemoryFeature. Most tests go through the
 * ft helper, which calls the overload without options, and compare exact FT text: the "FT   "
 * prefix, the key padded to 8, start and end right-aligned in 7 columns, and the description from
 * column 35 with a closing ".". The tests cover the order of types and positions, variation texts,
 * status suffixes, fuzzy positions, FTId lines, wrapping, refused input and switching a type off.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.standin.MemoryEntry;
import uk.ac.ebi.standin.MemoryFeature;

public class FTLineTest {

    /**
     * Builds a one-residue feature with the original residue and its replacements, which the
     * VARIANT, VARSPLIC, MUTAGEN and CONFLICT lines format.
     */
    private static MemoryFeature variation(String type, int pos, String original, String[] variations, String description) {
        MemoryFeature feature = new MemoryFeature(type, pos, pos, description);
        feature.originalSequence = original;
        feature.sequenceVariations = variations;
        return feature;
    }

    private static String ft(Feature[] features) throws Exception {
        MemoryEntry entry = new MemoryEntry();
        entry.features = features;
        return FTLine.getFTLine(entry);
    }

    /**
     * The expected order puts NON_TER, CHAIN and the MOD_RES at position 1 first. Then come DOMAIN
     * and TRANSMEM by start and, on equal starts, by end, so 50-60 precedes 50-70. The MOD_RES at
     * 20 comes last, and an empty description leaves the text column off.
     */
    @Test
    public void priorityGroupsComeInOrderAndAreSortedInside() throws Exception {
        assertEquals("FT   NON_TER       1      1\n"
                + "FT   CHAIN         1    100       Protein X.\n"
                + "FT   MOD_RES       1      1       N-acetylmethionine.\n"
                + "FT   DOMAIN       30     40       CYTOPLASMIC.\n"
                + "FT   TRANSMEM     41     49\n"
                + "FT   DOMAIN       50     60       Kinase.\n"
                + "FT   DOMAIN       50     70       Kinase.\n"
                + "FT   MOD_RES      20     20       Phosphoserine.",
                ft(new Feature[] {
                    new MemoryFeature("MOD_RES", 20, 20, "Phosphoserine"),
                    new MemoryFeature("DOMAIN", 50, 70, "Kinase"),
                    new MemoryFeature("DOMAIN", 30, 40, "CYTOPLASMIC"),
                    new MemoryFeature("TRANSMEM", 41, 49, ""),
                    new MemoryFeature("DOMAIN", 50, 60, "Kinase"),
                    new MemoryFeature("NON_TER", 1, 1, ""),
                    new MemoryFeature("MOD_RES", 1, 1, "N-acetylmethionine"),
                    new MemoryFeature("CHAIN", 1, 100, "Protein X")}));
    }

    @Test
    public void variationTextsAndStatus() throws Exception {
        MemoryFeature site = new MemoryFeature("SITE", 5, 6, "Cleavage");
        // Status 1 appends " (BY SIMILARITY)" to the description; status 3 with an empty
        // description prints POTENTIAL, as the expected lines show.
        site.status = 1;
        MemoryFeature binding = new MemoryFeature("BINDING", 8, 8, "");
        binding.status = 3;
        // Replacements print differently by type: VARIANT joins them with " OR ", CONFLICT uses
        // commas with " OR " before the last, MUTAGEN writes "S->A:" without spaces, and a
        // VARSPLIC MISSING becomes "Missing".
        assertEquals("FT   SITE          5      6       Cleavage (BY SIMILARITY).\n"
                + "FT   BINDING       8      8       POTENTIAL.\n"
                + "FT   VARSPLIC      1      1       Missing (in isoform 2).\n"
                + "FT   VARIANT      10     10       A -> V OR L (in strain X).\n"
                + "FT   MUTAGEN      20     20       S->A: Loss of activity.\n"
                + "FT   CONFLICT     12     12       K -> R,E OR Q (in Ref. 2).",
                ft(new Feature[] {
                    variation("CONFLICT", 12, "K", new String[] {"R", "E", "Q"}, "(in Ref. 2)"),
                    variation("MUTAGEN", 20, "S", new String[] {"A"}, "Loss of activity"),
                    variation("VARIANT", 10, "A", new String[] {"V", "L"}, "(in strain X)"),
                    variation("VARSPLIC", 1, "M", new String[] {"MISSING"}, "(in isoform 2)"),
                    binding, site}));
    }

    @Test
    public void ftIdFuzzyPositionsAndWrapping() throws Exception {
        MemoryFeature chain = new MemoryFeature("CHAIN", 1, 120, "Protein X");
        chain.id = "PRO_0000012345";
        // Start fuzzyness 2 prints "<" and end fuzzyness 3 prints ">". Fuzzyness 4 prints "?", and
        // the repeat's end of 0 prints as a bare "?".
        chain.startFuzzyness = 2;
        chain.endFuzzyness = 3;
        MemoryFeature repeat = new MemoryFeature("REPEAT", 10, 0,
            "A rather long description of this repeat that certainly does not fit on a single line");
        repeat.startFuzzyness = 4;
        repeat.endFuzzyness = 0;
        // With a description present, the FTId goes on its own continuation line. Wrapped
        // description text continues after 34 characters, directly under the first line's text.
        assertEquals("FT   CHAIN        <1   >120       Protein X.\n"
                + "FT                                /FTId=PRO_0000012345.\n"
                + "FT   REPEAT      ?10      ?       A rather long description of this repeat\n"
                + "FT                                that certainly does not fit on a single\n"
                + "FT                                line.",
                ft(new Feature[] {repeat, chain}));
    }

    @Test
    public void aLoneFTIdStartsInTheDescriptionColumn() throws Exception {
        // Without a description, the /FTId= text takes the first line's description column.
        MemoryFeature chain = new MemoryFeature("CHAIN", 1, 120, "");
        chain.id = "PRO_0000012345";
        assertEquals("FT   CHAIN         1    120       /FTId=PRO_0000012345.",
            ft(new Feature[] {chain}));
    }

    @Test
    public void undefinedStartsAndEndsGoLastWhateverTheInputOrder() throws Exception {
        // Start fuzzyness 4 marks the start as undefined. Such features sort after the defined
        // ones in either input order, and an undefined end likewise follows a defined end with the
        // same start.
        MemoryFeature undefined = new MemoryFeature("SITE", 3, 3, "");
        undefined.startFuzzyness = 4;
        Feature five = new MemoryFeature("SITE", 5, 5, "");
        Feature one = new MemoryFeature("SITE", 1, 1, "");
        String expected = "FT   SITE          1      1\n"
            + "FT   SITE          5      5\n"
            + "FT   SITE         ?3      3";
        assertEquals(expected, ft(new Feature[] {undefined, five, one}));
        assertEquals(expected, ft(new Feature[] {one, five, undefined}));
        MemoryFeature undefinedEnd = new MemoryFeature("SITE", 3, 5, "");
        undefinedEnd.endFuzzyness = 4;
        Feature nine = new MemoryFeature("SITE", 3, 9, "");
        expected = "FT   SITE          3      9\nFT   SITE          3     ?5";
        assertEquals(expected, ft(new Feature[] {undefinedEnd, nine}));
        assertEquals(expected, ft(new Feature[] {nine, undefinedEnd}));

        // this input order made the sort throw "Comparison method violates its general contract!"
        int[] positions = {81, 39, 99, 27, 111, 63, 78, 120, 54, 105, 93, 36, 48, 84, 117, 102,
            15, 30, 114, 60, 18, 33, 87, 72, 66, 51, 96, 45, 108, 69, 90, 42, 57, 6, 75, 12, 24, 3,
            21, 9};
        Feature[] variants = new Feature[positions.length];
        for (int i = 0; i < positions.length; i++) {
            variants[i] = variation("VARIANT", positions[i], "A", new String[] {"V"}, "");
        }
        ((MemoryFeature) variants[22]).startFuzzyness = 4;
        String[] lines = ft(variants).split("\n");
        assertEquals(40, lines.length);
        assertEquals("FT   VARIANT       3      3       A -> V.", lines[0]);
        assertEquals("FT   VARIANT     ?87     87       A -> V.", lines[39]);
    }

    @Test
    public void unknownTypesAndStatusesAreRefusedAndTypesCanBeTurnedOff() throws Exception {
        // An unknown feature type and a status of 7 both fail with OutputException.
        try {
            ft(new Feature[] {new MemoryFeature("FOO", 1, 2, "")});
            fail();
        } catch (OutputException expected) {
        }
        MemoryFeature site = new MemoryFeature("SITE", 1, 2, "");
        site.status = 7;
        try {
            ft(new Feature[] {site});
            fail();
        } catch (OutputException expected) {
        }
        MemoryEntry entry = new MemoryEntry();
        entry.features = new Feature[] {new MemoryFeature("CHAIN", 1, 9, "P"), new MemoryFeature("HELIX", 2, 4, "")};
        PrintOptions options = PrintOptionsFactory.printEverything();
        // The switch for HELIX features uses the key "FThelix"; only the HELIX line disappears.
        options.setPrint("FThelix", "false");
        assertEquals("FT   CHAIN         1      9       P.", FTLine.getFTLine(entry, options));
    }
}
