/*
 * Turns the stream of SAX element events for a line-options XML document into calls on one
 * abstract sink, line(lineName, atts), each carrying a key that names a flat-file line type.
 * startElement pushes each element's qualified name onto the shared trace and then hands that
 * element's attributes to the abstract parseData. endElement pops the name again, so during
 * parseData the trace holds the path from the root to the element just opened. The dispatch
 * methods read that path: linesBlock branches on the name at index 2, citationsBlock on index 3,
 * and the dt, cc, dr, ft and ss block methods on the innermost name. Each matched case ends in a
 * small hook that passes a fixed key to line, made of an upper-case prefix and a lower-case
 * suffix, such as "CCfunction".
 */
package uk.ac.ebi.flatfilewriter.options;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Subclasses must supply parseData, which runs once per opened element, and line, where every
 * dispatch path ends. Any public hook method can also be overridden to change the key or behaviour
 * for one element type alone.
 */
public abstract class LineOptionsContentHandler extends DefaultHandler {

    // names of the currently open elements, outermost first
    protected Vector trace;

    /**
     * The trace is created once here and afterwards changes only through startElement and
     * endElement, so one instance carries its path state through the whole parse.
     */
    public LineOptionsContentHandler() {
        super();
        trace = new Vector();
    }

    /**
     * The SAX parser calls this for each opening tag. Only the qualified name is recorded, so
     * namespaceURI and localName play no part in dispatch, and all later matching is an exact,
     * case-sensitive String.equals against the qName.
     */
    public void startElement(String namespaceURI,
                             String localName, // local name
                             String qName, // qualified name
                             Attributes atts) throws SAXException {

        // The push happens before parseData runs, so the element being opened is already the last
        // entry, which the block methods read as trace.get(last); for the path a, b, cc, function
        // the trace here is [a, b, cc, function], size 4.
        trace.add(qName);

        // parseData sees only this element's attributes; DefaultHandler ignores character content,
        // so text between tags never reaches the dispatch methods. Under SAX rules the Attributes
        // object is valid only during this call, so anything line keeps must be copied out.
        parseData(atts);
    }

    /**
     * Closing an element undoes exactly one push, so the trace stays equal to the open-element
     * path as long as every end event pairs with a start, which a SAX parser provides for
     * well-formed input.
     */
    public void endElement(String namespaceURI,
                           String localName, // local name
                           String qName /*qualified name*/)
            throws SAXException {

        // The last entry is removed by position, not by matching qName; on an empty trace
        // Vector.remove(-1) would throw ArrayIndexOutOfBoundsException.
        trace.remove(trace.size() - 1);

    }

    /**
     * startElement calls nothing but this, so the block methods below run only when a subclass
     * implementation invokes them, with the trace already including the current element.
     */
    public abstract void parseData(Attributes atts);

    /**
     * Handles descendants of a citations element, which linesBlock reaches when index 2 is
     * "citations". The reference line type comes from index 3, so any deeper descendant maps to
     * its ancestor at depth 3.
     */
    public void citationsBlock(Attributes atts) {

        // With fewer than four entries there is no index 3 to read; for trace [a, b, citations] of
        // size 3, the opening citations element itself returns here without reaching line.
        if (trace.size() < 4) {
            /* I will lose something ! */
            return;
        }

        // Names not tested below fall through to line with the raw element name; for example,
        // index 3 "rz" gives line("rz", atts) with no upper-case prefix.
        if (trace.size() > 3) {
            // Example: both [a, b, citations, rn] and [a, b, citations, rn, x] reach rnLine, which
            // calls line("RN", atts).
            if (trace.get(3).equals("rn")) rnLine(atts);
            else if (trace.get(3).equals("rp")) rpLine(atts);
            else if (trace.get(3).equals("rx")) rxLine(atts);
            else if (trace.get(3).equals("ra")) raLine(atts);
            else if (trace.get(3).equals("rl")) rlLine(atts);
            else if (trace.get(3).equals("rc")) rcLine(atts);
            else if (trace.get(3).equals("rt")) rtLine(atts);
            else line((String) trace.get(3), atts);
        }

    } //end of citationsBlock

