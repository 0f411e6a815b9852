/*
 * Stand-in for the data store of the larger system (not available here): an author or editor.
 */
package uk.ac.ebi.standin;

import uk.ac.ebi.interfaces.citation.Author;

public class MemoryAuthor implements Author {

    public String fullName;

    public MemoryAuthor(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() { return fullName; }
}
