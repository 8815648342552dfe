/*
 * Turns system package broadcasts into launcher callbacks. registerBroadcastRecevier creates one
 * receiver and registers it for package add, change and remove broadcasts and for external-apps
 * availability broadcasts. onReceive maps each broadcast to an operation, and updatePackage calls
 * the matching method on every PackageUpdateCallback in registration order. External availability
 * changes first refresh the application data cache for each listed package, and are then forwarded
 * whole to the ExternalStatusChangesCallback list.
 */
package com.quabevik.aqua.launcher.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class AppStatusChangeReceiver extends BroadcastReceiver {
    private static final String TAG = AppStatusChangeReceiver.class.getSimpleName();
    private static final boolean DEBUG = false;

    private List<PackageUpdateCallback> packageUpdateCallbacks = new ArrayList<PackageUpdateCallback>();
    private List<ExternalStatusChangesCallback> externalStatusChangesCallbacks = new ArrayList<ExternalStatusChangesCallback>();

    public static AppStatusChangeReceiver registerBroadcastRecevier(Context context) {
        AppStatusChangeReceiver receiver = new AppStatusChangeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so this filter needs the scheme to match them.
        filter.addDataScheme("package");

        // A separate filter without a data scheme is needed because the external-apps broadcasts
        // carry no data URI, and a filter with a scheme would not match them.
        IntentFilter externalAppsAvailableFilter = new IntentFilter();
        externalAppsAvailableFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        externalAppsAvailableFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);

        // The same instance is registered for both filters, so one unregisterReceiver call on it
        // removes both.
        context.registerReceiver(receiver, filter);
        context.registerReceiver(receiver, externalAppsAvailableFilter);

        return receiver;
    }

    public static interface PackageUpdateCallback {
        void onAdded(String packageName);
        void onUpdate(String packageName);
        void onRemoved(String packageName);
    }

    public static interface ExternalStatusChangesCallback {
        void onExternalStatusChanges(Intent intent);
    }

    public void registerPackageUpdateCallback(PackageUpdateCallback packageUpdateCallback) {
        packageUpdateCallbacks.add(packageUpdateCallback);
    }

    public void unregisterPackageUpdateCallback(PackageUpdateCallback packageUpdateCallback) {
        packageUpdateCallbacks.remove(packageUpdateCallback);
    }

    public void registerExternalStatusChangesCallback(ExternalStatusChangesCallback externalStatusChangesCallback) {
        externalStatusChangesCallbacks.add(externalStatusChangesCallback);
    }

    public void unregisterExternalStatusChangesCallback(ExternalStatusChangesCallback externalStatusChangesCallback) {
        externalStatusChangesCallbacks.remove(externalStatusChangesCallback);
    }

    enum PackageUpdateOperations {
        None,
        Update,
        Add,
        Remove
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PackageUpdateOperations packageOp = PackageUpdateOperations.None;

        if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)
            || Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action))
        {
            // May be null; then no cache refresh and no package callbacks happen, but the external
            // callbacks still run.
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);

            if (packages != null) {
                for (String packageName : packages)
                    LauncherApplication.getInstance().getApplicationDataCache().refresh(packageName);
            }

            // Both availability and unavailability are reported as Update for every listed
            // package.
            packageOp = PackageUpdateOperations.Update;
            updatePackages(packages, packageOp);

            for (ExternalStatusChangesCallback externalStatusChangesCallback : externalStatusChangesCallbacks) {
                externalStatusChangesCallback.onExternalStatusChanges(intent);
            }
        } else {
            // For example, a data URI of package:com.example.app yields com.example.app.
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            if (packageName != null && packageName.length() != 0) {
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                    packageOp = PackageUpdateOperations.Update;
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    // A removal flagged replacing is part of an upgrade, so it stays None and is
                    // skipped, leaving the matching replacing ADDED broadcast to report onUpdate.
                    if (!replacing) {
                        packageOp = PackageUpdateOperations.Remove;
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    if (!replacing) {
                        packageOp = PackageUpdateOperations.Add;
                    } else {
                        packageOp = PackageUpdateOperations.Update;
                    }
                }

                // Any other action leaves packageOp as None, which updatePackage ignores.
                updatePackage(packageOp, packageName);
            }
        }
    }

    private void updatePackages(String[] packageNames, PackageUpdateOperations op) {
        if (packageNames != null) {
            for (int i = 0; i < packageNames.length; i++) {
                String packageName = packageNames[i];
                updatePackage(op, packageName);
            }
        }
    }

    private void updatePackage(PackageUpdateOperations op, String packageName) {
        if (op != PackageUpdateOperations.None) {
            for (PackageUpdateCallback packageUpdateCallback : packageUpdateCallbacks) {
                if (op == PackageUpdateOperations.Add) {
                    packageUpdateCallback.onAdded(packageName);
                } else if (op == PackageUpdateOperations.Update) {
                    packageUpdateCallback.onUpdate(packageName);
                } else if (op == PackageUpdateOperations.Remove) {
                    packageUpdateCallback.onRemoved(packageName);
                }
            }
        }
    }
}
