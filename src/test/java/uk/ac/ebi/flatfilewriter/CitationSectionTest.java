/*
 * Compares CitationSection.getCitationSection output with exact RN, RP, RC, RX, RA, RT and RL
 * lines for citations built from MemoryCitation subclasses. Static helpers build a nine-author
 * journal article and an edited book whose text is long enough to wrap, and they place an array of
 * citations in an otherwise empty entry. One test covers every citation kind in a single entry.
 * The others check that an unsupported electronic journal is refused and, through printOnly
 * options, how RL and RC lines wrap.
 */
package uk.ac.ebi.flatfilewriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.GregorianCalendar;

import org.junit.Test;

import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.standin.MemoryAuthor;
import uk.ac.ebi.standin.MemoryCitation;
import uk.ac.ebi.standin.MemoryEntry;

public class CitationSectionTest {

    /**
     * Turns each name into a MemoryAuthor in the given order, which is the order the RA line
     * prints.
     */
    static Author[] authors(String[] names) {
        Author[] authors = new Author[names.length];
        for (int i = 0; i < names.length; i++) {
            authors[i] = new MemoryAuthor(names[i]);
        }
        return authors;
    }

    /**
     * Nine authors and a long title make the RA and RT lines wrap. The MEDLINE and PubMed ids give
     * the citation an RX line, and the same kind of object also serves as the cited work of
     * unpublished results.
     */
    static MemoryCitation article() {
        MemoryCitation article = new MemoryCitation.JournalArticle();
        article.authors = authors(new String[] {"Smith J.", "Jones A.B.", "Miller C.", "Brown D.",
            "Wilson E.", "Taylor F.", "Anderson G.", "Thomas H.", "Moore I."});
        article.title = "Molecular cloning and characterization of a novel serine/threonine"
            + " protein kinase expressed in human brain.";
        article.journalName = "J. Biol. Chem.";
        article.volume = "265";
        article.firstPage = "1234";
        article.lastPage = "1240";
        article.year = 1990;
        article.medlineID = "90123456";
        article.pubMedID = "2345678";
        return article;
    }

    /**
     * A book with editors, volume and publisher prints as an "(In) ... (eds.);" RL block; it has
     * no ids, so it gets no RX line.
     */
    static MemoryCitation book() {
        MemoryCitation book = new MemoryCitation.Book();
        book.authors = authors(new String[] {"Doe J."});
        book.editors = authors(new String[] {"Ed A.", "Ed B."});
        book.title = "Kinases in brief.";
        book.bookName = "Proceedings of the international symposium on kinases";
        book.volume = "12";
        book.firstPage = "1234";
        book.lastPage = "1256";
        book.publisher = "Springer";
        book.city = "Berlin";
        book.year = 1999;
        return book;
    }

    private static MemoryEntry entry(Citation[] citations) {
        MemoryEntry entry = new MemoryEntry();
        entry.citations = citations;
        return entry;
    }

