/*
 * Abstract SAX handler that filters data by the inherited trace list, passing attributes on to
 * linesBlock only when the trace starts with the given root.
 */
package uk.ac.ebi.flatfilewriter.options;

import org.xml.sax.Attributes;

public abstract class SingleLineContentHandler extends LineOptionsContentHandler {
    
    protected Options options;
    
    protected String root;
    
    public SingleLineContentHandler ( Options options, String root ){
        super();
        this.options = options;
        this.root = root;
    }
    
    public void parseData( Attributes atts ) {
        if ( trace.get( 0 ).equals( root ) )
            linedefBlock( atts );
    };
    
    public void linedefBlock( Attributes atts ) {
        // The size check keeps get(1) from failing when the trace holds only the root.
        if ( trace.size() > 1 && trace.get( 1 ).equals( "lines" ) )
            linesBlock( atts );
    }
    
}
