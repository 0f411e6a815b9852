package uk.ac.ebi.flatfilewriter.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.ebi.flatfilewriter.SPTRView;
import uk.ac.ebi.flatfilewriter.SPTRViewTest;

public class PrintOptionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The bundled line definitions with print="true" on every line. */
    private static String definitions() throws Exception {
        InputStream in = PrintOptions.class.getResourceAsStream("printdefinitions.xml");
        String text = new String(in.readAllBytes(), "UTF-8");
        in.close();
        return text.replaceAll("<(\\w+)/>", "<$1 print=\"true\"/>");
    }

    private String file(String text) throws Exception {
        File file = folder.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void optionsReadFromAFileAreObeyed() throws Exception {
        String text = definitions().replace("<kw print=\"true\"/>", "<kw print=\"false\"/>")
            .replace("<ac print=\"true\"/>", "<ac print=\"false\"/>");
        assertEquals(SPTRViewTest.RECORD.replace("AC   P12345; Q67890;\n", "").replace("KW   Kinase; Transferase.\n", ""),
            new SPTRView().toFlatfile(SPTRViewTest.entry(), PrintOptionsFactory.getPrintOptions(file(text))));
    }

    @Test
    public void aFileMissingALineOrWithABadValueIsRefused() throws Exception {
        try {
            PrintOptionsFactory.getPrintOptions(file(definitions().replace("<kw print=\"true\"/>", "")));
            fail();
        } catch (LineOptionsException expected) {
            assertEquals("Undefinded lines: [KW]", expected.getMessage());
        }
        try {
            PrintOptionsFactory.getPrintOptions(file(definitions().replace("<kw print=\"true\"/>", "<kw print=\"yes\"/>")));
            fail();
        } catch (LineOptionsException expected) {
        }
    }

    @Test
    public void pseudoLinesSetAndAnswerForTheirChildren() throws Exception {
        PrintOptions options = PrintOptionsFactory.printEverything();
        options.setPrint("DT", "false");
        options.setPrint("Citation", "false");
        assertFalse(options.isPrint("DTsequence"));
        assertFalse(options.isPrint("RL"));
        assertFalse(options.isPrint("citation"));
        assertTrue(options.isPrint("DE"));

        options.setPrint("DTcreated", "true");
        assertFalse(options.isPrint("DT"));
        assertTrue(options.isPrintAny("DT"));
        assertFalse(options.isPrintAny("citation"));

        options = SPTRPrintOptionsFactory.printOnly("FT");
        assertTrue(options.isPrint("FT"));
        assertTrue(options.isPrint("FTmodres"));
        assertFalse(options.isPrintAny("CC"));
    }

    @Test
    public void unknownLinesAndValuesAreRefused() {
        PrintOptions options = PrintOptionsFactory.printNothing();
        try {
            options.setPrint("XX", "true");
            fail();
        } catch (LineOptionsException expected) {
        }
        try {
            options.isPrint("XX");
            fail();
        } catch (LineOptionsException expected) {
        }
        try {
            options.setPrint("KW", "yes");
            fail();
        } catch (LineOptionsException expected) {
        }
    }
}