    /**
     * Nine citations, one of each kind, are numbered [1] to [9] in array order; only those with
     * ids, scopes or source data get RX, RP or RC lines.
     */
    @Test
    public void oneCitationOfEachKind() throws Exception {
        MemoryCitation article = article();
        // Given as EP2, EA1, the tags print sorted right after the RN number: {EA1,EP2}.
        article.evidenceTags = new String[] {"EP2", "EA1"};
        // Scopes are joined with ", ", with "AND" before the last one, and the RP line ends with
        // ".".
        article.scopes = new String[] {"SEQUENCE FROM N.A.", "TISSUE SPECIFICITY", "PHOSPHORYLATION AT SER-20"};
        article.species = new String[] {"Human"};
        // Each inner array is one strain group, joined by " / ". Groups, like the tissues, are
        // joined with ", " and "and" before the last, so {{A,B},{C}} prints "STRAIN=A / B, and
        // C;".
        article.strains = new String[][] {{"A", "B"}, {"C"}};
        article.plasmids = new String[] {"pX"};
        article.transposons = new String[] {"Tn5"};
        article.tissues = new String[] {"Brain", "Liver"};
        MemoryCitation online = new MemoryCitation.ElectronicArticle();
        online.authors = authors(new String[] {"Roe R."});
        online.journalName = "Plant Gene Register";
        online.locator = "PGR98-023";
        MemoryCitation patent = new MemoryCitation.Patent();
        patent.authors = authors(new String[] {"Inventor I."});
        patent.patentNumber = "WO9512345";
        // GregorianCalendar counts months from zero, so 4 is May, which the RL line prints as MAY.
        patent.date = new GregorianCalendar(1995, 4, 11).getTime();
        MemoryCitation submission = new MemoryCitation.Submission();
        submission.authors = authors(new String[] {"Sub S."});
        // Here the month counts from one: 3 prints as MAR, and 11 below prints as NOV.
        submission.month = 3;
        submission.year = 2001;
        submission.databaseName = "EMBL/GenBank/DDBJ databases";
        MemoryCitation thesis = new MemoryCitation.Thesis();
        thesis.authors = authors(new String[] {"Student S."});
        thesis.year = 1997;
        thesis.institute = "University of Geneva";
        thesis.country = "Switzerland";
        MemoryCitation byArticle = new MemoryCitation.UnpublishedResults();
        byArticle.authors = authors(new String[] {"Res R."});
        // Unpublished results that cite another work print that work's RX line as their own, then
        // its authors and location after "cited by:", leaving out its title.
        byArticle.citing = (CitingCitation) article();
        MemoryCitation byBook = new MemoryCitation.UnpublishedResults();
        byBook.authors = authors(new String[] {"Res B."});
        byBook.citing = (CitingCitation) book();
        MemoryCitation observations = new MemoryCitation.UnpublishedObservations();
        observations.authors = authors(new String[] {"Obs O."});
        observations.month = 11;
        observations.year = 2003;

        assertEquals("RN   [1]{EA1,EP2}\n"
            + "RP   SEQUENCE FROM N.A., TISSUE SPECIFICITY, AND PHOSPHORYLATION AT SER-20.\n"
            + "RC   SPECIES=Human; STRAIN=A / B, and C; PLASMID=pX; TRANSPOSON=Tn5;\n"
            + "RC   TISSUE=Brain, and Liver;\n"
            + "RX   MEDLINE=90123456; PubMed=2345678;\n"
            + "RA   Smith J., Jones A.B., Miller C., Brown D., Wilson E., Taylor F.,\n"
            + "RA   Anderson G., Thomas H., Moore I.;\n"
            + "RT   \"Molecular cloning and characterization of a novel serine/threonine\n"
            + "RT   protein kinase expressed in human brain.\";\n"
            + "RL   J. Biol. Chem. 265:1234-1240(1990).\n"
            + "RN   [2]\n"
            + "RA   Doe J.;\n"
            + "RT   \"Kinases in brief.\";\n"
            + "RL   (In) Ed A., Ed B. (eds.);\n"
            + "RL   Proceedings of the international symposium on kinases,\n"
            + "RL   pp.12:1234-1256, Springer, Berlin (1999).\n"
            + "RN   [3]\n"
            + "RA   Roe R.;\n"
            + "RL   (In) Plant Gene Register PGR98-023\n"
            + "RN   [4]\n"
            + "RA   Inventor I.;\n"
            + "RL   Patent number WO9512345, 11-MAY-1995.\n"
            + "RN   [5]\n"
            + "RA   Sub S.;\n"
            + "RL   Submitted (MAR-2001) to the EMBL/GenBank/DDBJ databases.\n"
            + "RN   [6]\n"
            + "RA   Student S.;\n"
            + "RL   Thesis (1997), University of Geneva, Switzerland.\n"
            + "RN   [7]\n"
            + "RX   MEDLINE=90123456; PubMed=2345678;\n"
            + "RA   Res R.;\n"
            + "RL   Unpublished results, cited by:\n"
            + "RL   Smith J., Jones A.B., Miller C., Brown D., Wilson E., Taylor F.,\n"
            + "RL   Anderson G., Thomas H., Moore I.;\n"
            + "RL   J. Biol. Chem. 265:1234-1240(1990).\n"
            + "RN   [8]\n"
            + "RA   Res B.;\n"
            + "RL   Unpublished results, cited by:\n"
            + "RL   Doe J.;\n"
            + "RL   (In) Ed A., Ed B. (eds.);\n"
            + "RL   Proceedings of the international symposium on kinases,\n"
            + "RL   pp.12:1234-1256, Springer, Berlin (1999).\n"
            + "RN   [9]\n"
            + "RA   Obs O.;\n"
            + "RL   Unpublished observations (NOV-2003).",
            CitationSection.getCitationSection(entry(new Citation[] {article, book(), online,
                patent, submission, thesis, byArticle, byBook, observations})));
    }

    /**
     * A journal name outside those the section accepts makes the whole call fail with
     * OutputException instead of printing the citation.
     */
    @Test
    public void anUnsupportedElectronicJournalIsRefused() throws Exception {
        MemoryCitation online = new MemoryCitation.ElectronicArticle();
        online.journalName = "Some Online Journal";
        try {
            CitationSection.getCitationSection(entry(new Citation[] {online}));
            fail();
        } catch (OutputException expected) {
        }
    }

    /**
     * Only RL lines are printed here. The break falls after "kinases," so that "pp.12:1234-1256"
     * stays whole on the next line.
     */
    @Test
    public void aPageRangeIsNotSplitAfterABreak() throws Exception {
        assertEquals("RL   (In) Ed A., Ed B. (eds.);\n"
            + "RL   Proceedings of the international symposium on kinases,\n"
            + "RL   pp.12:1234-1256, Springer, Berlin (1999).",
            CitationSection.getCitationSection(entry(new Citation[] {book()}),
                PrintOptionsFactory.printOnly("RL")));
    }

    @Test
    public void rcBreaksBeforeTheLatestKeywordWithinTheWidth() throws Exception {
        MemoryCitation article = article();
        article.species = new String[] {"Human"};
        // With "SPECIES=Human; " in front, the strain field would make a 76-character line. The
        // break therefore comes before the STRAIN keyword and not inside the strain text, leaving
        // a 61-character STRAIN line.
        article.strains = new String[][] {{"Bristol N2 wild type isolate from Genetics Centr"}};
        article.tissues = new String[] {"Whole body"};
        assertEquals("RC   SPECIES=Human;\n"
            + "RC   STRAIN=Bristol N2 wild type isolate from Genetics Centr;\n"
            + "RC   TISSUE=Whole body;",
            CitationSection.getCitationSection(entry(new Citation[] {article}),
                PrintOptionsFactory.printOnly("RC")));
    }
}
