/*
 * OutputException subtype built from a message text alone.
 */
package uk.ac.ebi.flatfilewriter;

public class NoLineBreakPositionException extends OutputException {
        public NoLineBreakPositionException (String text){
            super(text);
        }
    }
