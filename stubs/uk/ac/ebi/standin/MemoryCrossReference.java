/*
 * Stand-in for the data store of the larger system (not available here): a cross-reference
 * whose properties (1 the description, 100 to 104 the further fields) its caller puts in.
 */
package uk.ac.ebi.standin;

import java.util.Hashtable;

import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;

public class MemoryCrossReference implements SPTRCrossReference {

    public String databaseName, accessionNumber;
    /* Integer property id -> String value */
    public Hashtable properties = new Hashtable();

    public MemoryCrossReference(String databaseName, String accessionNumber) {
        this.databaseName = databaseName;
        this.accessionNumber = accessionNumber;
    }

    public MemoryCrossReference property(int property_id, String value) {
        properties.put(new Integer(property_id), value);
        return this;
    }

    public String getDatabaseName() { return databaseName; }
    public String getAccessionNumber() { return accessionNumber; }
    public boolean hasProperty(int property_id) { return properties.containsKey(new Integer(property_id)); }
    public String getPropertyValue(int property_id) { return MemoryEntry.string(properties, new Integer(property_id)); }

    public String toString() { return databaseName + "; " + accessionNumber; }
}
