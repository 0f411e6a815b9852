/*
 * Fills one in-memory protein entry field by field and renders it as flat-file text with SPTRView,
 * printing the result to standard output. The map fields for common names, tax ids and taxonomies
 * are keyed by the exact organism name string given in organismNames. The citation, comment,
 * cross-reference, keyword and feature objects are built first and then attached to the entry as
 * arrays or map values. The only branch is on the command line: a first argument goes to
 * PrintOptionsFactory.getPrintOptions, and without one the single-argument toFlatfile is called.
 */
import java.util.Date;
import java.util.GregorianCalendar;

import uk.ac.ebi.flatfilewriter.SPTRView;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.sptr.SPTRCrossReference;
import uk.ac.ebi.standin.MemoryAuthor;
import uk.ac.ebi.standin.MemoryCitation;
import uk.ac.ebi.standin.MemoryCrossReference;
import uk.ac.ebi.standin.MemoryEntry;
import uk.ac.ebi.standin.MemoryFeature;

/**
 * Fills an in-memory entry and prints its flat-file record; given an options file, prints only
 * the lines that the file turns on.
 */
public class WriteEntry {

    public static void main(String[] args) throws Exception {
        MemoryEntry entry = new MemoryEntry();
        // Type 1 selects the STANDARD form of the ID line, as HeaderLinesTest shows; types 2 and 3
        // give PRELIMINARY forms and type 4 an empty ID line.
        entry.entryType = 1;
        entry.id = "KIN1_HUMAN";
        entry.accessions = new String[] {"P12345", "Q67890"};
        entry.firstPublicDate = "01-JAN-1990";
        entry.firstPublicRelease = "13";
        entry.lastSequenceUpdateDate = "01-JAN-1990";
        entry.lastSequenceUpdateRelease = "13";
        entry.lastAnnotationUpdateDate = "15-JUL-2004";
        entry.lastAnnotationUpdateRelease = "44";
        entry.proteinName = "Serine/threonine-protein kinase 1";
        entry.ecNumber = "2.7.11.1";
        entry.genes = new String[][] {{"KIN1", "STK1"}};
        entry.organismNames = new String[] {"Homo sapiens"};
        entry.scientificNames.add("Homo sapiens");
        // These maps are looked up by organism name, so each key must match an entry of
        // organismNames exactly; a name missing from taxonomyIDs gets no OX entry.
        entry.organismCommonNames.put("Homo sapiens", "Human");
        entry.taxonomyIDs.put("Homo sapiens", "9606");
        entry.taxonomies.put("Homo sapiens", new String[] {"Eukaryota", "Metazoa", "Chordata",
            "Craniata", "Vertebrata", "Euteleostomi", "Mammalia", "Eutheria", "Primates",
            "Catarrhini", "Hominidae", "Homo"});
        // With only this flag set, the OG line names Mitochondrion; HeaderLinesTest shows that
        // adding nucleomorph to chloroplast and mitochondrion is refused.
        entry.mitochondrion = true;

        MemoryCitation article = new MemoryCitation.JournalArticle();
        article.authors = new Author[] {new MemoryAuthor("Smith J."), new MemoryAuthor("Jones A.")};
        article.title = "Cloning of a human serine/threonine kinase.";
        article.journalName = "J. Biol. Chem.";
        article.volume = "265";
        article.firstPage = "1234";
        article.lastPage = "1240";
        article.year = 1990;
        article.pubMedID = "2345678";
        article.scopes = new String[] {"SEQUENCE FROM N.A."};
        article.tissues = new String[] {"Brain"};
        // The position of a citation in this array becomes its RN number, starting at [1].
        entry.citations = new Citation[] {article};

        // CCLine only asks the entry for the topics in its fixed topic list, so a key outside that
        // list is never printed.
        entry.comments.put("FUNCTION", new String[] {"Phosphorylates target proteins."});
        entry.crossReferences = new SPTRCrossReference[] {
            new MemoryCrossReference("EMBL", "X12345").property(1, "CAA12345.1").property(101, "")};
        entry.keywords = new String[] {"ATP-binding", "Kinase", "Transferase"};
        entry.features = new Feature[] {new MemoryFeature("DOMAIN", 10, 280, "Protein kinase")};
        entry.internalLines.put("ZZ", new String[] {"CURATED."});
        entry.sequence = "MSTNPKPQRKTKRNTNRRPQDVKFPGGGQIVGGVYLLPRRGPRLGVRATRKTSERSQPRGRRQPIPKARRPEGRTWAQPGYPWPLYGNEGCGWAGWLLSPRGSRPSWGPTDPRRRSRNLGKVIDTLTCGFADLMGYIPLVGAPLGGAARALAHGVRVLEDGVNYATGNLPGCSFSIFLLALLSCLTVPASA";
        entry.molecularWeight = 20946;
        entry.crc64 = "6CE2A8C5D4F3B1E0";

        if (args.length > 0) {
            System.out.println(new SPTRView().toFlatfile(entry, PrintOptionsFactory.getPrintOptions(args[0])));
        } else {
            System.out.println(new SPTRView().toFlatfile(entry));
        }
    }
}
