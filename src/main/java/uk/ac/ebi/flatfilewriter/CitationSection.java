package uk.ac.ebi.flatfilewriter;

import java.text.DecimalFormat;
import java.util.Hashtable;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.options.PrintOptionsFactory;
import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.flatfilewriter.util.SPTRDateFormatter;
import uk.ac.ebi.interfaces.citation.Author;
import uk.ac.ebi.interfaces.citation.Book;
import uk.ac.ebi.interfaces.citation.Citation;
import uk.ac.ebi.interfaces.citation.CitationException;
import uk.ac.ebi.interfaces.citation.CitingCitation;
import uk.ac.ebi.interfaces.citation.ElectronicArticle;
import uk.ac.ebi.interfaces.citation.JournalArticle;
import uk.ac.ebi.interfaces.citation.Patent;
import uk.ac.ebi.interfaces.citation.Submission;
import uk.ac.ebi.interfaces.citation.Thesis;
import uk.ac.ebi.interfaces.citation.UnpublishedObservations;
import uk.ac.ebi.interfaces.citation.UnpublishedResults;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * <p>Compiles the "reference" lines of a Swiss-Prot flat file entry (RN, RP, RC,
 * RX, RA, RT, RL).</p>
 * 
 */
public class CitationSection
{
	/**
	 * Stays null until the first getRCLine call fills it through initialiseSpeciesNameHash.
	 */
	private static Hashtable speciesNameHash = null;


	/**
	 * Returns the reference section, using all lines, with one item per line. This
	 * method may be used directly. The line-length is calculated by LineWrapper.
	 * 
	 * @param entry an entry from which the reference section will be generated
	 * @return the reference section for this SPTR entry
	 * @throws Exception when a problem occurs retreving information from the EBI data store
	 */
	static public String getCitationSection(SPTREntry entry) throws Exception
	{
		// Uses options that print every line, so the result is the same as passing
		// PrintOptionsFactory.printEverything() explicitly.
		return getCitationSection(entry, PrintOptionsFactory.printEverything());
	}

	/**
	 * Returns the reference section, using lines and properties (based on options) with one item per line.
	 * The line-length is calculated by LineWrapper. If the section is to contain zero lines, an empty
	 * string is returned.
	 * @param entry an entry from which the reference section will be generated
	 * @param options specifies which, if any lines or line properties will be omitted
	 * @return the reference section for this SPTR entry
	 * @throws Exception when a problem occurs retreving information from the EBI data store
	 */
	static public String getCitationSection(SPTREntry entry, PrintOptions options) throws Exception
	{
		// Each citation adds its lines in a fixed order: RN, RP, SS after RP, RC, SS after RC, RX,
		// RA, then RT and RL. Parts that come back empty are skipped, and no citations gives an
		// empty string.
		StringBuffer sb = new StringBuffer();
		Citation citations[] = entry.getCitations();

		for(int i=0; i<citations.length; i++)
		{
			// The loop index is zero-based; getRNLine adds one to it.
			if(options.isPrint("RN")) { appendNewLine(getRNLine(entry, citations[i], i), sb); }
			if(options.isPrint("RP")) { appendNewLine(getRPLine(entry, citations[i]), sb); }
			if(options.isPrint("SSafterrp")) { appendNewLine(SSLine.getSSAfterRP(entry, citations[i]), sb); }
			if(options.isPrint("RC")) { appendNewLine(getRCLine(entry, citations[i]), sb); }
			if(options.isPrint("SSafterrc")) { appendNewLine(SSLine.getSSAfterRC(entry, citations[i]), sb); }
			if(options.isPrint("RX"))
			{
				// An RX line comes only from a JournalArticle, or from an UnpublishedResults whose
				// citing citation is a JournalArticle. Any other citation type gets no RX line.
				JournalArticle article = null;
				if(citations[i] instanceof JournalArticle) article = (JournalArticle)citations[i];
				else if(citations[i] instanceof UnpublishedResults)
				{
					CitingCitation cite = entry.getCitingCitation((UnpublishedResults)citations[i]);
					if(cite instanceof JournalArticle) { article = (JournalArticle)cite; }
				}
				else
				{
					// since it can be any of these "citing citations"
					article = null;
				}
				if(null != article) { appendNewLine(getRXLine(article), sb); }
				// The SS line that stands in for RX is only considered when RX printing is
				// enabled.
				if (options.isPrint("SSinsteadrx")) { appendNewLine(SSLine.getSSInsteadRX(entry, citations[i]), sb); }
			}
			if(options.isPrint("RA")) { appendNewLine(getRALine(citations[i]), sb); }
			// RT and RL are built in one call so that RL follows RT even when only one of the two
			// is requested.
			if(options.isPrint("RT") || options.isPrint("RL"))
			{
				boolean printRT = options.isPrint("RT");
				boolean printRL = options.isPrint("RL");
				appendNewLine(getRTRLLine(entry, citations[i], printRT, printRL), sb);
			}
		}

		// Every piece is added with a leading newline by appendNewLine, so the first character of
		// a non-empty result is always a newline that must be dropped.
		if(sb.length()>0)
		{
			if(sb.charAt(0) == '\n') sb.deleteCharAt(0);
		}
		// A trailing newline can only come from a piece that itself ended in one; a single
		// trailing newline is removed.
		if(sb.length()>0)
		{
			if(sb.charAt(sb.length()-1) == '\n') sb.deleteCharAt(sb.length()-1);
		}
		
		return sb.toString();
	}

