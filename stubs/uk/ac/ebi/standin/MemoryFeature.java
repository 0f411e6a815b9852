/*
 * Stand-in for the data store of the larger system (not available here): a feature with its
 * location, filled by its caller through the public fields.
 */
package uk.ac.ebi.standin;

import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureLocation;

public class MemoryFeature implements Feature, FeatureLocation {

    public String type = "", description = "", id = "", originalSequence = "";
    public String[] sequenceVariations = {};
    public int status, begin, end;
    /* 1 for an exact position; see FeatureLocation for the others */
    public int startFuzzyness = 1, endFuzzyness = 1;

    public MemoryFeature(String type, int begin, int end, String description) {
        this.type = type;
        this.begin = begin;
        this.end = end;
        this.description = description;
    }

    public String getType() { return type; }
    public FeatureLocation getLocation() { return this; }
    public String getDescription() { return description; }
    public int getStatus() { return status; }
    public String getID() { return id; }
    public String getOriginalSequence() { return originalSequence; }
    public String[] getSequenceVariations() { return sequenceVariations; }
    public int getLocationBegin() { return begin; }
    public int getLocationEnd() { return end; }
    public int getStartFuzzyness() { return startFuzzyness; }
    public int getEndFuzzyness() { return endFuzzyness; }
}
