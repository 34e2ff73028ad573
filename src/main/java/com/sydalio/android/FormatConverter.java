/*
 * Rewrites printf-style placeholders in a localised string into forms Java formatting accepts.
 * convertFormat finds each placeholder with FORMAT_PATTERN. It then either swaps the final
 * conversion letter through CONVERSION_MAP or replaces the whole placeholder with %s. The result
 * is the rewritten string, or null when the input is null or empty, has no placeholder, or comes
 * out unchanged.
 */
package com.sydalio.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description Convert specified localisation format to be more Android typed.
 */
public class FormatConverter {
    /**
     * One placeholder: %, an optional index such as 1$, flag, width or *, precision, index or <,
     * length modifier, then one conversion letter; it finds for example %d, %1$@ and %5.2lf.
     */
    public final Pattern FORMAT_PATTERN = Pattern.compile("\\%(\\d+\\$)?([-+0#])?(\\d+|\\*)?(\\.(\\d+|\\*))?((\\d+\\$)|(<))?(hh?|ll?|L|z|j|t|T)?[DdiuUfFeEgGxXoOscpaA@yjmYHIklMSLNpzZQbBhCtT]");
    /**
     * Used as a character class: every single occurrence of any bracketed character counts as one
     * match.
     */
    public final Pattern LENGTH_MODIFIER_PATTERN = Pattern.compile("[hh?|ll?|L|z|j|t|T]");
    public final Pattern CONVERSION_TYPE_PATTERN = Pattern.compile("[H|I|k|l|M|S|L|N|p|z|Z|s|Q|B|b|h|A|a|C|Y|y|j|m|d|e]");
    public final Map<String, String> CONVERSION_MAP = createConversionMap();
    public static final String PLACEHOLDER = "%s";

    /**
     * Consumes the matcher, so later find calls return nothing unless it is reset.
     */
    public final int countMatches(Matcher matcher){
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public String convertFormat(String str){
        if(str == null || str.isEmpty()){
            return null;
        }
        String output = null;
        String inputFormat = str;
        Matcher matcher = FORMAT_PATTERN.matcher(inputFormat);
        List<String> placeholders = new ArrayList<>();
        while (matcher.find()){
            placeholders.add(matcher.group());
        }
        if(placeholders.size() > 0){
            for (String key:placeholders ) {
                // The last character is the conversion letter and the one before it is the last
                // modifier; every placeholder match has at least two characters, so length-2 stays
                // in range.
                String conversionType = key.substring(key.length()-1);
                char lastModifierChar = key.charAt(key.length()-2);
                // Placeholders whose letter follows t or T are left alone. For %ld, 'l' counts as
                // a modifier, so the whole %ld becomes %s. %i has no modifier and i maps to d,
                // giving %d. %1$@ becomes %1$s.
                if(CONVERSION_MAP.containsKey(conversionType) && lastModifierChar != 'T' && lastModifierChar != 't'){
                    Matcher lengthMatcher = LENGTH_MODIFIER_PATTERN.matcher(key);
                    int modifierCount = countMatches(lengthMatcher);
                    if(modifierCount > 0){
                        // Quoting makes the key literal, and replaceAll turns every identical
                        // placeholder into %s in one step.
                        inputFormat = inputFormat.replaceAll(Pattern.quote(key),PLACEHOLDER);
                    } else {
                        String mappedType = CONVERSION_MAP.get(conversionType);
                        String newKey = key.substring(0, key.length()-1) + mappedType;
                        inputFormat = inputFormat.replace(key, newKey);
                        if(inputFormat.equals(str)){
                            continue;
                        }
                    }
                } else if(!CONVERSION_TYPE_PATTERN.matcher(conversionType).matches() || lastModifierChar != 'T' && lastModifierChar != 't') {
                    Matcher lengthMatcher = LENGTH_MODIFIER_PATTERN.matcher(key);
                    if (lengthMatcher.matches()) {
                        inputFormat = inputFormat.replace(key, PLACEHOLDER);
                    }
                }
            }
            output = str.equals(inputFormat) ? null : inputFormat;
        }
        return output;
    }

    /**
     * Maps a conversion letter to the Java one; most map to themselves, while @ becomes s, D d, O
     * o, F f, and i, u, U and p become d. The map is read-only.
     */
    public final Map<String, String> createConversionMap() {
        Map<String, String> conversionTypes = new HashMap<String, String>();
        conversionTypes.put("@","s");
        conversionTypes.put("d", "d");
        conversionTypes.put("D", "d");
        conversionTypes.put("x", "x");
        conversionTypes.put("X", "X");
        conversionTypes.put("o", "o");
        conversionTypes.put("O", "o");
        conversionTypes.put("f", "f");
        conversionTypes.put("e", "e");
        conversionTypes.put("g", "g");
        conversionTypes.put("G", "G");
        conversionTypes.put("c", "c");
        conversionTypes.put("C", "C");
        conversionTypes.put("s", "s");
        conversionTypes.put("S", "S");
        conversionTypes.put("a", "a");
        conversionTypes.put("A", "A");
        //Converts and replaces:
        conversionTypes.put("F", "f");
        conversionTypes.put("i", "d");
        conversionTypes.put("u", "d");
        conversionTypes.put("U", "d");
        conversionTypes.put("p", "d");

        conversionTypes.put("E", "E");
        conversionTypes.put("b", "b");
        conversionTypes.put("B", "B");

        return Collections.unmodifiableMap(conversionTypes);
    }
}
