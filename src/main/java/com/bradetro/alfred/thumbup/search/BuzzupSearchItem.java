/*
 * Pairs a search result object with its category; the history code casts the object by that
 * category or by its runtime type.
 */
package com.bradetro.alfred.thumbup.search;

import android.text.Spanned;

public class BuzzupSearchItem {
    public static enum SearchCategory {
        App,
        Contact
    }

    SearchCategory category;
    Object item;
    Spanned spannedTitle;

    public BuzzupSearchItem(SearchCategory category, Object item) {
        this.category = category;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
