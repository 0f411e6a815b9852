package uk.ac.ebi.flatfilewriter;

import java.util.Collections;
import java.util.Vector;

import uk.ac.ebi.flatfilewriter.options.PrintOptions;
import uk.ac.ebi.flatfilewriter.util.EvidenceTagConcatenator;
import uk.ac.ebi.interfaces.feature.Feature;
import uk.ac.ebi.interfaces.feature.FeatureException;
import uk.ac.ebi.interfaces.sptr.SPTREntry;
import uk.ac.ebi.interfaces.sptr.SPTRException;

/**
 * Helper class that generates the FT line(s).
 * Standard access is via the static method getFTLine.
 */
public class FTLine
{
   /**
    * Prioritizes the feature for the correct order.
    * The levels, i.e. the first array dimension represents the importance level.
    * Per level the important feature are named in the second dimension.
    */
   private static String[][] feature_priorities = new String[][] {
       new String[] { "NON_TER" },
       new String[] { "INIT_MET", "SIGNAL", "PROPEP", "TRANSIT", "CHAIN",
                      "PEPTIDE" },
       new String[] { "MOD_RES", "TRANSMEM", "DOMAIN" },
       new String[] { "DOMAIN" },
       new String[] { "CA_BIND", "ZN_FING", "DNA_BIND", "NP_BIND",
                      "REPEAT", "DOMAIN" },
       new String[] { "DOMAIN" },
       new String[] { "SIMILAR" },
       new String[] { "SITE", "ACT_SITE" },
       new String[] { "METAL", "BINDING" },
       new String[] { "SE_CYS" },
       new String[] { "DISULFID", "THIOETH", "THIOLEST" },
       new String[] { "MOD_RES", "LIPID" },
       new String[] { "CARBOHYD" },
       new String[] { "VARSPLIC" },
       new String[] { "VARIANT" },
       new String[] { "MUTAGEN" },
       new String[] { "UNSURE" },
       new String[] { "NON_CONS" },
       new String[] { "CONFLICT" },
       new String[] { "HELIX", "TURN", "STRAND" },
       new String[] { "NON_TER" } };
   
   /**
    * The priority which is used in the case of
    * type II domains (coiled coil, rich regions,
    * poly regions, hydrophobic regions).
    */
   public static int PRIORITY_DOMAIN_TYPE_II = 5;
   /**
    * The priority which is used in the case of
    * topological and connecting domains.
    */
   public static int PRIORITY_DOMAIN_TOPOLOGICAL = 2;
   /**
    * The priority reserved for consecutive domains.
    */
   public static int PRIORITY_DOMAIN_CONSECUTIVE = 3;
   /**
    * The priority which is used in the case of
    * all other domains.
    */
   public static int PRIORITY_DOMAIN_TYPE_I = 4;
   
   /**
    * The priority which is used in the case of
    * nonter-features with beginning and ending of "1".
    */
   public static int PRIORITY_NONTER_11 = 0;
   /**
    * The priority which is used in the case of
    * nonter-features with neither beginning nor ending of "1".
    */
   public static int PRIORITY_NONTER_ = 20;
   
   /**
    * The priority which is used in the case of
    * modres-features with beginning AND ending of "1".
    */
   public static int PRIORITY_MODRES_11 = 2;
   /**
    * The priority which is used in the case of
    * all other modres-features.
    */
   public static int PRIORITY_MODRES_ = 11;
   
   /**
    * @param entry the current entry.
    * @param options filters the features to be printed.
    */
   public static String getFTLine(SPTREntry entry, PrintOptions options)
    throws SPTRException, FeatureException
   {
      Vector features = FTLine.arrayToVector(entry.getFeatures(), options);
      return FTLine.getFTLine(entry, features);
   }
   