	/**
	 * Empty strings add nothing, so suppressed or absent lines leave no blank line. Each non-empty
	 * piece is prefixed with a newline, never suffixed.
	 */
	private static void appendNewLine(String new_line, StringBuffer sb)
	{
		if(new_line.length() != 0)
		{
			sb.append("\n");
			sb.append(new_line);
		}
	}

	/**
	 * Returns the RN line for a citation, consisting of its running number followed by
	 * any evidence tags of the citation.
	 * @param entry an entry from which RN lines will be generated
	 * @param citation a Citation for which the RN line will be generated
	 * @param runningNumber 
	 * @return the SWISS-PROT RN line for the specified citation
	 * @throws SPTRException when a problem occurs retrieving information from the EBI data store
	 */
	protected static String getRNLine(SPTREntry entry, Citation citation, int runningNumber) throws SPTRException
	{
		StringBuffer sb = new StringBuffer();
		
		// A runningNumber of 0 gives "RN   [1]".
		sb.append( "RN   [" + (runningNumber+1) + "]" ); 
		String [] evidenceTags = entry.getCitationEvidenceTags(citation);
		EvidenceTagConcatenator.concatEvidenceTags(evidenceTags, sb);

		return sb.toString();
	}

	/**
	 * Returns the RP line associated with the specified citation belonging to the specified SPTR entry. If
	 * the citation has multiple "scopes", the method handles them and returns them on one line. Note that
	 * the syntax checking for the returned line is carried out elsewhere.
	 * @param entry an entry from which RP lines will be generated
	 * @param citation a Citation for which the RP line will be generated
	 * @return the SWISS-PROT RP line for the specified citation
	 * @throws SPTRException when a problem occurs retreving information from the EBI data store
	 */
	protected static String getRPLine(SPTREntry entry, Citation citation) throws SPTRException
	{
		StringBuffer sb = new StringBuffer();
		StringBuffer rpSB = new StringBuffer();
		
		String scopes[] = entry.getCitationScopes(citation);
		// Scopes are joined with ", " and "AND " before the last one. For example, [A, B, C] gives
		// "RP   A, B, AND C." and [A, B] gives "RP   A, AND B.". A period is added only if the
		// last scope does not already end with one.
		if(scopes.length > 0)
		{
			rpSB.append("RP   ");
		
			for(int i=0; i<scopes.length; i++)
			{
				rpSB.append(scopes[i]);
				if(i < scopes.length - 1) { rpSB.append(", "); }
				if(i == scopes.length-2) { rpSB.append("AND "); }
			}

			if(rpSB.charAt(rpSB.length()-1) != '.')
			{
				rpSB.append('.');
			}
		}
		// With no scopes, an empty buffer is still handed to the line wrapper.
		sb.append(LineWrapper.insertRPLineBreaks(rpSB));
		
		return sb.toString();
	}

