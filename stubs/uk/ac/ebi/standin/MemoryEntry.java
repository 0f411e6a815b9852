/*
 * Stand-in for the data store of the larger system (not available here): an in-memory entry
 * that its caller fills through the public fields. It answers only from what it was given.
 */
package uk.ac.ebi.standin;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Answers every query from the public fields its caller fills in, with nothing loaded or computed
 * beyond that. Keyed lookups go through strings or string, so an absent key gives an empty array
 * or "" rather than null; getEvidenceDate gives null instead, and getNCBITaxonomyID throws
 * SPTRException. Per-citation queries cast their argument to MemoryCitation, so any other Citation
 * implementation throws ClassCastException. Both sequence-length getters return sequence.length().
 * Comment evidence tags are keyed by topic + ": " + comment, so "FUNCTION" with "Binds DNA" looks
 * up "FUNCTION: Binds DNA".
 */
public class MemoryEntry implements SPTREntry {

    /* 1 Swiss-Prot, 2 TrEMBL, 3 new TrEMBL */
    public int entryType;
    public String id = "";
    public String[] accessions = {};
    public String firstPublicDate = "", firstPublicRelease = "";
    public String lastSequenceUpdateDate = "", lastSequenceUpdateRelease = "";
    public String lastAnnotationUpdateDate = "", lastAnnotationUpdateRelease = "";

    public String proteinName = "", ecNumber = "";
    public String[] proteinSynonyms = {}, proteinNameEvidenceTags = {};
    public String[] containsNames = {}, includesNames = {};
    /* name -> EC number (String) and name -> synonyms (String[]) */
    public Hashtable containsECNumbers = new Hashtable(), containsSynonyms = new Hashtable();
    public Hashtable includesECNumbers = new Hashtable(), includesSynonyms = new Hashtable();
    public boolean fragment, fragments, version1, version2;

    public String[][] genes = {};
    public Hashtable geneEvidenceTags = new Hashtable();

    public String[] organismNames = {};
    public Vector scientificNames = new Vector();
    /* organism name -> synonym, common name, tax id (String) and taxonomy (String[]) */
    public Hashtable organismSynonyms = new Hashtable(), organismCommonNames = new Hashtable();
    public Hashtable taxonomyIDs = new Hashtable(), taxonomies = new Hashtable();
    /* tax id -> evidence tags */
    public Hashtable taxonomyIDEvidenceTags = new Hashtable();

    public boolean chloroplast, cyanelle, mitochondrion, nucleomorph;
    public String[] chloroplastEvidenceTags = {}, cyanelleEvidenceTags = {};
    public String[] mitochondrionEvidenceTags = {}, nucleomorphEvidenceTags = {};
    public String[] plasmidNames = {};
    public Hashtable plasmidEvidenceTags = new Hashtable();

    /* MemoryCitation objects, which hold their own scopes, sources and internal lines */
    public Citation[] citations = {};

    /* topic -> comments (String[]); topic + ": " + comment -> evidence tags */
    public Hashtable comments = new Hashtable(), commentEvidenceTags = new Hashtable();

    public SPTRCrossReference[] crossReferences = {};
    public Hashtable crossReferenceEvidenceTags = new Hashtable();

    public String[] keywords = {};
    public Hashtable keywordEvidenceTags = new Hashtable();

    public Feature[] features = {};
    public Hashtable featureEvidenceTags = new Hashtable();

    /* line type -> internal lines (String[]) */
    public Hashtable internalLines = new Hashtable();

    public String[] evidenceTags = {};
    /* evidence tag -> type, curator initials, reason (String) and date (Date) */
    public Hashtable evidenceTypes = new Hashtable(), evidenceCurators = new Hashtable();
    public Hashtable evidenceReasons = new Hashtable(), evidenceDates = new Hashtable();

    public String sequence = "", crc64 = "";
    public int molecularWeight;

    static String[] strings(Hashtable table, Object key) {
        Object value = table.get(key);
        return value == null ? new String[0] : (String[]) value;
    }

    static String string(Hashtable table, Object key) {
        Object value = table.get(key);
        return value == null ? "" : (String) value;
    }

    public int getEntryType() { return entryType; }
    public String getID() { return id; }
    public int getIDSequenceLength() { return sequence.length(); }
    public String[] getAccessionNumbers() { return accessions; }
    public String getFirstPublicDate() { return firstPublicDate; }
    public String getFirstPublicRelease() { return firstPublicRelease; }
    public String getLastSequenceUpdateDate() { return lastSequenceUpdateDate; }
    public String getLastSequenceUpdateRelease() { return lastSequenceUpdateRelease; }
    public String getLastAnnotationUpdateDate() { return lastAnnotationUpdateDate; }
    public String getLastAnnotationUpdateRelease() { return lastAnnotationUpdateRelease; }

