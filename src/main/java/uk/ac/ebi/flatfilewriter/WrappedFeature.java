package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.feature.Feature;

/**
 * The class represents a feature with evidences associated to it.
 */
class WrappedFeature {
    Feature feature;
    String[] evidences;
    
    /**
     * Type and description are joined with no separator. On any failure it prints the stack trace
     * and returns "HERE".
     */
    public String toString() {
        try {
            return feature.getType() + feature.getDescription();
        }
        catch (Exception e) {
            e.printStackTrace();
            return "HERE";
        }
    }
}
