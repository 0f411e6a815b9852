/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

import uk.ac.ebi.interfaces.sptr.SPTRException;

public class CitationException extends SPTRException {

    public CitationException(String message) {
        super(message);
    }
}
