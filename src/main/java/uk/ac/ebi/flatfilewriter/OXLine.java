package uk.ac.ebi.flatfilewriter;

import java.util.Vector;

import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the OX lines of the SPTR flat flie.
 */
public class OXLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build OX field
   */
  public static String getOXLine(SPTREntry entry) throws SPTRException {

    StringBuffer sb = new StringBuffer();
//taxonomic data
    sb.append("OX   NCBI_TaxID=");
    Vector organism_names = getOrganismsWithTaxID(entry);
    for (int i = 0; i < organism_names.size(); i++) {
        String organism_name=(String)organism_names.get(i);
        try{
            String tax_id = entry.getNCBITaxonomyID(organism_name);
            // The separator is added only after the tax id lookup succeeds, so a skipped organism
            // leaves no stray ", ".
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(tax_id);
            sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getNCBITaxonomyIDEvidenceTags(tax_id)));
        }//if no ncbi tax id found, the organism is skipped
        catch(SPTRException exc){
            String message=exc.getMessage();
            // Only this exact message means "no tax id". Any other SPTRException is rethrown.
            if(!message.equals("No NCBI tax ID found!")){
                throw exc;
            }
        }
    }

       //check if some OX values found, if not return empty row
    if (sb.length()<17){
        return "";
    }

    // The terminating ";" is added only when at least one tax id was written, e.g. "OX
    // NCBI_TaxID=1, 2;".
    sb.append(";");
    return LineWrapper.insertOXLineBreaks(sb);
  }

  /**
   * Keeps the order of getOrganismNames and drops names whose tax id is null or missing.
   */
  private static Vector getOrganismsWithTaxID(SPTREntry entry) throws SPTRException {
    final Vector organisms = new Vector();
    final String[] organism_names = entry.getOrganismNames();
    for (int i = 0; i < organism_names.length; i++) {
          String organism_name = organism_names[i];
          //add organism name only if tax id exists
          try{
             if (entry.getNCBITaxonomyID(organism_name) != null) {
                          organisms.add(organism_name);
             }
          }
          catch (SPTRException exc){
              //No NCBI tax ID found! are ignored, but other exceptions are thrown
              String message=exc.getMessage();
              if(!message.equals("No NCBI tax ID found!")){
                  throw exc;
              }
          }
    }
    return organisms;
  }
}
