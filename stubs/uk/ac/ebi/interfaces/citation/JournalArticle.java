/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

public interface JournalArticle extends CitingCitation {

    String getJournalName() throws CitationException;

    String getVolume() throws CitationException;

    String getFirstPage() throws CitationException;

    String getLastPage() throws CitationException;

    int getYear() throws CitationException;

    String getMedlineID() throws CitationException;

    String getPubMedID() throws CitationException;
}