    /**
     * Top-level dispatcher on the element at index 2, the third level of the document. Some names
     * go straight to a one-line hook, while starstar, cc, dr, ft, dt and citations are handed to a
     * second-level block method.
     */
    public void linesBlock(Attributes atts) {

        // Elements at depths 0 and 1 stop here, so the two outer wrappers never produce a key.
        if (trace.size() < 3) {
            /* I will lose something ! */
            return;
        }

        // Only index 2 is consulted, so every element at or below an "id" element maps to
        // line("ID", atts); for [a, b, id, x] the key is still "ID". A block name can lead to
        // nothing: [a, b, cc] enters ccBlock, whose size check fails, so the opening cc element
        // emits nothing.
        if (trace.size() > 2) {
            // Each test compares against a distinct literal, so their order does not change the
            // result; an unknown name such as "qq" at index 2 gives line("qq", atts) with the raw
            // name as key.
            if (trace.get(2).equals("starstar")) ssBlock(atts);
            else if (trace.get(2).equals("cc")) ccBlock(atts);
            else if (trace.get(2).equals("dr")) drBlock(atts);
            else if (trace.get(2).equals("ft")) ftBlock(atts);
            else if (trace.get(2).equals("id")) idLine(atts);
            else if (trace.get(2).equals("ac")) acLine(atts);
            else if (trace.get(2).equals("dt")) dtBlock(atts);
            else if (trace.get(2).equals("de")) deLine(atts);
            else if (trace.get(2).equals("gn")) gnLine(atts);
            else if (trace.get(2).equals("os")) osLine(atts);
            else if (trace.get(2).equals("oc")) ocLine(atts);
            else if (trace.get(2).equals("ox")) oxLine(atts);
            else if (trace.get(2).equals("og")) ogLine(atts);
            else if (trace.get(2).equals("citations")) citationsBlock(atts);
            else if (trace.get(2).equals("kw")) kwLine(atts);
            else if (trace.get(2).equals("sq")) sqLine(atts);
            else if (trace.get(2).equals("sqdata")) sqdataLine(atts);
            else line((String) trace.get(2), atts);
        }
    }// end of linesBlock

    /**
     * Dates block: the innermost element selects created, sequence or annotation.
     */
    public void dtBlock(Attributes atts) {
        // last is the index of the innermost open element; for [a, b, dt, created] it is 3, so
        // trace.get(last) and trace.get(3) coincide at that depth and differ only for deeper
        // nesting.
        int last = trace.size() - 1;

        // Size 3 means the dt element itself is being opened, which emits nothing.
        if (trace.size() > 3) {
            // An unmatched name falls back to line with the name at index 3, not the innermost
            // name; for [a, b, dt, created, x] the innermost "x" matches nothing, so the key is
            // "created" without the DT prefix.
            if (trace.get(last).equals("created")) dtCreatedLine(atts);
            else if (trace.get(last).equals("sequence")) dtSequenceLine(atts);
            else if (trace.get(last).equals("annotation")) dtAnnotationLine(atts);
            else line((String) trace.get(3), atts);
        }
    }

    /**
     * Comment-block dispatcher: the innermost element name selects one of the CC hooks, each of
     * which emits "CC" followed by the lower-case topic.
     */
    public void ccBlock(Attributes atts) {
        int last = trace.size() - 1;

        // As in dtBlock, the opening cc element at size 3 is skipped, and an unmatched name falls
        // back to the raw name at index 3.
        if (trace.size() > 3) {
            // Example: [a, b, cc, function] calls ccFunctionLine and line("CCfunction", atts),
            // while [a, b, cc, function, note] does not match "note" and calls line("function",
            // atts).
            if (trace.get(last).equals("function")) ccFunctionLine(atts);
            else if (trace.get(last).equals("catalyticactivity")) ccCatalyticActivityLine(atts);
            else if (trace.get(last).equals("cofactor")) ccCofactorLine(atts);
            else if (trace.get(last).equals("enzymeregulation")) ccEnzymeRegulationLine(atts);
            else if (trace.get(last).equals("pathway")) ccPathwayLine(atts);
            else if (trace.get(last).equals("subunit")) ccSubunitLine(atts);
            else if (trace.get(last).equals("subcellularlocation")) ccSubcellularLocationLine(atts);
            else if (trace.get(last).equals("alternativeproducts")) ccAlternativeProductsLine(atts);
            else if (trace.get(last).equals("tissuespecificity")) ccTissueSpecificityLine(atts);
            else if (trace.get(last).equals("developmentalstage")) ccDevelopmentalStageLine(atts);
            else if (trace.get(last).equals("induction")) ccInductionLine(atts);
            else if (trace.get(last).equals("domain")) ccDomainLine(atts);
            else if (trace.get(last).equals("ptm")) ccPTMLine(atts);
            else if (trace.get(last).equals("massspectrometry")) ccMassSpectrometryLine(atts);
            else if (trace.get(last).equals("polymorphism")) ccPolymorphismLine(atts);
            else if (trace.get(last).equals("disease")) ccDiseaseLine(atts);
            else if (trace.get(last).equals("biotechnology")) ccBiotechnologyLine(atts);
            else if (trace.get(last).equals("pharmaceutical")) ccPharmaceuticalLine(atts);
            else if (trace.get(last).equals("miscellaneous")) ccMiscellaneousLine(atts);
            else if (trace.get(last).equals("similarity")) ccSimilarityLine(atts);
            else if (trace.get(last).equals("caution")) ccCautionLine(atts);
            else if (trace.get(last).equals("database")) ccDatabaseLine(atts);
            else line((String) trace.get(3), atts);
        }
    } // end of ccBlock

