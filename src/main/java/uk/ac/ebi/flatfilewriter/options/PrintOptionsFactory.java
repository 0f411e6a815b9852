/*
 * Builds PrintOptions objects from XML. getPrintOptions reads a caller-supplied file and applies
 * each line's print attribute through setPrint. It then checks the result against printNothing.
 * printNothing and printEverything read the bundled printdefinitions.xml and set every defined
 * line to one value. printOnly starts from printNothing and switches one line on. Each method
 * creates a fresh PrintOptions and fills it through a SingleLineContentHandler whose line callback
 * writes into it.
 */
package uk.ac.ebi.flatfilewriter.options;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class PrintOptionsFactory {
    
    /**
     * A setPrint rejection during parsing surfaces as a LineOptionsException out of parse. Parse
     * and I/O errors propagate to the caller here, unlike in printEverything and printNothing.
     */
    public static PrintOptions getPrintOptions( String filename )  throws SAXException, IOException {
        PrintOptions options = new PrintOptions();
        
        XMLReader parser = XMLReaderFactory.createXMLReader( );
        // The options file comes from outside: do not resolve external entities.
        parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        SingleLineContentHandler handler = new SingleLineContentHandler
            ( options, "print" ){
                public void line( String name, Attributes atts ) {
                    PrintOptions opt = (PrintOptions)options;
                    // Lines without a print attribute are skipped, so they count as undefined
                    // below unless a pseudo line covering them has set them.
                    if ( atts.getValue( "print" ) != null )
                        opt.setPrint( name, atts.getValue( "print" ) );
                }
            };
            parser.setContentHandler( handler );
            parser.parse( new InputSource( filename ) );

        // This is a check whether every line of the print options is
        // specified. If at this position there is no assured
        // PrintOptions object (all lines specified) then this will
        // throw a LineOptionsException
        PrintOptions referenceOptions = printNothing();
        // compareHashtables returns the keys of its second table that are absent from its first,
        // so this finds reference lines the file never set. The next call finds the reverse.
        HashSet undefined = compareHashtables( options.getHash(), referenceOptions.getHash() );
        if ( !undefined.isEmpty() )
            throw new LineOptionsException( "Undefinded lines: "+undefined );
        HashSet overdefined = compareHashtables( referenceOptions.getHash(), options.getHash() );
        if ( !overdefined.isEmpty() )
            throw new LineOptionsException( "Overdefinded lines: "+overdefined );
        
            return options;
    }
    
    /**
     * Copies h2 and removes every key of h1, leaving the keys only h2 holds; values are ignored.
     * Example: h1 {A,B} and h2 {A,B,C} give {C}.
     */
    private static HashSet compareHashtables( Hashtable h1, Hashtable h2 ) {
        Hashtable h = new Hashtable( h2 );
        for ( Enumeration enumeration = h1.keys();
                enumeration.hasMoreElements(); )
            h.remove( enumeration.nextElement() );
        return new HashSet( h.keySet() );
    }
    
    /**
     * Sets every defined line to true. A parse failure is only printed, so the result may then
     * have fewer lines set, or none.
     */
    public static PrintOptions printEverything() {
        PrintOptions options = new PrintOptions();
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader( );
            SingleLineContentHandler handler = new SingleLineContentHandler
                ( options, "print" ){
                    public void line( String name, Attributes atts ) {
                        PrintOptions opt = (PrintOptions)options;
                        opt.setPrint( name, "true" );
                    }
                };
            parser.setContentHandler( handler );
            parser.parse( new InputSource(
                    PrintOptions.class.getResourceAsStream("printdefinitions.xml") )
            );
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return options;
    }
    
    /**
     * Sets every defined line to false and serves as the reference for the completeness check in
     * getPrintOptions; parse failures are only printed.
     */
    public static PrintOptions printNothing() {
        PrintOptions options = new PrintOptions();
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader( );
            SingleLineContentHandler handler = new SingleLineContentHandler
                ( options, "print" ){
                    public void line( String name, Attributes atts ) {
                        PrintOptions opt = (PrintOptions)options;
                        opt.setPrint( name, "false" );
                    }
                };
            parser.setContentHandler( handler );
            parser.parse( new InputSource(
                    PrintOptions.class.getResourceAsStream("printdefinitions.xml") )
            );
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return options;
    }
    
    /**
     * Pseudo lines such as FT pass through setPrint and switch on every child line. An unknown
     * line throws LineOptionsException.
     */
    public static PrintOptions printOnly( String line ) {
        PrintOptions o = PrintOptionsFactory.printNothing();
        o.setPrint( line, "true" );
        return o;
    }


    
}
