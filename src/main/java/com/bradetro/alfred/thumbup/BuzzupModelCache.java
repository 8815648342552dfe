/*
 * Serves the all-apps model to the BUZZ-UP screen, using the application's own model whenever it
 * exists. When the application has no model, the first request starts a background load on a
 * general executor. On completion the loaded model is kept here, together with a package-update
 * manager and a registered status-change receiver. A later request that finds the application's
 * model releases this cached copy and its receiver again.
 */
package com.bradetro.alfred.thumbup;

import com.quabevik.aqua.launcher.app.AllAppsManager;
import com.quabevik.aqua.launcher.app.AppStatusChangeReceiver;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.PackageUpdateManager;
import com.quabevik.aqua.launcher.app.loader.AllAppsLoader;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ModelLoader;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

public class BuzzupModelCache {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static BuzzupModelCache buzzupModelCache;
    /**
     * Non-null only while a background load runs; loadModels checks it to avoid starting a second
     * load, isModelLoading reports it, and onCompleted resets it.
     */
    private ModelLoader modelLoader;
    private AllAppsManager buzzupAllAppsManager = new AllAppsManager();

    /**
     * Model loaded by this cache; it is used only while the application holds no model of its own.
     */
    private AllApps allApps;
    private AppStatusChangeReceiver appStatusChangeReceiver;

    private PackageUpdateManager packageUpdateManager;

    /**
     * Checks for null once without a lock and again while holding the class lock, so that
     * concurrent first calls still create only one instance.
     */
    public static BuzzupModelCache getInstance() {
        if (buzzupModelCache == null) {
            synchronized (BuzzupModelCache.class) {
                if (buzzupModelCache == null) {
                    buzzupModelCache = new BuzzupModelCache();
                }
            }
        }
        return buzzupModelCache;
    }

    private BuzzupModelCache() {
    }

    public void setAllApps(AllApps allApps) {
        this.allApps = allApps;
    }

    /**
     * The application's model wins: when it exists, this cache's copy is dropped and the
     * application's model returned. Otherwise the cached model is returned, or, if none is cached,
     * a load is started and this call returns null; the loaded model is returned by a later call,
     * after onCompleted has stored it.
     */
    public AllApps getAllApps() {
        AllApps allApps = LauncherApplication.getInstance().getAllApps();
        if(allApps != null){
            clearCache();
        }else{
            if (this.allApps == null) {
                loadModels();
            } else {
                allApps = this.allApps;
            }
        }
        return allApps;
    }

    public AllAppsManager getBuzzupAllAppsManager() {
        return buzzupAllAppsManager;
    }

    private void loadModels() {
        // While a load is running, modelLoader is non-null, so repeated calls start nothing.
        if (modelLoader == null) {
            modelLoader = new ModelLoader(LauncherApplication.getInstance().getItemDao());
            loadAllApps();
        }
    }

    private void loadAllApps() {
        AllAppsLoader allAppsLoader = new AllAppsLoader(modelLoader, new AllAppsLoader.ListenerAdapter() {
            @Override
            public void onStart(AllApps allApps) {
                buzzupAllAppsManager.getAllAppsLoadProgressManager().onLoadStart();
            }

            @Override
            public void onProgressUpdate(int progress, int progressMax) {
                super.onProgressUpdate(progress, progressMax);
                buzzupAllAppsManager.getAllAppsLoadProgressManager().onLoadProgressUpdate(progress, progressMax);
            }

            @Override
            public void onCompleted(AllAppsLoader loader, AllApps allApps) {
                // Cleared first so isModelLoading turns false even when the result below is
                // discarded.
                modelLoader = null;

                LauncherApplication app = LauncherApplication.getInstance();
                // If the application gained its own model during the load, the result is dropped
                // and no manager or receiver is created, but progress completion is still reported
                // below.
                if (app.getAllApps() == null) {
                    BuzzupModelCache.this.allApps = allApps;

                    packageUpdateManager = new PackageUpdateManager(app);
                    packageUpdateManager.setModels(allApps);
                    packageUpdateManager.setAllAppsManager(buzzupAllAppsManager);

                    buzzupAllAppsManager.setState(AllAppsManager.AllAppsState.Idle);

                    // The receiver forwards package changes to the manager that was given this
                    // model, keeping the cached copy current.
                    appStatusChangeReceiver = AppStatusChangeReceiver.registerBroadcastRecevier(app);
                    appStatusChangeReceiver.registerPackageUpdateCallback(packageUpdateManager);
                }
                buzzupAllAppsManager.getAllAppsLoadProgressManager().onLoadComplete();
            }
        });
        allAppsLoader.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());
    }

    public boolean isModelLoading() {
        return (modelLoader != null);
    }

    /**
     * Does nothing unless a model is cached, because the receiver and manager are only created
     * together with it in onCompleted.
     */
    private void clearCache() {
        if (allApps != null) {
            allApps = null;

            LauncherApplication.getInstance().unregisterReceiver(appStatusChangeReceiver);
            appStatusChangeReceiver.unregisterPackageUpdateCallback(packageUpdateManager);
            packageUpdateManager = null;
        }
    }
}