    /**
     * Cross-reference dispatcher keyed on the innermost element name, with one hook per database
     * name; each hook emits "DR" plus that name.
     */
    public void drBlock(Attributes atts) {
        int last = trace.size() - 1;

        // Same depth rule as the other blocks: only index 3 or deeper is considered, and the
        // unmatched fallback uses the raw name at index 3.
        if (trace.size() > 3) {
            // Example: [a, b, dr, embl] gives line("DRembl", atts), and [a, b, dr, embl, x] gives
            // line("embl", atts) because "x" matches no test.
            if (trace.get(last).equals("embl")) drEmblLine(atts);
            else if (trace.get(last).equals("hamap")) drHamapLine(atts);
            else if (trace.get(last).equals("pir")) drPirLine(atts);
            else if (trace.get(last).equals("pdb")) drPdbLine(atts);
            else if (trace.get(last).equals("hssp")) drHsspLine(atts);
            else if (trace.get(last).equals("gcrdb")) drGcrdbLine(atts);
            else if (trace.get(last).equals("hiv")) drHivLine(atts);
            else if (trace.get(last).equals("merops")) drMeropsLine(atts);
            else if (trace.get(last).equals("rebase")) drRebaseLine(atts);
            else if (trace.get(last).equals("transfac")) drTransfacLine(atts);
            else if (trace.get(last).equals("glycosuitedb")) drGlycosuitedbLine(atts);
            else if (trace.get(last).equals("swiss2dpage")) drSwiss2dpageLine(atts);
            else if (trace.get(last).equals("aarhusghent2dpage")) drAarhusghent2dpageLine(atts);
            else if (trace.get(last).equals("anu2dpage")) drAnu2dpageLine(atts);
            else if (trace.get(last).equals("compluyeast2dpage")) drCompluyeast2dpageLine(atts);
            else if (trace.get(last).equals("eco2dbase")) drEco2dbaseLine(atts);
            else if (trace.get(last).equals("hsc2dpage")) drHsc2dpageLine(atts);
            else if (trace.get(last).equals("maize2dpage")) drMaize2dpageLine(atts);
            else if (trace.get(last).equals("phci2dpage")) drPhci2dpageLine(atts);
            else if (trace.get(last).equals("pmma2dpage")) drPmma2dpageLine(atts);
            else if (trace.get(last).equals("siena2dpage")) drSiena2dpageLine(atts);
            else if (trace.get(last).equals("dictydb")) drDictydbLine(atts);
            else if (trace.get(last).equals("ecogene")) drEcogeneLine(atts);
            else if (trace.get(last).equals("flybase")) drFlybaseLine(atts);
            else if (trace.get(last).equals("leproma")) drLepromaLine(atts);
            else if (trace.get(last).equals("maizedb")) drMaizedbLine(atts);
            else if (trace.get(last).equals("mim")) drMimLine(atts);
            else if (trace.get(last).equals("mgd")) drMgdLine(atts);
            else if (trace.get(last).equals("mypulist")) drMypulistLine(atts);
            else if (trace.get(last).equals("sgd")) drSgdLine(atts);
            else if (trace.get(last).equals("stygene")) drStygeneLine(atts);
            else if (trace.get(last).equals("sagalist")) drSagaListLine(atts);
            else if (trace.get(last).equals("subtilist")) drSubtilistLine(atts);
            else if (trace.get(last).equals("tigr")) drTigrLine(atts);
            else if (trace.get(last).equals("tuberculist")) drTuberculistLine(atts);
            else if (trace.get(last).equals("wormpep")) drWormpepLine(atts);
            else if (trace.get(last).equals("zfin")) drZfinLine(atts);
            else if (trace.get(last).equals("interpro")) drInterproLine(atts);
            else if (trace.get(last).equals("genew")) drGenewLine(atts);
            else if (trace.get(last).equals("pfam")) drPfamLine(atts);
            else if (trace.get(last).equals("prints")) drPrintsLine(atts);
            else if (trace.get(last).equals("prodom")) drProdomLine(atts);
            else if (trace.get(last).equals("smart")) drSmartLine(atts);
            else if (trace.get(last).equals("prosite")) drPrositeLine(atts);
            else if (trace.get(last).equals("listilist")) drListilistLine(atts);
            else if (trace.get(last).equals("tigrfams")) drTigrfamsLine(atts);
            else if (trace.get(last).equals("mendel")) drMendelLine(atts);
            else if (trace.get(last).equals("gcrdb")) drGcrdbLine(atts);
            else if (trace.get(last).equals("yepd")) drYepdLine(atts);
            else if (trace.get(last).equals("carbbank")) drCarbbankLine(atts);
            else if (trace.get(last).equals("genedbspombe")) drGeneDBSPombeLine(atts);
            else if (trace.get(last).equals("gramene")) drGrameneLine(atts);
            else if (trace.get(last).equals("phossite")) drPhosSiteLine(atts);
            else if (trace.get(last).equals("go")) drGoLine(atts);
            else line((String) trace.get(3), atts);
        }
    } // end of drBlock

