package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Bean representing the CC lines in an Uniprot flat file entry.
 */
public class CCLine {

    /**
     * Print order of the comment topics, the order of the cc block of the print definitions.
     */
    private static final String[] topic_order = {
        "FUNCTION", "CATALYTIC ACTIVITY", "COFACTOR", "ENZYME REGULATION",
        "PATHWAY", "SUBUNIT", "SUBCELLULAR LOCATION", "ALTERNATIVE PRODUCTS",
        "TISSUE SPECIFICITY", "DEVELOPMENTAL STAGE", "INDUCTION", "DOMAIN",
        "PTM", "MASS SPECTROMETRY", "POLYMORPHISM", "DISEASE",
        "BIOTECHNOLOGY", "PHARMACEUTICAL", "MISCELLANEOUS", "SIMILARITY",
        "CAUTION", "DATABASE"};

    /**
     * Every comment becomes one block "CC   -!- TOPIC: text{evidence tags}", wrapped by
     * LineWrapper. Blocks are joined with "\n"; nothing printed gives "".
     */
    public static String getCCLine(SPTREntry entry, PrintOptions options)
            throws SPTRException {

        StringBuffer sb = new StringBuffer();
        for (int hhh = 0; hhh < topic_order.length; hhh++) {
            final String topic = topic_order[hhh];
            if (!options.isPrint(getKey(topic))) {
                continue;
            }
            String[] comments = entry.getComments(topic);
            for (int iii = 0; iii < comments.length; iii++) {
                StringBuffer comment = new StringBuffer("CC   -!- ");
                comment.append(topic);
                comment.append(": ");
                comment.append(comments[iii]);
                comment.append(EvidenceTagConcatenator.concatEvidenceTags(
                        entry.getCommentEvidenceTags(topic, comments[iii])));
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(LineWrapper.insertCCLineBreaks(comment));
            }
        }
        return sb.toString();
    }

    /**
     * Option key: "CC" plus the lowercased topic without spaces, e.g. "CCcatalyticactivity".
     */
    private static String getKey(String topic) {
        StringBuffer sb = new StringBuffer();
        for (int ii = 0; ii < topic.length(); ii++) {
            if (topic.charAt(ii) != ' ') {
                sb.append(topic.charAt(ii));
            }
        }
        return "CC" + sb.toString().toLowerCase();
    }
}
