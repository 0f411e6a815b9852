/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.feature;

import uk.ac.ebi.interfaces.sptr.SPTRException;

public class FeatureException extends SPTRException {

    public FeatureException(String message) {
        super(message);
    }
}