    /**
     * Feature-table dispatcher on the innermost element name; each known feature name maps to "FT"
     * plus that name.
     */
    public void ftBlock(Attributes atts) {
        int last = trace.size() - 1;

        // Unlike dt, cc and dr, the fallback here passes the innermost name rather than index 3,
        // so [a, b, ft, chain, x] gives line("x", atts) and [a, b, ft, foo] gives line("foo",
        // atts).
        if (trace.size() > 3) {
            // Example: [a, b, ft, domain] gives "FTdomain", a key distinct from the "CCdomain"
            // that the same element name yields under cc.
            if (trace.get(last).equals("conflict")) ftConflictLine(atts);
            else if (trace.get(last).equals("variant")) ftVariantLine(atts);
            else if (trace.get(last).equals("varsplic")) ftVarsplicLine(atts);
            else if (trace.get(last).equals("mutagen")) ftMutagenLine(atts);
            else if (trace.get(last).equals("modres")) ftModresLine(atts);
            else if (trace.get(last).equals("lipid")) ftLipidLine(atts);
            else if (trace.get(last).equals("carbohyd")) ftCarbohydLine(atts);
            else if (trace.get(last).equals("disulfid")) ftDisulfidLine(atts);
            else if (trace.get(last).equals("thiolest")) ftThiolestLine(atts);
            else if (trace.get(last).equals("thioeth")) ftThioethLine(atts);
            else if (trace.get(last).equals("metal")) ftMetalLine(atts);
            else if (trace.get(last).equals("binding")) ftBindingLine(atts);
            else if (trace.get(last).equals("secys")) ftSecysLine(atts);
            else if (trace.get(last).equals("signal")) ftSignalLine(atts);
            else if (trace.get(last).equals("transit")) ftTransitLine(atts);
            else if (trace.get(last).equals("propep")) ftPropepLine(atts);
            else if (trace.get(last).equals("chain")) ftChainLine(atts);
            else if (trace.get(last).equals("peptide")) ftPeptideLine(atts);
            else if (trace.get(last).equals("domain")) ftDomainLine(atts);
            else if (trace.get(last).equals("cabind")) ftCabindLine(atts);
            else if (trace.get(last).equals("dnabind")) ftDnabindLine(atts);
            else if (trace.get(last).equals("npbind")) ftNpbindLine(atts);
            else if (trace.get(last).equals("transmem")) ftTransmemLine(atts);
            else if (trace.get(last).equals("znfing")) ftZnfingLine(atts);
            else if (trace.get(last).equals("similar")) ftSimilarLine(atts);
            else if (trace.get(last).equals("repeat")) ftRepeatLine(atts);
            else if (trace.get(last).equals("helix")) ftHelixLine(atts);
            else if (trace.get(last).equals("strand")) ftStrandLine(atts);
            else if (trace.get(last).equals("turn")) ftTurnLine(atts);
            else if (trace.get(last).equals("actsite")) ftActsiteLine(atts);
            else if (trace.get(last).equals("site")) ftSiteLine(atts);
            else if (trace.get(last).equals("initmet")) ftInitmetLine(atts);
            else if (trace.get(last).equals("nonter")) ftNonterLine(atts);
            else if (trace.get(last).equals("noncons")) ftNonconsLine(atts);
            else if (trace.get(last).equals("unsure")) ftUnsureLine(atts);
            else line((String) trace.get(last), atts);
        }
    } // end of ftBlock

    /**
     * Dispatcher for the starstar element reached from linesBlock: innermost names map to "SS"
     * plus the lower-case name, and the fallback also uses the innermost name.
     */
    public void ssBlock(Attributes atts) {
        int last = trace.size() - 1;

        // The opening starstar element at size 3 emits nothing.
        if (trace.size() > 3) {
            // Several names here also occur under other blocks, such as id, ox, go, embl and pfam;
            // the prefix keeps them apart, so [a, b, starstar, id] gives "SSid" while [a, b, id]
            // gives "ID".
            if (trace.get(last).equals("source")) ssSourceLine(atts);
            else if (trace.get(last).equals("internal")) ssInternalLine(atts);
            else if (trace.get(last).equals("ev")) ssEVLine(atts);
            else if (trace.get(last).equals("cl")) ssCLLine(atts);
            else if (trace.get(last).equals("cp")) ssCPLine(atts);
            else if (trace.get(last).equals("go")) ssGOLine(atts);
            else if (trace.get(last).equals("hf")) ssHFLine(atts);
            else if (trace.get(last).equals("ha")) ssHALine(atts);
            else if (trace.get(last).equals("hw")) ssHWLine(atts);
            else if (trace.get(last).equals("hu")) ssHULine(atts);
            else if (trace.get(last).equals("hr")) ssHRLine(atts);
            else if (trace.get(last).equals("hp")) ssHPLine(atts);
            else if (trace.get(last).equals("id")) ssIDLine(atts);
            else if (trace.get(last).equals("is")) ssISLine(atts);
            else if (trace.get(last).equals("ni")) ssNILine(atts);
            else if (trace.get(last).equals("ox")) ssOXLine(atts);
            else if (trace.get(last).equals("pm")) ssPMLine(atts);
            else if (trace.get(last).equals("ru")) ssRULine(atts);
            else if (trace.get(last).equals("so")) ssSOLine(atts);
            else if (trace.get(last).equals("tx")) ssTXLine(atts);
            else if (trace.get(last).equals("yy")) ssYYLine(atts);
            else if (trace.get(last).equals("za")) ssZALine(atts);
            else if (trace.get(last).equals("zb")) ssZBLine(atts);
            else if (trace.get(last).equals("zc")) ssZCLine(atts);
            else if (trace.get(last).equals("zr")) ssZRLine(atts);
            else if (trace.get(last).equals("zz")) ssZZLine(atts);
            else if (trace.get(last).equals("pfam")) ssPfamLine(atts);
            else if (trace.get(last).equals("prints")) ssPrintsLine(atts);
            else if (trace.get(last).equals("prosite")) ssPrositeLine(atts);
            else if (trace.get(last).equals("prodom")) ssProdomLine(atts);
            else if (trace.get(last).equals("smart")) ssSmartLine(atts);
            else if (trace.get(last).equals("embl")) ssEmblLine(atts);
            else if (trace.get(last).equals("tigrfams")) ssTigrfamsLine(atts);
            else if (trace.get(last).equals("pir")) ssPirLine(atts);
            else if (trace.get(last).equals("afterid")) ssAfterIDLine(atts);
            else if (trace.get(last).equals("afterrc")) ssAfterRCLine(atts);
            else if (trace.get(last).equals("afterrp")) ssAfterRPLine(atts);
            else if (trace.get(last).equals("insteadrx")) ssInsteadRXLine(atts);
            else if (trace.get(last).equals("insteadrt")) ssInsteadRTLine(atts);
            else line((String) trace.get(last), atts);
        }
    } // end of ssBlock