	/** 
	 * Generates a single RC line for the specified citation belonging to the specified SPTR entry. 
	 * Note that the syntax checking for the returned line is carried out elsewhere.
	 * @param entry an entry from which RC lines will be generated
	 * @param citation a Citation for which the RC line will be generated
	 * @return the SWISS-PROT RC line for the specified citation
	 * @throws SPTRException when a problem occurs retreving information from the EBI data store
	 */
	protected static String getRCLine(SPTREntry entry, Citation citation) throws SPTRException
	{
		StringBuffer strainSB = new StringBuffer();
		if(null == speciesNameHash) { initialiseSpeciesNameHash(); }
		String species = appendProteinSource(entry.getCitationRCNames(citation), "SPECIES=");
		String strains[][] = entry.getCitationStrains(citation);
		int strainsSize = strains.length;
		if(strainsSize != 0)
		{
			strainSB.append("STRAIN=");
			// Names within one strain are joined by " / ", and strains are joined by ", " with
			// "and " before the last. For example, [[a, b], [c]] gives "STRAIN=a / b, and c; ".
			for(int i=0; i<strainsSize; i++)
			{
				int strainNamesSize = strains[i].length;
				for(int j=0; j<strainNamesSize; j++)
				{
					String strainName = strains[i][j];
					strainSB.append(strainName);
					if(j < strainNamesSize - 1) strainSB.append(" / ");
				}

				if((strainsSize > 1) && (i != strainsSize-1)) 
				{
					strainSB.append(", ");
					if(i == strainsSize-2) strainSB.append("and ");
				}
			}
			strainSB.append("; ");
		}

		String plasmid = appendProteinSource(entry.getCitationPlasmids(citation), "PLASMID=");
		String transposon = appendProteinSource(entry.getCitationTransposons(citation), "TRANSPOSON=");
		String tissue = appendProteinSource(entry.getCitationTissues(citation), "TISSUE=");

		StringBuffer rc_text = new StringBuffer();
		rc_text.append(species);
		rc_text.append(strainSB.toString());
		rc_text.append(plasmid);
		rc_text.append(transposon);
		rc_text.append(tissue);

		StringBuffer sb = new StringBuffer();
		// Every part ends in "; ", so the trailing space is cut and the line ends with ";". For
		// example, "SPECIES=X; TISSUE=Y; " becomes "RC   SPECIES=X; TISSUE=Y;". If all parts are
		// empty, no RC prefix is written.
		if (rc_text.length() != 0)
		{
			if(rc_text.charAt(rc_text.length() - 1) == ' ')
			{
				rc_text.deleteCharAt(rc_text.length() - 1);
			}

			sb.append("RC   ");
			sb.append(rc_text);
		}

		return LineWrapper.insertRCLineBreaks(sb);
	}


	/**
	 * Returns "" for an empty array, otherwise title, the items and "; ". For example, [a, b, c]
	 * with "TISSUE=" gives "TISSUE=a, b, and c; ", and [a, b] gives "TISSUE=a, and b; ".
	 */
	private static String appendProteinSource(String[] species, String title)
	{
		StringBuffer sb = new StringBuffer();
		int speciesLength = species.length;
		if(speciesLength > 0)
		{
			sb.append(title);

			for (int i = 0; i < speciesLength; i++)
			{
				sb.append(species[i]);

				if ((speciesLength > 1) && (i != speciesLength - 1))
				{
					sb.append(", ");

					if (i == speciesLength - 2)
					{
						sb.append("and ");
					}
				}
			}

			sb.append("; ");
		}

		return sb.toString();
	}


