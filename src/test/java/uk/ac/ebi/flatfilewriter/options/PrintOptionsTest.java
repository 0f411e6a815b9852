/*
 * Checks PrintOptions in several ways: options read from an XML file, the refusal of bad files and
 * bad values, and pseudo-lines such as DT and Citation that switch their child lines. It also
 * checks that an options object still works after being serialized and read back through another
 * class loader. File-based tests start from the bundled printdefinitions.xml, rewritten so every
 * line is on, and then edit single elements as text.
 */
package uk.ac.ebi.flatfilewriter.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.ebi.flatfilewriter.SPTRView;
import uk.ac.ebi.flatfilewriter.SPTRViewTest;

public class PrintOptionsTest {

    /**
     * Gives each test a fresh temporary directory that is removed afterwards, so the files written
     * by file() do not pile up.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The bundled line definitions with print="true" on every line. */
    private static String definitions() throws Exception {
        InputStream in = PrintOptions.class.getResourceAsStream("printdefinitions.xml");
        String text = new String(in.readAllBytes(), "UTF-8");
        in.close();
        // Rewrites each element with no attributes, such as <kw/>, to <kw print="true"/>. The
        // replace calls in the tests below search for that exact text, so they only take effect if
        // the bundled file writes its elements that way.
        return text.replaceAll("<(\\w+)/>", "<$1 print=\"true\"/>");
    }

    /**
     * Writes the text to a new file in the temporary folder and returns its path, which is the
     * form getPrintOptions takes.
     */
    private String file(String text) throws Exception {
        File file = folder.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void optionsReadFromAFileAreObeyed() throws Exception {
        // Switches KW and AC off and leaves every other line on, so the expected output is RECORD
        // without those two lines.
        String text = definitions().replace("<kw print=\"true\"/>", "<kw print=\"false\"/>")
            .replace("<ac print=\"true\"/>", "<ac print=\"false\"/>");
        assertEquals(SPTRViewTest.RECORD.replace("AC   P12345; Q67890;\n", "").replace("KW   Kinase; Transferase.\n", ""),
            new SPTRView().toFlatfile(SPTRViewTest.entry(), PrintOptionsFactory.getPrintOptions(file(text))));
    }

    @Test
    public void aFileMissingALineOrWithABadValueIsRefused() throws Exception {
        try {
            // With the kw element removed, loading is refused; the message must match exactly,
            // with the missing line named in upper case.
            PrintOptionsFactory.getPrintOptions(file(definitions().replace("<kw print=\"true\"/>", "")));
            fail();
        } catch (LineOptionsException expected) {
            assertEquals("Undefinded lines: [KW]", expected.getMessage());
        }
        try {
            // Any print value other than true or false, here "yes", must also be refused.
            PrintOptionsFactory.getPrintOptions(file(definitions().replace("<kw print=\"true\"/>", "<kw print=\"yes\"/>")));
            fail();
        } catch (LineOptionsException expected) {
        }
    }

    @Test
    public void pseudoLinesSetAndAnswerForTheirChildren() throws Exception {
        PrintOptions options = PrintOptionsFactory.printEverything();
        // Switching a pseudo-line off is expected to switch off its children, such as DTsequence
        // for DT and RL for Citation.
        options.setPrint("DT", "false");
        options.setPrint("Citation", "false");
        assertFalse(options.isPrint("DTsequence"));
        assertFalse(options.isPrint("RL"));
        assertFalse(options.isPrint("citation"));
        assertTrue(options.isPrint("DE"));

        // With only one DT child back on, isPrint("DT") still answers false, while
        // isPrintAny("DT") answers true because that child is on.
        options.setPrint("DTcreated", "true");
        assertFalse(options.isPrint("DT"));
        assertTrue(options.isPrintAny("DT"));
        assertFalse(options.isPrintAny("citation"));

        // printOnly on FT is expected to switch on FT's children as well, such as FTmodres.
        options = SPTRPrintOptionsFactory.printOnly("FT");
        assertTrue(options.isPrint("FT"));
        assertTrue(options.isPrint("FTmodres"));
        assertFalse(options.isPrintAny("CC"));
    }

    @Test
    public void optionsSurviveSerialization() throws Exception {
        PrintOptions options = PrintOptionsFactory.printEverything();
        options.setPrint("KW", "false");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(options);
        out.close();
        // read back through a new class loader, as another program would
        final ClassLoader loader = new URLClassLoader(new URL[] {PrintOptions.class.getProtectionDomain().getCodeSource().getLocation()}, null);
        // Overriding resolveClass makes ObjectInputStream look up every class in the stream
        // through that separate loader.
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
            protected Class resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                return Class.forName(desc.getName(), false, loader);
            }
        }.readObject();
        Method isPrint = copy.getClass().getMethod("isPrint", new Class[] {String.class});
        // invoke returns the boolean boxed, so it is compared with Boolean.FALSE and Boolean.TRUE.
        assertEquals(Boolean.FALSE, isPrint.invoke(copy, new Object[] {"KW"}));
        assertEquals(Boolean.TRUE, isPrint.invoke(copy, new Object[] {"DR"}));
    }

    @Test
    public void unknownLinesAndValuesAreRefused() {
        PrintOptions options = PrintOptionsFactory.printNothing();
        try {
            // An unknown line name is refused by setPrint and by isPrint, and an unknown value by
            // setPrint.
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
