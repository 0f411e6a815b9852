/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.sptr;

public interface SPTRCrossReference {

    String getDatabaseName() throws SPTRException;

    String getAccessionNumber() throws SPTRException;

    boolean hasProperty(int property_id) throws SPTRException;

    String getPropertyValue(int property_id) throws SPTRException;
}
