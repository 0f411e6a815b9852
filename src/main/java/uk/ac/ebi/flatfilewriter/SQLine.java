package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the SQ lines of the SPTR flat flie.
 */
public class SQLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build SQ field
   */
  public static String getSQLine(SPTREntry entry) throws SPTRException {

    StringBuffer sb = new StringBuffer();

    // Builds e.g. "SQ   SEQUENCE   100 AA;  11000 MW;  <crc> CRC64;", with two spaces after each
    // ";" before the next field.
    sb.append("SQ   SEQUENCE   ");
    sb.append(entry.getSQSequenceLength());
    sb.append(" AA;  ");
    sb.append(entry.getMolecularWeight());
    sb.append(" MW;  ");
    sb.append(entry.getCRC64());
    sb.append(" CRC64;");

    return LineWrapper.insertSQLineBreaks(sb);
  }
}
