package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * This class contains only static method to generate the OG lines of the SPTR flat flie.
 */
public class OGLine {

  /**
   * Creates a formatted String object for an internal field.
   *
   * @param entry delivers the data
   * @return the build OG field
   */
  public static String getOGLine(SPTREntry entry) throws SPTRException {

    StringBuffer sb = new StringBuffer();
    sb.append("OG   ");

    //Chloroplast
    if(entry.isEncodedInChloroplast()){
        sb.append("Chloroplast");
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getChloroplastEvidenceTags()));
    }

    //Cyanelle:
    if(entry.isEncodedInCyanelle()){
        sb.append("Cyanelle");
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getCyanelleEvidenceTags()));
    }

    //Mitochondrion:
    if(entry.isEncodedInMitochondrion()){
        // Chloroplast and mitochondrion is the only organelle pair the check below lets through,
        // giving "OG   Chloroplast, and Mitochondrion."
        if(entry.isEncodedInChloroplast()){
            sb.append(", and ");
        }
        sb.append("Mitochondrion");
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getMitochondrionEvidenceTags()));
    }

    //Nucleomorph:
    if(entry.isEncodedInNucleomorph()){
        sb.append("Nucleomorph");
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getNucleomorphEvidenceTags()));
    }

    // Any other pair of organelles fails the whole OG block, even though text was already
    // appended.
    if ((entry.isEncodedInChloroplast() && entry.isEncodedInCyanelle())
        || (entry.isEncodedInChloroplast() && entry.isEncodedInNucleomorph())
        || (entry.isEncodedInMitochondrion() && entry.isEncodedInNucleomorph())
        || (entry.isEncodedInCyanelle() && entry.isEncodedInNucleomorph())
        || (entry.isEncodedInCyanelle() && entry.isEncodedInMitochondrion())) {
        throw new OutputException("Organlles occured in unexpected combinations.");
    }

    //add a . if some organelles are available
    if (entry.isEncodedInChloroplast() || entry.isEncodedInCyanelle() || entry.isEncodedInMitochondrion() || entry.isEncodedInNucleomorph()){
        sb.append(".");
    }

    //check if plasmids are there and the first line was used
    String[] plasmid_names = entry.getPlasmidNames();
    // Length above 5 means organelle text follows the 5-character "OG   " prefix, so plasmids
    // start on a new OG line.
    if(plasmid_names.length>=1 && sb.length() > 5){
        sb.append("\nOG   ");
    }

    for (int i = 0; i < plasmid_names.length; i++) {
        sb.append(plasmid_names[i]);
        sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getPlasmidEvidenceTags(plasmid_names[i])));
        if (i + 1 < plasmid_names.length) {
            sb.append(", ");
        }
        // Puts "and " before the last name: two plasmids give "P1, and P2.", three give "P1, P2,
        // and P3."
        if (i + 2 == plasmid_names.length) {
            sb.append("and ");
        }
    }

    if (plasmid_names.length>=1){
        sb.append(".");
    }


    // Below 7 characters nothing useful follows the prefix, so the block is dropped.
    if (sb.length()<7){
        return "";
    }

    return LineWrapper.insertOGLineBreaks(sb);
  }
}