   private static String removeUnderLine(String line)
   {
      StringBuffer new_text = new StringBuffer();
      for(int i = 0; i < line.length(); i++)
      {
         char ch = line.charAt(i);
         if(ch != '_')
            new_text.append(ch);
      }
      return new_text.toString();
   }
   /**
    * @param entry the current entry.
    */
   public static String getFTLine(SPTREntry entry)
    throws SPTRException, FeatureException
   {
      Vector features = FTLine.arrayToVector(entry.getFeatures());
      return FTLine.getFTLine(entry, features);
   }
   
   /**
    * Builds the FT block level by level. Features are removed from given_features as they are
    * placed. Anything left after the last level ends in an OutputException.
    */
   private static String getFTLine(SPTREntry entry, Vector given_features)
    throws SPTRException, FeatureException
   {
      StringBuffer sb = new StringBuffer();
      
      // put the features according to their priorities to
      // an ordinary vector
      
      Vector added_features = new Vector();
      
      // The loop index is also the value compared with the PRIORITY_* constants, so each constant
      // must stay equal to its row in feature_priorities.
      for(int priority = 0; priority < feature_priorities.length; priority++)
      {
         Vector features_same_priority = new Vector();
         for(int k = 0; k < given_features.size(); k++)
         {
            Feature feature = (Feature)given_features.elementAt(k);
            if(hasPriority(feature, priority, entry) == true)
            {
               WrappedFeature wf = new WrappedFeature();
               wf.feature      = feature;
               wf.evidences    = entry.getFeatureEvidenceTags(feature);
               features_same_priority.add(wf);
               added_features.add(feature);
               // Removing shifts the next element into slot k. The decrement makes the loop look
               // at that slot again instead of skipping it.
               given_features.remove(feature);
               k--;
            }
         }
         // Within one level, features are sorted and written one per line by appendFeatures.
         if(features_same_priority.size() > 0)
            appendFeatures(sb, features_same_priority);

         // separate this priority group from the following features: a line break follows a
         // non-empty group only while features remain, so the block never ends with a line break.
         if(features_same_priority.size() > 0 && given_features.size() > 0)
            sb.append("\n");
      }
      // Every type that reaches this point was not placed by any level. A NON_TER where exactly
      // one of begin and end is 1 also ends up here.
      if(given_features.size() != 0)
      {
         StringBuffer message = new StringBuffer();
         message.append("Unknown features have been found: ");
         for(int i = 0; i < given_features.size(); i++)
         {
            message.append(((Feature)given_features.elementAt(i)).getType());
            message.append(" ");
            System.out.println("feature "+FTLine.feature_priorities);
         }
         
         System.out.println(((Feature)given_features.elementAt(0)).getDescription());
         // An Exception must be thrown here.
         throw new OutputException(message.toString());
      }
      return sb.toString();
   }
   
   /**
    * Checks if a particular feature belongs to a particular priority.
    * DOMAIN, NON_TER and MOD_RES features are additionally checked
    * for the properties that decide their priority.
    */
   private static boolean hasPriority(Feature feature,
                                      int current_priority,
                                      SPTREntry entry)
    throws FeatureException, SPTRException
   {
      // DOMAIN, MOD_RES and NON_TER are listed at several levels. For them the type match alone is
      // not enough, and the doAppend* checks pick the one level that applies. Every other type is
      // accepted at its listed level.
      String[] feature_priority = feature_priorities[current_priority];
      for(int j = 0; j < feature_priority.length; j++)
      {
         String feature_name = feature_priority[j];
         if(feature_name.equals(feature.getType()))
         {
            if(doAppendModRes(feature, current_priority))
               return true;
            if(doAppendDomain(feature, current_priority, entry) == true)
               return true;
            if(doAppendNonTer(feature, current_priority) == true)
               return true;
            if(feature.getType().equals("DOMAIN") == false
             && feature.getType().equals("NON_TER") == false
             && feature.getType().equals("MOD_RES") == false)
               return true;
         }
      }
      return false;
   }
   
