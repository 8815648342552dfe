/*
 * Adds search filtering on top of the check layer. Each SearchItem carries a find flag, and the
 * adapter exposes only flagged items, with checked items moved to the front. initData keeps the
 * caller's list as the base list and a copy as the display list. notifyDataSetChanged rebuilds the
 * display list from the base list every time, so addSearchItem and removeSearchItem take effect
 * only at the next notify. doSearch sets the flags and then notifies.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import com.quabevik.aqua.launcher.util.KoreanInitialMatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class AddAppSearchAdapter<T> extends AddAppCheckAdapter<SearchItem<T>> {
    private List<SearchItem<T>> searchItems;
    private List<SearchItem<T>> searchWithCheckedItems;
    /**
     * Holds the last searched word after lowercasing and whitespace removal; it starts empty.
     */
    private String searchWord;

    public AddAppSearchAdapter() {
        searchWord = "";
    }

    public void initData (List<SearchItem<T>> items) {
        // The base list is kept by reference, so later changes to the caller's list reach the
        // adapter at the next rebuild.
        searchItems = items;
        searchWithCheckedItems = new ArrayList<SearchItem<T>> (items);
    }

    public void addSearchItem (SearchItem<T> item) {
        searchItems.add(0, item);
    }

    public void removeSearchItem (SearchItem<T> item) {
        searchItems.remove (item);
    }


    //Adapter Class 상속 부분
    @Override
    public int getCount () {
        int count = 0;
        // Counts only items whose find flag is set, so the grid sees the filtered size.
        for (SearchItem<T> item : searchWithCheckedItems) {
            count += item.isFind() ? 1 : 0;
        }
        return count;
    }

    @Override
    public SearchItem<T> getItem (int position) {
        SearchItem<T> ret = null;

        // Scans the display list and counts flagged items; the entry where that count first equals
        // position is returned. Example: flags [no, yes, yes] with position 1 give the third
        // entry. A position past the last flagged item returns null.
        int realPosition = -1;
        int findCheckCount = -1;
        for (SearchItem<T> item : searchWithCheckedItems) {
            if (item.isFind())
                findCheckCount++;
            realPosition++;
            if (position == findCheckCount) {
                ret = searchWithCheckedItems.get (realPosition);
                break;
            }
        }
        return ret;
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    public List<SearchItem<T>> getAllItem () {
        return searchWithCheckedItems;
    }

    public void setAllFind () {
        for (SearchItem<T> item : searchWithCheckedItems) {
            item.setFind(true);
        }
    }

    /**
     *
     * @param inWord
     * @return -1 if search word is same with prev searched word. else return search count
     */
    public int doSearch (String inWord) {
        int searchCount = 0;
        // When inWord matches the stored word ignoring case, this returns -1 and leaves the flags
        // alone. inWord must be non-null, because the next step lowercases it.
        if (!searchWord.equalsIgnoreCase(inWord)) {
            // " My App " becomes "myapp". Titles are normalised the same way, so spaces never
            // affect matching.
            String searchWord = getWithoutWhiteSpace(inWord.toLowerCase().trim());
            // If the word contains Hangul jamo, titles are matched through
            // KoreanInitialMatcher.initialMatch instead of a substring check.
            boolean isContainHangulJamo = KoreanInitialMatcher.containsHangulJamo(searchWord);
            List<SearchItem<T>> itemList = getAllItem();
            for (SearchItem<T> item : itemList) {
                // Items with no name keep their previous find flag and are not counted.
                if (item.getAppName() != null) {
                    String title = getWithoutWhiteSpace(item.getAppName().toLowerCase ());
                    if (isContainHangulJamo) {
                        if (KoreanInitialMatcher.initialMatch(title, searchWord)) {
                            searchCount++;
                            item.setFind(true);
                        } else {
                            item.setFind(false);
                        }
                    }
                    else {
                        if (title.contains(searchWord)) {
                            searchCount++;
                            item.setFind(true);
                        }
                        else {
                            item.setFind(false);
                        }
                    }
                }
            }

            // Stores the normalised word; the next call compares its raw input against it.
            this.searchWord = searchWord;
            notifyDataSetChanged();
        }
        else {
            return -1;
        }
        return searchCount;
    }

    private String getWithoutWhiteSpace(final String source) {
        return source.replaceAll("\\s","");
    }

    public void resetSearchWithChecedItems () {
        searchWithCheckedItems.clear();
        searchWithCheckedItems.addAll(searchItems);
        // Removing the checked items and then re-adding them keeps each one once, at the front.
        // Example: base [A, B, C] with C checked gives [C, A, B].
        searchWithCheckedItems.removeAll(getCheckedItems());
        searchWithCheckedItems.addAll(0, getCheckedItems());
    }

    @Override
    public void notifyDataSetChanged () {
        // Rebuilds before calling super so the grid reads the regrouped list when it refreshes.
        resetSearchWithChecedItems();
        super.notifyDataSetChanged();
    }
}
