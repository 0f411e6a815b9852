package uk.ac.ebi.flatfilewriter;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import uk.ac.ebi.aristotle.controller.AbstractID;
import uk.ac.ebi.aristotle.controller.ReferenceID;

/**
 * Collects cross-references, synonyms, evidence anchors and keyword references while one entry is
 * written.
 */
public class Helper
 implements Serializable
{
   private Hashtable referenceIDToAnchor = new Hashtable();
   private HashSet evidencetags;

   private Vector containselements;

   private Vector includeselements;

   private Hashtable containsSynonyms;

   private Hashtable includesSynonyms;  
   
   private Vector keywords;

   /** Constructor.
    */
   public Helper()
   {
      this.containselements = new Vector();
      this.includeselements = new Vector();
      this.containsSynonyms = new Hashtable();
      this.includesSynonyms = new Hashtable();  
      this.evidencetags     = new HashSet();
      this.keywords         = new Vector();
   }
   
   //
   // regarding the CC ID contains
   //
   
   public void addContainsElement(
    ReferenceID refid)
   { this.containselements.add(refid); }
   
   /**
    * Returns the live vector, so changes by the caller show up here.
    */
   public Vector getContainsElements()
   { return this.containselements; }   
   
   public void addContainsSynonym(
    String contains_element,
    String synonym)
   {
      // The synonym vector is created on the first add for an element. Repeated synonyms are kept
      // as duplicates.
      if(this.containsSynonyms.containsKey(
       contains_element) == true)
         ((Vector)this.containsSynonyms.get(
          contains_element)).add(synonym);
      else
      {
         Vector v = new Vector();
         v.add(synonym);
         this.containsSynonyms.put(contains_element, v);
      }
   }
   
   public Vector getContainsSynonyms(
    String contains_element)
   {
      // For an unknown element a new empty vector is returned; adding to it stores nothing.
      if(this.containsSynonyms.containsKey(
       contains_element) == true)
         return (Vector)this.containsSynonyms.get(
          contains_element);
      else
         return new Vector();
   }
   
   //
   // regarding the CC ID includes
   //
   
   public void addIncludesElement(ReferenceID refid)
   { this.includeselements.add(refid); }
   
   public Vector getIncludesElements()
   {
      return this.includeselements;
   }
   
   public void addIncludesSynonym(
    String includes,
    String synonym)
   {
      if(this.includesSynonyms.containsKey(
       includes) == true)
         ((Vector)this.includesSynonyms.get(
          includes)).add(synonym);
      else
      {
         Vector v = new Vector();
         v.add(synonym);
         this.includesSynonyms.put(includes, v);
      }
   }
   
   public Vector getIncludesSynonyms(
    String includes)
   {
      if(this.includesSynonyms.containsKey(
       includes) == true)
         return (Vector)this.includesSynonyms.get(
          includes);
      else
         return new Vector();
   }
   
   /** Adds an evidence to the set of evidences. This is
    * used for counting the distinct evidence tags.
    * Associates a reference id to a value that is
    * later used in creating the evidence tag.
    * @param id reference id to be stored
    * @param anchor the anchor value
    * @see Helper#getEvidenceTags()
    */
   public void addEvidence(AbstractID id, String anchor)
   {
      // The set counts each distinct anchor once. The per-id vector keeps duplicates and insertion
      // order.
      this.evidencetags.add(anchor);
      if(this.referenceIDToAnchor.containsKey(id))
      {
         Vector v = (Vector)this.referenceIDToAnchor.get( id );
         v.add( anchor );
      }
      else
      {
         Vector v = new Vector();
         v.add( anchor );
         this.referenceIDToAnchor.put( id, v );
      }
   }

   /** Returns the evidences added before.
    */
   public HashSet getEvidenceTags()
   {
      return this.evidencetags;
   }
   
   /** Given a reference id this function returns all evidence tags
    * that were attached to a referenceid.
    * @param referenceid given referenceid
    * @return Vector of all evidencetags associated with the referenceid
    */
   public Vector getEvidences(AbstractID referenceid)
   {
      // Returns null for an id never passed to addEvidence.
      return (Vector)this.referenceIDToAnchor.get(referenceid);
   }
   
   /**
    * An id is added once for each matching anchor it holds, so repeats are possible. The result
    * follows Hashtable enumeration order, which is unspecified.
    */
   public Vector getReferenceIDs(String evidencetag)
   {
      Vector result = new Vector();
      Enumeration enumeration = this.referenceIDToAnchor.keys();
      while( enumeration.hasMoreElements() )
      {
         Object next = enumeration.nextElement();
         Vector v = (Vector)this.referenceIDToAnchor.get(next);
         for(int i = 0; i < v.size(); i++)
         {
            String s = (String)v.elementAt(i);
            if(s.equals(evidencetag))
               result.add(next);
         }
      }
      
      return result;
   }

   public void addKWRef( ReferenceID refid )
   {
      this.keywords.add( refid );
   }

   public Vector getKWOrder()
   {
      // A copy in insertion order, so callers cannot change the stored list.
      return new Vector( this.keywords );
   }

}
