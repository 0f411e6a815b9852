/*
 * Adds nothing: it inherits every static factory method of PrintOptionsFactory unchanged.
 */
package uk.ac.ebi.flatfilewriter.options;

public class SPTRPrintOptionsFactory extends PrintOptionsFactory {

}