   private static boolean doAppendModRes(Feature feature,
                                         int current_priority)
    throws FeatureException
   {
      // Level 2 takes only MOD_RES at position 1..1. Level 11 takes every MOD_RES, so one at 1..1
      // is placed earlier at level 2 and is already removed by the time level 11 runs.
      if(current_priority == FTLine.PRIORITY_MODRES_11
       && feature.getType().equals("MOD_RES")
       && feature.getLocation().getLocationBegin() == 1
       && feature.getLocation().getLocationEnd()  == 1)
         return true;
      if(current_priority == FTLine.PRIORITY_MODRES_
       && feature.getType().equals("MOD_RES"))
         return true;
      return false;
   }
   /**
    * Returns a boolean that indicates if a DOMAIN shall
    * occur in the current priority.
    * Topological and connecting domains, type II domains
    * and all other domains each have their own priority.
    */
   private static boolean doAppendDomain(Feature feature,
                                         int priority,
                                         SPTREntry entry)
    throws OutputException
   {
      try
      {
         // Topological is tested first, then connecting, then type II. A description matching
         // several groups goes to the first one that matches. Topological and connecting domains
         // share level 2.
         if(FTLine.isTypeTopologicalDomain(feature) == true)
         {
            if(priority == FTLine.PRIORITY_DOMAIN_TOPOLOGICAL
             && feature.getType().equals("DOMAIN"))
               return true;
            return false;
         }
         if(FTLine.isTypeConnectingDomain(feature) == true)
         {
            if(priority == FTLine.PRIORITY_DOMAIN_TOPOLOGICAL
             && feature.getType().equals("DOMAIN"))
               return true;
            return false;
         }
         if(FTLine.isTypeIIDomain(feature) == true)
         {
            if(priority == FTLine.PRIORITY_DOMAIN_TYPE_II
             && feature.getType().equals("DOMAIN"))
               return true;
            return false;
         }
         if(priority == FTLine.PRIORITY_DOMAIN_TYPE_I
           && feature.getType().equals("DOMAIN"))
            return true;
         return false;
      }
      catch(FeatureException exc)
      {
         // FeatureException is rewrapped so that callers only see OutputException, with an empty
         // message.
         throw new OutputException("", exc);
      }
   }
   private static boolean doAppendNonTer(Feature feature,
                                         int priority)
   throws FeatureException
   {
      // Level 0 takes NON_TER at 1..1. Level 20 takes it only when neither begin nor end is 1.
      if(priority == FTLine.PRIORITY_NONTER_11
       && feature.getType().equals("NON_TER")
       && feature.getLocation().getLocationBegin() == 1
       && feature.getLocation().getLocationEnd()  == 1)
         return true;
      if(priority == FTLine.PRIORITY_NONTER_
       && feature.getType().equals("NON_TER")
       && feature.getLocation().getLocationBegin() != 1
       && feature.getLocation().getLocationEnd()  != 1)
         return true;
      return false;
   }
   private static boolean isTypeIIDomain(Feature feature)
    throws FeatureException
   {
      if(feature.getType().equals("DOMAIN") == true)
      {
         // Case-sensitive substring tests on the description, e.g. "PRO-RICH" or "POLY-ALA" count
         // as type II.
         if(feature.getDescription().indexOf(
          "COILED COIL") != -1
           || feature.getDescription().indexOf(
          "-RICH") != -1
           || feature.getDescription().indexOf(
          "POLY-") != -1
           || feature.getDescription().indexOf(
          "HYDROPHOBIC") != -1)
            return true;
      }
      return false;
   }
   private static boolean isTypeConnectingDomain(Feature feature)
    throws FeatureException
   {
      if(feature.getType().equals("DOMAIN") == true
       && feature.getDescription().indexOf("CONNECTING") != -1)
         return true;
      return false;
   }
   /*
    * Returns a boolean that indicates if the current DOMAIN
    * has a topological descriptin.
    */
   private static boolean isTypeTopologicalDomain(Feature feature)
    throws FeatureException
   {
      if(feature.getType().equals("DOMAIN") == true)
      {
         if(feature.getDescription().indexOf("CYTOPLASMIC") != -1
          || feature.getDescription().indexOf("EXTRACELLULAR") != -1
          || feature.getDescription().indexOf("LUMENAL") != -1
          || feature.getDescription().indexOf("MITOCHONDRIAL") != -1
          || feature.getDescription().indexOf("PERIPLASMIC") != -1
          || feature.getDescription().indexOf("STROMAL") != -1
          || feature.getDescription().indexOf("VACUOLAR") != -1
          || feature.getDescription().indexOf("VESICULAR") != -1)
            return true;
      }
      return false;
   }
   /**
    * Returns a vector of domains that are connected to
    * the end of the sequence, which must span the entire
    * sequence.
    */
   private static Vector getConseqDomain(SPTREntry entry)
    throws SPTRException, FeatureException
   {
      // Only non-topological DOMAINs are collected. The start domain is the first of them, in
      // array order, that begins at or before position 40.
      int sq_length = entry.getSQSequenceLength();
      Feature[] features = entry.getFeatures();
      Vector domain_features = new Vector();
      /* first domain is needed that starts near the N-terminus */
      Feature start_dom    = null;
      boolean found_start_dom = false;
      for(int i = 0; i < features.length; i++)
      {
         Feature feature = features[i];
         if(feature.getType().equals("DOMAIN")
          && FTLine.isTypeTopologicalDomain(feature) == false)
         {
            if(feature.getLocation().getLocationBegin() <= 40)
            if(found_start_dom == false)
            {
               start_dom = feature;
               found_start_dom = true;
            }
            domain_features.add(feature);
         }
      }
      Vector sequence = new Vector();
      // An empty vector is returned when no chain reaching the sequence length is found.
      if(FTLine.findDomainSequence(start_dom, domain_features,
       sequence, sq_length))
      {
         return sequence;
      }
      return new Vector();
   }
   private static boolean findDomainSequence(Feature current_domain, Vector domains, Vector sequence, int seq_length)
    throws FeatureException, OutputException
   {
      // Two domains are chained when one ends exactly where the next begins. The chain is complete
      // when a domain ends at seq_length.
      if(current_domain == null)
         return false;
      for(int i = 0; i < domains.size(); i++)
      {
         Feature feature = (Feature)domains.elementAt(i);
         if(current_domain.getLocation() == null)
            throw new OutputException(
             "No location has been set.");
         if(current_domain.getLocation().getLocationEnd()
          == feature.getLocation().getLocationBegin())
         {
            Vector new_domains = new Vector();
            new_domains.addAll(domains);
            new_domains.remove(feature);
            sequence.add(feature);
            if(feature.getLocation().getLocationEnd() == seq_length)
               return true;
            FTLine.findDomainSequence(feature, new_domains,
             sequence, seq_length);
         }
      }
      return false;
   }
   private static void appendFeatures(StringBuffer sb,
                                      Vector features)
    throws FeatureException, SPTRException
   {
      StartPosComparator comp = new StartPosComparator();
      // Sorts the caller's vector in place. Lines are joined with "\n", with none after the last.
      Collections.sort(features, comp);
      for(int i = 0; i < features.size(); i++)
      {
         WrappedFeature wfeature
            = (WrappedFeature)features.elementAt(i);
         StringBuffer feature_text = FTLine.getFeatureText(wfeature);
         sb.append(LineWrapper.insertFTLineBreaks(feature_text));
         if(i < features.size()-1)
            sb.append("\n");
      }
   }
   private static String getSpaces(int number_of_spaces)
   {
      StringBuffer sb = new StringBuffer();
      for(int j = 0; j < number_of_spaces; j++)
         sb.append(" ");
      return sb.toString();
   }
   