    /* functions from linesBlock */
    public void idLine(Attributes atts) {
        // Reached for any element whose index-2 name is "id", including its descendants;
        // overriding this method in a subclass changes only the ID case.
        line("ID", atts);
    }

    public void acLine(Attributes atts) {
        line("AC", atts);
    }

    public void dtCreatedLine(Attributes atts) {
        // Reached from dtBlock when the innermost element is "created"; the key joins the "DT"
        // prefix to the lower-case subelement name, and the sequence and annotation hooks follow
        // the same pattern.
        line("DTcreated", atts);
    }

    public void dtSequenceLine(Attributes atts) {
        line("DTsequence", atts);
    }

    public void dtAnnotationLine(Attributes atts) {
        line("DTannotation", atts);
    }

    public void deLine(Attributes atts) {
        line("DE", atts);
    }

    public void gnLine(Attributes atts) {
        line("GN", atts);
    }

    public void osLine(Attributes atts) {
        // Like the other hooks chosen in linesBlock, this one is picked from index 2 alone, so
        // every element nested under os reuses the "OS" key.
        line("OS", atts);
    }

    public void ocLine(Attributes atts) {
        line("OC", atts);
    }

    public void ogLine(Attributes atts) {
        line("OG", atts);
    }

    public void oxLine(Attributes atts) {
        line("OX", atts);
    }

    public void rnLine(Attributes atts) {
        // The R-line hooks are reached only through citationsBlock from the name at index 3, so
        // descendants of an rn element also emit "RN".
        line("RN", atts);
    }

    public void rpLine(Attributes atts) {
        line("RP", atts);
    }

    public void rcLine(Attributes atts) {
        line("RC", atts);
    }

    public void rxLine(Attributes atts) {
        line("RX", atts);
    }

    public void raLine(Attributes atts) {
        line("RA", atts);
    }

    public void rtLine(Attributes atts) {
        line("RT", atts);
    }

    public void rlLine(Attributes atts) {
        line("RL", atts);
    }

    public void kwLine(Attributes atts) {
        line("KW", atts);
    }

    public void sqLine(Attributes atts) {
        line("SQ", atts);
    }

    public void sqdataLine(Attributes atts) {
        // The separate key "SQdata" distinguishes the sequence data element from the SQ header;
        // linesBlock chooses both from index 2.
        line("SQdata", atts);
    }

    /* end of functions from linesBlock */

    /* functions from ccBlock */
    public void ccFunctionLine(Attributes atts) {
        // Every CC hook has this form, "CC" plus the lower-case element name, so the key can be
        // predicted from the name matched in ccBlock.
        line("CCfunction", atts);
    }

    public void ccCatalyticActivityLine(Attributes atts) {
        line("CCcatalyticactivity", atts);
    }

    public void ccCofactorLine(Attributes atts) {
        line("CCcofactor", atts);
    }

    public void ccEnzymeRegulationLine(Attributes atts) {
        line("CCenzymeregulation", atts);
    }

    public void ccPathwayLine(Attributes atts) {
        line("CCpathway", atts);
    }

    public void ccSubunitLine(Attributes atts) {
        line("CCsubunit", atts);
    }

    public void ccSubcellularLocationLine(Attributes atts) {
        line("CCsubcellularlocation", atts);
    }

