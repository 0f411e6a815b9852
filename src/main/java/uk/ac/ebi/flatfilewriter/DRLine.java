/*
 * Builds the DR (database cross-reference) block of a UniProt flat-file entry from an SPTREntry's
 * cross-references. The public method filters the references through PrintOptions, using a key
 * derived from each database name. It then emits them grouped in the fixed ref_order sequence, one
 * "DR   " line per reference, joined by newlines. Each line is assembled by the private
 * per-reference getDRLine: name, accession, description, then either pattern-database flags or a
 * fixed run of numbered properties, a period, and evidence tags. A printable reference whose
 * database is not in ref_order causes an OutputException instead of being dropped.
 */
package uk.ac.ebi.flatfilewriter;

import java.util.Vector;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Bean representing a DR line in an Uniprot flat file entry.
 */
public class DRLine {

    /**
     * Sets the output order of databases and also acts as a whitelist, because a printable
     * reference whose name matches no element here makes getDRLine throw. Matching is exact and
     * case-sensitive.
     */
    private static final String[] ref_order = {
        "EMBL",
        "PIR", "PDB", "HSSP",
        "HIV", "MEROPS",
        "REBASE",
        "TRANSFAC",
        "GlycoSuiteDB", "PhosSite",
        "SWISS-2DPAGE",
        "Aarhus/Ghent-2DPAGE", "ANU-2DPAGE",
        "COMPLUYEAST-2DPAGE", "ECO2DBASE",
        "HSC-2DPAGE", "Maize-2DPAGE",
        "PHCI-2DPAGE", "PMMA-2DPAGE", "Siena-2DPAGE",
        "DictyDb",  "EcoGene", "FlyBase", "GeneDB_SPombe",
        "Genew", "Gramene", "Leproma", "ListiList", "MaizeDB",
        "MIM", "MGD", "MypuList",
        "SagaList", "SGD", "StyGene",
        "SubtiList", "TIGR",
        "TubercuList", "WormPep", "ZFIN",
        "GO", "HAMAP", "InterPro", "Pfam",
        "PRINTS", "ProDom", "SMART",
        "TIGRFAMs", "PROSITE", "GCRDb"};

    public static String getDRLine(SPTREntry entry) throws SPTRException {

        // Delegates with options that print every database.
        return getDRLine(entry, PrintOptionsFactory.printEverything());
    }

    public static String getDRLine(SPTREntry entry, PrintOptions options)
            throws SPTRException {

        StringBuffer sb = new StringBuffer();
        // This is a fresh Vector owned by this call, so removing matched references below leaves
        // the entry's own array alone.
        Vector db_xreferences = getXrefVector(entry, options);
        
        // An entry with no printable references yields an empty string rather than a bare prefix.
        if (db_xreferences.size() > 0) {
            sb.append("DR   ");
        }
        
        // For each database in ref_order, every matching reference is printed. References
        // therefore come out grouped by database, keeping their original relative order within
        // each group.
        for (int hhh = 0; hhh < ref_order.length; hhh++) {
            final String current_ref = ref_order[hhh];
            for (int iii = 0; iii < db_xreferences.size(); iii++) {
                final SPTRCrossReference db_xreference =
                    (SPTRCrossReference) db_xreferences.get(iii);
                if (current_ref.equals(db_xreference.getDatabaseName())) {
                    db_xreferences.remove(db_xreference);
                    // Step back after the removal so the element that shifted into slot iii is not
                    // skipped.
                    iii--;
                    sb.append(getDRLine(db_xreference, entry));
                    // A separator is added only while references remain, so the block ends without
                    // a trailing newline. Leftovers from unknown databases still trigger one
                    // separator before the exception below.
                    if (0 < db_xreferences.size()) {
                        sb.append("\nDR   ");
                    }
                }
            }
        }
        
        // Anything still here matched no name in ref_order.
        if (0 < db_xreferences.size()) {
            //there are unknwon comment types!
            throw new OutputException(
                    "There are unknwon comment types: " + db_xreferences);
        }
        
        return sb.toString();
    }

