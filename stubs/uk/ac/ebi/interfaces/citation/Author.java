/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface Author {

    String getFullName() throws CitationException;
}