    public void ccAlternativeProductsLine(Attributes atts) {
        line("CCalternativeproducts", atts);
    }

    public void ccTissueSpecificityLine(Attributes atts) {
        line("CCtissuespecificity", atts);
    }

    public void ccDevelopmentalStageLine(Attributes atts) {
        line("CCdevelopmentalstage", atts);
    }

    public void ccInductionLine(Attributes atts) {
        line("CCinduction", atts);
    }

    public void ccDomainLine(Attributes atts) {
        line("CCdomain", atts);
    }

    public void ccPTMLine(Attributes atts) {
        // The method name uses upper-case PTM, but the key keeps the lower-case element spelling
        // "ptm", like the other CC keys.
        line("CCptm", atts);
    }

    public void ccMassSpectrometryLine(Attributes atts) {
        line("CCmassspectrometry", atts);
    }

    public void ccPolymorphismLine(Attributes atts) {
        line("CCpolymorphism", atts);
    }

    public void ccDiseaseLine(Attributes atts) {
        line("CCdisease", atts);
    }

    public void ccBiotechnologyLine(Attributes atts) {
        line("CCbiotechnology", atts);
    }

    public void ccPharmaceuticalLine(Attributes atts) {
        line("CCpharmaceutical", atts);
    }

    public void ccMiscellaneousLine(Attributes atts) {
        line("CCmiscellaneous", atts);
    }

    public void ccSimilarityLine(Attributes atts) {
        line("CCsimilarity", atts);
    }

    public void ccCautionLine(Attributes atts) {
        line("CCcaution", atts);
    }

    public void ccDatabaseLine(Attributes atts) {
        line("CCdatabase", atts);
    }

    /* end of functions from ccBlock */

    /* functions from drBlock */
    public void drEmblLine(Attributes atts) {
        // Each DR hook emits "DR" plus the exact element name tested in drBlock. A new database
        // needs both a test there and a hook here to get a prefixed key; otherwise its raw index-3
        // name reaches line.
        line("DRembl", atts);
    }

    public void drHamapLine(Attributes atts) {
        line("DRhamap", atts);
    }

    public void drPirLine(Attributes atts) {
        line("DRpir", atts);
    }

    public void drPdbLine(Attributes atts) {
        line("DRpdb", atts);
    }

    public void drHsspLine(Attributes atts) {
        line("DRhssp", atts);
    }

    public void drGcrdbLine(Attributes atts) {
        line("DRgcrdb", atts);
    }

    public void drMendelLine(Attributes atts) {
        line("DRmendel", atts);
    }

    public void drYepdLine(Attributes atts) {
        line("DRyepd", atts);
    }

    public void drCarbbankLine(Attributes atts) {
        line("DRcarbbank", atts);
    }

    public void drGenewLine(Attributes atts) {
        line("DRgenew", atts);
    }

    public void drHivLine(Attributes atts) {
        line("DRhiv", atts);
    }

    public void drMeropsLine(Attributes atts) {
        line("DRmerops", atts);
    }

    public void drRebaseLine(Attributes atts) {
        line("DRrebase", atts);
    }

    public void drTransfacLine(Attributes atts) {
        line("DRtransfac", atts);
    }

    public void drGlycosuitedbLine(Attributes atts) {
        line("DRglycosuitedb", atts);
    }

    public void drSwiss2dpageLine(Attributes atts) {
        line("DRswiss2dpage", atts);
    }

    public void drAarhusghent2dpageLine(Attributes atts) {
        line("DRaarhusghent2dpage", atts);
    }

    public void drGeneDBSPombeLine(Attributes atts) {
        // The method name spells GeneDBSPombe in mixed case, but the key is the element name
        // "genedbspombe" in lower case.
        line("DRgenedbspombe", atts);
    }

    public void drGrameneLine(Attributes atts) {
        line("DRgramene", atts);
    }

    public void drPhosSiteLine(Attributes atts) {
        line("DRphossite", atts);
    }

    public void drAnu2dpageLine(Attributes atts) {
        line("DRanu2dpage", atts);
    }

    public void drCompluyeast2dpageLine(Attributes atts) {
        line("DRcompluyeast2dpage", atts);
    }

    public void drEco2dbaseLine(Attributes atts) {
        line("DReco2dbase", atts);
    }

    public void drHsc2dpageLine(Attributes atts) {
        line("DRhsc2dpage", atts);
    }

    public void drMaize2dpageLine(Attributes atts) {
        line("DRmaize2dpage", atts);
    }

    public void drPhci2dpageLine(Attributes atts) {
        line("DRphci2dpage", atts);
    }

    public void drPmma2dpageLine(Attributes atts) {
        line("DRpmma2dpage", atts);
    }

    public void drSiena2dpageLine(Attributes atts) {
        line("DRsiena2dpage", atts);
    }

    public void drDictydbLine(Attributes atts) {
        line("DRdictydb", atts);
    }

    public void drEcogeneLine(Attributes atts) {
        line("DRecogene", atts);
    }

