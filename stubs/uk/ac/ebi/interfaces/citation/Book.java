/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface Book extends CitingCitation {

    Author[] getEditors() throws CitationException;

    String getBookName() throws CitationException;

    /* "-1" for none */
    String getVolume() throws CitationException;

    String getFirstPage() throws CitationException;

    String getLastPage() throws CitationException;

    String getPublisher() throws CitationException;

    String getCity() throws CitationException;

    int getYear() throws CitationException;
}
