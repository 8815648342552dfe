package com.quabevik.aqua.launcher.util;

public class KoreanInitialMatcher {

    /**
     * Initial consonants in Unicode syllable order; index i is the initial of syllables in block i
     * of 588.
     */
    private static final char[] initList = { 
        'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ' 
    };

    /**
     * Checks if a string contains Korean initial sounds.
     */
    public static boolean containsHangulJamo(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
            if (Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock) 
                    || Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock))
                return true;
        }
        
        return false;
    }

    /**
     * Checks if two strings are matched.
     */
    public static boolean initialMatch(String db, String query) {
        /* Check if both are the same string. */
        if ((query == null) || (db.equals(query))) {
            return true;
        }

        /* Check if a shorter string is contained in a longer string. */
        if (db.length() >= query.length()) {
            if (indexOf(db, query, 0) != -1)
                return true;
        }

        return false;
    }

    /**
     * A negative fromIndex is treated as 0. An empty part matches at s whenever s is inside str.
     */
    public static int indexOf(String str, String part, int fromIndex) {
        int s;

        if (fromIndex < 0)
            s = 0;
        else
            s = fromIndex;

        int strLen = str.length();
        int partLen = part.length();

        while (true) {
            if (s >= strLen) {
                return -1;
            }

            if (s + partLen > strLen) {
                return -1;
            }

            boolean result = true;

            for (int j = 0; j < partLen; j++) {

                char c1 = str.charAt(s + j);
                char c2 = part.charAt(j);

                // A compatibility-jamo query character matches a syllable by its initial. '나'
                // (45208): (45208-44032)/588 = 2, which gives 'ㄴ'. Other query characters must
                // match exactly.
                if ((c2 >= 0x3131) && (c2 <= 0x314E)) {

                    if ((c1 < 0x3131) || (c1 > 0x314E)) {
                        int idx = (((c1 - 44032) / 588));
                        // Only syllables map: characters below 44032 (whose quotient rounds
                        // to 0) and indexes past the 19-entry table leave c1 unchanged.
                        if (c1 >= 44032 && idx < initList.length)
                            c1 = initList[idx];
                    }
                }

                if (c1 != c2) {
                    result = false;
                    break;
                }
            }

            if (result == true)
                return s;

            s++;
        }
    }
}
