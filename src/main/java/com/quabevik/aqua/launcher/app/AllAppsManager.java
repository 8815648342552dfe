/*
 * Holds the all-apps screen state behind a lock and fans out load-progress events. setState writes
 * the state under stateEditLock and then tells the single state callback outside the lock.
 * AllAppsLoadProgressManager is itself a progress callback that forwards each event to every
 * registered listener, so a loader needs to call only the manager.
 */
package com.quabevik.aqua.launcher.app;

import java.util.ArrayList;

public class AllAppsManager {
	public static final String TAG = AllAppsManager.class.getSimpleName();
	public static final boolean DEBUG = false;
	
	/**
	 * Returned by getStateEditLock, so callers can synchronize on the same object that guards
	 * state.
	 */
	private Object stateEditLock = new Object();
	
	public enum AllAppsState {
		Editing,
		Idle
	}
	
	/**
	 * Starts as Editing, not Idle, until setState is first called.
	 */
	private AllAppsState state = AllAppsState.Editing;
	
	private AllAppsStateChangedCallback allAppsStateChangedCallback;
	
	public void setState(AllAppsState state) {
		synchronized (stateEditLock) {
			this.state = state;
		}
		
		if (allAppsStateChangedCallback != null) {
			// Called outside the synchronized block with the value passed in, so a slow callback
			// does not hold up getState on other threads.
			allAppsStateChangedCallback.onStateChanged(state);
		}
	}
	
	public void setAllAppsStateChangedCallback(AllAppsStateChangedCallback allAppsStateChangedCallback) {
		// Replaces any earlier callback; passing null stops state notifications.
		this.allAppsStateChangedCallback = allAppsStateChangedCallback;
	}
	
	public AllAppsState getState() {
		synchronized (stateEditLock) {
			return state;
		}
	}
	
	public static interface AllAppsLoadProgressCallback {
		void onLoadStart();
		void onLoadProgressUpdate(int loadablePageCount, int loadedPageCount);
		void onLoadComplete();
	}
	
	public static interface AllAppsStateChangedCallback {
		void onStateChanged(AllAppsState state);
	}
	
	public class AllAppsLoadProgressManager implements AllAppsLoadProgressCallback {
		private ArrayList<AllAppsLoadProgressCallback> allAppsLoadProgressCallbacks = new ArrayList<AllAppsManager.AllAppsLoadProgressCallback>();
		
		public void registerAllAppsLoadProgressCallback(AllAppsLoadProgressCallback allAppsLoadProgressCallback) {
			allAppsLoadProgressCallbacks.add(allAppsLoadProgressCallback);
		}

		public void unregisterAllAppsLoadProgressCallback(AllAppsLoadProgressCallback allAppsLoadProgressCallback) {
			allAppsLoadProgressCallbacks.remove(allAppsLoadProgressCallback);
		}

		@Override
		public void onLoadStart() {
			// Iterating a copy lets a listener register or unregister during its own callback
			// without a ConcurrentModificationException.
			ArrayList<AllAppsLoadProgressCallback> list = (ArrayList<AllAppsLoadProgressCallback>) allAppsLoadProgressCallbacks.clone();
			for (AllAppsLoadProgressCallback callback : list) {
				callback.onLoadStart();
			}
		}

		@Override
		public void onLoadProgressUpdate(int loadablePageCount, int loadedPageCount) {
			ArrayList<AllAppsLoadProgressCallback> list = (ArrayList<AllAppsLoadProgressCallback>) allAppsLoadProgressCallbacks.clone();
			for (AllAppsLoadProgressCallback callback : list) {
				callback.onLoadProgressUpdate(loadablePageCount, loadedPageCount);
			}
		}

		@Override
		public void onLoadComplete() {
			ArrayList<AllAppsLoadProgressCallback> list = (ArrayList<AllAppsLoadProgressCallback>) allAppsLoadProgressCallbacks.clone();
			for (AllAppsLoadProgressCallback callback : list) {
				callback.onLoadComplete();
			}
		}
	}
	
	private AllAppsLoadProgressManager allAppsLoadProgressManager = new AllAppsLoadProgressManager();

	public Object getStateEditLock() {
		return stateEditLock;
	}
	
	public AllAppsLoadProgressManager getAllAppsLoadProgressManager() {
		return allAppsLoadProgressManager;
	}
}
