/*
 * Renders dates in an uppercase day-month-year style: two formatters take a Date, one with a
 * four-digit year and one with a two-digit year, and a third method builds month-year text from
 * numbers.
 */
package uk.ac.ebi.flatfilewriter.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SPTRDateFormatter {

    public static String getSwissprotDate( Date date ) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.ENGLISH fixes the month abbreviations regardless of the default locale, and
        // toUpperCase turns Mar into MAR.
        SimpleDateFormat formatter = new
            SimpleDateFormat( "dd-MMM-yyyy", Locale.ENGLISH );
        String dateString = formatter.format( date ).toUpperCase();
        return dateString;
    }

    public static String getSwissprotShortYearDate( Date date ) {
        SimpleDateFormat formatter = new
            SimpleDateFormat( "dd-MMM-yy", Locale.ENGLISH );
        String dateString = formatter.format( date ).toUpperCase();
        return dateString;
    }

    /**
     * Months 1 to 12 map to three-letter names; any other month appends nothing, leaving just a
     * dash and the year. The year is appended as a plain int without padding, so month 10 and year
     * 7 give OCT-7.
     */
    public static String getSimpleDate( int month, int year ) {
        StringBuffer sb = new StringBuffer();
        switch( month ) {
                case 1 :
                    sb.append( "JAN" );
                    break;
                case 2 :
                    sb.append( "FEB" );
                    break;
                case 3 :
                    sb.append( "MAR" );
                    break;
                case 4 :
                    sb.append( "APR" );
                    break;
                case 5 :
                    sb.append( "MAY" );
                    break;
                case 6 :
                    sb.append( "JUN" );
                    break;
                case 7 :
                    sb.append( "JUL" );
                    break;
                case 8 :
                    sb.append( "AUG" );
                    break;
                case 9 :
                    sb.append( "SEP" );
                    break;
                case 10 :
                    sb.append( "OCT" );
                    break;
                case 11 :
                    sb.append( "NOV" );
                    break;
                case 12 :
                    sb.append( "DEC" );
                    break;
        }
        sb.append( '-' );
        sb.append( year );
        return sb.toString();
    }

}
