/*
 * Lets output failures travel as SPTRException, with the cause attached either through
 * setOriginalException or through the super constructor.
 */
package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTRException;

public class OutputException extends SPTRException {

  public OutputException(final String text) {
     super(text);
  }

  public OutputException(final String text,final Exception exc) {
     super(text);
     setOriginalException(exc);
  }
  
  public OutputException(final Exception exc) {
     super(exc);
  }
}
