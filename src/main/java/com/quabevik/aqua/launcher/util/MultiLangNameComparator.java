/*
 * compare ranks each name by its first character into three groups, then breaks ties with the
 * locale's Collator. The ranks are fixed at construction, so a later locale change needs a new
 * instance.
 */
package com.quabevik.aqua.launcher.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders names by the script of their first character, then by the collator of the locale current
 * at construction. Under a Korean locale Hangul names come first and Latin ones next; under any
 * other locale Latin comes first. Names starting with a digit or any other character come last.
 */
public class MultiLangNameComparator implements Comparator<String> {
    private final Collator collator;
    private final int hangulRank;
    private final int latinRank;
    /**
     * Fixed above both script ranks, which are 0 and 1.
     */
    private static final int OTHER_RANK = 2;

    public MultiLangNameComparator() {
        Locale locale = Locale.getDefault();
        collator = Collator.getInstance(locale);
        // Compares only the language, so any Korean locale counts regardless of country.
        boolean hangulFirst = Locale.KOREAN.getLanguage().equals(locale.getLanguage());
        hangulRank = hangulFirst ? 0 : 1;
        latinRank = hangulFirst ? 1 : 0;
    }

    private int getRank(String name) {
        // An empty name has no first character and goes with the others; a null name throws
        // NullPointerException.
        if (name.length() == 0)
            return OTHER_RANK;
        char c = name.charAt(0);
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        if (Character.UnicodeBlock.HANGUL_SYLLABLES.equals(block)
                || Character.UnicodeBlock.HANGUL_JAMO.equals(block)
                || Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(block))
            return hangulRank;
        // Basic Latin up to Latin Extended-B.
        if (Character.isLetter(c) && c < 0x250)
            return latinRank;
        return OTHER_RANK;
    }

    @Override
    public int compare(String lhs, String rhs) {
        // Example under a Korean locale: "Apple" is rank 1 and "한글" is rank 0, so the difference
        // is 1 and Apple sorts after.
        int diff = getRank(lhs) - getRank(rhs);
        // Within one rank the locale's collator decides, so case and accents follow local rules.
        return diff != 0 ? diff : collator.compare(lhs, rhs);
    }
}
