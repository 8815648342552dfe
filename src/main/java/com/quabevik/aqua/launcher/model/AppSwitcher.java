/*
 * Container node pinned to id -98: the constructor stores it through the superclass setId, and the
 * overrides reject any later setId or newCopy call.
 */
package com.quabevik.aqua.launcher.model;

public class AppSwitcher extends AbsItemContainer {
    public static final String TAG = "AppSwitcher";
    public static final long ID = -98;

    public AppSwitcher() {
        super.setId(AppSwitcher.ID);
    }

    @Override
    public void setId(long id) {
        throw new IllegalAccessError();
    }

    @Override
    public AbsItem newCopy() {
        throw new UnsupportedOperationException();
    }
}
