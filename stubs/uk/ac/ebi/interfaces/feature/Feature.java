/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.feature;

public interface Feature {

    String getType() throws FeatureException;

    FeatureLocation getLocation() throws FeatureException;

    String getDescription() throws FeatureException;

    /* 0 none, 1 BY SIMILARITY, 2 PROBABLE, 3 POTENTIAL */
    int getStatus() throws FeatureException;

    /* the FTId, "" for none */
    String getID() throws FeatureException;

    /* "MISSING" for a deleted stretch */
    String getOriginalSequence() throws FeatureException;

    String[] getSequenceVariations() throws FeatureException;
}
