package uk.ac.ebi.flatfilewriter;

import java.util.Iterator;
import java.util.TreeSet;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.flatfilewriter.util.EvidenceComparator;
import uk.ac.ebi.flatfilewriter.util.SPTRDateFormatter;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Class with static methods for generating the internal ("**") lines of a flat file.
 */
public class SSLine {
    /**
     * Appends a "\n" before the line rather than after it, so a non-empty buffer always starts
     * with "\n" and the caller must strip it once at the end. Empty strings are skipped, so a
     * section with no data leaves no blank line.
     */
    private static void appendNewLine(String new_line,
                                      StringBuffer sb) {
        if (new_line.length()!=0 ) {
            sb.append("\n");
            sb.append(new_line);
        }
    }

    /**
     * Appends each non-empty line as "\n" + type + line. The buffer is changed in place and the
     * returned string is a copy that callers ignore. Empty array elements are dropped.
     */
    private static String appendNewLines(String[] new_lines,
                                         String type,
                                         StringBuffer sb) {
        StringBuffer new_text= new StringBuffer();
        for (int i=0; i<new_lines.length; i++) {
            String new_line=new_lines[i];
            if (new_line.length()>0) {
                new_text.append("\n");
                new_text.append(type + new_line);
            }
        }
        // Drops the leading newline only when nothing was in the buffer before, so separate calls
        // sharing one buffer are still divided by "\n". Example: an empty buffer with {"a","","b"}
        // and type "**IS " gives "**IS a\n**IS b".
        if (sb.length()==0 && new_text.toString().startsWith("\n")) {
            new_text.deleteCharAt(0);
        }
        sb.append(new_text.toString());
        return sb.toString();
    }

    
    /**
     * Get the text of all flatfile lines generated from internal data.
     * @return String the text of all flatfile lines generated from internal data.
     *                separated by "\n".
     * @throws SPTRException
     */
    public static String getSSLines(SPTREntry entry)
            throws SPTRException {
        // Prints every internal line type that the option set knows about.
        PrintOptions opt= PrintOptionsFactory.printEverything();
        return getSSLines(entry, opt);
    }
    
    
    /**
     * Get the cross-reference related internal lines of the entry, printing all of them.
     * @return String the text of the cross-reference related internal lines,
     *                separated by "\n".
     * @throws SPTRException
     */
    public static String getSSAfterDR(SPTREntry entry)
            throws SPTRException {
        // Same as the option-taking overload, with every cross-reference section enabled.
        PrintOptions opt= PrintOptionsFactory.printEverything();
        return getSSAfterDR(entry, opt);
    }
 
    
    /**
     * Get internal lines on the citation after the RP line.
     * @param citation a <code>uk.ac.ebi.interfaces.citation.Citation</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSAfterRP(SPTREntry entry, Citation citation)
            throws SPTRException {
        // Starts empty, so appendNewLines already omits the leading newline.
        StringBuffer sb= new StringBuffer();
        // loop through all the lines of data on the current citation directly following the RP line
        appendNewLines(entry.getInternalLines(citation, "FOLLOWING_RP"), "**   ", sb);

        //delete the first empty line
        if (sb.toString().startsWith("\n")) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }

    
    public static String getSSISLine(SPTREntry entry)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        // loop through all the internal IS lines on the entry
        appendNewLines(entry.getInternalLines("IS"), "**IS ", sb);

        //delete the first empty line
        if (sb.toString().startsWith("\n")) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }

    
    /**
     * Get internal lines on the citation after the RC line.
     * @param citation a <code>uk.ac.ebi.interfaces.citation.Citation</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSAfterRC(SPTREntry entry, Citation citation)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        // loop through all the lines of data on the current citation directly following the RC line
        appendNewLines(entry.getInternalLines(citation, "FOLLOWING_RC"), "**   ", sb);

        //delete the first empty line
        if (sb.toString().startsWith("\n")) {
            sb.delete(0, 1);
        }
        return sb.toString();
    }

    
    /**
     * Get internal lines on the entry after the ID line.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSAfterID(SPTREntry entry)
            throws SPTRException {
        // The buffer starts empty, so the result has no leading newline, and it is "" when there
        // are no lines.
        StringBuffer sb= new StringBuffer();
        // loop through all the lines of data on the entry directly following the ID line
        appendNewLines(entry.getInternalLines("FOLLOWING_ID"), "**   ", sb);
        return sb.toString();
    }

    
    /**
     * Get internal lines on a citation that replace the RX line.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @param citation a <code>uk.ac.ebi.interfaces.citation.Citation</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSInsteadRX(SPTREntry entry, Citation citation)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        // Follows the same rule as getSSAfterID: no leading newline, and "" when there is nothing
        // to print.
        appendNewLines(entry.getInternalLines(citation, "REPLACING_RX"), "**   ", sb);
        return sb.toString();
    }

    
    /**
     * Gets the internal lines that take the place of the RT line of this citation, each prefixed
     * with "**   ".
     */
    public static String getSSInsteadRT(SPTREntry entry, Citation citation)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        // loop through all the lines of data on the current citation replacing the RT line
        appendNewLines(entry.getInternalLines(citation, "REPLACING_RT"), "**   ", sb);
        
