/* Replacement of the entry API of the larger system (not available here): only the members this library calls. */
package uk.ac.ebi.interfaces.sptr;

import java.util.Date;

import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.feature.Feature;

public interface SPTREntry {

    int getEntryType() throws SPTRException;

    String getID() throws SPTRException;

    int getIDSequenceLength() throws SPTRException;

    String[] getAccessionNumbers() throws SPTRException;

    /* DT dates come already in the flat-file form, e.g. 01-JAN-1990 */
    String getFirstPublicDate() throws SPTRException;

    String getFirstPublicRelease() throws SPTRException;

    String getLastSequenceUpdateDate() throws SPTRException;

    String getLastSequenceUpdateRelease() throws SPTRException;

    String getLastAnnotationUpdateDate() throws SPTRException;

    String getLastAnnotationUpdateRelease() throws SPTRException;

    String getProteinName() throws SPTRException;

    String getECNumber() throws SPTRException;

    String[] getProteinSynonyms() throws SPTRException;

    String[] getProteinNameEvidenceTags() throws SPTRException;

    String[] getContainsProteinNames() throws SPTRException;

    String getContainsProteinECNumber(String name) throws SPTRException;

    String[] getContainsProteinSynonyms(String name) throws SPTRException;

    String[] getIncludesProteinNames() throws SPTRException;

    String getIncludesProteinECNumber(String name) throws SPTRException;

    String[] getIncludesProteinSynonyms(String name) throws SPTRException;

    boolean isFragment() throws SPTRException;

    boolean isFragments() throws SPTRException;

    boolean isVersion1() throws SPTRException;

    boolean isVersion2() throws SPTRException;

    String[][] getGenes() throws SPTRException;

    String[] getGeneNameEvidenceTags(String gene_name) throws SPTRException;

    String[] getOrganismNames() throws SPTRException;

    boolean isOrganismNameScientfic(String organism_name) throws SPTRException;

    String getOrganismSynonym(String organism_name) throws SPTRException;

    String getOrganismCommonName(String organism_name) throws SPTRException;

    String[] getTaxonomy(String organism_name) throws SPTRException;

    String getNCBITaxonomyID(String organism_name) throws SPTRException;

    String[] getNCBITaxonomyIDEvidenceTags(String tax_id) throws SPTRException;

    boolean isEncodedInChloroplast() throws SPTRException;

    boolean isEncodedInCyanelle() throws SPTRException;

    boolean isEncodedInMitochondrion() throws SPTRException;

    boolean isEncodedInNucleomorph() throws SPTRException;

    String[] getChloroplastEvidenceTags() throws SPTRException;

    String[] getCyanelleEvidenceTags() throws SPTRException;

    String[] getMitochondrionEvidenceTags() throws SPTRException;

    String[] getNucleomorphEvidenceTags() throws SPTRException;

    String[] getPlasmidNames() throws SPTRException;

    String[] getPlasmidEvidenceTags(String plasmid_name) throws SPTRException;

    Citation[] getCitations() throws SPTRException;

    CitingCitation getCitingCitation(UnpublishedResults citation) throws SPTRException;

    String[] getCitationEvidenceTags(Citation citation) throws SPTRException;

    String[] getCitationScopes(Citation citation) throws SPTRException;

    String[] getCitationRCNames(Citation citation) throws SPTRException;

    String[][] getCitationStrains(Citation citation) throws SPTRException;

    String[] getCitationPlasmids(Citation citation) throws SPTRException;

    String[] getCitationTransposons(Citation citation) throws SPTRException;

    String[] getCitationTissues(Citation citation) throws SPTRException;

    String[] getComments(String topic) throws SPTRException;

    String[] getCommentEvidenceTags(String topic, String comment) throws SPTRException;

    SPTRCrossReference[] getCrossReferences() throws SPTRException;

    String[] getCrossReferenceEvidenceTags(SPTRCrossReference xref) throws SPTRException;

    String[] getKeywords() throws SPTRException;

    String[] getKeywordEvidenceTags(String keyword) throws SPTRException;

    Feature[] getFeatures() throws SPTRException;

    String[] getFeatureEvidenceTags(Feature feature) throws SPTRException;

    /* internal ("**") lines of one type; an empty array for a type with none */
    String[] getInternalLines(String type) throws SPTRException;

    String[] getInternalLines(Citation citation, String type) throws SPTRException;

    String[] getEvidenceTags() throws SPTRException;

    String getEvidenceType(String evidence) throws SPTRException;

    String getEvidenceCuratorInitials(String evidence) throws SPTRException;

    String getEvidenceReason(String evidence) throws SPTRException;

    Date getEvidenceDate(String evidence) throws SPTRException;

    int getSQSequenceLength() throws SPTRException;

    int getMolecularWeight() throws SPTRException;

    String getCRC64() throws SPTRException;

    String getSequence() throws SPTRException;
}
