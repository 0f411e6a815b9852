/*
 * Wraps over-long flat-file lines such as AC, DE, GN, OS, FT and RL lines to a maximum width, 75
 * by default, and starts each continuation line with the line code padded by spaces. Most public
 * insertXXLineBreaks methods come in pairs: a one-argument form passes LINEWIDTH, and a width form
 * either runs its own loop or hands the text to a shared breaker. The shared breakers are
 * replaceLineBreaks, which breaks at a delimiter and drops the space after it; insertLineBreaks,
 * which keeps the delimiter; and insertLineBreaksEC, which scans character by character and keeps
 * EC numbers together. Most of them find the last match within the width through highestIndexLess.
 * Many loops emit one line per pass, rebuild the remainder as prefix plus unconsumed text, and
 * throw when no break position exists or the remainder stops shrinking. No state is kept between
 * calls; insertACLineBreaks and insertRLUnpublishedLineBreaks change the caller's buffer, while
 * the others read it and return new text.
 */
package uk.ac.ebi.flatfilewriter;

import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * helper class with static methods to wrap lines
 */
public class LineWrapper
{

    /**
     * standard line withd (75)
     */
    public static final int LINEWIDTH = 75;


    /**
     * inserts line breaks in given line
     * @param sb text to insert line breaks in
     * @return text with line breaks
     */
    public static String insertACLineBreaks (
                        StringBuffer sb )
                        throws OutputException
    {
        return insertACLineBreaks(sb, LINEWIDTH);
    }


    public static String insertKWLineBreaks (
                        StringBuffer sb )
                        throws OutputException
    {
        return insertKWLineBreaks(sb, LINEWIDTH);
    }
    /**
     * Breaks a KW line after the last semicolon within the width that is followed by a space. The
     * space is dropped, and the rest continues on a line starting with "KW   ". The search and the
     * failure cases are those of replaceLineBreaks.
     */
    public static String insertKWLineBreaks (
                        StringBuffer sb, int lineWidth)
                        throws OutputException
    {
        Vector exps = new Vector();
        exps.add(";");
        // Offset 1 makes the break position the character right after the semicolon, and ' '
        // requires that character to be a space.
        return replaceLineBreaks(sb.toString(), exps, "KW   ", lineWidth, 1, ' ');
    }


    /**
     * inserts line breaks after the last semicolon on given line
     * @param sb text to insert line breaks in
     * @return text with line breaks
     */
    public static String insertACLineBreaks (
                    StringBuffer sb, int lineWidth )
                    throws OutputException
    {

        // if line is short enough to start with do not bother reformatting
        if (sb.length() < lineWidth)
        {
            return sb.toString();
        }
        else
        {
            // lastsemicolon holds the index in sb of the most recent semicolon, and linepos holds
            // the length of the current output line including its prefix. Both start at 0, so a
            // line with no semicolon before the width is tested at index 1.
            int lastsemicolon = 0;
            int linepos = 0;
            for (int iii = 0; iii < sb.length(); iii++)
            {
                linepos++;
                if (sb.charAt(iii)==';')
                {
                    lastsemicolon = iii;
                }
                // A break is due once the current line reaches lineWidth characters. Only lengths
                // strictly below lineWidth return early, so a text of exactly 75 characters is
                // still broken at its last semicolon.
                if (linepos >= lineWidth)
                {
                    // if next character is not a space
                    if (sb.charAt(lastsemicolon+1)!=' ')
                    {
                         // The chosen semicolon must be followed by a space, because that space
                         // becomes the line feed. A semicolon already used for an earlier break is
                         // now followed by a line feed, so a second overlong line with no new
                         // semicolon also ends up here.
                         throw new OutputException("Missing space. A space was expected after semi colon.");
                    }
                    // Replaces the single space with a line feed plus the five-character prefix,
                    // so sb grows by five characters. The caller's buffer is modified, and the
                    // loop bound sb.length() follows the growth.
                    sb.replace(lastsemicolon+1,lastsemicolon+2, "\nAC   ");
                    // Worked example: width 75, semicolon at 60, break at iii 74. The new line
                    // holds "AC   " plus old characters 62 to 74, so linepos = 74-60+4 = 18 =
                    // 5+13. Adding 5 to iii moves it to where old character 74 now sits.
                    linepos = iii-lastsemicolon+4;
                    iii +=5;
                }
            }
        }
        return sb.toString();
    }


    public static String insertDELineBreaks (
                            StringBuffer sb )
                            throws NoLineBreakPositionException
    {
        return insertDELineBreaks(sb, LINEWIDTH);
    }


    public static String insertDELineBreaks (
                            StringBuffer sb, int lineWidth )
                            throws NoLineBreakPositionException
    {
        // DE text is wrapped word by word by insertLineBreaksEC, with "DE   " starting each
        // continuation line.
        return insertLineBreaksEC(sb, "DE   ", lineWidth );
    }


    public static String insertGNLineBreaks (
                            StringBuffer sb)
                            throws OutputException
    {
        return insertGNLineBreaks(sb, LINEWIDTH);
    }

    public static String insertGNLineBreaks (
                            StringBuffer sb, int lineWidth)
                            throws OutputException
    {
        int and_pos = 0;
        int or_pos = 0;
        int space_pos = 0;
        int break_pos = 0;

         // remaining part of gene names
        String remaining = sb.toString();
        StringBuffer new_text = new StringBuffer();
        int old_length = remaining.length();
        // Each pass emits one line of at most lineWidth characters and rebuilds remaining as "GN
        // " plus the unconsumed text. The loop ends once the remainder fits.
        while (remaining.length() > lineWidth)
        {
            // Both searches cover the first lineWidth+1 characters, so the space that ends " and "
            // or " or " may sit at index lineWidth. That space is dropped, so the emitted line
            // still fits.
            and_pos =  highestIndexLess(remaining, " and ", lineWidth+1);
            or_pos =  highestIndexLess(remaining, " or ", lineWidth+1);
            if (and_pos > or_pos)
            {
                // and_pos is the leading space of " and ", so +4 is its trailing space; the line
                // ends with "and" and the next one starts with the following word. The two
                // positions are equal only when both are -1, and control then falls to the last
                // branch.
                break_pos =  and_pos+4;
            }
            else if (or_pos > -1)
            {
                // or_pos+3 is the trailing space of " or ".
                break_pos =  or_pos + 3;
            }
            else
            {
                break_pos = -1;
            }

            // With no usable and/or, the last space within the first lineWidth+1 characters is
            // taken. A space only at index 0, or no space at all, leaves nothing to break on.
            if (break_pos <=0)
            {
                 space_pos =  highestIndexLess(remaining, " ", lineWidth+1);
                if (space_pos<= 0)
                {
                    throw new OutputException(
                            "No line break position could be determined in "+
                            sb.toString());

                }
                break_pos = space_pos;
            }
            // The break character is a space on every path here. It is left out: the substring
            // stops before it and the remainder starts after it.
            new_text.append(remaining.substring(0, break_pos));
            new_text.append("\n");

            remaining = concat("GN   ", remaining.substring(break_pos+1));

            // Progress guard: the remainder must shrink on every pass. Example: a break at index 4
            // removes five characters and the "GN   " prefix adds five back, so the length is
            // unchanged and the method throws instead of looping.
            if (old_length <= remaining.length())
            {
                throw
                        new OutputException("No line break position could be determined in "+
                        sb.toString());
            }
            old_length = remaining.length();

        }

        if (remaining.length()==0 && new_text.toString().endsWith("\n"))
        {
            new_text.deleteCharAt(new_text.length()-1);
        }

        new_text.append(remaining);
        return new_text.toString();
    }


    /**
     * Returns the start of the last occurrence of search_for that lies wholly inside the first
     * lineWidth characters of text, or inside all of text if it is shorter, or -1 if there is
     * none. Example: text "a b c", search " ", width 3 searches "a b" and returns 1.
     */
    protected static int highestIndexLess(String text, String search_for, int lineWidth)
    {
        String line = "";
        if (text.length()<lineWidth)
        {
            line = text;
        }
        else
        {
            line = text.substring(0, lineWidth);
        }
        return line.lastIndexOf(search_for);

    }


    public static String insertOSLineBreaks (
                        StringBuffer sb )
                        throws OutputException
    {
        return insertOSLineBreaks(sb, LINEWIDTH );
    }


