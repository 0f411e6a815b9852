/*
 * Builds the KW line of an entry and passes it to LineWrapper for wrapping. Each keyword is
 * followed by its concatenated evidence tags, entries are joined by "; " and the line ends with
 * ".". Any SPTRException from the entry is rethrown as an OutputException.
 */
package uk.ac.ebi.flatfilewriter;

import java.util.HashSet;

import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

public class KWLine {

    public KWLine(){
    }

    public static String getKWLine(SPTREntry entry) throws OutputException{

        StringBuffer sb = new StringBuffer();

        try{
            String[] keywords = entry.getKeywords();
            // When there are no keywords the buffer stays empty, so no "KW   " prefix is written
            // and the wrapper gets an empty buffer.
            if(keywords.length>0){
                sb.append("KW   ");
            }
            for (int i = 0; i < keywords.length; i++) {
                sb.append(keywords[i]);
                sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getKeywordEvidenceTags(keywords[i])));
                // For keywords A and B whose tag strings are empty this yields "KW   A; B.",
                // because only the last keyword gets the period.
                if(i<keywords.length-1){
                    sb.append("; ");
                }else{
                    sb.append(".");
                }
            }

        }

        catch(SPTRException exc){
            throw new OutputException(exc);
        }

        return LineWrapper.insertKWLineBreaks(sb);
    }

    /**
     * Copies the array into a set, so duplicate keywords collapse to one element.
     */
    private static HashSet arrayToHashSet(final String[] keyword_array) {
        HashSet keywords = new HashSet();

        for (int i = 0; i < keyword_array.length; i++) {
            keywords.add(keyword_array[i]);
        }

        return keywords;
    }
}
