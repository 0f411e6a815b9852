/*
 * Assembles the flat-file text of one entry. toFlatfile asks each line class for its text in a
 * fixed order and appends every non-empty result, followed by a newline, to one buffer. It then
 * closes the buffer with "//". PrintOptions decide which sections are included, and the
 * one-argument form uses printEverything. The Citation, CC, DR, FT and internal SS sections
 * receive the options themselves rather than being gated here.
 */
package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.sptr.SPTREntry;

/**
 * Class to generate the SPTR flat file of an internal UniProt structure.
 * to generate the complete file instanciate the class the method toFlatfile(SPTREntry entry) to
 * get a String containing the formatted ntry as if it has been writen to a file.
 *
 */
public class SPTRView {

  /**
   * Skips empty strings, so a line class that returns "" (as OS and OC do when nothing was found)
   * leaves no blank line; each non-empty piece gets exactly one trailing newline.
   */
  private static void appendNewLine(final String new_line, final StringBuffer sb) {
      if (new_line.length() != 0) {
        sb.append(new_line);
        sb.append("\n");
      }
  }

  /**
   * Generates the flat file for an internal SPTR data structure
   *
   * @param entry UniProt data object
   * @return a formatted String object
   * @exception Exception thrown on any error
   */
  public String toFlatfile(final SPTREntry entry) throws Exception {
      // Delegates with options that request every section.
      return toFlatfile(entry, PrintOptionsFactory.printEverything());
  }

  /**
   * Generates the flat file for an internal SPTR data structure
   *
   * @param entry UniProt data object
   * @return a formatted String object
   * @exception Exception thrown on any error
   */
  public String toFlatfile(final SPTREntry entry, final PrintOptions options) throws Exception {
    // The order of the blocks below fixes the order of sections in the output, so moving a block
    // moves its lines in the file.
    final StringBuffer sb = new StringBuffer();

    if (options.isPrint("ID")) {
      appendNewLine(IDLine.getIDLine(entry), sb);
      printLine("ID", IDLine.getIDLine(entry));
    }
    printText(sb);

    if (options.isPrint("SSafterid")) {
      appendNewLine(SSLine.getSSAfterID(entry), sb);
      printLine("**afterid", SSLine.getSSAfterID(entry));
    }
    printText(sb);

    if (options.isPrint("AC")) {
      appendNewLine(ACLine.getACLine(entry), sb);
      printLine("AC", ACLine.getACLine(entry));
    }
    printText(sb);

    // Three separate keys control the DT lines, which are written in the order created, last
    // sequence update, last annotation update.
    if (options.isPrint("DTcreated")) {
      appendNewLine(DTLine.getDTCreated(entry), sb);
      printLine("DT", DTLine.getDTCreated(entry));
    }
    printText(sb);
    if (options.isPrint("DTsequence")) {
      appendNewLine(DTLine.getDTLastSequenceUpdate(entry), sb);
      printLine("DT", DTLine.getDTLastSequenceUpdate(entry));
    }
    printText(sb);
    if (options.isPrint("DTannotation")) {
      appendNewLine(DTLine.getDTLastAnnotationUpdate(entry), sb);
      printLine("DT", DTLine.getDTLastAnnotationUpdate(entry));
    }
    printText(sb);

    if (options.isPrint("DE")) {
      appendNewLine(DELine.getDELine(entry), sb);
      printLine("DE", DELine.getDELine(entry));
    }
    printText(sb);

    if (options.isPrint("GN")) {
      appendNewLine(GNLine.getGNLine(entry), sb);
      printLine("GN", GNLine.getGNLine(entry));
    }
    printText(sb);

    if (options.isPrint("OS")) {
      appendNewLine(OSLine.getOSLine(entry), sb);
      printLine("OS", OSLine.getOSLine(entry));
    }
    printText(sb);

    if (options.isPrint("OG")) {
      appendNewLine(OGLine.getOGLine(entry), sb);
      printLine("OG", OGLine.getOGLine(entry));
    }
    printText(sb);

    if (options.isPrint("OC")) {
      appendNewLine(OCLine.getOCLine(entry), sb);
      printLine("OC", OCLine.getOCLine(entry));
    }
    printText(sb);

    if (options.isPrint("OX")) {
      appendNewLine(OXLine.getOXLine(entry), sb);
      printLine("OX", OXLine.getOXLine(entry));
    }
    printText(sb);

    // Citation, CC and DR have no isPrint check here; they are always requested and are given the
    // options object instead.
    final String citation = CitationSection.getCitationSection(entry, options);
    appendNewLine(citation, sb);
    printLine("Citation", citation);
    printText(sb);

    appendNewLine(CCLine.getCCLine(entry, options), sb);
    printLine("CC", CCLine.getCCLine(entry, options));
    printText(sb);

    appendNewLine(DRLine.getDRLine(entry, options), sb);
    printLine("DR", DRLine.getDRLine(entry, options));
    printText(sb);

    // The "DR" key gates the SS lines that follow DR, not the DR line itself, which is appended
    // above regardless of this key.
    if (options.isPrint("DR")) {
      appendNewLine(SSLine.getSSAfterDR(entry, options), sb);
      printLine("DR", DRLine.getDRLine(entry));
    }
    printText(sb);

    if (options.isPrint("KW")) {
      appendNewLine(KWLine.getKWLine(entry), sb);
      printLine("KW", KWLine.getKWLine(entry));
    }
    printText(sb);

    // FT receives the options, while the printLine call asks for FT again without them.
    appendNewLine(FTLine.getFTLine(entry, options), sb);
    printLine("FT", FTLine.getFTLine(entry));
    printText(sb);

    // The internal SS section is always requested with the options, and its result is held in a
    // local so it is built only once.
    final String internalSection = SSLine.getSSLines(entry, options);
    appendNewLine(internalSection, sb);
    printText(sb);
    printLine("SS", internalSection);

    // The SQ header and the sequence data have separate keys, so the header can be printed without
    // the residues, or the reverse.
    if (options.isPrint("SQ")) {
      appendNewLine(SQLine.getSQLine(entry), sb);
    }
    printText(sb);

    if (options.isPrint("SQdata")) {
      appendNewLine(SQDataLine.getSQDataLine(entry), sb);
    }
    printText(sb);

    // The "//" terminator is appended with no newline after it, even when every key is off, so the
    // result then consists of "//" alone.
    sb.append("//");
    return sb.toString();
  }

  /**
   * Empty body: calling it leaves the buffer unchanged.
   */
  private static void printText(final StringBuffer sb) {
  }

  /**
   * Empty body: the type and text passed in are not used.
   */
  private static void printLine(final String type, final String sb) {
  }

  /**
   * Returns true as soon as any one of the listed SS keys is set, checking them left to right with
   * short-circuit evaluation.
   */
  private static boolean isAnySSLinePrinted(final PrintOptions options) {
      return   options.isPrint("SSzz")
        || options.isPrint("SStx")
        || options.isPrint("SSsq")
        || options.isPrint("SSru")
        || options.isPrint("SSpm")
        || options.isPrint("SSox")
        || options.isPrint("SSid")
        || options.isPrint("SSev")
        || options.isPrint("SScp")
        || options.isPrint("SSza")
        || options.isPrint("SSzb")
        || options.isPrint("SSzc")
        || options.isPrint("SSzr")
        || options.isPrint("SSha")
        || options.isPrint("SShf")
        || options.isPrint("SShr")
        || options.isPrint("SShu")
        || options.isPrint("SShw")
        || options.isPrint("SShp")
        || options.isPrint("SSni")
        || options.isPrint("SSyy")
        || options.isPrint("SScl");
  }
}
