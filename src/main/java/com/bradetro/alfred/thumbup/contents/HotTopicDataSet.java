/*
 * Holds a hot-topic title and its keywords; toString prints the title, then one keyword per line,
 * between separator rules, and throws NullPointerException if keywords is null.
 */
package com.bradetro.alfred.thumbup.contents;

import java.util.ArrayList;

public class HotTopicDataSet {
    String title;
    ArrayList<String> keywords;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("=================================\n");
        sb.append(title + '\n');
        sb.append("=================================\n");
        for (String key : keywords) {
            sb.append(key + '\n');
        }
        sb.append("=================================\n");
        return sb.toString();
    }
    public String getTitle() {
        return title;
    }
    public ArrayList<String> getKeywords() {
        return keywords;
    }
}
