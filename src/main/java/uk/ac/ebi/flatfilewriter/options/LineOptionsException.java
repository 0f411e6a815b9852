/*
 * Unchecked exception signalling a rejected, unknown or missing print option line.
 */
package uk.ac.ebi.flatfilewriter.options;

public class LineOptionsException extends RuntimeException {
    
    public LineOptionsException( String msg ) {
	super( msg );
    }
    
}