	private static void initialiseSpeciesNameHash()
	{
		if(null == speciesNameHash)
		{
			speciesNameHash = new Hashtable();

			speciesNameHash.put("Bos taurus",            "Bovine");
			speciesNameHash.put("Equus caballus",        "Horse");
			speciesNameHash.put("Gallus gallus",         "Chicken");
			speciesNameHash.put("Glycine max",           "Soybean");
			speciesNameHash.put("Homo sapiens",          "Human");
			speciesNameHash.put("Mus musculus",          "Mouse");
			speciesNameHash.put("Oryctolagus cuniculus", "Rabbit");
			speciesNameHash.put("Ovis aries",            "Sheep");
			speciesNameHash.put("Rattus norvegicus",     "Rat");
			speciesNameHash.put("Sus scrofa",            "Pig");
			speciesNameHash.put("Zea mays",              "Maize");
		}
	}

	/**
	 * Returns the RA line for a given citation. The line is broken appropriately using LineWrapper.
	 * The terminating semicolon is added.
	 * @param citation a Citation for which the RA line will be generated
	 * @return the SWISS-PROT RA line for the specified citation
	 * @throws Exception when a problem occurs retreving information from the EBI data store
	 */
	protected static String getRALine(Citation citation) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		Author[] authors = citation.getAuthors();
		// A citation with no authors yields an empty string, so no RA line is printed.
		if(authors.length > 0)
		{
			StringBuffer raSB = new StringBuffer("RA   ");
			for( int i=0; i<authors.length; i++ )
			{
				raSB.append(authors[i].getFullName());
				
				// Authors are separated by ", " and the last one is closed with ';'.
				if (i == authors.length - 1) raSB.append(';');
				else
				{
					raSB.append(',');
					raSB.append(' ');
				}
			}
			raSB = LineWrapper.insertRALineBreaks(raSB);
			sb.append(raSB.toString());
		}
		
