/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.citation;

import java.util.Date;

public interface Patent extends Citation {

    String getPatentNumber() throws CitationException;

    Date getDate() throws CitationException;
}
