package uk.ac.ebi.flatfilewriter.options;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class PrintOptions extends Options
    implements Serializable {
    
    public boolean no_evidences = false;
    
    protected Hashtable getHash() {
        return super.getHash();
    }
    
    /**
     * Shared by all instances and loaded once with the class, so every PrintOptions, a
     * deserialized one too, checks against the same set of line names.
     */
    static private HashSet keys = getAllowedPrintOptions();
    
    protected PrintOptions(){
        super();
        key2value = new Hashtable();
    }
    
    /**
     * The pseudo lines FT, CC, DT, DR and SS set every allowed key starting with that name, and
     * "Citation" sets every key starting with "R". Any other line must be an allowed key, and its
     * value must be exactly "true" or "false", case sensitive.
     */
    public void setPrint( String line, String print ){
        
        // The "pseudo lines" have to be treated seperately as they
        // share all their options with all ther actual lines.
        if ( line.equals("FT")  ||
                line.equals("CC")  ||
                line.equals("DT")  ||
                line.equals("DR")  ||
                line.equals("SS") ) {
            setChildKeys( line, print );        
        } else if ( line.equals("Citation") )
            setChildKeys( "R", print );
        else if ( keys.contains(line) ) {
            if ( print.equals("true") || print.equals("false") )
                key2value.put( line, print );
            else
                throw new LineOptionsException( print+" is not an allowed print type" );
        } else
            throw new LineOptionsException( line+" is not an allowed line type" );                    
    }
    
    private void setChildKeys( String parentKey, String print ) {
        Iterator it = keys.iterator();
        String key;
        while (it.hasNext()) {
            key = (String)it.next();
            // This is a prefix match, so any allowed key that begins with the parent name counts
            // as a child.
            if ( key.startsWith( parentKey ) )
                key2value.put( key, print );
        }
    }
    
    /**
     * Returns true only if every key with the prefix maps to "true". A child with no entry reads
     * as false, because new Boolean(null) is false. child_key only records that the key set is
     * non-empty, so an empty set gives false.
     */
    private boolean areChildKeys( String parentKey ) {
        
        Iterator it = keys.iterator();
        boolean set = true;
        boolean child_key = false;
        String key;
        
        // This lookup uses lowercase "citation", while setPrint takes "Citation"; both resolve to
        // the "R" prefix.
        if ( parentKey.equals("citation") )
            parentKey = "R";
        
        while (it.hasNext()){
            child_key = true;
            key = (String)it.next();
            if ( key.startsWith(parentKey) )
                set = set && new Boolean( (String)key2value.get(key) ).booleanValue();
        }
        
        return ( set && child_key );
    }
    
    /**
     * Returns true if at least one key with the prefix maps to "true".
     */
    private boolean areChildKeysAny( String parentKey ) {
        
        Iterator it = keys.iterator();
        boolean set = false;
        boolean child_key = false;
        String key;
        
        if ( parentKey.equals("citation") )
            parentKey = "R";
        
        while (it.hasNext()){
            child_key = true;
            key = (String)it.next();
            if ( key.startsWith(parentKey) )
                set = set || new Boolean( (String)key2value.get(key) ).booleanValue();
        }
        
        return ( set && child_key );
    }
    
    
    /**
     * A pseudo line (FT, CC, DT, DR, citation) without an entry of its
     * own is printed only if all of its child lines are printed.
     */
    public boolean isPrint( String line ) {
        // A line's own entry takes precedence over its children, including pseudo lines set
        // directly.
        if ( key2value.get( line ) == null ){
            if ( line.equals( "FT" )  ||
                    line.equals( "CC" )  ||
                    line.equals( "DT" )  ||
                    line.equals( "DR" )  ||
                    line.equals( "citation" ) )
                return areChildKeys( line );
            else
                throw new LineOptionsException( "no such Line: "+line );
        } else
            return new Boolean( (String)key2value.get( line ) ).booleanValue();
    }
    
    /**
     * Like {@link #isPrint isPrint}, but a pseudo line without an entry
     * of its own is printed if any of its child lines is printed.
     */
    public boolean isPrintAny( String line ) {
        if ( key2value.get( line ) == null ){
            if ( line.equals( "FT" )  ||
                    line.equals( "CC" )  ||
                    line.equals( "DT" )  ||
                    line.equals( "DR" )  ||
                    line.equals( "citation" ) )
                return areChildKeysAny( line );
            else
                throw new LineOptionsException( "no such Line: "+line );
        } else
            return new Boolean( (String)key2value.get( line ) ).booleanValue();
    }
    
    /**
     * Collects the name of each line under the "print" root in printdefinitions.xml. On a parse or
     * read error the trace is printed and a partial or empty set is returned, after which setPrint
     * rejects every non-pseudo line.
     */
    public static HashSet getAllowedPrintOptions( ) {
        final HashSet hs = new HashSet();
        try {
            XMLReader parser = XMLReaderFactory.createXMLReader( );
            SingleLineContentHandler handler = new SingleLineContentHandler( null, "print" ){
                    public void line( String name, Attributes atts ) {
                        hs.add( name );
                    }
                };
            parser.setContentHandler( handler );
            // The resource is resolved relative to the PrintOptions package.
            parser.parse( new InputSource(
                    PrintOptions.class.getResourceAsStream("printdefinitions.xml") )
            );
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return hs;
    }


    
}
