/*
 * Loads every app item on a background thread through ModelLoader.loadAllAppItems, filling one new
 * AllApps. Each Listener callback is wrapped in a Runnable and sent through publishProgress, so it
 * runs on the UI thread in the order it was queued. The start notice comes first. Then each loaded
 * item gives an optional panel notice and a progress notice. The task ends with onCompleted or
 * onCancelled. Cancellation is checked once per item and stops the loader through its
 * LoaderContext.
 */
package com.quabevik.aqua.launcher.app.loader;

import android.os.AsyncTask;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.AllApps;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.LoaderContext;
import com.quabevik.aqua.launcher.model.LoaderListener;
import com.quabevik.aqua.launcher.model.ModelLoader;
import com.quabevik.aqua.launcher.model.Panel;

/**
 * The progress type is Runnable, so each publishProgress call carries the exact listener callback
 * to run later on the UI thread.
 */
public class AllAppsLoader extends AsyncTask<Void, Runnable, AllApps> {
    
    public interface Listener {
        void onStart(AllApps allApps);
        void onProgressUpdate(int progress, int progressMax);
        void onLoadPanel(Panel panel);
        void onCompleted(AllAppsLoader loader, AllApps allApps);
        void onCancelled(AllAppsLoader loader);
    }
    
    /**
     * Hands over the AllApps instance that the background thread goes on filling, so onStart sees
     * the container before any items are in it.
     */
    private class NotifyLoadStart implements Runnable {
        private AllApps allApps;

        public NotifyLoadStart(AllApps allApps) {
            this.allApps = allApps;
        }
        
        public void run() {
            listener.onStart(allApps);
        }
    }
    
    private class NotifyLoadPanel implements Runnable {
        Panel panel;
        
        public NotifyLoadPanel(Panel panel) {
            this.panel = panel;
        }
        
        public void run() {
            listener.onLoadPanel(panel);
        }
    }
    
    /**
     * Progress values are copied when the notice is published, because the LoaderContext keeps
     * advancing while this runnable waits in the UI queue.
     */
    private class NotifyProgressUpdate implements Runnable {
        final int progress;
        final int progressMax;
        
        NotifyProgressUpdate(int progress, int progressMax) {
            this.progress = progress;
            this.progressMax = progressMax;
        }

        public void run() {
            listener.onProgressUpdate(progress, progressMax);
        }
    }
    
    private final ModelLoader modelLoader;
    private final Listener listener;

    /**
     * No-op callbacks, so a caller can override only the events it needs.
     */
    public static class ListenerAdapter implements AllAppsLoader.Listener {
        @Override
        public void onStart(AllApps allApps) {
        }

        @Override
        public void onProgressUpdate(int progress, int progressMax) {
        }

        @Override
        public void onLoadPanel(Panel panel) {
        }

        @Override
        public void onCompleted(AllAppsLoader loader, AllApps allApps) {
        }

        @Override
        public void onCancelled(AllAppsLoader loader) {
        }
    }

    public AllAppsLoader(ModelLoader modelLoader, Listener listener) {
        this.modelLoader = modelLoader;
        this.listener = listener;
    }

    @Override
    protected AllApps doInBackground(Void... params) {
        AllApps allApps = new AllApps();
        // Published before loading starts, so onStart is queued ahead of every panel and progress
        // notice.
        publishProgress(new NotifyLoadStart(allApps));

        LauncherApplication application = LauncherApplication.getInstance();
        ApplicationDataCache applicationDataCache = application.getApplicationDataCache();
        
        // Called on the background thread once per loaded item.
        modelLoader.loadAllAppItems(allApps, application, applicationDataCache, new LoaderListener<AbsItem>() {
            @Override
            public void onLoadItem(LoaderContext context, AbsItem item) {
            	// The panel notice is published before the cancel check, so a panel found just as
            	// the task is cancelled is still queued; onProgressUpdate then drops it.
            	if (item instanceof Panel)
            		publishProgress(new NotifyLoadPanel((Panel)item));
            	
                // Once cancelled, the loader is told to stop producing items and no progress
                // notice is sent for this item.
                if (isCancelled()) {
                    context.cancelLoading();
                } else {
                    publishProgress(new NotifyProgressUpdate(context.getProgress(), context.getProgressMax()));
                }
            }
            
        });
        
        // A cancelled task returns null; AsyncTask then calls onCancelled instead of
        // onPostExecute, so onCompleted never receives this null.
        return isCancelled() ? null : allApps;
    }

    @Override
    protected void onProgressUpdate(Runnable... runnalbes) {
        // Every publishProgress call above passes exactly one Runnable, so only index 0 is run;
        // notices still queued after cancellation are dropped.
        if (!isCancelled())
            runnalbes[0].run();
    }

    @Override
    protected void onPostExecute(AllApps allApps) {
        listener.onCompleted(this, allApps);
    }

    @Override
    protected void onCancelled() {
        listener.onCancelled(this);
    }
}
