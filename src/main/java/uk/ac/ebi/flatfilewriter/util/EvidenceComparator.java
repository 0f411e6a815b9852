package uk.ac.ebi.flatfilewriter.util;

import java.util.Comparator;

public class EvidenceComparator implements Comparator {
    

    public int compare( Object ev1, Object ev2 )
        throws ClassCastException {
        
        if ( ev1 instanceof String && ev2 instanceof String ) {
        
            String evidence1 = (String)ev1;
            String evidence2 = (String)ev2;

            // Three characters guarantee that index 1 exists and that the numeric tail is
            // non-empty.
            if ( evidence1.length() >= 3 && evidence2.length() >= 3 ) {
        
                int ev1_val = getCharVal( evidence1 );
                int ev2_val = getCharVal( evidence2 );
        
                if ( ev1_val > ev2_val )
                    return 1;
                else if ( ev2_val > ev1_val )
                    return -1;
                else {
                    // Numbers compare as integers, so EA3 sorts before EA12 although it is
                    // lexically greater. EA01 and EA1 compare equal and collapse to one entry in a
                    // sorted set.
                    ev1_val = getIntVal( evidence1 );
                    ev2_val = getIntVal( evidence2 );
                    if ( ev1_val > ev2_val )
                        return 1;
                    else if ( ev2_val > ev1_val )
                        return -1;
                    else
                        return 0;
                }
            } else {
                StringBuffer message = new StringBuffer();
                message.append( "Evidence tags have to have at least three characters. " );
                message.append( "\nThey start with either EA, EC, EI, EP and have a number at the end." );
                message.append( evidence1 );
                message.append( " or " );
                message.append( evidence2 );
                message.append( "are not evidence tags." );
                throw new ClassCastException( message.toString() );
            }
        } else 
            throw new ClassCastException( "The objects have to be of type String." );
    }

    /**
     * Only the second character is examined; the first is not checked. Example: EC5 maps to 2 and
     * EA12 to 1, so EC5 sorts after EA12.
     */
    private int getCharVal( String evidence )
        throws ClassCastException {

            switch ( evidence.charAt( 1 ) ) {
                case 'A' :
                    return 1;
                case 'C' :
                    return 2;
                case 'I' :
                    return 3;
                case 'P' :
                    return 4;
                default :
                    throw new ClassCastException
                        ( "Evidence tags start with either EA, EC, EI, EP and have a number at the end. "+ evidence + " is not an evidence tag." );
            }
        }
   

    /**
     * Parses everything after the class letter. A NumberFormatException becomes a
     * ClassCastException, matching the other rejections.
     */
    private int getIntVal( String evidence )
        throws ClassCastException {

            try {
                return Integer.parseInt( evidence.substring( 2, evidence.length() ) );
            } catch( NumberFormatException exc ) {
                StringBuffer sb = new StringBuffer();
                sb.append( "Evidence tags have to have a number at the end. "+
                           evidence + " is no evidence." );
                sb.append( exc.getMessage() );
                throw new ClassCastException( sb.toString() );
            }
        }
}