    /**
     * Builds one reference line. For example, a Pfam reference with accession PF00001, description
     * 7tm_1, no property 2 and property 101 value 1 gives "Pfam; PF00001; 7tm_1; 1.", followed by
     * any evidence tags.
     */
    private static String getDRLine(SPTRCrossReference db_xref,
                                    SPTREntry entry) throws SPTRException {

        StringBuffer sb = new StringBuffer();
        sb.append(db_xref.getDatabaseName());
        sb.append("; ");
        sb.append(db_xref.getAccessionNumber());
        sb.append("; ");
        sb.append(getDescription(db_xref));
        sb.append(getPropertyValue(db_xref, 2));

        // Pattern databases print named flags instead of raw values. Every other database prints
        // properties 103, 102, 104, 101 and 100 in that fixed order, each as "; value".
        if (db_xref.getDatabaseName().equals("PRINTS") ||
            db_xref.getDatabaseName().equals("Pfam") ||
            db_xref.getDatabaseName().equals("ProDom") ||
            db_xref.getDatabaseName().equals("PROSITE") ||
            db_xref.getDatabaseName().equals("SMART") ||
            db_xref.getDatabaseName().equals("TIGRFAMs") ||
            db_xref.getDatabaseName().equals("HAMAP")) {
            String database_properties = getPatternDatabaseProperties(db_xref);
            if (database_properties.length() > 0) {
                sb.append("; ");
                sb.append(database_properties);
            }
        } else {
            sb.append(getPropertyValue(db_xref, 103));
            sb.append(getPropertyValue(db_xref, 102));
            sb.append(getPropertyValue(db_xref, 104));
            sb.append(getPropertyValue(db_xref, 101));
            sb.append(getPropertyValue(db_xref, 100));
        }
        // The period closes the data part; evidence tags come after it.
        sb.append(".");
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry
                .getCrossReferenceEvidenceTags(db_xref)));

        return LineWrapper.insertDRLineBreaks(sb);
    }

    /**
     * Returns the flags joined by "; ", or an empty string when none apply, in which case the
     * caller adds no separator.
     */
    private static String getPatternDatabaseProperties(
            SPTRCrossReference db_xref) throws SPTRException {

        StringBuffer sb = new StringBuffer();
        if (db_xref.hasProperty(103)) {
            sb.append("FALSE_NEG");
        }
        // A property 102 count above 1 aborts output; a count of 1 or less adds nothing.
        if (db_xref.hasProperty(102) &&
            Integer.parseInt(db_xref.getPropertyValue(102)) > 1) {

            //there are false posives
            throw new OutputException("There are false positive for " + db_xref);
        }
        if (db_xref.hasProperty(104)) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append("PARTIAL");
        }
        // An empty property 100 is skipped here, unlike in getPropertyValue, which would print
        // "-".
        if (db_xref.hasProperty(100) &&
            !db_xref.getPropertyValue(100).equals("")) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append("UNKNOWN_");
            sb.append(db_xref.getPropertyValue(100));
        }
        if (db_xref.hasProperty(101)) {
            if (db_xref.getDatabaseName().equals("PRINTS")) {
                if (!db_xref.getPropertyValue(101).equals("")) {
                    throw new OutputException(
                        "Unexpected property value for " +
                        "PROPERTY_HIT_TRUE_POS for database PRINTS: " +
                        db_xref.getPropertyValue(101) + "!");
                }
            } else {
                // For other databases the value must parse as an integer once whitespace is
                // trimmed. A count of 1 or more is printed as stored, 0 or less is omitted, and a
                // non-numeric value raises OutputException.
                try {
                    int tp = Integer.parseInt(
                            db_xref.getPropertyValue(101).trim());
                    if (tp > 1 || (tp == 1 &&
                        !db_xref.getDatabaseName().equals("PRINTS"))) {

                        if (sb.length() > 0) {
                            sb.append("; ");
                        }
                        sb.append(db_xref.getPropertyValue(101));
                    }
                } catch (NumberFormatException exc) {
                    throw new OutputException(
                            "Unexpected property value for " +
                            "PROPERTY_HIT_TRUE_POS: " +
                            db_xref.getPropertyValue(101) + "!");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns property 1, or "-" when that property is absent or empty.
     */
    private static String getDescription(SPTRCrossReference db_xref)
        throws SPTRException {

        //check if there is a description present
        if (!db_xref.hasProperty(1)) {
            return "-";
        }

        String description =
            db_xref.getPropertyValue(1);

        if (db_xref.getDatabaseName().equals("GO")) {
            int descriptionLength = description.length();

            // GO descriptions longer than 48 characters are cut to 45 plus "...", giving exactly
            // 48; a 60-character term becomes 48 characters. One already ending in "..." is kept
            // whole, so a pre-shortened value is not cut again.
            if (descriptionLength > 48 && !description.endsWith("...")) {
                StringBuffer sb = new StringBuffer();
                String shortend = description.substring(0, 45);
                sb.append(shortend);
                sb.append("...");
                description = sb.toString();
            }
        }

        if (description.equals("")) {
            return "-";
        }
        return description;
    }

    private static String getPropertyValue(SPTRCrossReference db_xref,
                                           int property_id)
            throws SPTRException {

        // Yields "; value", "; -" for an empty value, or nothing when the property is absent.
        // Property 100 gets an UNKNOWN_ prefix, so a value X becomes "; UNKNOWN_X".
        StringBuffer property_val = new StringBuffer();
        if (db_xref.hasProperty(property_id)) {
            property_val.append("; ");
            String property = db_xref.getPropertyValue(property_id);
            if (property.equals("")) {
                property_val.append("-");
            } else {
                if (property_id == 100) {
                    property_val.append("UNKNOWN_");
                }
                property_val.append(property);
            }
        }
        return property_val.toString();
    }

    private static Vector getXrefVector(SPTREntry entry,
                                        PrintOptions options)
            throws SPTRException {

        SPTRCrossReference[] xrefs = entry.getCrossReferences();
        Vector vec = new Vector();
        for (int iii = 0; iii < xrefs.length; iii++) {
            // Options are keyed by a normalised name, so a database is filtered through its DR
            // key.
            if (options.isPrint(getKey(xrefs[iii].getDatabaseName()))) {
                vec.add(xrefs[iii]);
            }
        }
        return vec;
    }

    /**
     * Strips "-", "_" and "/", lowercases the rest and prefixes "DR", so "Aarhus/Ghent-2DPAGE"
     * becomes "DRaarhusghent2dpage".
     */
    private static String getKey(String databasename) {
        StringBuffer sb = new StringBuffer();
        for (int ii = 0; ii < databasename.length(); ii++) {
            char letter = databasename.charAt(ii);
            if (letter != '-' && letter != '_' && letter != '/') {
                sb.append(letter);
            }
        }
        return "DR" + sb.toString().toLowerCase();

    }

}
