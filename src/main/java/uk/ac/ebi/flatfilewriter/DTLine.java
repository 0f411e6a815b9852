/*
 * Formats the three DT date lines of a flat-file entry: creation, last sequence update and last
 * annotation update. Each public method reads the entry type and delegates to one of three private
 * formatters for that line, which differ only in the release label: "Rel." for type 1,
 * "TrEMBLrel." for type 2 and "EMBLrel." for type 3. Every formatter builds "DT   " followed by
 * the date, the label, the release and a fixed suffix. The methods are static and share no state,
 * so callers decide the order in which the lines are emitted.
 */
package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * DT line bean class. This class extracts all information from an SPTREntry
 * concerning the various release dates and represents these in the
 * Swissprot/Trembl flatfile format.
 */
public class DTLine {

    // entry types: 1 = Swiss-Prot, 2 = TrEMBL, 3 = new TrEMBL (EMBL release)
    public static String getDTCreated(SPTREntry entry)
            throws SPTRException {

        // The checks are separate ifs, but a single type value matches at most one of them. The
        // result is therefore one DT line, or an empty string for any other type.
        StringBuffer sb = new StringBuffer();

        if (entry.getEntryType() == 1) {
            sb.append(getSwissprotDTCreated(entry));
        }

        if (entry.getEntryType() == 2) {
            sb.append(getTremblDTCreated(entry));
        }

        if (entry.getEntryType() == 3) {
            sb.append(getTremblNewDTCreated(entry));
        }

        return sb.toString();
    }

    public static String getDTLastSequenceUpdate(SPTREntry entry)
            throws SPTRException {

        // Same dispatch as getDTCreated, using the last-sequence-update date and release.
        StringBuffer sb = new StringBuffer();

        if (entry.getEntryType() == 1) {
            sb.append(getSwissprotDTSequenceUpdate(entry));
        }

        if (entry.getEntryType() == 2) {
            sb.append(getTremblDTSequenceUpdate(entry));
        }

        if (entry.getEntryType() == 3) {
            sb.append(getTremblNewDTSequenceUpdate(entry));
        }

        return sb.toString();
    }

    public static String getDTLastAnnotationUpdate(SPTREntry entry)
            throws SPTRException {

        // Same dispatch again, for the last annotation update.
        StringBuffer sb = new StringBuffer();

        if (entry.getEntryType() == 1) {
            sb.append(getSwissprotDTAnnotationUpdate(entry));
        }

        if (entry.getEntryType() == 2) {
            sb.append(getTremblDTAnnotationUpdate(entry));
        }

        if (entry.getEntryType() == 3) {
            sb.append(getTremblNewDTAnnotationUpdate(entry));
        }

        return sb.toString();
    }

    private static String getSwissprotDTCreated(SPTREntry entry)
            throws SPTRException {

        // A date D and release 40 give "DT   D (Rel. 40, Created)". The date and release are
        // inserted in their string form, with nothing added around them.
        return "DT   " + entry.getFirstPublicDate().toString()
               + " (Rel. " +
               entry.getFirstPublicRelease()
               + ", Created)";
    }

    private static String getTremblDTCreated(SPTREntry entry)
            throws SPTRException {

        // Same layout as the Swiss-Prot version, with the TrEMBLrel. label.
        return "DT   " + entry.getFirstPublicDate()
               + " (TrEMBLrel. " +
               entry.getFirstPublicRelease()
               + ", Created)";
    }

    private static String getTremblNewDTCreated(SPTREntry entry)
            throws SPTRException {

        // Same layout, with the EMBLrel. label.
        return "DT   " + entry.getFirstPublicDate()
               + " (EMBLrel. " +
               entry.getFirstPublicRelease()
               + ", Created)";
    }

    private static String getSwissprotDTSequenceUpdate(SPTREntry entry)
            throws SPTRException {

        // The suffix names the sequence-update event; the label varies with entry type, as in the
        // creation line.
        return "DT   " + entry.getLastSequenceUpdateDate()
               + " (Rel. " +
               entry.getLastSequenceUpdateRelease()
               + ", Last sequence update)";
    }

    private static String getTremblDTSequenceUpdate(SPTREntry entry)
            throws SPTRException {

        return "DT   " + entry.getLastSequenceUpdateDate()
               + " (TrEMBLrel. " +
               entry.getLastSequenceUpdateRelease()
               + ", Last sequence update)";
    }

    private static String getTremblNewDTSequenceUpdate(SPTREntry entry)
            throws SPTRException {

        return "DT   " + entry.getLastSequenceUpdateDate()
               + " (EMBLrel. " +
               entry.getLastSequenceUpdateRelease()
               + ", Last sequence update)";
    }

    private static String getSwissprotDTAnnotationUpdate(SPTREntry entry)
            throws SPTRException {

        // Annotation-update counterpart; the type 2 and type 3 variants below change only the
        // label.
        return "DT   " + entry.getLastAnnotationUpdateDate()
               + " (Rel. " +
               entry.getLastAnnotationUpdateRelease()
               + ", Last annotation update)";
    }

    private static String getTremblDTAnnotationUpdate(SPTREntry entry)
            throws SPTRException {

        return "DT   " + entry.getLastAnnotationUpdateDate()
               + " (TrEMBLrel. " +
               entry.getLastAnnotationUpdateRelease()
               + ", Last annotation update)";
    }

    private static String getTremblNewDTAnnotationUpdate(SPTREntry entry)
            throws SPTRException {

        return "DT   " + entry.getLastAnnotationUpdateDate()
               + " (EMBLrel. " +
               entry.getLastAnnotationUpdateRelease()
               + ", Last annotation update)";
    }
}