    public static String insertOGLineBreaks (
                        StringBuffer sb )
                        throws OutputException
    {
        return insertOGLineBreaks(sb, LINEWIDTH );
    }


    /**
     * Breaks an OS line at commas rather than at the width. Each ", " in turn ends a line with its
     * comma, and the text after it continues on an "OS   " line. Example: "OS   A, B" becomes "OS
     * A," and "OS   B" even though it is short.
     */
    public static String insertOSLineBreaks (
                            StringBuffer sb, int given_lineWidth )
                            throws OutputException
    {
        int line_break = 0;
        StringBuffer new_text = new StringBuffer();
        String rem_text = sb.toString();
        // iterator to be used as exit condition for not finding line breaks
        int itar = 0;
        int lineWidth = given_lineWidth;
        // Each pass consumes at least the first ", ", and the prefix "OS   " adds none back, so
        // the loop ends. Text after the last ", " is appended unwrapped, however long it is.
        while (rem_text.indexOf(", ")!=-1)
        {
            // itar is set to 1 here and reset to 0 by every branch that emits a line, so the check
            // after the branches throws only if a pass emits nothing.
            itar++;
            int and_pos = 0;
            int comma_pos = 0;
            // A comma break is taken at the first ", " whatever the line width, so each
            // comma-separated part gets its own line.
            comma_pos = rem_text.indexOf(", ");
            // look for a comma to insert linebreak there first
            if (comma_pos>0)
            {
                and_pos = rem_text.indexOf("and ",comma_pos);
                // When a comma is directly followed by "and ", the "and" stays on the current
                // line, with line_break on the "d" at and_pos+2. Example: "OS   X, and Y" gives
                // comma_pos 6, and_pos 8 and line_break 10, so the lines are "OS   X, and" and "OS
                // Y".
                if (and_pos == comma_pos+2 && and_pos+3<lineWidth && rem_text.charAt(and_pos+3) == ' ')
                {
                    line_break = and_pos+2;
                }
                else
                {
                    line_break = comma_pos;
                }
                if (line_break>0)
                {
                    new_text.append(rem_text.substring(0,line_break+1));
                    new_text.append("\n");
                    // only continue after the break position if a space follows it
                    if (rem_text.charAt(line_break+1) == ' ')
                    {
                        rem_text = concat("OS   " ,rem_text.substring(line_break+2));
                    }
                    itar = 0;
                }
            }
            // no comma found, now look elsewhere
            else
            {
                // This branch is reached only when ", " opens the remaining text. The loop
                // condition guarantees that comma_pos is at least 0, and every rebuilt remainder
                // starts with "OS   ", so this happens only for such input.
                int par_pos = 0;
                int space_pos = 0;
                // The parenthesis search covers lineWidth-2 characters and the space search
                // lineWidth+1. The later of the two wins: a space break drops the space, and a
                // parenthesis break keeps the ")" on the line.
                par_pos =  highestIndexLess( rem_text, ")", lineWidth-2);
                space_pos =  highestIndexLess( rem_text, " ", lineWidth+1);


                if (space_pos > par_pos && space_pos>0)
                {
                    new_text.append(rem_text.substring(0, space_pos));
                    new_text.append("\n");
                    rem_text = concat("OS   " , rem_text.substring(space_pos+1));
                    itar = 0;
                }
                else if ( par_pos>0 && par_pos < rem_text.length()-2)
                {
                    // A parenthesis is used only if at least two characters follow it, so the
                    // continuation line has at least one character after its prefix.
                    new_text.append(rem_text.substring(0, par_pos+1));
                    new_text.append("\n");

                    // skip a space directly following the parenthesis
                    if (rem_text.charAt(par_pos+1) == ' ')
                    {
                        rem_text = concat("OS   " , rem_text.substring(par_pos+2) );
                    }
                    else
                    {
                        rem_text = concat("OS   " , rem_text.substring(par_pos+1) );
                    }
                    itar = 0;
                }
                else if (space_pos>0)
                {
                    {
                        new_text.append(rem_text.substring(0, space_pos));
                        new_text.append("\n");
                        rem_text = concat("OS   " , rem_text.substring(space_pos+1) );
                        itar = 0;
                    }
                }
                else
                {
                    // error occured no line break position.
                    throw
                    new OutputException("No line break position could be determined in line "+sb);
                }
            }

            if (itar>0 )
            {
                throw
                new OutputException("No line break position could be determined in line "+sb);

            }

            // From the second pass on, the width tests use five fewer characters than
            // given_lineWidth.
            lineWidth = given_lineWidth - 5;

        }

        new_text.append(rem_text);
        return new_text.toString();
    }




    public static String insertOGLineBreaks (
                            StringBuffer sb, int given_lineWidth )
                            throws OutputException
    {
        int and_pos = 0;
        int or_pos = 0;
        int break_pos = 0;
        String remaining = sb.toString();
        StringBuffer new_text = new StringBuffer();
        int lineWidth = given_lineWidth;
        int old_length = remaining.length();
        while (remaining.length() > lineWidth)
        {
            // Unlike GN, these and/or searches cover only the first lineWidth characters. As
            // there, +4 and +3 point at the trailing space, which is dropped.
            and_pos =  highestIndexLess( remaining , " and ", lineWidth);
            or_pos =  highestIndexLess( remaining , " or ", lineWidth);
            if (and_pos > or_pos)
            {
                break_pos =  and_pos+4;
            }
            else if (or_pos > -1)
            {
                break_pos =  or_pos + 3;
            }
            else
            {
                break_pos =  or_pos;
            }

            if (break_pos <=  0)
            {
                // Fallback is the last ", " within the first lineWidth+1 characters. Adding 1
                // moves to its space, so the comma ends the line; when no ", " exists, the sum is
                // 0 and the next fallback runs.
                break_pos =
                highestIndexLess( remaining, ", ", lineWidth+1)+ 1;
            }

            if (break_pos <= 0)
            {
                // The last resort is the last space. The method throws when that too is missing or
                // sits at index 0.
                break_pos = highestIndexLess( remaining, " ", lineWidth+1);
            }

            if (break_pos <= 0)
            {
                throw
                        new OutputException("No line break position could be determined in "+
                        sb.toString());

            }
            // line okay, write to text
            new_text.append(remaining.substring(0, break_pos));
            new_text.append("\n");

            // break_pos is a space on every path, and it is skipped when the next "OG   " line is
            // built.
            remaining = concat( "OG   ",remaining.substring(break_pos+1) );
            // Progress guard: a break at index 4 or less adds back at least as many characters as
            // it removes, so the method throws.
            if (old_length <= remaining.length())
            {
                throw
                        new OutputException("No line break position could be determined in "+
                        sb.toString());
            }
            old_length = remaining.length() ;
        }

        new_text.append(remaining);
        return new_text.toString();
    }



    /**
     * splits long lines in the given StringBuffer at semicolons
     * @param sb text to insert line breaks in
     * @return text with line breaks
     */
    public static String insertOCLineBreaks (
                            StringBuffer sb, int lineWidth )
                            throws OutputException
    {
        // Same scheme as KW, with "OC   " as the continuation prefix: a break after the last
        // semicolon that is followed by a space.
        Vector exps = new Vector();
        exps.add(";");
        return replaceLineBreaks(sb.toString(), exps, "OC   ", lineWidth, 1, ' ');
    }


    public static String insertOCLineBreaks (
                            StringBuffer sb )
                            throws OutputException
    {
        return insertOCLineBreaks(sb, LINEWIDTH);
    }


    public static String insertOXLineBreaks (
                            StringBuffer sb )
                            throws OutputException
    {
        return insertOXLineBreaks(sb, LINEWIDTH );
    }


    public static String insertOXLineBreaks (
                        StringBuffer sb, int lineWidth )
                        throws OutputException
    {
        // Breaks after the last comma that is followed by a space, and continues with "OX   ".
        Vector exps = new Vector();
        exps.add(",");
        return replaceLineBreaks(sb.toString(), exps, "OX   ", lineWidth, 1, ' ');
    }


