/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.feature;

/**
 * Fuzzyness of a position: 2 for "<", 3 for ">", 4 for "?" followed by the position, 0 for "?"
 * alone; any other value means an exact position.
 */
public interface FeatureLocation {

    int getLocationBegin() throws FeatureException;

    int getLocationEnd() throws FeatureException;

    int getStartFuzzyness() throws FeatureException;

    int getEndFuzzyness() throws FeatureException;
}
