/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.aristotle.controller;

public class ReferenceID extends AbstractID {
}