    /**
     * Breaks text at the last occurrence of exp within the first lineWidth+1 characters, shifted
     * by off_set, and starts each continuation line with line_begin. Unlike replaceLineBreaks, no
     * character is dropped: the line ends with the character at exp_pos, and the next character
     * opens the continuation.
     */
    protected static String insertLineBreaks (
                        String text, String exp, String line_begin, int given_lineWidth,
                        int off_set )
                        throws OutputException
    {
        int exp_pos = 0;
        StringBuffer new_text = new StringBuffer();
        String remaining_text = text;
        int old_length = remaining_text.length();
        int lineWidth = given_lineWidth;
        while (remaining_text.length()>lineWidth)
        {

            // With off_set 0, a missing match gives -1 and a match at index 0 gives 0, and both
            // throw. Example: with ";" found last at index 30, the first line has 31 characters
            // ending in ";".
            exp_pos =  highestIndexLess(remaining_text, exp, lineWidth+1)+off_set;


            if (exp_pos <= 0)
            {
                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }
            new_text.append(remaining_text.substring(0, exp_pos+1));

            new_text.append("\n");
            remaining_text = concat(
                    line_begin, remaining_text.substring(exp_pos+1, remaining_text.length()));
            // Progress guard. Example: a match at index 3 with a five-character line_begin removes
            // four characters and adds five, so the remainder grows and the method throws.
            if (old_length <= remaining_text.length())
            {
                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }
            old_length = remaining_text.length();
        }
        new_text.append(remaining_text);
        return new_text.toString();

    }


    /**
     * Breaks text at the latest occurrence of any expression in exps within the first
     * given_lineWidth characters. replace_pos is the offset from the start of that occurrence to
     * the break character, which must equal replace_exp and is dropped. Example with ";", offset
     * 1, ' ' and width 10: "KW   a; b; c" has its last ";" at 9, so it becomes "KW   a; b;" and
     * "KW   c".
     */
    protected static String replaceLineBreaks (
                            String text, Vector exps, String line_begin,
                            int given_lineWidth, int replace_pos, char replace_exp)
                            throws OutputException
    {
        // An empty exps would leave positions empty, and Vector.lastElement() throws on an empty
        // vector, so empty exps is rejected up front.
        if (exps.size() < 1)
        {
            throw new OutputException("No expression provided.");
        }

        StringBuffer new_text = new StringBuffer();

        String remaining_text = text;
        int old_length = remaining_text.length();
        int lineWidth = given_lineWidth;
        // replace_expression becomes replace_exp on the first pass of the inner loop. Because exps
        // is non-empty, it always holds replace_exp by the time it is tested.
        char replace_expression = ' ';

        while (remaining_text.length()>lineWidth)
        {
            Vector positions = new Vector();
            for (int iii =0; iii < exps.size(); iii++)
            {
                String exp = (String)exps.elementAt(iii);
                // An expression that is not found yields -1+replace_pos, which is 0 when
                // replace_pos is 1; the check below rejects it.
                int exp_pos =  highestIndexLess(remaining_text, exp, lineWidth)+replace_pos;
                positions.add( new Integer(exp_pos) );
                replace_expression = replace_exp;
            }
            int break_pos = -1;
            // Ascending order, so lastElement() is the latest position.
            Collections.sort(positions);
            break_pos = ((Integer)positions.lastElement()).intValue();

            if (break_pos <= 0)
            {
                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }
            // The chosen position must hold replace_exp. For example, a comma followed by a letter
            // throws here with the details in the message, rather than being split.
            if (remaining_text.charAt(break_pos) != replace_expression)
            {
                StringBuffer message = new StringBuffer();
                message.append("No position for line break could be determined within line ");
                message.append(text);
                message.append("\n The expressions "+ exps+
                        " did not have a "+replace_expression+" at "+replace_pos+" characters after it.");
                throw  new NoLineBreakPositionException(message.toString());
            }
            // The text before break_pos becomes the line. The character at break_pos is discarded,
            // and the rest follows line_begin.
            new_text.append(remaining_text.substring(0, break_pos));
            new_text.append("\n");
            remaining_text = concat(line_begin , remaining_text.substring(break_pos+1  ));
            if (old_length <= remaining_text.length())
            {
                throw
                        new NoLineBreakPositionException(
                        "No position for line break could be determined within line "+ text );
            }
            old_length = remaining_text.length();
        }
        new_text.append(remaining_text);
        return new_text.toString();
    }


    /**
     * really bad line breaking algorithm only for the RC line
     * @param text the RC line to reformat
     * @param lineWidth the line width to use
     * @return formated text
     * @throws OutputException
     */
    protected static String replaceRCLineBreaks (String text, int lineWidth )
                            throws OutputException
    {
        // The candidate break points are these keywords. replace_pos -1 puts the break on the
        // character just before a keyword; that character must be a space and is dropped, so each
        // chosen keyword begins a continuation line.
        Vector exps = new Vector();
        exps.add("SPECIES");
        exps.add("STRAIN");
        exps.add("PLASMID");
        exps.add("TISSUE");
        exps.add("TRANSPOSON");

        int replace_pos = -1;
        char replace_exp =' ';
        String line_begin = "RC   ";

        StringBuffer new_text= new StringBuffer();

        String remaining_text = text;
        int old_length = remaining_text.length();
        char replace_expression = ' ';
        int exp_pos = -1;

        while (remaining_text.length()>lineWidth)
        {
            Vector positions = new Vector();
            for (int iii =0; iii < exps.size(); iii++)
            {
                String exp = (String)exps.elementAt(iii);

                // The latest keyword starting within the width, so that the space before it
                // leaves a line of at most lineWidth characters.
                exp_pos =  remaining_text.lastIndexOf(exp, lineWidth-replace_pos)+replace_pos;
                // A keyword that is not found gives -1-1 = -2. After sorting, the latest candidate
                // is taken.
                positions.add( new Integer(exp_pos) );
                replace_expression = replace_exp;
            }
            int break_pos = -1;
            Collections.sort(positions);
            break_pos = ((Integer)positions.lastElement()).intValue();

            // no position could be found at all
            // or position was to close to the beginning of the line
            if (break_pos < line_begin.length())
            {

                // Fallback for when no keyword was found or the latest one starts right after the
                // prefix: break at the space after the last comma within the first lineWidth
                // characters. Example: "RC   SPECIES=x, y" has SPECIES at 5, which gives break_pos
                // 4, below the five-character prefix, so the comma rule is tried.
                int pos = highestIndexLess( remaining_text, ",", lineWidth);
                if (pos > 0 && remaining_text.charAt(pos+1) ==' ')
                {
                    break_pos = pos +1;
                }
            }

            // If neither rule found anything, break_pos is -2 and the method throws. A small
            // positive value left over from a keyword must still pass the space check and the
            // progress guard.
            if (break_pos <= 0)
            {
                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }
            if (remaining_text.charAt(break_pos) != replace_expression)
            {
                StringBuffer message = new StringBuffer();
                message.append("No position for line break could be determined within line ");
                message.append(text);
                message.append("\n The expressions "+ exps+
                        " did not have a "+replace_expression+" at "+replace_pos+" characters after it.");
                throw  new NoLineBreakPositionException(message.toString());
            }
            new_text.append(remaining_text.substring(0, break_pos));
            new_text.append("\n");
            remaining_text = concat(line_begin , remaining_text.substring(break_pos+1  ));
            // Example: a keyword directly after the prefix with no usable comma leaves break_pos
            // 4. The line "RC  " is emitted and the remainder keeps its length, so this guard
            // throws.
            if (old_length <= remaining_text.length())
            {

                throw
                        new NoLineBreakPositionException(
                        "No position for line break could be determined within line "+ text );
            }
            old_length = remaining_text.length();
        }
        new_text.append(remaining_text);
        return new_text.toString();
    }




