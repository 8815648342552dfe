/*
 * One callback per loaded item; T is the item type the load produces.
 */
package com.quabevik.aqua.launcher.model;

/**
 * Receives each item as it is loaded. ctx carries the load's progress and lets the listener cancel
 * the rest of the load.
 */
public interface LoaderListener<T> {
	void onLoadItem(LoaderContext ctx, T item);
}