        return sb.toString();
    }
    
    
    /**
     * Get the xref related internal lines for the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSAfterDR(SPTREntry entry, PrintOptions opt)
            throws SPTRException {
        // All sections share one buffer. Their order in the output is the order of these checks,
        // and a disabled or empty section adds nothing.
        StringBuffer sb= new StringBuffer();
        if (opt.isPrint("SSembl")) {
            // loop through all embl cross-references
            appendNewLines(entry.getInternalLines("EMBL"), "**   EMBL; ", sb);
        }
        if (opt.isPrint("SSpir")) {
            // loop through all pir cross-references
            appendNewLines(entry.getInternalLines("PIR"), "**   PIR; ", sb);
        }
        if (opt.isPrint("SSpfam")) {
            // loop through all pfam cross-references
            appendNewLines(entry.getInternalLines("PFAM"), "**   Pfam; ", sb);
        }
        if (opt.isPrint("SSprints")) {
            // loop through all prints cross-references
            appendNewLines(entry.getInternalLines("PRINTS"), "**   PRINTS; ", sb);
        }
        if (opt.isPrint("SSprodom")) {
            // loop through all prodom cross-references
            appendNewLines(entry.getInternalLines("PRODOM"), "**   ProDom; ", sb);
        }
        if (opt.isPrint("SSsmart")) {
            // loop through all smart cross-references
            appendNewLines(entry.getInternalLines("SMART"), "**   SMART; ", sb);
        }
        if (opt.isPrint("SStigrfams")) {
            // loop through all tigrfams cross-references
            appendNewLines(entry.getInternalLines("TIGRFAMs"), "**   TIGRFAMs; ", sb);
        }
        if (opt.isPrint("SSprosite")) {
            // loop through all prosite cross-references
            appendNewLines(entry.getInternalLines("PROSITE"), "**   PROSITE; ", sb);
        }
        // Only takes effect if the buffer began with a newline. appendNewLines normally prevents
        // this when the first section is written.
        if (sb.toString().startsWith("\n")) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }


    /**
     * Writes the internal lines in the fixed order of the checks below. Each getter returns text
     * without a leading newline, appendNewLine adds one as a separator, and the first is removed
     * at the end. Line types returning "" are left out.
     */
    public static String getSSLines(SPTREntry entry, PrintOptions options)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        if (options.isPrint("SSsource")) {
            // The source section comes first, ahead of every "**XX" line type.
            appendNewLine(getSourceSectionLine(entry), sb);
        }
        if (options.isPrint("SScl")) {
            appendNewLine(getSSCLLine(entry), sb);
        }
        
        if (options.isPrint("SSha")) {
            appendNewLine(getSSHALine(entry), sb);
        }
        if (options.isPrint("SShw")) {
            appendNewLine(getSSHWLine(entry), sb);
        }
        
        // HF lines are not printed here
        
        if (options.isPrint("SShp")) {
            appendNewLine(getSSHPLine(entry), sb);
        }
        if (options.isPrint("SShr")) {
            appendNewLine(getSSHRLine(entry), sb);
        }
        if (options.isPrint("SShu")) {
            appendNewLine(getSSHULine(entry), sb);
        }
        
        // getSSISLine strips its own leading newline, so it can be added like the other line
        // types.
        if (options.isPrint("SSis")) {
            appendNewLine(getSSISLine(entry), sb);
        }
        if (options.isPrint("SSni")) {
            appendNewLine(getSSNILine(entry), sb);
        }
        if (options.isPrint("SSyy")) {
            appendNewLine(getSSYYLine(entry), sb);
        }
        
        if (options.isPrint("SSza")) {
            appendNewLine(getSSZALine(entry), sb);
        }
        if (options.isPrint("SSzb")) {
            appendNewLine(getSSZBLine(entry), sb);
        }
        if (options.isPrint("SSzc")) {
            appendNewLine(getSSZCLine(entry), sb);
        }
        if (options.isPrint("SSzr")) {
            appendNewLine(getSSZRLine(entry), sb);
        }
        
        if (options.isPrint("SScp")) {
            appendNewLine(getSSCPLine(entry), sb);
        }
        if (options.isPrint("SSev")) {
            appendNewLine(getSSEVLine(entry), sb);
        }
        if (options.isPrint("SSid")) {
            appendNewLine(getSSIDLine(entry), sb);
        }
        
        if (options.isPrint("SSox")) {
            appendNewLine(getSSOXLine(entry), sb);
        }
        if (options.isPrint("SSpm")) {
            appendNewLine(getSSPMLine(entry), sb);
        }
        if (options.isPrint("SSru")) {
            appendNewLine(getSSRULine(entry), sb);
        }
        
        if (options.isPrint("SSso")) {
            appendNewLine(getSSSOLine(entry), sb);
        }
        if (options.isPrint("SStx")) {
            appendNewLine(getSSTXLine(entry), sb);
        }
        if (options.isPrint("SSzz")) {
            appendNewLine(getSSZZLine(entry), sb);
        }
        // Removes the separator placed before the first non-empty line type. If nothing was
        // printed, the buffer is empty and the result is "".
        if (sb.toString().startsWith("\n")) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }
    
    
    /**
     * Get all internal CL lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSCLLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**CL ", "CL");
    }
    
    
    /**
     * Get all internal HA lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSHALine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HA ", "HA");
    }
    
    
    /**
     * Get all internal HR lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSHRLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HR ", "HR");
    }
    
    
    /**
     * Get all internal HU lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSHULine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HU ", "HU");
    }
    
    
    /**
     * Get all internal HW lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSHWLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HW ", "HW");
    }
    
    
    /**
     * Not called from getSSLines, which skips HF lines, so callers must place it themselves.
     */
    public static String getSSHFLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HF ", "HF");
    }

    
    /**
     * Gets all internal HP lines of the entry, each prefixed with "**HP ".
     */
    public static String getSSHPLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**HP ", "HP");
    }
    
    
    /**
     * Get all internal NI lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSNILine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**NI ", "NI");
    }
    
    
    /**
     * Get all internal YY lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSYYLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**YY ", "YY");
    }
    
    
    /**
     * Get all internal ZA lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSZALine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ZA ", "ZA");
    }
    
    
    /**
     * Get all internal ZB lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSZBLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ZB ", "ZB");
    }
    
    
    /**
     * Get all internal ZC lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSZCLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ZC ", "ZC");
    }
    
    
    /**
     * Get all internal ZR lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSZRLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ZR ", "ZR");
    }

    
    /**
     * Get all internal lines of type "line_type" from the entry, each prefixed with
     * "line_start".
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return the text of all lines of type "line_type".
     * @exception SPTRException SPTRException
     */
    private static String getSSLine(SPTREntry entry,
                                    String line_start,
                                    String line_type)
            throws SPTRException {
        // Joins the lines with "\n" and adds no trailing newline. Unlike appendNewLines, empty
        // elements are kept as a bare prefix line. With no lines the buffer stays empty, and
        // getSSLines then skips the type.
        StringBuffer sb= new StringBuffer();
        String[] lines= entry.getInternalLines(line_type);
        
        // loop through all internal lines of this type
        for (int i=0; i<lines.length; i++) {
            sb.append(line_start);
            sb.append(lines[i]);
            if (i<lines.length-1) {
                sb.append("\n");
            }
        }
        
        // insert line breaks into the internal lines
        return LineWrapper.insertSSLineBreaks(sb);
    }
    
    
    /**
     * Get all internal ZZ lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSZZLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ZZ ", "ZZ");
    }
    
    
    /**
     * Get all internal CP lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSCPLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**CP ", "CP");
    }
    
    
    /**
     * Get all internal ID lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSIDLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**ID ", "ID");
    }
    
    
    /**
     * Get all internal OX lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSOXLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**OX ", "OX");
    }
    
    
    /**
     * Get all internal PM lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSPMLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**PM ", "PM");
    }
    
    
    /**
     * Get all internal RU lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSRULine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**RU ", "RU");
    }
    
    
    /**
     * Get all internal SO lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSSOLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**SO ", "SO");
    }
    
    
    /**
     * Get all internal TX lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSTXLine(SPTREntry entry)
            throws SPTRException {
        return getSSLine(entry, "**TX ", "TX");
    }
    
    
    /**
     * Get all internal EV lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSSEVLine(SPTREntry entry)
            throws SPTRException {
        StringBuffer sb= new StringBuffer();
        
        // With no evidence tags the result is "".
        String[] evidences= entry.getEvidenceTags();
        
        // The comparator sets the output order. Tags it treats as equal are kept only once.
        TreeSet sorted_evidences= new TreeSet(new EvidenceComparator());
        
        for (int i=0; i<evidences.length; i++) {
            sorted_evidences.add(evidences[i]);
        }
        
        Iterator ev_it= sorted_evidences.iterator();
        
        while (ev_it.hasNext()) {
            // Each line reads "**EV tag; type; curator; reason; date.", with the date formatted by
            // SPTRDateFormatter.
            sb.append("**EV ");
            
            String evidence= (String) ev_it.next();
            
            sb.append(evidence);
            sb.append("; ");
            sb.append(entry.getEvidenceType(evidence));
            sb.append("; ");
            
            // An empty curator initials string is written as "-" so that the field count stays the
            // same.
            if (!"".equals(entry.getEvidenceCuratorInitials(evidence))) {
                sb.append(entry.getEvidenceCuratorInitials(evidence));
            } else {
                sb.append("-");
            }
            
            sb.append("; ");
            sb.append(entry.getEvidenceReason(evidence));
            sb.append("; ");
            sb.append(SPTRDateFormatter.getSwissprotDate(entry.getEvidenceDate(evidence)));
            sb.append(".");
            
            // Separators go only between lines, so the result has no trailing newline.
            if (ev_it.hasNext()) {
                sb.append("\n");
            }
        }
        
        return sb.toString();
    }
    
    
    /**
     * Get internal source section lines of the entry.
     * @param entry a <code>uk.ac.ebi.interfaces.sptr.SPTREntry</code> value
     * @return a <code>String</code> value
     * @exception SPTRException if an error occurs
     */
    public static String getSourceSectionLine(SPTREntry entry)
            throws SPTRException {
        // Each element becomes one line. Empty elements become a bare "**" line, so blank rows in
        // the section are kept, and the others are prefixed with "**   ".
        StringBuffer sb= new StringBuffer();
        
        String[] text= entry.getInternalLines("SOURCE SECTION");
        
        if (text.length!=0) {
            for (int i=0; i<text.length; i++) {
                if (text[i].equals("")) {
                    sb.append("**");
                } else {
                    sb.append("**   ");
                    sb.append(text[i]);
                }
                // No newline after the last line. The caller adds separators between sections.
                if (i<text.length-1) {
                    sb.append("\n");
                }
            }
        }
        
        return sb.toString();
    }
}
