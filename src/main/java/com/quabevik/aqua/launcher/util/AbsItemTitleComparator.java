/*
 * Orders launcher items by title using a MultiLangNameComparator, but only ApplicationItem
 * instances supply a title. Any item without one, whether another item type or an application with
 * a null title, sorts after every titled item.
 */
package com.quabevik.aqua.launcher.util;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationItem;

import java.util.Comparator;

public class AbsItemTitleComparator implements Comparator<AbsItem>{
    private MultiLangNameComparator nameComparator = new MultiLangNameComparator();
    
    @Override
    public int compare(AbsItem lhs, AbsItem rhs) {
        String lhsString = null;
        String rhsString = null;
        
        if (lhs instanceof ApplicationItem) {
            lhsString = ((ApplicationItem) lhs).getTitle();
        }
        
        if (rhs instanceof ApplicationItem) {
            rhsString = ((ApplicationItem) rhs).getTitle();
        }
        
        // Two untitled items tie. For example, comparing a non-application item with an app titled
        // "Mail" returns 1, so the untitled item goes after it.
        if (lhsString == null && rhsString == null) {
            return 0;
        } else if (lhsString == null && rhsString != null) {
            return 1;
        } else if (lhsString != null && rhsString == null) {
            return -1;
        } else {
            return nameComparator.compare(lhsString, rhsString);    
        }
    }
    
}
