/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface Thesis extends Citation {

    int getYear() throws CitationException;

    String getInstitute() throws CitationException;

    String getCountry() throws CitationException;
}
