/*
 * update runs the step, and getVersion is the version that triggers it.
 */
package com.quabevik.aqua.launcher.app.version;

/**
 * One update step, run once when an upgrade crosses its version number.
 */
public interface VersionUpdateData {
    void update();

    int getVersion();
}
