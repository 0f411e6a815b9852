/*
 * Stand-in for the data store of the larger system (not available here): a citation of one of
 * the kinds below, filled by its caller through the public fields. It also holds what the entry
 * says of it (scopes, sources, evidence tags, internal lines, the citing citation).
 */
package uk.ac.ebi.standin;

import java.util.Date;
import java.util.Hashtable;

import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitingCitation;

public class MemoryCitation implements Citation {

    public String title = "";
    public Author[] authors = {}, editors = {};
    public String journalName = "", volume = "", firstPage = "", lastPage = "";
    public String medlineID = "", pubMedID = "", bookName = "", publisher = "", city = "";
    public String locator = "", patentNumber = "", databaseName = "", institute = "", country = "";
    public int year, month;
    public Date date;

    public String[] evidenceTags = {}, scopes = {}, species = {}, plasmids = {}, transposons = {}, tissues = {};
    public String[][] strains = {};
    /* internal line type (FOLLOWING_RP, FOLLOWING_RC, REPLACING_RX, REPLACING_RT) -> String[] */
    public Hashtable internalLines = new Hashtable();
    /* for UnpublishedResults: the journal article or book that cites them */
    public CitingCitation citing;

    public Author[] getAuthors() { return authors; }
    public String getTitle() { return title; }
    public Author[] getEditors() { return editors; }
    public String getJournalName() { return journalName; }
    public String getVolume() { return volume; }
    public String getFirstPage() { return firstPage; }
    public String getLastPage() { return lastPage; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public String getMedlineID() { return medlineID; }
    public String getPubMedID() { return pubMedID; }
    public String getBookName() { return bookName; }
    public String getPublisher() { return publisher; }
    public String getCity() { return city; }
    public String getLocator() { return locator; }
    public String getPatentNumber() { return patentNumber; }
    public Date getDate() { return date; }
    public String getDatabaseName() { return databaseName; }
    public String getInstitute() { return institute; }
    public String getCountry() { return country; }

    public static class JournalArticle extends MemoryCitation implements uk.ac.ebi.interfaces.citation.JournalArticle {}
    public static class Book extends MemoryCitation implements uk.ac.ebi.interfaces.citation.Book {}
    public static class ElectronicArticle extends MemoryCitation implements uk.ac.ebi.interfaces.citation.ElectronicArticle {}
    public static class Patent extends MemoryCitation implements uk.ac.ebi.interfaces.citation.Patent {}
    public static class Submission extends MemoryCitation implements uk.ac.ebi.interfaces.citation.Submission {}
    public static class Thesis extends MemoryCitation implements uk.ac.ebi.interfaces.citation.Thesis {}
    public static class UnpublishedResults extends MemoryCitation implements uk.ac.ebi.interfaces.citation.UnpublishedResults {}
    public static class UnpublishedObservations extends MemoryCitation implements uk.ac.ebi.interfaces.citation.UnpublishedObservations {}
}
