/*
 * Lets an item hold a numeric badge count that can be set and read.
 */
package com.quabevik.aqua.launcher.model;

public interface BadgeItem {
    void setBadgeCount(int badgeCount);
    int getBadgeCount();
}