    // helper methods ==========================================================
    /**
     * makes line breaks for the Sec String.
     * @param text text to insert line breaks in
     * @param line_begin string to replace the line begins with
     * @return text with line breaks
     */
    private static String makeFTLineBreaks (String text, String line_begin,
                    int lineWidth) throws OutputException
    {
        StringBuffer new_text = new StringBuffer();
        String remaining_text = text;
        int exp_pos_rep  = 0;
        int exp_pos_in = 0;
        int break_pos = 0;
        int old_length = remaining_text.length();
        // Each pass chooses between the last hyphen within the first lineWidth characters and the
        // last space within the first lineWidth+1. A hyphen break keeps the hyphen on the line, a
        // space break drops the space, and either way the continuation starts with line_begin.
        while (remaining_text.length()>lineWidth)
        {
            exp_pos_rep = highestIndexLess(remaining_text, " ", lineWidth+1);
            exp_pos_in = highestIndexLess(remaining_text, "-", lineWidth);
            //is there a position for a internal line break
            if (exp_pos_in > 1 && exp_pos_rep < exp_pos_in &&
                    remaining_text.charAt(exp_pos_in-1) != ' ' &&
                    remaining_text.charAt(exp_pos_in-2) != ' ' &&
                    exp_pos_in+2 <remaining_text.length() &&
                    remaining_text.charAt(exp_pos_in+1) != ' ' &&
                    remaining_text.charAt(exp_pos_in+2) != ' ')
            {
                // The hyphen wins only if it lies after the last space, has two non-space
                // characters on each side and is followed by at least two more characters.
                // Example: hyphen at 72 in "ABC-DEF" with the last space at 60 gives a
                // 73-character line ending "ABC-", and the next line starts with "DEF".
                break_pos=  exp_pos_in;
            }
            // is there a position for a space -> replaced line break
            else if (exp_pos_rep>0)
            {
                break_pos =  exp_pos_rep;
            }
            // no suitable position found
            else
            {
                throw
                        new NoLineBreakPositionException(
                         "No line break position could be determined within line "+ text );
            }

            // Both paths above yield a positive break_pos, so this check does not fire for them.
            if (break_pos <= 0)
            {

                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }

            // break_pos equals exp_pos_rep only on the space path, because the hyphen path
            // requires exp_pos_rep < exp_pos_in.
            if (break_pos == exp_pos_rep)
            {
                new_text.append(remaining_text.substring(0, exp_pos_rep  ));
                new_text.append("\n");
                remaining_text = concat(
                            line_begin , remaining_text.substring(exp_pos_rep+1, remaining_text.length()));
            }
            else
            {
                new_text.append(remaining_text.substring(0, exp_pos_in+1  ));
                new_text.append("\n");
                remaining_text = concat(
                            line_begin , remaining_text.substring(exp_pos_in+1, remaining_text.length()));
            }
            // Progress guard: the remainder must get shorter on every pass, or the method throws
            // instead of looping.
            if (old_length <= remaining_text.length() )
            {
                throw
                        new NoLineBreakPositionException(
                         "No position for line break could be determined within line "+ text );
            }
            old_length = remaining_text.length();
        }
        new_text.append(remaining_text);
        return new_text.toString();

    }

    /**
     * inserts line breaks in the CC line
     * @param sb StringBuffer to insert line breaks
     * @return text with line breaks
     * @throws OutputException if no line break position could be found in a line
     */
    public static String insertCCLineBreaks(StringBuffer sb)
                            throws NoLineBreakPositionException, OutputException
    {
        return insertCCLineBreaks(sb, LINEWIDTH);
    }


    /**
     * inserts line breaks in the CC line
     * data base comments are formatted separately
     * @param sb StringBuffer to insert line breaks
     * @return text with line breaks
     * @throws OutputException if no line break position could be found in a line
     */
    public static String insertCCLineBreaks(StringBuffer sb, int lineWidth)
                            throws NoLineBreakPositionException, OutputException
    {
        // Database comments are recognised by this exact prefix and are formatted field by field.
        // Every other comment is word-wrapped with "CC       ", which has the same nine-character
        // length as "CC   -!- ".
        if (sb.toString().startsWith("CC   -!- DATABASE"))
        {
            return insertCCDataBaseLineBreaks(sb.toString(), lineWidth);
        }
        else
        {
            return insertLineBreaksEC(sb, "CC       ", lineWidth);
        }
    }


    private static String insertCCDataBaseLineBreaks(String comment, int lineWidth)
                            throws OutputException
    {

        if (!comment.startsWith("CC   -!- DATABASE"))
        {
            throw new OutputException("Not a data base comment.");
        }
        // Index 19 is the length of "CC   -!- DATABASE: ", so the tokens are the ";"-separated
        // fields after it. A NAME token is matched without a leading space, while NOTE, WWW and
        // FTP tokens are matched with the space that followed the semicolon.
        StringTokenizer st = new StringTokenizer(comment.substring(19), ";");
        String name = "";
        String note = "";
        String www = "";
        String ftp = "";
        String start = "CC   -!- DATABASE: ";
        String token;
        while (st.hasMoreTokens())
        {
            token = st.nextToken();
            if (token.startsWith("NAME"))
            {
                // Each field may appear only once; a repeat, or a token starting with anything
                // else, throws. A ";" is restored on a field only when more tokens follow, so
                // whichever field came last in the input ends without one.
                if (name.equals(""))
                {
                    name =
                        start +token;
                    if (st.hasMoreTokens())
                    {
                        name +=";";
                    }
                }
                else
                {
                    throw new OutputException("Failed to format data base comment.  Double NAME token.");
                }
            }
            else if (token.startsWith(" NOTE"))
            {
                if (note.equals(""))
                {
                    // substring(1) strips the space that followed the preceding semicolon.
                    note =
                        token.substring(1,token.length());
                    if (st.hasMoreTokens())
                    {
                        note +=";";
                    }
                }
                else
                {
                    throw new OutputException("Failed to format data base comment. Double NOTE token.");
                }
            }
            else if (token.startsWith(" WWW"))
            {
                if (www.equals(""))
                {
                    www =
                        token.substring(1,token.length());
                    if (st.hasMoreTokens())
                    {
                        www +=";";
                    }
                }
                else
                {
                    throw new OutputException("Failed to format data base comment. Double WWW token.");
                }
            }
            else if (token.startsWith(" FTP"))
            {
                if (ftp.equals(""))
                {
                    ftp =
                        token.substring(1,token.length());
                    if (st.hasMoreTokens())
                    {
                        ftp +=";";
                    }
                }
                else
                {
                    throw new OutputException("Failed to format data base comment. Double FTP token.");
                }
            }
            else
            {
                throw new OutputException("Failed to format data base comment:"+ token);
            }
        }

        StringBuffer return_text = new StringBuffer();
        // NAME is wrapped first and always leads the output. NOTE, WWW and FTP then follow in that
        // fixed order, whatever their order in the input.
        return_text.append(insertLineBreaksEC(new StringBuffer(name), "CC       ", lineWidth));

        // tail becomes the last output line. The search for "\nCC       " covers the whole buffer,
        // and +1 skips the line feed; if there is no earlier line, the whole buffer is the tail.
        int tail_index = highestIndexLess(return_text.toString(), "\nCC       ", return_text.length());
        String tail = "";
        if (tail_index> 0)
        {
            tail = return_text.substring(tail_index+1);
        }
        else
        {
            tail = return_text.toString();
        }

        if (note.length()>0)
        {
            // The field joins the current line after one space if it fits; otherwise it starts its
            // own "CC       " line, wrapped with a deeper prefix if still too long. Example: tail
            // "CC   -!- DATABASE: NAME=Foo;" (28) and note "NOTE=bar;" (9) give 28+1+9 = 38, so "
            // NOTE=bar;" is appended.
            if (tail.length()+1+note.length() > lineWidth)
            {
                return_text.append("\n");
                tail = "CC       "+note;

                if (tail.length()>lineWidth)
                {
                    return_text.append(insertLineBreaksEC(new StringBuffer(tail), "CC         ", lineWidth));
                }
                else
                {
                    return_text.append(tail);
                }
            }
            else
            {
                return_text.append(" ");
                return_text.append(note);
            }
        }

        // The tail is recomputed so that WWW is measured against the line the NOTE step left last.
        tail_index = highestIndexLess(return_text.toString(), "\nCC       ", return_text.length());
        tail = "";
        if (tail_index> 0)
        {
            tail = return_text.substring(tail_index+1);
        }
        else
        {
            tail = return_text.toString();
        }

        if (www.length()>0)
        {
            if (tail.length()+1+www.length() > lineWidth)
            {
                return_text.append("\n");
                tail = "CC       "+www;

                if (tail.length() > lineWidth)
                {
                    return_text.append(insertLineBreaksEC(new StringBuffer(tail), "CC         ", lineWidth));
                }
                else
                {
                    return_text.append(tail);
                }
            }
            else
            {
                return_text.append(" ");
                return_text.append(www);
            }
        }

        tail_index = highestIndexLess(return_text.toString(), "\nCC       ", return_text.length());
        tail = "";
        if (tail_index> 0)
        {
            tail = return_text.substring(tail_index+1);
        }
        else
        {
            tail = return_text.toString();
        }

        if (ftp.length()>0)
        {
            if (tail.length()+1+ftp.length() > lineWidth)
            {
                // FTP is handled differently: its new line starts with "CC   " rather than the
                // nine-character prefix, and its wrapped lines continue with "CC     ".
                tail = "CC   "+ftp;
                return_text.append("\n");
                if (tail.length()>lineWidth)
                {
                    return_text.append(insertLineBreaksEC(new StringBuffer(tail), "CC     ", lineWidth));
                }
                else if (tail.length()>0)
                {
                    return_text.append(tail);
                }
            }
            else
            {
                if (ftp.length()>0)
                {
                    return_text.append(" ");
                    return_text.append(ftp);
                }
            }
        }
        // A trailing line feed, if any, is removed before the text is returned.
        if (return_text.toString().charAt(return_text.length()-1) == '\n')
        {
            return_text.deleteCharAt(return_text.length()-1);
        }
        return  return_text.toString();
    }


