/*
 * Carries shared state for a load pass: a cancel flag that can only be set, which listeners set
 * and loaders check, plus a progress counter and its maximum. progress(diff) advances the counter
 * by adding diff.
 */
package com.quabevik.aqua.launcher.model;

public class LoaderContext {
	private boolean cancelled;
	private int progress;
	private int progressMax;
	
	public boolean isCancelled() {
		return cancelled;
	}

	public void cancelLoading() {
		this.cancelled = true;
	}
	
	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
	}

	public int getProgressMax() {
		return progressMax;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}
	
	public void progress(int diff) {
		progress += diff;
	}
}
