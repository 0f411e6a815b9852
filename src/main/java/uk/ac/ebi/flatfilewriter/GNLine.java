/*
 * Builds the GN line from the entry's gene names, a two-level array where each inner array holds
 * the alternative names of one gene. Names within a gene are joined by " or " and genes by " and
 * ", with each name followed by its evidence tags. The text ends with a full stop and LineWrapper
 * then inserts line breaks. An entry without genes yields an empty string.
 */
package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Helper class that generates the GN line(s).
 */
public class GNLine
{
   public static String getGNLine(SPTREntry entry)
    throws SPTRException
   {
      String[][] gene_names = entry.getGenes();
      if(gene_names.length == 0)
         return "";
      StringBuffer sb = new StringBuffer();

      sb.append("GN   ");

      for(int i = 0; i < gene_names.length; i++)
      {
         String[] names = gene_names[i];
         
         // Parentheses wrap a gene only when there are several genes and this gene has several
         // names; ignoring evidence tags, {{"A","B"},{"C"}} becomes "GN   (A or B) and C.".
         if(i < gene_names.length && gene_names.length > 1
          && names.length > 1)
            sb.append("(");
         for(int j = 0; j < names.length; j++)
         {
            String gene_name = names[j];
            sb.append(gene_name);
            sb.append(
             EvidenceTagConcatenator.concatEvidenceTags(
              entry.getGeneNameEvidenceTags(gene_name)));
            if(j+1 < names.length)
               sb.append(" or ");
            else
            if(j+1 < names.length)
            {
               if(i+1 < gene_names.length)
               sb.append(" or ");
            }
         }
         if(i < gene_names.length && gene_names.length > 1
          && names.length > 1)
            sb.append(")");
         if(i+1 < gene_names.length)
            sb.append(" and ");
      }
      // final full stop must be added
      sb.append(".");
      
      return LineWrapper.insertGNLineBreaks(sb);
   }
}
