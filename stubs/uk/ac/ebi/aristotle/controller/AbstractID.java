/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.aristotle.controller;

import java.io.Serializable;

public abstract class AbstractID implements Serializable {
}
