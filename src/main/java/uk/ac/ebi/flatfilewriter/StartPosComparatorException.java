/*
 * Carries any exception raised while StartPosComparator compares features out of compare as an
 * unchecked ClassCastException, holding the cause.
 */
package uk.ac.ebi.flatfilewriter;

class StartPosComparatorException extends ClassCastException {
    /**
     * The cause lives only in this field, since the constructor never passes it to the superclass.
     */
    Exception original;
    
    public StartPosComparatorException(Exception exc) {
        original= exc;
    }
}
