package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the OC lines of the SPTR flat flie.
 */
public class OCLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build OC field
   */
  public static String getOCLine(SPTREntry entry) throws SPTRException {

    StringBuffer sb = new StringBuffer();

    sb.append("OC   ");
    // classification
    if (entry.getOrganismNames().length > 0) {
        // Only the first organism name is used to look up the taxonomy.
        final String organism = entry.getOrganismNames()[0];
        final String[] taxonomy = entry.getTaxonomy(organism);
        for (int i = 0; i < taxonomy.length; i++) {
            sb.append(taxonomy[i]);
            if (i + 1 < taxonomy.length) {
                sb.append("; ");
            }
        }
        sb.append(".");
    }

   //check if some OC values found, if not return empty row
    if (sb.length()<7){
        return "";
    }

    return LineWrapper.insertOCLineBreaks(sb);
  }
}