    public void drFlybaseLine(Attributes atts) {
        line("DRflybase", atts);
    }

    public void drLepromaLine(Attributes atts) {
        line("DRleproma", atts);
    }

    public void drMaizedbLine(Attributes atts) {
        line("DRmaizedb", atts);
    }

    public void drMimLine(Attributes atts) {
        line("DRmim", atts);
    }

    public void drMgdLine(Attributes atts) {
        line("DRmgd", atts);
    }

    public void drMypulistLine(Attributes atts) {
        line("DRmypulist", atts);
    }

    public void drSgdLine(Attributes atts) {
        line("DRsgd", atts);
    }

    public void drStygeneLine(Attributes atts) {
        line("DRstygene", atts);
    }

    public void drSagaListLine(Attributes atts) {
        // Likewise, the method name uses mixed-case SagaList, while the key uses the lower-case
        // element name "sagalist".
        line("DRsagalist", atts);
    }

    public void drSubtilistLine(Attributes atts) {
        line("DRsubtilist", atts);
    }

    public void drTigrLine(Attributes atts) {
        line("DRtigr", atts);
    }

    public void drTuberculistLine(Attributes atts) {
        line("DRtuberculist", atts);
    }

    public void drWormpepLine(Attributes atts) {
        line("DRwormpep", atts);
    }

    public void drZfinLine(Attributes atts) {
        line("DRzfin", atts);
    }

    public void drInterproLine(Attributes atts) {
        line("DRinterpro", atts);
    }

    public void drPfamLine(Attributes atts) {
        line("DRpfam", atts);
    }

    public void drPrintsLine(Attributes atts) {
        line("DRprints", atts);
    }

    public void drProdomLine(Attributes atts) {
        line("DRprodom", atts);
    }

    public void drSmartLine(Attributes atts) {
        line("DRsmart", atts);
    }

    public void drPrositeLine(Attributes atts) {
        line("DRprosite", atts);
    }

    public void drListilistLine(Attributes atts) {
        line("DRlistilist", atts);
    }

    public void drTigrfamsLine(Attributes atts) {
        line("DRtigrfams", atts);
    }

    public void drGoLine(Attributes atts) {
        line("DRgo", atts);
    }

    /* end of functions from drBlock */

    /* functions from ftBlock */
    public void ftConflictLine(Attributes atts) {
        // Each FT hook emits "FT" plus the element name matched in ftBlock; because ftBlock's
        // fallback passes the innermost name, an unlisted feature still reaches line, only without
        // the prefix.
        line("FTconflict", atts);
    }

    public void ftVariantLine(Attributes atts) {
        line("FTvariant", atts);
    }

    public void ftVarsplicLine(Attributes atts) {
        line("FTvarsplic", atts);
    }

    public void ftMutagenLine(Attributes atts) {
        line("FTmutagen", atts);
    }

    public void ftModresLine(Attributes atts) {
        line("FTmodres", atts);
    }

    public void ftLipidLine(Attributes atts) {
        line("FTlipid", atts);
    }

    public void ftCarbohydLine(Attributes atts) {
        line("FTcarbohyd", atts);
    }

    public void ftDisulfidLine(Attributes atts) {
        line("FTdisulfid", atts);
    }

    public void ftThiolestLine(Attributes atts) {
        line("FTthiolest", atts);
    }

    public void ftThioethLine(Attributes atts) {
        line("FTthioeth", atts);
    }

    public void ftMetalLine(Attributes atts) {
        line("FTmetal", atts);
    }

    public void ftBindingLine(Attributes atts) {
        line("FTbinding", atts);
    }

    public void ftSecysLine(Attributes atts) {
        line("FTsecys", atts);
    }

    public void ftSignalLine(Attributes atts) {
        line("FTsignal", atts);
    }

    public void ftTransitLine(Attributes atts) {
        line("FTtransit", atts);
    }

    public void ftPropepLine(Attributes atts) {
        line("FTpropep", atts);
    }

    public void ftChainLine(Attributes atts) {
        line("FTchain", atts);
    }

    public void ftPeptideLine(Attributes atts) {
        line("FTpeptide", atts);
    }

    public void ftDomainLine(Attributes atts) {
        // Kept separate from ccDomainLine so that the element name "domain" yields different keys
        // under ft and cc.
        line("FTdomain", atts);
    }

    public void ftCabindLine(Attributes atts) {
        line("FTcabind", atts);
    }

    public void ftDnabindLine(Attributes atts) {
        line("FTdnabind", atts);
    }

    public void ftNpbindLine(Attributes atts) {
        line("FTnpbind", atts);
    }

    public void ftTransmemLine(Attributes atts) {
        line("FTtransmem", atts);
    }

    public void ftZnfingLine(Attributes atts) {
        line("FTznfing", atts);
    }

    public void ftSimilarLine(Attributes atts) {
        line("FTsimilar", atts);
    }

    public void ftRepeatLine(Attributes atts) {
        line("FTrepeat", atts);
    }