   private static StringBuffer getFeatureText(WrappedFeature wfeature)
    throws FeatureException, SPTRException
   {
      StringBuffer sb = new StringBuffer();
      Feature feature = wfeature.feature;
      // begin of the line
      sb.append("FT   ");
      // feature name
      sb.append(feature.getType());
      // feature location
      String from = FTLine.getFeatureBegin(feature);
      // Type and begin together are right-aligned in 15 columns after "FT   ", and end is
      // right-aligned in the next 7. E.g. "CHAIN", "1", "120" gives "FT   CHAIN         1    120".
      // A negative count appends no spaces.
      sb.append(FTLine.getSpaces(
       15-feature.getType().length()-from.length()));
      sb.append(from);
      String to = FTLine.getFeatureEnd(feature);
      sb.append(FTLine.getSpaces(7-to.length()));
      sb.append(to);
      // feature description
      String description = FTLine.getDescription(wfeature);
      sb.append(description);
      return sb;
   }
   /** Returns a description of the current feature but put also
    *  might sequence variations and status to it.
    */
   protected static String getDescription(WrappedFeature wfeature)
    throws FeatureException, OutputException
   {
      StringBuffer sb = new StringBuffer();
      Feature feature         = wfeature.feature;
      String[] evidences      = wfeature.evidences;
      if(feature.getType().equals("VARSPLIC")
       || feature.getType().equals("VARIANT")
       || feature.getType().equals("MUTAGEN")
       || feature.getType().equals("CONFLICT"))
      {
         // For variant-like types the text is "orig -> var", or "orig->var" for MUTAGEN. With
         // variations [V, L, I], a VARIANT reads "A -> V,L OR I" and a MUTAGEN reads "A->V,L,I".
         if(!feature.getOriginalSequence().equals("MISSING")
          && 0 < feature.getSequenceVariations().length
          && !feature.getSequenceVariations()[0].equals("MISSING"))
         {
            sb.append(feature.getOriginalSequence());
            String arrow = " -> ";
            if(feature.getType().equals("MUTAGEN"))
               arrow = "->";
            sb.append(arrow);
            for(int i = 0; i < feature.getSequenceVariations().length; i++)
            {
               String var_seq = feature.getSequenceVariations()[i];
               sb.append(var_seq);

               // All variations but the last two are followed by a comma. The second-to-last is
               // followed by " OR " or by a comma, depending on the type.
               if(i+2 < feature.getSequenceVariations().length)
                  sb.append(",");
               if(i+2 == feature.getSequenceVariations().length)
               {
                  if(feature.getType().equals("CONFLICT") == true
                   || feature.getType().equals("VARIANT") == true)
                     sb.append(" OR ");
                  else
                     sb.append(",");
               }
            }
         }
         // "MISSING" in either the original sequence or the first variation is printed as the word
         // "Missing" instead of an arrow form.
         if(feature.getOriginalSequence().equals("MISSING")
          || 0 < feature.getSequenceVariations().length
          && feature.getSequenceVariations()[0].equals("MISSING"))
         {
            sb.append("Missing");
            if(0 == feature.getSequenceVariations().length)
               System.err.println("No original sequence "
                + "is given. The status is therefore set "
                + "to \"MISSING\".");
         }
         // The separator before the description is ": " for MUTAGEN and a space otherwise. It is
         // added only when there is a description and at least one variation.
         if(feature.getDescription().length() > 0
          && feature.getSequenceVariations().length > 0)
         {
            if(feature.getType().equals("MUTAGEN"))
               sb.append(": ");
            else
               sb.append(" ");
         }
      }
      sb.append(feature.getDescription());
      // The status is wrapped in parentheses only when something precedes it, e.g. "Kinase (BY
      // SIMILARITY)". On its own it appears bare.
      boolean set_parenthesis = sb.length() != 0
       && FTLine.getStatus(feature).length() != 0;
      if(sb.length() > 0 && set_parenthesis == true)
         sb.append(" ");
      if(set_parenthesis == true)
         sb.append("(");
      sb.append(FTLine.getStatus(feature));
      if(set_parenthesis == true)
         sb.append(")");
         
      StringBuffer text = new StringBuffer();
      if(sb.length() != 0)
      {
         // Text after the location starts with seven spaces. These are also written when only
         // evidence tags follow.
         text.append("       ");
         text.append(sb.toString());
      }
      if(sb.length() == 0 && evidences.length != 0)
         text.append("       ");
      // append evidencetags
      String evidencestags
         = EvidenceTagConcatenator.concatEvidenceTags(evidences);
      text.append(evidencestags);
      // if no ID-addition is comming behind treat this as point.
      if(sb.length() > 0
       && feature.getID().length() == 0)
         text.append(".");
      
      if(feature.getID().length() != 0)
      {
         if(text.length() != 0)
         {
            // The ID goes on a continuation line: the current text is closed with ".", then "FT"
            // and padding lead to "/FTId=". The line itself also ends with ".".
            text.append(".\nFT                                /FTId=");
            text.append(feature.getID());
         }
         else
         {
            text.append("       /FTId=");
            text.append(feature.getID());
         }
         text.append(".");
      }
      return text.toString();
   }
   /** @return A string-representation of the feature status.
    *  @throws OutputException Throws an exception in the
    *          case that the feature status is unknown.
    */
   private static String getStatus(Feature feature)
    throws FeatureException, OutputException
   {
      // Only status codes 0 to 3 are printable. Code 0 gives an empty string, which suppresses the
      // parentheses in getDescription.
      switch(feature.getStatus())
      {
         case 0: return "";
         case 1: return "BY SIMILARITY";
         case 2: return "PROBABLE";
         case 3: return "POTENTIAL";
         default: throw new OutputException(
          "The Feature status is unknwon.");
      }
   }
   private static String getFeatureBegin(Feature feature)
    throws FeatureException
   {
      StringBuffer from = new StringBuffer();
      // Start fuzziness 2 gives "<5" and 4 gives "?5". Fuzziness 0 gives a bare "?" with no
      // position.
      if(feature.getLocation().getStartFuzzyness()
       == 2)
         from.append("<");
      if(feature.getLocation().getStartFuzzyness()
       == 4)
         from.append("?");
      if(feature.getLocation().getStartFuzzyness()
       == 0)
         from.append("?");
      // the begin of the feature doesn't always exist
      else
         from.append(feature.getLocation().getLocationBegin());
      return from.toString();
   }
   private static String getFeatureEnd(Feature feature)
    throws FeatureException
   {
      StringBuffer to = new StringBuffer();
      // End fuzziness 3 gives ">120" and 4 gives "?120". Fuzziness 0 gives a bare "?".
      if(feature.getLocation().getEndFuzzyness()
       == 3)
         to.append(">");
      if(feature.getLocation().getEndFuzzyness()
       == 4)
         to.append("?");
      if(feature.getLocation().getEndFuzzyness()
       == 0)
         to.append("?");
      // the ending of the feature doesn't always exist
      else
         to.append(feature.getLocation().getLocationEnd());
      return to.toString();
   }
   private static Vector arrayToVector(Feature[] features, PrintOptions options)
    throws FeatureException
   {
      Vector vector = new Vector();
      for(int i = 0; i < features.length; i++)
      {
         Feature feature = features[i];
         
         // Only features whose option key is enabled are kept. The order of the entry's array is
         // preserved.
         if(options.isPrint(getOptionsKey(feature.getType())) == true)
            vector.add(feature);
      }
      return vector;
   }
   
   private static Vector arrayToVector(Feature[] features)
   {
      Vector vector = new Vector();
      for(int i = 0; i < features.length; i++)
      {
         Feature feature = features[i];
         vector.add(feature);
      }
      return vector;
   }
   /** Prepends the string 'FT' in
    *  front of the passed feature
    *  type, which is turned to
    *  lower case.
    */
   private static String getOptionsKey(String feature_type)
   {
      // Only the first underscore is dropped, e.g. "MOD_RES" becomes "FTmodres" and "CHAIN"
      // becomes "FTchain".
      StringBuffer sb = new StringBuffer();
      sb.append("FT");
      StringBuffer type_text = new StringBuffer();
      type_text.append(feature_type);
      // remove the first underline-character '_'
      int index = type_text.toString().indexOf("_");
      if(index >= 0)
         type_text.deleteCharAt(index);
      sb.append(type_text.toString().toLowerCase());
      return sb.toString();
   }
}
