/*
 * Models an installed app placed in the launcher. Its title, intent, icon and component come from
 * an attached ApplicationData when there is one. appTitle and appTitleEn keep the last known
 * labels as columns, so a title exists without live data and label changes can be detected. Launch
 * count is persisted; the shown flag and badge count are not.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;

@Entity
public class ApplicationItem extends AbsItem implements BadgeItem, ShortcutItem.ShortcutConvertable {
    private static final String TAG = "ApplicationItem";
    private static final boolean DEBUG = true;

    @Column
    private ApplicationData applicationData;

    @Column
    private int launchCount = 0;
    private boolean shown = true;

    @Column
    private String appTitle;
    @Column
    private String appTitleEn;
    private int badgeCount; // not persistence field

    public void setApplicationData(ApplicationData applicationData) {
        this.applicationData = applicationData;
    }

    public ApplicationData getApplicationData() {
        return applicationData;
    }

    public ComponentName getComponentName() {
        return applicationData == null ? null : applicationData.getComponentName();
    }

    /**
     * Falls back to the stored appTitle when there is no data or its title is null, as before
     * refresh sets it.
     */
    public String getTitle() {
        final String title;
        if (applicationData != null && applicationData.getTitle() != null)
            title = applicationData.getTitle();
        else
            title = this.appTitle;
        return title;
    }

    public Intent getIntent() {
        return applicationData == null ? null : applicationData.getIntent();
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppTitleEn() {
        return appTitleEn;
    }

    public void setAppTitleEn(String appTitleEn) {
        this.appTitleEn = appTitleEn;
    }

    public boolean isUpdateAppTitle() {
        // True when nothing is stored yet or the live title differs. Without ApplicationData,
        // getTitle returns appTitle itself, so only a null stored title counts.
        return this.appTitle == null || !this.appTitle.equals(this.getTitle());
    }

    public boolean isUpdateAppTitleEn(String newTitleEn) {
        // A null new title never counts as changed; a null stored one always does.
        return newTitleEn != null && (this.appTitleEn == null || !this.appTitleEn.equals(newTitleEn));
    }

    public Drawable getIcon() {
        return applicationData == null ? null : applicationData.getIcon();
    }

    public boolean isSystemApplication() {
        // Requires applicationData to be set, as does getFirstInstallTime.
        return this.applicationData.isSystemApplication();
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void incrementLaunchCount() {
        ++this.launchCount;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public long getFirstInstallTime() {
        return this.applicationData.getFirstInstallTime();
    }

    @Override
    public void copyFrom(AbsItem another) {
        super.copyFrom(another);

        if (another instanceof ApplicationItem) {
            ApplicationItem o = (ApplicationItem)another;
            // ApplicationData is shared by reference, not copied. Only these four fields are
            // taken, and only when the source is an ApplicationItem.
            this.applicationData = o.applicationData;
            this.launchCount = o.launchCount;
            this.shown = o.shown;
            this.badgeCount = o.badgeCount;
        }
    }

    @Override
    public ApplicationItem newCopy() {
        // Fields from AbsItem and from this class come across through the copyFrom chain.
        ApplicationItem o = new ApplicationItem();
        o.copyFrom(this);
        return o;
    }

    @Override
    public void setBadgeCount(int count) {
        this.badgeCount = count;
    }

    @Override
    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    public ShortcutItem convertToShortcut() {
        return new ShortcutItem(this);
    }
}