    public String getProteinName() { return proteinName; }
    public String getECNumber() { return ecNumber; }
    public String[] getProteinSynonyms() { return proteinSynonyms; }
    public String[] getProteinNameEvidenceTags() { return proteinNameEvidenceTags; }
    public String[] getContainsProteinNames() { return containsNames; }
    public String getContainsProteinECNumber(String name) { return string(containsECNumbers, name); }
    public String[] getContainsProteinSynonyms(String name) { return strings(containsSynonyms, name); }
    public String[] getIncludesProteinNames() { return includesNames; }
    public String getIncludesProteinECNumber(String name) { return string(includesECNumbers, name); }
    public String[] getIncludesProteinSynonyms(String name) { return strings(includesSynonyms, name); }
    public boolean isFragment() { return fragment; }
    public boolean isFragments() { return fragments; }
    public boolean isVersion1() { return version1; }
    public boolean isVersion2() { return version2; }

    public String[][] getGenes() { return genes; }
    public String[] getGeneNameEvidenceTags(String gene_name) { return strings(geneEvidenceTags, gene_name); }

    public String[] getOrganismNames() { return organismNames; }
    public boolean isOrganismNameScientfic(String name) { return scientificNames.contains(name); }
    public String getOrganismSynonym(String name) { return string(organismSynonyms, name); }
    public String getOrganismCommonName(String name) { return string(organismCommonNames, name); }
    public String[] getTaxonomy(String name) { return strings(taxonomies, name); }

    public String getNCBITaxonomyID(String name) throws SPTRException {
        if (!taxonomyIDs.containsKey(name)) {
            throw new SPTRException("No NCBI tax ID found!");
        }
        return (String) taxonomyIDs.get(name);
    }

    public String[] getNCBITaxonomyIDEvidenceTags(String tax_id) { return strings(taxonomyIDEvidenceTags, tax_id); }

    public boolean isEncodedInChloroplast() { return chloroplast; }
    public boolean isEncodedInCyanelle() { return cyanelle; }
    public boolean isEncodedInMitochondrion() { return mitochondrion; }
    public boolean isEncodedInNucleomorph() { return nucleomorph; }
    public String[] getChloroplastEvidenceTags() { return chloroplastEvidenceTags; }
    public String[] getCyanelleEvidenceTags() { return cyanelleEvidenceTags; }
    public String[] getMitochondrionEvidenceTags() { return mitochondrionEvidenceTags; }
    public String[] getNucleomorphEvidenceTags() { return nucleomorphEvidenceTags; }
    public String[] getPlasmidNames() { return plasmidNames; }
    public String[] getPlasmidEvidenceTags(String name) { return strings(plasmidEvidenceTags, name); }

    public Citation[] getCitations() { return citations; }
    public CitingCitation getCitingCitation(UnpublishedResults citation) { return ((MemoryCitation) citation).citing; }
    public String[] getCitationEvidenceTags(Citation citation) { return ((MemoryCitation) citation).evidenceTags; }
    public String[] getCitationScopes(Citation citation) { return ((MemoryCitation) citation).scopes; }
    public String[] getCitationRCNames(Citation citation) { return ((MemoryCitation) citation).species; }
    public String[][] getCitationStrains(Citation citation) { return ((MemoryCitation) citation).strains; }
    public String[] getCitationPlasmids(Citation citation) { return ((MemoryCitation) citation).plasmids; }
    public String[] getCitationTransposons(Citation citation) { return ((MemoryCitation) citation).transposons; }
    public String[] getCitationTissues(Citation citation) { return ((MemoryCitation) citation).tissues; }

    public String[] getComments(String topic) { return strings(comments, topic); }
    public String[] getCommentEvidenceTags(String topic, String comment) { return strings(commentEvidenceTags, topic + ": " + comment); }

    public SPTRCrossReference[] getCrossReferences() { return crossReferences; }
    public String[] getCrossReferenceEvidenceTags(SPTRCrossReference xref) { return strings(crossReferenceEvidenceTags, xref); }

    public String[] getKeywords() { return keywords; }
    public String[] getKeywordEvidenceTags(String keyword) { return strings(keywordEvidenceTags, keyword); }

    public Feature[] getFeatures() { return features; }
    public String[] getFeatureEvidenceTags(Feature feature) { return strings(featureEvidenceTags, feature); }

    public String[] getInternalLines(String type) { return strings(internalLines, type); }
    public String[] getInternalLines(Citation citation, String type) { return strings(((MemoryCitation) citation).internalLines, type); }

    public String[] getEvidenceTags() { return evidenceTags; }
    public String getEvidenceType(String evidence) { return string(evidenceTypes, evidence); }
    public String getEvidenceCuratorInitials(String evidence) { return string(evidenceCurators, evidence); }
    public String getEvidenceReason(String evidence) { return string(evidenceReasons, evidence); }
    public Date getEvidenceDate(String evidence) { return (Date) evidenceDates.get(evidence); }

    public int getSQSequenceLength() { return sequence.length(); }
    public int getMolecularWeight() { return molecularWeight; }
    public String getCRC64() { return crc64; }
    public String getSequence() { return sequence; }
}
