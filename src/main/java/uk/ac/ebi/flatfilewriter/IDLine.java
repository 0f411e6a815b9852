/*
 * Formats the ID line in one of three fixed-column layouts chosen by the entry type: type 1 gives
 * a STANDARD line, while types 2 and 3 give PRELIMINARY lines with different spacing. Each layout
 * writes the entry ID, pads it with spaces, then adds the PRT tag and the sequence length followed
 * by "AA.".
 */
package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

public class IDLine
{
   private static String getSwissprotID(SPTREntry entry)
    throws SPTRException
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("ID   ");
      sb.append(entry.getID());
      // The padding counts the 5-character "ID   " prefix, so STANDARD starts at the 21st
      // character; an ID that already reaches that width gets no padding.
      for(int i = sb.length(); i < 20; i++)
         sb.append(' ');
      sb.append("STANDARD");
      sb.append(";      PRT;");
      int length = entry.getIDSequenceLength();

      int lengthlength = (new Integer(length)).toString().length();
      // Right-aligns the length in six columns: 350 has three digits, so three spaces precede it.
      for(int i = lengthlength; i < 6; i++)
         sb.append(' ');
      sb.append(length);
      sb.append(' ');
      sb.append("AA.");
      return sb.toString();
   }
   
   private static String getTremblID(SPTREntry entry)
    throws SPTRException
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("ID   ");
      String idname = entry.getID();
      sb.append(idname);
      for(int i = sb.length(); i < 17; i++)
         sb.append(' ');
      sb.append("PRELIMINARY");
      sb.append(";      PRT;");
      int length = entry.getIDSequenceLength();

      int lengthlength = (new Integer(length)).toString().length();
      for(int i = lengthlength; i < 6; i++)
         sb.append(' ');
      sb.append(length);
      sb.append(' ');
      sb.append("AA.");
      return sb.toString(); 
   }
   
   private static String getTremblNewID(SPTREntry entry)
    throws SPTRException
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append("ID   ");
      String idname = entry.getID();
      sb.append(idname);
      // pad the ID line up to column 15
      for(int i = sb.length(); i < 15; i++)
         sb.append(' ');
      sb.append("PRELIMINARY");
      sb.append(";   PRT;");
      int length = entry.getIDSequenceLength();

      // Unlike the other two layouts, exactly three spaces precede the length whatever its digit
      // count.
      for(int i = 0; i < 3; i++)    
         sb.append(' ');
      sb.append(length);
      sb.append(' ');
      sb.append("AA.");
      return sb.toString();
   }
   
   public static String getIDLine(SPTREntry entry)
    throws SPTRException
   {
      StringBuffer sb = new StringBuffer();
      // Entry types other than 1, 2 and 3 match no branch and produce an empty string.
      if(entry.getEntryType() == 1)
         sb.append(IDLine.getSwissprotID(entry));
      if(entry.getEntryType() == 2)
         sb.append(IDLine.getTremblID(entry));
      if(entry.getEntryType() == 3)
         sb.append(IDLine.getTremblNewID(entry));
      return sb.toString();
   }
}