		return sb.toString();
	}

	/**
	 * Creates a SwissProt-formatted RX line, with a terminating semicolon.
	 * @param article a JournalArticle for which the RX line will be generated
	 * @return the SWISS-PROT RX line for the specified citation
	 */
	protected static String getRXLine(JournalArticle article) throws CitationException
	{
		StringBuffer sb = new StringBuffer();
		StringBuffer rxSB = new StringBuffer();

		// MEDLINE comes before PubMed, and a space separates them only when both are present. For
		// example, "RX   MEDLINE=1; PubMed=2;".
		if(article.getMedlineID().length() > 0)
		{
			rxSB.append("MEDLINE=");
			rxSB.append(article.getMedlineID());
			rxSB.append(";");
		}

		if(article.getPubMedID().length() > 0)
		{
			if(rxSB.length() > 0) rxSB.append(" ");
			rxSB.append("PubMed=");
			rxSB.append(article.getPubMedID());
			rxSB.append(";");
		}


		// With neither ID present, an empty string is returned and no RX line is printed.
		if(rxSB.length() > 0)
		{
			sb.append("RX   ");
			sb.append(rxSB.toString());
		}

		return sb.toString();
	}

	/**
	 * Creates a SwissProt-formatted RT line, with a terminating semicolon.
	 * @param title a title
	 * @return the SWISS-PROT RT line for the specified reference
	 * @throws NoLineBreakPositionException
	 */
	protected static String getRTLine(String title) throws NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer();

		// A null or empty title gives an empty string, so no RT line is printed.
		if(title != null && !title.equals(""))
		{
		    StringBuffer rtSB = new StringBuffer("RT   \"");
		    rtSB.append(title);
		    rtSB.append("\";");	//the end quotes at the end of the sentence
		    rtSB = LineWrapper.insertRTLineBreaks(rtSB);
		    sb.append(rtSB.toString());
		}

		return sb.toString();
	}

	/**
	 * Creates RT and RL lines for a given SPTR Citation
	 * @param entry an entry from which RT and RL lines will be generated
	 * @param citation a Citation for which the RT and RL lines will be generated
	 * @param printRT if true, returns the RT line (if present)
	 * @param printRL if true, returns the RL line
	 * @return the SWISS-PROT RT and RL lines for the specified reference
	 * @throws CitationException
	 * @throws SPTRException
	 * @throws OutputException
	 */
	protected static String getRTRLLine(SPTREntry entry, Citation citation, boolean printRT, boolean printRL) throws CitationException, SPTRException, OutputException
	{
		StringBuffer sb = new StringBuffer();

		if(citation instanceof Book)
		{
			Book bookRef = (Book)citation;

			// RT is appended without a newline while RL goes through appendNewLine. When RT is
			// empty or suppressed, RL starts with a newline that is removed below.
			if(printRT) sb.append(getRTLine(bookRef.getTitle()));
			if(printRL) appendNewLine(getBookRLLine(bookRef), sb);
		}
		else if(citation instanceof JournalArticle)
		{
			JournalArticle articleRef = (JournalArticle)citation;

			if(printRT) sb.append(getRTLine(articleRef.getTitle()));
			if(printRL) appendNewLine(getJournalArticleRLLine(articleRef), sb);
		}
		else if(citation instanceof ElectronicArticle)
		{
			ElectronicArticle onlineRef = (ElectronicArticle)citation;

			if(printRT) sb.append(getRTLine(onlineRef.getTitle()));
			if(printRL) appendNewLine(getElectronicArticleRLLine(onlineRef), sb);
		}
		else if(citation instanceof Patent)
		{
			Patent patentRef = (Patent)citation;

			if(printRT) sb.append(getRTLine(patentRef.getTitle()));
			if(printRL) appendNewLine(getPatentRLLine(patentRef), sb);
		}
		else if(citation instanceof Submission)
		{
			Submission submissionRef = (Submission)citation;

			if(printRT) sb.append(getRTLine(submissionRef.getTitle()));
			if(printRL) appendNewLine(getSubmissionRLLine(submissionRef), sb);
		}
		else if(citation instanceof Thesis)
		{
			Thesis thesisRef = (Thesis)citation;

			if(printRT) sb.append(getRTLine(thesisRef.getTitle()));
			if(printRL) appendNewLine(getThesisRLLine(thesisRef), sb);
		}
		else if(citation instanceof UnpublishedResults)
		{
			UnpublishedResults resultsRef = (UnpublishedResults)citation;
			if(printRT) sb.append(getRTLine(resultsRef.getTitle()));
			if(printRL) appendNewLine(getUnpublishedResultsRLLine(resultsRef, entry), sb);
		}
		else if(citation instanceof UnpublishedObservations)
		{
			UnpublishedObservations observationRef = (UnpublishedObservations)citation;

			if(printRT) sb.append(getRTLine(observationRef.getTitle()));
			if(printRL) appendNewLine(getUnpublishedObservationsRLLine(observationRef), sb);
		}

		// A citation type not handled above yields an empty string.
		if(sb.length()>0)
		{
			if(sb.charAt(0) == '\n') sb.deleteCharAt(0);
		}

		return sb.toString();
	}

	/**
	 * When editors exist, the RL text spans two lines with an explicit break. For example, "RL
	 * (In) A, B (eds.);\nRL   Name, pp.3:10-20, Pub, City (1999).".
	 */
	private static String getBookRLLine(Book book) throws CitationException, NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer("RL   (In) ");

		Author[] editors = book.getEditors();
		if(editors.length > 0)
		{
			for( int i=0; i<editors.length; i++ )
			{
				sb.append(editors[i].getFullName());

				if(i != editors.length - 1)
				{
					sb.append(',');
					sb.append(' ');
				}
			}
			sb.append(" (eds.);\n");
			sb.append("RL   ");
		}

		sb.append(book.getBookName());
		sb.append(", pp.");

		String volume = book.getVolume();
		// A volume of "-1" is left out together with its ':'.
		if(!volume.equals("-1"))
		{
			sb.append(volume);
			sb.append(':');
		}

		sb.append(book.getFirstPage());
		sb.append('-');
		sb.append(book.getLastPage());
		sb.append(", ");
		sb.append(book.getPublisher());

		String city = book.getCity();
		// An empty city is left out together with its leading ", ".
		if(!city.equals(""))
		{
			sb.append(", ");
			sb.append(city);
		}

		sb.append(" (");
		sb.append(book.getYear());
		sb.append(").");
		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getJournalArticleRLLine(JournalArticle journalArticle) throws CitationException, NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer("RL   ");
		// Pads the year to four digits: 987 is printed as "0987". A year of 0 is printed as a
		// single "0", not "0000".
		DecimalFormat decimalFormat = new DecimalFormat("0000");  // needed to add leading 0's

		sb.append(journalArticle.getJournalName());
		sb.append(' ');

		// An empty volume leaves out "volume:", so the pages follow the journal name directly.
		if(!journalArticle.getVolume().equals(""))
		{
			sb.append(journalArticle.getVolume());
			sb.append(':');
		}

		sb.append(journalArticle.getFirstPage());
		sb.append('-');
		sb.append(journalArticle.getLastPage());
		sb.append('(');

		// create leading 0's for year string
		int year = journalArticle.getYear();
		if(year != 0) { sb.append(decimalFormat.format(year)); }
		else sb.append('0');

		sb.append(')');
		sb.append('.');

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getElectronicArticleRLLine(ElectronicArticle electronicArticle) throws CitationException, OutputException
	{
		StringBuffer sb = new StringBuffer("RL   (In) ");
		// Only these three journal names are accepted. Any other name throws OutputException,
		// which aborts the whole reference section.
		if(electronicArticle.getJournalName().equals("Plant Gene Register"))
		{
			sb.append("Plant Gene Register");
			sb.append(' ');
			sb.append(electronicArticle.getLocator());
		}
		else if(electronicArticle.getJournalName().equals("Worm Breeder's Gazette"))
		{
			sb.append("Worm Breeder's Gazette");
			sb.append(' ');
			sb.append(electronicArticle.getLocator());
		}
		else if(electronicArticle.getJournalName().equals("Genome Biol."))
		{
			sb.append("Genome Biol.");
			sb.append(' ');
			sb.append(electronicArticle.getLocator());
		}
		else throw new OutputException("Unsupported online citation: " + electronicArticle.getJournalName());

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getPatentRLLine(Patent patent) throws CitationException, NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer("RL   Patent number ");
		sb.append(patent.getPatentNumber());
		sb.append(", ");
		// The date text comes entirely from SPTRDateFormatter.getSwissprotDate.
		sb.append(SPTRDateFormatter.getSwissprotDate(patent.getDate()));
		sb.append(".");

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getSubmissionRLLine(Submission submission) throws CitationException, NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer("RL   Submitted (");

		String date = SPTRDateFormatter.getSimpleDate(submission.getMonth(), submission.getYear());
		sb.append(date);
		sb.append(") to the ");
		sb.append(submission.getDatabaseName());
		sb.append(".");

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getThesisRLLine(Thesis thesis) throws CitationException, NoLineBreakPositionException
	{
			StringBuffer sb = new StringBuffer("RL   Thesis (");
			sb.append(thesis.getYear());
			sb.append("), ");
			sb.append(thesis.getInstitute());

			String country = thesis.getCountry();
			// A null or empty country is omitted together with its ", ".
			if(country != null && !country.equals(""))
			{
			    sb.append(", ");
			    sb.append(country);
			}

			sb.append(".");

			sb = LineWrapper.insertRLLineBreaks(sb);

			return sb.toString();
	}

	private static String getUnpublishedResultsRLLine(UnpublishedResults unpublishedResults, SPTREntry entry) throws SPTRException, CitationException, OutputException
	{
		// The RL text has an explicit header line, then lines for the citing authors and the
		// citing source. The line wrapper is applied to the whole buffer afterwards.
		StringBuffer sb = new StringBuffer("RL   Unpublished results, cited by:\nRL   ");
		CitingCitation citingCitation = entry.getCitingCitation(unpublishedResults);

		if(citingCitation instanceof JournalArticle)
		{
			JournalArticle article = (JournalArticle)citingCitation;

			Author[] authors = article.getAuthors();

			if(authors.length > 0)
			{
				for (int i = 0; i < authors.length; i++)
				{
					sb.append(authors[i].getFullName());

					if (i == authors.length - 1) sb.append(';');
					else
					{
						sb.append(',');
						sb.append(' ');
					}
				}
				sb.append("\nRL   ");
			}

			DecimalFormat decimalFormat = new DecimalFormat("0000");  // needed to add leading 0's
			sb.append(article.getJournalName());
			sb.append(' ');
			// Unlike getJournalArticleRLLine, the volume and ':' are always written here, even
			// when the volume is empty.
			sb.append(article.getVolume());
			sb.append(':');
			sb.append(article.getFirstPage());
			sb.append('-');
			sb.append(article.getLastPage());
			sb.append('(');

			// create leading 0's for year string
			int year = article.getYear();
			if(year != 0) sb.append(decimalFormat.format(year));
			else sb.append('0');

			sb.append(')');
			sb.append('.');
		}
		else if(citingCitation instanceof Book)
		{
			Book book = (Book)citingCitation;

			Author[] authors = book.getAuthors();

			if(authors.length > 0)
			{
				for( int i=0; i<authors.length; i++ )
				{
					sb.append(authors[i].getFullName());

					if (i == authors.length - 1) sb.append(';');
					else
					{
						sb.append(',');
						sb.append(' ');
					}
				}
				// The author line, and its break, are written only when the book has authors.
				sb.append("\nRL   ");
			}

			sb.append("(In) ");

			Author[] editors = book.getEditors();
			if(editors.length > 0)
			{
				for( int i=0; i<editors.length; i++ )
				{
					sb.append(editors[i].getFullName());

					if(i != editors.length - 1)
					{
						sb.append(',');
						sb.append(' ');
					}
				}
				sb.append(" (eds.);\n");
				sb.append("RL   ");
			}

			sb.append(book.getBookName());
			sb.append(", pp.");

			String volume = book.getVolume();
			if(!volume.equals("-1"))
			{
				sb.append(volume);
				sb.append(':');
			}

			sb.append(book.getFirstPage());
			sb.append('-');
			sb.append(book.getLastPage());
			sb.append(", ");
			sb.append(book.getPublisher());

			String city = book.getCity();
			if(!city.equals(""))
			{
				sb.append(", ");
				sb.append(city);
			}

			sb.append(" (");
			sb.append(book.getYear());
			sb.append(").");
		}
		else throw new OutputException("Unsupported citing Citation.");

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}

	private static String getUnpublishedObservationsRLLine(UnpublishedObservations unpublishedObservations) throws CitationException, NoLineBreakPositionException
	{
		StringBuffer sb = new StringBuffer("RL   Unpublished observations (");

		sb.append(SPTRDateFormatter.getSimpleDate(unpublishedObservations.getMonth(), unpublishedObservations.getYear()));
		sb.append(").");

		sb = LineWrapper.insertRLLineBreaks(sb);

		return sb.toString();
	}
}
