/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.sptr;

public class SPTRException extends Exception {

    public SPTRException(String message) {
        super(message);
    }

    public SPTRException(Exception exc) {
        super(exc);
    }

    public void setOriginalException(Exception exc) {
        initCause(exc);
    }
}
