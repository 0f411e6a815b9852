/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface UnpublishedObservations extends Citation {

    int getMonth() throws CitationException;

    int getYear() throws CitationException;
}
