package uk.ac.ebi.flatfilewriter;

import java.util.Comparator;

/**
 * Orders wrapped features by location start, then location end, then FTLine description. It
 * returns 0 only when all three match, and a sorted set would then keep just one of the features.
 */
class StartPosComparator implements Comparator {
    public int compare(Object o1, Object o2) throws ClassCastException {
        WrappedFeature feature1= (WrappedFeature) o1;
        WrappedFeature feature2= (WrappedFeature) o2;

        // Any failure while reading locations or descriptions is rethrown unchecked as
        // StartPosComparatorException, so it propagates out of the sort.
        try {
            // an undefined start position goes after a defined one
            boolean undefined1 = feature1.feature.getLocation().getStartFuzzyness() == 4;
            boolean undefined2 = feature2.feature.getLocation().getStartFuzzyness() == 4;
            if (undefined1 != undefined2) {
                return undefined1 ? 1 : -1;
            }
            else {
                // if the first feature's start position is greater that the second's start position
                if (feature1.feature.getLocation().getLocationBegin() > feature2.feature.getLocation().getLocationBegin()) {
                    return 1;
                }
                // if the first feature's start positionis smaller that the second's start position
                else if (feature1.feature.getLocation().getLocationBegin() < feature2.feature.getLocation().getLocationBegin()) {
                    return -1;
                }
                // an undefined end position goes after a defined one
                else if ((feature1.feature.getLocation().getEndFuzzyness() == 4)
                         != (feature2.feature.getLocation().getEndFuzzyness() == 4)) {
                    return feature1.feature.getLocation().getEndFuzzyness() == 4 ? 1 : -1;
                }
                else {
                    // if the first feature's end position is greater that the second's end position
                    if (feature1.feature.getLocation().getLocationEnd() > feature2.feature.getLocation().getLocationEnd()) {
                        return 1;
                    }
                    // if the first feature's end position is smaller that the second's end position
                    else if (feature1.feature.getLocation().getLocationEnd() < feature2.feature.getLocation().getLocationEnd()) {
                        return -1;
                    }
                    // none of the start and the end positions of features differ
                    else {
                        return FTLine.getDescription(feature1).compareTo(FTLine.getDescription(feature2));
                    }
                }
            }
        }
        catch (Exception exc) {
            throw new StartPosComparatorException(exc);
        }
    }
}
