/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface Citation {

    Author[] getAuthors() throws CitationException;

    String getTitle() throws CitationException;
}
