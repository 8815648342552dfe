/*
 * Accessors for the item's IconDecorLayerData, which names the package supplying the layer.
 */
package com.quabevik.aqua.launcher.model;

/**
 * An item whose icon can carry a decoration layer. Implementations are AbsItems, stored under the
 * property "iconDecorLayerData".
 */
public interface DecorableItem {
	IconDecorLayerData getIconDecorLayerData();

	void setIconDecorLayerData(IconDecorLayerData data);
}
