package uk.ac.ebi.flatfilewriter.util;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * This class calculates ordered Swissprot evidence tag strings.
 * The evidence tags are ordered according to the classes given below.
 * EA => 1, EC => 2, EI => 3, EP => 4.
 * Evidence tags of the same "class" are sorted according to their number.
 *
 */
public class EvidenceTagConcatenator {
    
    public static String concatEvidenceTags( String[] evidenceTags ) 
        {
            return concatEvidenceTags( evidenceTags, 
                                       new StringBuffer() ).toString();
        }

    /**
     * Appends to the given buffer and returns that same buffer.
     */
    public static StringBuffer concatEvidenceTags( String[] evidenceTags,
                                                   StringBuffer sb )
        {
        // The TreeSet sorts and drops duplicates, so {EP2, EA1, EA1} becomes "{EA1,EP2}". A
        // malformed tag propagates the comparator's ClassCastException.
        TreeSet sorted_evidences = new TreeSet( new EvidenceComparator() );
        for ( int iii = 0; iii < evidenceTags.length; iii++ )
            sorted_evidences.add( evidenceTags[iii] );
        
        // An empty array leaves the buffer unchanged, with no braces.
        if ( sorted_evidences.size() != 0 ) {
            sb.append( "{" );
            
            for ( Iterator ev_iterator = sorted_evidences.iterator();
                  ev_iterator.hasNext(); ) {
                sb.append( ev_iterator.next() );
                if ( ev_iterator.hasNext() )
                    sb.append( "," );
            }
            sb.append( "}" );
            return sb;
        } else
            return sb;
    }
        

}