    /**
     * appends given text to existing line in given StringBuffer
     * tailing with line start in between if necessary to break to a new line
     * with line break and the given line start if the string would exceed the fixed line width
     * @param text text to append as a String
     * @param return_text text to append to as reference
     * @param line_start the String to use to tail new lines with
     * @throws NoLineBreakPositionException if no line break position could be found in a line
     */
    protected static void appendText(String text, StringBuffer return_text,
                    String line_start, int lineWidth)
                    throws NoLineBreakPositionException
    {
        // tail is the last line that starts with line_start after a line feed. If the buffer has
        // no such line, tail stays empty and the fit test counts only text.
        int tail_index = highestIndexLess(return_text.toString(), "\n"+line_start, return_text.length());
        String tail = "";
        if (tail_index> 0)
        {
            tail = return_text.substring(tail_index+1);
        }

        // Empty text appends nothing, not even the joining space.
        if (text.length()>0)
        {
            // The fit test adds the lengths of tail and text only. When they fit, text joins the
            // current line after one space; otherwise it starts a new line with line_start.
            if (tail.length()+text.length() > lineWidth)
            {
                return_text.append("\n");
                tail = line_start+text;
                if (tail.length()>lineWidth)
                {
                    // Text still too long on its own line is wrapped by insertLineBreaksEC, with
                    // line_start on its continuation lines.
                    return_text.append(insertLineBreaksEC(new StringBuffer(tail), line_start, lineWidth));
                }
                else
                {
                    return_text.append(tail);
                }
            }
            else
            {
                return_text.append(" ");
                return_text.append(text);
            }
        }

    }


    /**
     * line breaks for lines where word break LF are treated special
     * i.e. when a EC number is encountered (...,...) will be a line block
     * @param sb StringBuffer to insert line breaks
     * @param line_begin string to use to tail new lines with
     * @param lineWidth maximum line width
     * @return text with line breaks
     * @throws NoLineBreakPositionException if no line break position could be found in a line
     */
    protected static String insertLineBreaksEC(StringBuffer sb, String line_begin,
                    int lineWidth )
                    throws NoLineBreakPositionException
    {
        // generate for each line
        String remaining_text = sb.toString();
        StringBuffer new_text = new StringBuffer();
        StringBuffer concat = new StringBuffer();
        // lastSpace, lastSlash and lastHyphen hold indexes in remaining_text of the latest break
        // candidates on the current line, with -1 meaning none. They are cleared at each line feed
        // and at each inserted break.
        int lastSpace = -1;
        int lastSlash = -1;
        int lastHyphen = -1;
        boolean inserted = false;
        // Scanning starts after the prefix and stops as soon as the unprocessed remainder fits in
        // lineWidth. Everything up to the last line feed or break has already been moved to
        // new_text.
        for (int iii =line_begin.length(); iii < remaining_text.length() &&
                        remaining_text.length()>lineWidth; iii++)
        {
            char current = remaining_text.charAt(iii);
            // is there EC number?
            if (current=='(' && remaining_text.length()>iii+3 &&
                            remaining_text.charAt(iii+1) == 'E' &&
                            remaining_text.charAt(iii+2) == 'C'  &&
                            remaining_text.charAt(iii+3) == ' '  )
            {
                // Inside "(EC " the index jumps to the first ")" or "," after it, whichever comes
                // first, so no candidate inside that stretch is recorded. After a comma, scanning
                // resumes, so EC numbers listed in one parenthesis can still be split between
                // entries; if neither character follows, the method throws.
                int next_comma  = remaining_text.indexOf(",", iii+3);
                int next_par  = remaining_text.indexOf(")", iii+3);
                if (next_par>0 && next_par < next_comma)
                {
                    iii = next_par;
                }
                else if (next_comma>0)
                {
                    iii = next_comma;
                }
                else if (next_par >0)
                {
                    iii = next_par;
                }
                else
                {
                    throw new NoLineBreakPositionException("End of EC number could not be determined.");
                }
            }
            if (current == '\n')
            {
                // An embedded line feed ends a line the caller has already formatted. Everything
                // up to and including it is copied over, and scanning restarts on the following
                // line at index 1 after the loop's increment.
                new_text.append(remaining_text.substring(0,iii+1));
                remaining_text = remaining_text.substring(iii+1,remaining_text.length());
                // reset last space to new position
                iii =0;
                lastSpace = -1;
                lastHyphen = -1;
                lastSlash = -1;

            }
            if (current == ' ')
            {
                lastSpace = iii;
            }
            // Slashes and hyphens are recorded only before index lineWidth, because the line keeps
            // them. A space may be recorded at index lineWidth itself, because it is dropped and
            // the line is then exactly lineWidth long.
            if (current == '/' && iii < lineWidth)
            {
                lastSlash = iii;
            }
            if (current == '-' && iii < lineWidth)
            {
                lastHyphen = iii;
            }
            // A break is due once the scan reaches index lineWidth, and the candidates recorded so
            // far decide where it goes. After an EC jump, iii may already be well past the width.
            if (iii+1 > lineWidth)
            {
                inserted = false;
                // A hyphen is considered only when it comes after the last space. It is used if
                // the three characters on each side hold no space, the second and third before
                // hold no "(", the second and third after hold no ")", and at least three
                // characters follow; the line then ends with the hyphen.
                if (lastHyphen != -1 && lastSpace < lastHyphen)
                {
                    // break after hyphen if the chars around it are not spaces or parentheses
                    if (lastHyphen>2 && remaining_text.charAt(lastHyphen-1) !=' '
                                    && remaining_text.charAt(lastHyphen-2) !=' '
                                    && remaining_text.charAt(lastHyphen-2) !='('
                                    && remaining_text.charAt(lastHyphen-3) !=' '
                                    && remaining_text.charAt(lastHyphen-3) !='('
                                    && lastHyphen+3 < remaining_text.length()
                                    && remaining_text.charAt(lastHyphen+1) !=' '
                                    && remaining_text.charAt(lastHyphen+2) !=' '
                                    && remaining_text.charAt(lastHyphen+2) !=')'
                                    && remaining_text.charAt(lastHyphen+3) !=' '
                                    && remaining_text.charAt(lastHyphen+3) !=')')
                    {
                        new_text.append(remaining_text.substring(0,lastHyphen+1));
                        new_text.append("\n");
                        concat = new StringBuffer();
                        concat.append(line_begin);
                        concat.append(remaining_text.substring(lastHyphen+1,remaining_text.length()));
                        remaining_text = concat.toString();
                        iii=line_begin.length();
                        lastSpace = -1;
                        lastHyphen = -1;
                        lastSlash = -1;
                        inserted = true;
                    }
                    // neither slash nor space found, terrible, but break after hyphen
                    else if ( lastSlash < 0 && lastSpace < 0 )
                    {

                        // A hyphen that fails the neighbourhood test is still used when the line
                        // has neither a space nor a slash to fall back on.
                        new_text.append(remaining_text.substring(0,lastHyphen+1));
                        new_text.append("\n");
                        concat = new StringBuffer();
                        concat.append(line_begin);
                        concat.append(remaining_text.substring(lastHyphen+1,remaining_text.length()));
                        remaining_text = concat.toString();
                        iii=line_begin.length();
                        lastSpace = -1;
                        lastHyphen = -1;
                        lastSlash = -1;
                        inserted = true;
                    }
                }
                // Reached when no hyphen break was made. The line ends before the last space, the
                // space is dropped, and the continuation starts with line_begin.
                if (inserted == false && lastSpace != -1)
                {
                        new_text.append(remaining_text.substring(0,lastSpace));
                        new_text.append("\n");
                        concat = new StringBuffer();
                        concat.append(line_begin);
                        concat.append(remaining_text.substring(lastSpace+1, remaining_text.length()));
                        remaining_text = concat.toString();
                        // iii is set to the prefix length, so after the increment scanning resumes
                        // at index line_begin.length()+1. The first character of the continued
                        // text is therefore never recorded as a candidate.
                        iii = line_begin.length();
                        lastSpace = -1;
                        lastHyphen = -1;
                        lastSlash = -1;
                        inserted = true;
                }
                if (inserted == false && lastSlash != -1)
                {
                        // The slash is the last choice: the line ends with the slash, and nothing
                        // is dropped.
                        new_text.append(remaining_text.substring(0,lastSlash+1));
                        new_text.append("\n");
                        concat = new StringBuffer();
                        concat.append(line_begin);
                        concat.append(remaining_text.substring(lastSlash+1, remaining_text.length()));
                        remaining_text = concat.toString();
                        iii = line_begin.length();
                        lastSpace = -1;
                        lastHyphen = -1;
                        lastSlash = -1;
                        inserted = true;
                }
                // still nothing known?: No proper break position known
                if (inserted == false)
                {
                        // No hyphen, space or slash was found before the width on this line.
                        throw new NoLineBreakPositionException("No space or hyphen found in: "+sb);
                }
            }
        }
        new_text.append(remaining_text);
        return new_text.toString();
    }