    public void ftHelixLine(Attributes atts) {
        line("FThelix", atts);
    }

    public void ftStrandLine(Attributes atts) {
        line("FTstrand", atts);
    }

    public void ftTurnLine(Attributes atts) {
        line("FTturn", atts);
    }

    public void ftActsiteLine(Attributes atts) {
        line("FTactsite", atts);
    }

    public void ftSiteLine(Attributes atts) {
        line("FTsite", atts);
    }

    public void ftInitmetLine(Attributes atts) {
        line("FTinitmet", atts);
    }

    public void ftNonterLine(Attributes atts) {
        line("FTnonter", atts);
    }

    public void ftNonconsLine(Attributes atts) {
        line("FTnoncons", atts);
    }

    public void ftUnsureLine(Attributes atts) {
        line("FTunsure", atts);
    }

    /* end of functions from ftBlock */

    /* functions from ssBlock */
    public void ssInternalLine(Attributes atts) {
        // Each SS hook emits "SS" plus the lower-case element name. ssBlock tests the names in a
        // different order from the one used here, which has no effect because every test is an
        // exact match.
        line("SSinternal", atts);
    }

    public void ssSourceLine(Attributes atts) {
        line("SSsource", atts);
    }

    public void ssEVLine(Attributes atts) {
        // Two-letter starstar names such as "ev" keep their lower-case spelling after the prefix,
        // so the key is "SSev", not "SSEV" as the method name suggests.
        line("SSev", atts);
    }

    public void ssCLLine(Attributes atts) {
        line("SScl", atts);
    }

    public void ssCPLine(Attributes atts) {
        line("SScp", atts);
    }

    public void ssGOLine(Attributes atts) {
        line("SSgo", atts);
    }

    public void ssHALine(Attributes atts) {
        line("SSha", atts);
    }

    public void ssHWLine(Attributes atts) {
        line("SShw", atts);
    }

    public void ssHULine(Attributes atts) {
        line("SShu", atts);
    }

    public void ssHRLine(Attributes atts) {
        line("SShr", atts);
    }

    public void ssHPLine(Attributes atts) {
        line("SShp", atts);
    }

    public void ssHFLine(Attributes atts) {
        line("SShf", atts);
    }

    public void ssIDLine(Attributes atts) {
        // "SSid" is the starstar form; the top-level id element instead reaches idLine and emits
        // "ID".
        line("SSid", atts);
    }

    public void ssISLine(Attributes atts) {
        line("SSis", atts);
    }

    public void ssNILine(Attributes atts) {
        line("SSni", atts);
    }

    public void ssOXLine(Attributes atts) {
        line("SSox", atts);
    }

    public void ssPMLine(Attributes atts) {
        line("SSpm", atts);
    }

    public void ssRULine(Attributes atts) {
        line("SSru", atts);
    }

    public void ssSOLine(Attributes atts) {
        line("SSso", atts);
    }

    public void ssTXLine(Attributes atts) {
        line("SStx", atts);
    }

    public void ssYYLine(Attributes atts) {
        line("SSyy", atts);
    }

    public void ssZALine(Attributes atts) {
        line("SSza", atts);
    }

    public void ssZBLine(Attributes atts) {
        line("SSzb", atts);
    }

    public void ssZCLine(Attributes atts) {
        line("SSzc", atts);
    }

    public void ssZRLine(Attributes atts) {
        line("SSzr", atts);
    }

    public void ssZZLine(Attributes atts) {
        line("SSzz", atts);
    }

    public void ssPfamLine(Attributes atts) {
        line("SSpfam", atts);
    }

    public void ssPrintsLine(Attributes atts) {
        line("SSprints", atts);
    }

    public void ssPrositeLine(Attributes atts) {
        line("SSprosite", atts);
    }

    public void ssProdomLine(Attributes atts) {
        line("SSprodom", atts);
    }

    public void ssSmartLine(Attributes atts) {
        line("SSsmart", atts);
    }

    public void ssTigrfamsLine(Attributes atts) {
        line("SStigrfams", atts);
    }

    public void ssEmblLine(Attributes atts) {
        line("SSembl", atts);
    }

    public void ssPirLine(Attributes atts) {
        line("SSpir", atts);
    }

    public void ssAfterIDLine(Attributes atts) {
        // The after and instead hooks keep the whole element name as the suffix, so "afterid"
        // becomes "SSafterid".
        line("SSafterid", atts);
    }

    public void ssAfterRCLine(Attributes atts) {
        line("SSafterrc", atts);
    }

    public void ssAfterRPLine(Attributes atts) {
        line("SSafterrp", atts);
    }

    public void ssInsteadRXLine(Attributes atts) {
        line("SSinsteadrx", atts);
    }

    public void ssInsteadRTLine(Attributes atts) {
        // Like every other hook, this passes its attributes unchanged, so the subclass's line
        // receives exactly the Attributes that SAX supplied for the element being opened.
        line("SSinsteadrt", atts);
    }


    /* end of functions from ssBlock */
    public abstract void line(String lineName, Attributes atts);

}
