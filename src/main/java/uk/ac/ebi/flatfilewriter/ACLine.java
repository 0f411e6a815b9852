package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the AC lines of the SPTR flat flie.
 */
public class ACLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build AC field, or "" for an entry without accession numbers
   */
  public static String getACLine(SPTREntry entry) throws SPTRException {

    final String[] accessions = entry.getAccessionNumbers();
    if (accessions.length == 0) {
        return "";
    }

    StringBuffer sb = new StringBuffer();

    // Builds e.g. "AC   P12345; Q67890;": every accession is followed by ";", the next one by a
    // space.
    sb.append("AC   ");
    for (int i = 0; i < accessions.length; i++) {
        sb.append(accessions[i]);
        sb.append(";");
        if (i + 1 < accessions.length) {
            sb.append(" ");
        }
    }

    return LineWrapper.insertACLineBreaks(sb);
  }
}