    public static String insertFTLineBreaks ( StringBuffer sb ) throws OutputException
    {
        return insertFTLineBreaks(sb, LINEWIDTH);
    }


    /*
     * inserts line breaks in Sec string, calls makeFTLineBreaks
     */
    public static String insertFTLineBreaks ( StringBuffer sb , int lineWidth)
                            throws OutputException
    {
        StringBuffer new_text = new StringBuffer();
        // Text within lineWidth is returned as it is. Otherwise each line goes through the
        // sequence-variation step, then each resulting line through makeFTLineBreaks, and the
        // pieces are joined with single line feeds.
        if (sb.length()>lineWidth)
        {
            String line_begin =  "FT                                ";
            // StringTokenizer skips empty tokens, so blank lines and a trailing line feed are not
            // kept in the output.
            StringTokenizer text = new StringTokenizer(sb.toString(), "\n");
            while (text.hasMoreTokens())
            {
                String token = text.nextToken();
                String line = insertLineBreaksInSeqVariation(token, line_begin, lineWidth);
                StringTokenizer sub_text = new StringTokenizer(line, "\n");
                String sub_line;
                while(sub_text.hasMoreTokens())
                {
                    sub_line = sub_text.nextToken();
                    new_text.append(makeFTLineBreaks(sub_line, line_begin, lineWidth));
                    if ( sub_text.hasMoreTokens() )
                    {
                        new_text.append("\n");
                    }
                }
                if ( text.hasMoreTokens() )
                {
                    new_text.append("\n");
                }
            }
        }
        else
        {
            new_text.append(sb.toString());
        }
        return new_text.toString();
    }


    private static String insertLineBreaksInSeqVariation( String line, String line_begin, int lineWidth )
                    throws OutputException
    {
        String new_line;
        // Only lines containing "->" are changed: the part before the arrow is split first, then
        // the variant after it.
        if (line.indexOf("->")!=-1)
        {
            // break the original sequence part first
            String temp_line = insertLineBreakOriginalSeq(line, line_begin, lineWidth);
            int off_set = 1;
            // 0 for MUTAGEN
            if ( line.indexOf("FT   MUTAGEN") != -1 )
            {
                off_set = 0;
            }
            // off_set decides where getEndPosVariantSeq starts looking for the end of the variant.
            // With 1, the character right after "->" is skipped.
            new_line = insertLineBreakVariantSeq(temp_line, line_begin, lineWidth, off_set);

        }
        else
        {
            // no break needed
            new_line = line;
        }
        return new_line;
    }


    /**
     * inserts line breaks in string representing original seq part of sequenc
     */
    private static String insertLineBreakOriginalSeq(
                    String given_line, String line_begin, int lineWidth) throws OutputException
    {
        int arrow_pos = given_line.indexOf("->");
        StringBuffer new_line = new StringBuffer();
        String current_line = given_line;
        int old_length = 0;
        // -1 to be sure if arrow is at linewidth it is also processed
        // and put on its own line
        while (arrow_pos+2 > lineWidth - 1)
        {
            old_length = new_line.length();
            // The loop runs while arrow_pos is at least lineWidth-2, that is, while the arrow
            // would reach the last column or beyond. An arrow starting exactly at lineWidth-1
            // would straddle the width, so the cut goes just before it and "->" opens the next
            // line.
            if (arrow_pos == lineWidth-1)
            {
                    new_line.append(current_line.substring(0,arrow_pos).trim());
                    current_line =
                        concat(line_begin, current_line.substring(arrow_pos, current_line.length()).trim());
            }
            else
            {
                // Otherwise the text is cut hard at lineWidth with no word boundary, and both
                // pieces are trimmed. Example: with width 75 and the arrow at 80, the first 75
                // characters form a line and the arrow moves to the rebuilt line.
                new_line.append(current_line.substring(0,lineWidth).trim());
                current_line =
                    concat(line_begin, current_line.substring(lineWidth, current_line.length()).trim());
            }
            new_line.append("\n");
            if (old_length >= new_line.length())
            {
                throw new OutputException("No line break position could be found for "+
                                given_line);
            }
            // The arrow is located again in the rebuilt line, so a long original sequence is cut
            // at lineWidth repeatedly until the arrow ends before the last column.
            arrow_pos = current_line.indexOf("->");

        }
        new_line.append(current_line );
        return new_line.toString();
    }


