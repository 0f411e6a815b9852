package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the actual sequence lines of the SPTR flat flie.
 */
public class SQDataLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build SQ field
   */
  public static String getSQDataLine(SPTREntry entry) throws SPTRException {


    final StringBuffer sb = new StringBuffer();

    // The sequence goes in with no line prefix, and all layout is left to insertSQDataLineBreaks.
    sb.append(entry.getSequence());

    return LineWrapper.insertSQDataLineBreaks(sb);
  }
}
