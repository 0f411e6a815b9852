/*
 * Base for option sets that keep their settings in a protected line-to-value table.
 */
package uk.ac.ebi.flatfilewriter.options;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class Options implements Serializable {

    protected Hashtable key2value;
    
    protected Hashtable getHash() {
        return key2value;
    }
    
}