    private static String concat(String begin, String end)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(begin);
        sb.append(end);
        return sb.toString();
    }


    private static String insertLineBreakVariantSeq(String given_line,
                    String line_begin, int given_lineWidth, int off_set )
    {
        StringBuffer new_line = new StringBuffer();
        String line = "";
        // to take into account arrow length in line width
        // get last index possible and then determine if break is nec
        int var_seq_end = getEndPosVariantSeq(given_line,off_set);
        int break_pos = given_lineWidth;
        int lineWidth = given_lineWidth;
        int arrow_pos = given_line.indexOf("->")+off_set+2;

        // line_start_pos is the last line feed before the end of the variant, or -1 if the variant
        // is on the first line. Everything up to and including it is copied as it is, and only the
        // piece from there to var_seq_end is split.
        int line_start_pos = highestIndexLess(given_line, "\n", var_seq_end);

        // copy line up till variant seq start
        new_line.append(given_line.substring(0,line_start_pos+1));
        line = given_line.substring(line_start_pos+1, var_seq_end);
        StringTokenizer st = new StringTokenizer(line, "\n");
        while (st.hasMoreTokens())
        {
            line = st.nextToken();
            while (line.length() > lineWidth)
            {
                break_pos = given_lineWidth;
                // An overlong piece is cut after the last comma within the first lineWidth
                // characters, which keeps the comma on the line.
                int comma = highestIndexLess(line, ",", lineWidth);
                if ( comma != -1 )
                {
                    break_pos = comma+1;
                }
                else
                {
                    // With no comma, the cut goes just before an arrow that starts at lineWidth-2;
                    // otherwise it is made hard at lineWidth.
                    arrow_pos = line.indexOf("->");
                    if (arrow_pos == lineWidth-2)
                    {
                        break_pos = lineWidth-2;
                    }
                    else
                    {
                        break_pos = lineWidth;
                    }
                }
                new_line.append(line.substring(0,break_pos));
                new_line.append("\n");
                // The rest is trimmed and continued after line_begin, and the while loop tests it
                // again.
                line =( concat(line_begin, line.substring(break_pos, line.length()).trim()));
            }
        }
        // rest of line with variant seq
        new_line.append(line);
        // copy string that follows the variant seq
        new_line.append(given_line.substring(var_seq_end,given_line.length()));
        // Text after the variant is not limited here. insertFTLineBreaks passes every resulting
        // line through makeFTLineBreaks, which wraps whatever is still too long.
        return new_line.toString();
    }

    // returns the end position of the variant sequence following the arrow
    private static int getEndPosVariantSeq(String line, int off_set)
    {
        // Finds the earliest "{", space, "." or ":" at or after the index just past "->" plus
        // off_set, or returns -1 if there is none. Example: in "A -> VL (in x)." with off_set 1,
        // the search begins at "V" and stops at the space after "VL", index 7.
        int variant_seq_end = -1;
        int arrow_pos = line.indexOf("->")+2;
        if (line.charAt(arrow_pos) == '\n')
        {
            // When a line feed directly follows the arrow, the fixed offset 35 replaces the
            // off_set passed in.
            off_set = 35;
        }
        arrow_pos = arrow_pos+off_set;
        // now we need a full stop, or colon, space or curly braces
        Vector sort = new Vector();
        sort.add(new Integer(line.indexOf("{" , arrow_pos)));
        sort.add(new Integer(line.indexOf(" " , arrow_pos)));
        sort.add(new Integer(line.indexOf("." , arrow_pos)));
        sort.add(new Integer(line.indexOf(":" , arrow_pos)));
        // The positions are sorted ascending, so any -1 values come first. The loop takes the
        // first non-negative one, which is the smallest position found.
        Collections.sort(sort);
        int pos;

        // take the lowest position that was found
        for (int iii=0; iii < sort.size() && variant_seq_end == -1; iii++)
        {
            pos = ((Integer)sort.elementAt(iii)).intValue();
            if (pos >= 0)
            {
                variant_seq_end = pos;
            }
        }
        return variant_seq_end;
    }


    /**
     * inserts line breaks in the DR line
     * @param sb line with LF
     * @return line with line breaks added
     * @throws OutputException if line breaks cannot be inserted properly because of errors in data
     */
    public static String insertDRLineBreaks (
                        StringBuffer sb )
                        throws OutputException
    {
        return insertDRLineBreaks(sb, LINEWIDTH);
    }


    /**
     * inserts line breaks in the DR line
     * @param line line with LF
     * @return line with line breaks added
     * @throws OutputException if line breaks cannot be inserted properly because of errors in data
     */
    public static String insertDRLineBreaks (
                        StringBuffer line, int lineWidth ) throws OutputException
    {
        // DR text is wrapped word by word by insertLineBreaksEC, with "DR   " continuation lines.
        return insertLineBreaksEC(line, "DR   ", lineWidth);
    }


    /**
     * inserts line breaks in SQ lines
     * @param sb text to insert line breaks in
     * @return formated text
     */
    public static String insertSQLineBreaks (
                            StringBuffer sb )
                            throws OutputException
    {
        return insertSQLineBreaks(sb, LINEWIDTH);
    }


    /**
     * inserts line breaks in SQ lines
     * @param sb text to insert line breaks in
     * @return formated text
     */
    public static String insertSQLineBreaks (
                            StringBuffer sb, int lineWidth )
                            throws OutputException
    {
        // SQ lines are broken after the last semicolon in the window. Offset 0 keeps the semicolon
        // at the end of the line.
        return insertLineBreaks(sb.toString(), ";", "SQ   ", lineWidth, 0);
    }


    /**
     * inserts line breaks in SS lines
     * @param sb text to insert line breaks in
     * @return formated text
     */
    public static String insertSSLineBreaks (
                        StringBuffer sb )
    {
        return insertSSLineBreaks(sb, LINEWIDTH);
    }


    /**
     * inserts line breaks in SS lines
     * @param sb text to insert line breaks in
     * @return formated text
     */
    public static String insertSSLineBreaks (
                    StringBuffer sb, int lineWidth )
    {
        // The text is returned unchanged; lineWidth is not used.
        return sb.toString();
    }


    /**
     * inserts line breaks in the sequence data lines
     * @param sb text to insert line breaks in
     * @return formated text
     */
    public static String insertSQDataLineBreaks ( StringBuffer sb )
    {
        // Lays the sequence out in lines of 60 residues, each prefixed with five spaces, with a
        // space after every 10 residues. Example: 25 residues give "     ABCDEFGHIJ KLMNOPQRST
        // UVWXY", and 130 residues give lines of 60, 60 and 10. An empty buffer gives "".
        String sequence = sb.toString();
        String line_start =   "     ";
        // append start of line to new_line
        StringBuffer text = new StringBuffer();
        if (sb.length() != 0)
        {
            text.append(line_start);
            // The first residue is added outside the loop because index 0 satisfies iii % 60 == 0
            // and would otherwise start the output with a line feed.
            text.append(sb.charAt(0));
        }
        for (int iii=1; iii< sequence.length(); iii++)
        {
            // check if line break is nec
            if ( (iii % 60) == 0 )
            {
                // newline plus new line_start
                text.append("\n");
                text.append(line_start);
                text.append(sequence.charAt(iii));
            }
            // space needed
            else
            {
                // Indexes that are multiples of 10 but not of 60 get a separating space. Multiples
                // of 60 get the line feed and prefix instead.
                if ( (iii % 10) == 0 )
                {
                    // append sequence with space
                    text.append(' ');
                }
                text.append(sequence.charAt(iii));
            }
        }
        return text.toString();
    }


    /**
     * inserts line breaks for RP line
     * @param sb line to insert line breaks in
     * @return line with line break
     * @throws OutputException generic exception class
     */
    public static StringBuffer insertRPLineBreaks (
                            StringBuffer sb)
                            throws OutputException
    {
        return insertRPLineBreaks(sb, LINEWIDTH);
    }


    public static StringBuffer insertRPLineBreaks (
                            StringBuffer line, int given_lineWidth )
                            throws OutputException
    {
        String remaining = line.toString();
        StringBuffer new_sb = new StringBuffer();
        int space_pos = 0;
        int old_length = remaining.length();
        int lineWidth = given_lineWidth;
        while (remaining.length() > lineWidth)
        {
            // Breaks at the last space within the first lineWidth+1 characters. The space is
            // dropped, so each line has at most lineWidth characters; a space only at index 0, or
            // none, throws.
            space_pos =  highestIndexLess(remaining,
                            " ", lineWidth+1);
                if (space_pos <= 0)
                {
                    throw
                        new NoLineBreakPositionException(
                            "No line break position could be determined in "+
                            remaining);
                }
                // The line is the text before the space. The remainder becomes "RP   " plus the
                // text after it and must be shorter than before.
                new_sb.append(remaining.substring(0, space_pos));
                new_sb.append("\n");

                    remaining = concat("RP   " , remaining.substring(space_pos+1) );

                if (old_length <= remaining.length())
                {
                    throw
                        new NoLineBreakPositionException(
                            "No line break position could be determined in "+
                            remaining);
                }
                old_length = remaining.length();
        }
        new_sb.append(remaining);
        return new_sb;
    }


    public static String insertRCLineBreaks (
                            StringBuffer rc_text )
                            throws OutputException
    {
        return insertRCLineBreaks(rc_text, LINEWIDTH);
    }


    public static String insertRCLineBreaks (
                        StringBuffer rc_text, int lineWidth )
                        throws OutputException
    {
        return replaceRCLineBreaks(rc_text.toString(), lineWidth);
    }


    public static StringBuffer insertRALineBreaks(StringBuffer sb)
                            throws Exception
    {
        return insertRALineBreaks(sb, LINEWIDTH);
    }


    public static StringBuffer insertRALineBreaks (
                            StringBuffer sb, int lineWidth )
                            throws Exception
    {
        // RA names are broken after the last comma that is followed by a space, continuing with
        // "RA   ". The result is returned as a new StringBuffer.
        Vector exps = new Vector();
        exps.add(",");
        return new StringBuffer(
                        replaceLineBreaks(sb.toString(), exps, "RA   ", lineWidth, 1, ' ')
        );
    }


    public static StringBuffer insertRTLineBreaks (
                        StringBuffer sb) throws NoLineBreakPositionException

    {
        return insertRTLineBreaks(sb, LINEWIDTH);
    }


    public static StringBuffer insertRTLineBreaks (
                        StringBuffer sb, int lineWidth )
                        throws NoLineBreakPositionException
    {
        // The input's first five characters are discarded by shrinkSpaces and replaced with a
        // fresh "RT   ". The title is then wrapped by insertLineBreaksEC.
        StringBuffer new_sb = new StringBuffer("RT   ");

        new_sb.append(
                        shrinkSpaces(sb.toString(), true));

        return new StringBuffer(
                        insertLineBreaksEC(new_sb, "RT   ", lineWidth) );

    }


    private static String shrinkSpaces(String text, boolean lastspace)
    {
        StringBuffer newsb = new StringBuffer();
        // Copies text from index 5 onwards and collapses each run of spaces to one. Starting with
        // lastspace true also removes spaces right after the skipped prefix. Example: "RT     A
        // b" gives "A b"; text of five characters or fewer gives "".
        for (int iii=5; iii < text.length(); iii++)
        {
            char current = text.charAt(iii);
            // if this and last are spaces ignore this

            if (!lastspace || current != ' ')
            {
                if ( current==' ')
                {
                    lastspace = true;
                }
                else
                {
                    lastspace = false;
                }
                newsb.append(current);
            }
        }

        return newsb.toString();
    }


    public static StringBuffer insertRLLineBreaks (
                StringBuffer sb ) throws NoLineBreakPositionException
    {
        return insertRLLineBreaks(sb, LINEWIDTH);
    }


    public static StringBuffer insertRLLineBreaks (
                            StringBuffer sb, int lineWidth )
                            throws NoLineBreakPositionException
    {
        String line_end = "\n";
        String line_start = "RL   ";
        String remaining_text = sb.toString();
        StringBuffer new_text = new StringBuffer();
        StringBuffer concat = new StringBuffer();
        int lastSpace = -1;
        int lastHyphen = -1;
        // true while inside a page ("pp.") range
        boolean inpp = false;
        boolean inserted = false;
        // Same scan as insertLineBreaksEC, except that it starts at index 0, has no slash
        // candidate, does not throw on an unfinished EC number, and does not break a page range at
        // its hyphen.
        for (int iii = 0; iii < remaining_text.length() && remaining_text.length()>lineWidth; iii++)
        {
            char current = remaining_text.charAt(iii);

            // is there EC number?
            if (current=='(' && remaining_text.length()>iii+3 &&
                            remaining_text.charAt(iii+1) == 'E' &&
                            remaining_text.charAt(iii+2) == 'C'  &&
                            remaining_text.charAt(iii+3) == ' '  )
            {
                // The index jumps to the next ")" when that comes before the next ","; otherwise
                // it jumps to that ",". If no "," follows, there is no jump.
                int next_comma  = remaining_text.indexOf(",", iii+3);
                int next_par   = remaining_text.indexOf(")", iii+3);
                if (next_par>0 && next_par < next_comma)
                {
                    iii = next_par;
                }
                else if (next_comma>0)
                {
                    iii = next_comma;
                }
            }

            if (current == '\n')
            {
                new_text.append(remaining_text.substring(0,iii+1));
                remaining_text = remaining_text.substring(iii+1,remaining_text.length());
                iii =0;
                lastSpace = -1;
                lastHyphen = -1;
            }
            if (current == ' ')
            {
                lastSpace = iii;
            }
            if (current == ',')
            {
                // A comma ends the page range that "pp." started.
                inpp = false;
            }
            // A hyphen is recorded only before index lineWidth, outside a page range and not
            // directly after a space. Example: the hyphen in "pp.123-145" is ignored; the flag
            // stays set until the next comma, even across breaks.
            if (current == '-' && iii < lineWidth && !inpp && remaining_text.charAt(iii-1) != ' ')
            {
                lastHyphen = iii;
            }
            // "pp." is recognised only when at least four characters remain from iii.
            if (current == 'p' && remaining_text.length()>iii+3 && remaining_text.charAt(iii+1) == 'p' && remaining_text.charAt(iii+2) == '.')
            {
                inpp = true;
            }

            if (iii+1 > lineWidth)
            {
                inserted = false;
                // terrible, but break after hyphen
                if (lastHyphen != -1 && lastSpace < lastHyphen &&
                                lastHyphen > 1 && remaining_text.charAt(lastHyphen-1) !=' '
                                && remaining_text.charAt(lastHyphen-2) !=' '
                                && lastHyphen+2 < remaining_text.length()
                                && remaining_text.charAt(lastHyphen+1) !=' '
                                && remaining_text.charAt(lastHyphen+2) !=' ' )
                {

                    // Hyphen break: the hyphen comes after the last space, has two non-space
                    // characters on each side and is followed by at least two more characters. The
                    // hyphen stays on the line.
                    new_text.append(remaining_text.substring(0,lastHyphen+1));
                    new_text.append( line_end );
                    concat = new StringBuffer();
                    concat.append( line_start );
                    concat.append(remaining_text.substring(lastHyphen+1, remaining_text.length()));
                    remaining_text = concat.toString();
                    // iii is set one below the prefix length, so after the increment scanning
                    // resumes at the first character following "RL   ".
                    iii=line_start.length()-1;
                    lastSpace = -1;
                    lastHyphen = -1;
                    inserted = true;
                }

                if (inserted == false && lastSpace != -1)
                {

                        // Space break: the line ends before the last space, which is dropped.
                        new_text.append(remaining_text.substring(0,lastSpace));
                        new_text.append( line_end );
                        concat = new StringBuffer();
                        concat.append( line_start );
                        concat.append(remaining_text.substring(lastSpace+1, remaining_text.length()));
                        remaining_text = concat.toString();
                        iii=line_start.length()-1;
                        lastSpace = -1;
                        lastHyphen = -1;
                        inserted = true;

                }

                // No usable hyphen or space exists before the width on this line.
                if (inserted == false)
                {
                    throw
                        new NoLineBreakPositionException(
                            "No space or hyphen found in: "+sb);
                }
            }
        }
        new_text.append(remaining_text);
        return new_text;
    }


    public static void insertRLUnpublishedLineBreaks (StringBuffer sb)
    {
        StringBuffer result = new StringBuffer();

        char c;
        int pos = 0;
        // lastcomma holds an index into result, not into sb. pos is the length of the current
        // output line, including any prefix already in the text.
        int lastcomma = -1;
        // count line breaks
        int lb = 0;

        // Text before the first line feed and after a third line feed is copied unchanged. Text
        // after the first line feed is broken at commas, and text after the second at spaces.
        for (int iii = 0;iii<sb.length();iii++)
        {
            c = sb.charAt(iii);
            if (c==10) // LF
            {
                lb++;
                pos = 0;
                result.append(c);
            }
            else
            {
                if (lb == 1) // text after the first LF
                {
                   // Once pos reaches LINEWIDTH, the method's fixed width, the character after the
                   // last comma is replaced by a line feed and "RL   ", and pos restarts at 5. A
                   // space arriving at that moment is dropped so that the new line does not
                   // continue with it.
                   if (pos >= LINEWIDTH && lastcomma != -1)
                   {
                        result.replace(lastcomma+1,lastcomma+2,"\nRL   ");
                        pos = 5;
                        if (c == ' ')
                        {
                            continue;
                        }
                    }
                    if (c == ',') // remember last comma
                    {
                            // The index is recorded before the comma is appended, so it is the
                            // comma's own position in result.
                            lastcomma = result.length();
                    }
                }
                if (lb == 2) // text after the second LF
                {
                   // Breaks in this section need pos above LINEWIDTH, one more than in the comma
                   // section.
                   if (pos > LINEWIDTH)
                   {
                        // Here the line feed and prefix are inserted rather than replacing a
                        // character. They go after the position held in lastcomma, which in this
                        // section records the last space in result.
                        result.replace(lastcomma+1,lastcomma+1,"\nRL   ");
                        pos = 5;
                   }
                        if (c == ' ')
                        {
                            lastcomma = result.length();
                        }
                }
                result.append(c);
                pos++;
            }
        }
        // Clearing and refilling sb returns the result through the caller's buffer, since the
        // method itself returns nothing.
        sb.delete(0, sb.length() );
        sb.append(result);
    }
}
