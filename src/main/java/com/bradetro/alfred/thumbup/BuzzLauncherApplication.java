/*
 * Application class that turns on crash reporting through the Crashlytics library and feeds its
 * own error reports into it.
 */
package com.bradetro.alfred.thumbup;

import android.provider.Settings;
import android.text.TextUtils;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.util.Debug;
import com.crashlytics.android.Crashlytics;

public class BuzzLauncherApplication extends LauncherApplication {

    @Override
    public void onCreate() {
        // Crash reporting starts before the base class's `onCreate`, so any failure during base
        // setup is also reported.
        setupCrashlytics();

        super.onCreate();
    }

    @Override
    public String getFlurryId() {
        return getString(R.string.flurry_id);
    }

    private void setupCrashlytics() {
        Crashlytics.start(this);
        // Attaches memory limits and the device's Android ID to every crash report.
        Crashlytics.setString("dalvik.vm.heapgrowthlimit", Debug.getMemoryClassString(this));
        Crashlytics.setString("dalvik.vm.heapsize", Debug.getRuntimeMemoryString());
        Crashlytics.setString("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    protected void onSendErrorReport(String message, Throwable throwable) {
        // A message is logged only when it is non-empty; the throwable is always logged.
        if (!TextUtils.isEmpty(message)) {
            Crashlytics.log(message);
        }

        Crashlytics.logException(throwable);
    }

    @Override
    protected void onErrorReportEnabled() {
    }

    @Override
    protected void onErrorReportDisabled() {
    }

}
