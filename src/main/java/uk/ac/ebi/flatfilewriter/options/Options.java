package uk.ac.ebi.flatfilewriter.options;

import java.util.Hashtable;

public abstract class Options {

    /**
     * Maps line names to the strings "true" or "false"; subclasses create it.
     */
    protected Hashtable key2value;
    
    protected Hashtable getHash() {
        return key2value;
    }
    
}
