package uk.ac.ebi.flatfilewriter;

import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Compiles SWISS-PROT DE lines.
 * <p>e.g.</p>
 * <blockquote><em>
 *       DE   [name] (EC [x]) ([synonym]) [Contains: ...] [Includes: ...]<br />
 *       DE   (Fragment) (Fragments) (Version 1) (Version 2){evidence tags}.<br />
 * </em></blockquote>
 * 
 * <p>The resulting String is either a line-wrapped DE line or has zero length.</p>
 * 
 * 
 * @see NoLineBreakPositionException
 */
public class DELine
{
	/**
	 * Generates the complete DE line for the specified entry, or an empty string.
	 * @param entry an entry from which DE lines will be generated
	 * @return the DE line as a string
	 * @throws SPTRException when a problem occurs retrieving information from the EBI data store
	 *
	 */
	static public String getDELine(SPTREntry entry) throws SPTRException
	{
		StringBuffer sb = new StringBuffer();
		sb.append("DE   ");
		sb.append(entry.getProteinName());
		// The EC part is added only when the EC number is not the empty string.
		if(!"".equals(entry.getECNumber())) { sb.append(" (EC " + entry.getECNumber() + ")"); }

		String[] synonyms = entry.getProteinSynonyms();
		for(int i=0; i<synonyms.length; i++)
		{
			sb.append(" (" + synonyms[i] + ")");
		}

//		Contains
		String[] containsNames = entry.getContainsProteinNames();
		// Contained proteins appear as " [Contains: A (EC x) (syn); B]", separated by "; ". The
		// brackets appear only when at least one name exists.
		if(containsNames.length > 0) sb.append(" [Contains: ");
		for(int i=0; i<containsNames.length; i++)
		{
			String name = containsNames[i];
			sb.append(name);
			
			String ec = entry.getContainsProteinECNumber(name);
			if(ec.length() > 0)
			{
				sb.append(" (EC " + ec + ")");
			}

			String[] containsSynonyms = entry.getContainsProteinSynonyms(name);
			for(int j=0; j<containsSynonyms.length; j++)
			{
				sb.append(" (" + containsSynonyms[j] + ")");
			}
			if(i < containsNames.length-1) sb.append("; ");
		}
		if(containsNames.length > 0) sb.append("]");

//		Includes
		String[] includesNames = entry.getIncludesProteinNames();
		if(includesNames.length > 0) sb.append(" [Includes: ");
		for(int i=0; i<includesNames.length; i++)
		{
			String name = includesNames[i];
			sb.append(name);
			
			String ec = entry.getIncludesProteinECNumber(name);
			if(ec.length() > 0)
			{
				sb.append(" (EC " + ec + ")");
			}

			String[] includesSynonyms = entry.getIncludesProteinSynonyms(name);
			for(int j=0; j<includesSynonyms.length; j++)
			{
				sb.append(" (" + includesSynonyms[j] + ")");
			}
			if(i < includesNames.length-1) sb.append("; ");
		}
		if(includesNames.length > 0) sb.append("]");

//		Fragments
		if(entry.isFragment()) sb.append(" (Fragment)");
		if(entry.isFragments()) sb.append(" (Fragments)");

//		Version
		if(entry.getEntryType() == 1)
		{
			if(entry.isVersion1()) sb.append(" (Version 1)");
			if(entry.isVersion2()) sb.append(" (Version 2)");
		}

//		Protein Names evidence
		sb.append(EvidenceTagConcatenator.concatEvidenceTags(entry.getProteinNameEvidenceTags()));
		sb.append(".");

		// The shortest possible buffer is "DE   ." with 6 characters, meaning nothing but the
		// prefix and the period was written. In that case an empty string is returned instead of a
		// DE line.
		if(sb.length() < 7) return ("");
		else return (LineWrapper.insertDELineBreaks(sb));
	}
}
