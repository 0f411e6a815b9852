package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the OS line of the SPTR flat flie.
 */
public class OSLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build OS field
   */
  public static String getOSLine(SPTREntry entry) throws SPTRException {

    StringBuffer sb = new StringBuffer();

    sb.append("OS   ");
    // building taxonomy line
    final String[] organism_names = entry.getOrganismNames();
    for (int i = 0; i < organism_names.length; i++) {
        final String organism_name = organism_names[i];
        // Synonym and common name are appended only for scientific names, each in its own
        // parentheses.
        if (entry.isOrganismNameScientfic(organism_name)) {
            sb.append(organism_name);
            // adding synonym
            if (!entry.getOrganismSynonym(organism_name).equals("")) {
                sb.append(" (");
                sb.append(entry.getOrganismSynonym(organism_name));
                sb.append(")");
            }

            // adding common name
            if (!entry.getOrganismCommonName(organism_name).equals("")) {
                sb.append(" (");
                sb.append(entry.getOrganismCommonName(organism_name));
                sb.append(")");
            }
        } else {
            sb.append(organism_name);
        }
        if (i + 1 < organism_names.length) {
            sb.append(", ");
        }
        // Two names give "A, and B.", three give "A, B, and C."
        if (i + 2 == organism_names.length) {
            sb.append("and ");
        }
    }
    // adding . after taxonomy line
    sb.append(".");

   //check if some OS values found, if not return empty row
    if (sb.length()<7){
        return "";
    }

    return LineWrapper.insertOSLineBreaks(sb);
  }
}
