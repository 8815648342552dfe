/*
 * Base for persisted items placed on a grid of cells, each owning one CellRect that is never
 * replaced.
 */
package com.quabevik.aqua.launcher.model;

import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;

@Entity
public abstract class CellItem extends AbsItem {
	public static final String TAG = "CellItem";
	public static final boolean DEBUG = true;

	public static final String PROPERTY_CELLRECT = "cellRect";

	@Column
	private CellRect cellRect = new CellRect();

	public CellRect getCellRect() {
		return cellRect;
	}

	/**
	 * this method only copy values of CellRect, and does not set reference of it.
	 */
	public void setCellRect(CellRect cellRect) {
		this.cellRect.set(cellRect);
	}

	@Override
	public void copyFrom(AbsItem another) {
		super.copyFrom(another);

		if (another instanceof CellItem) {
			CellItem o = (CellItem)another;
			// Copies the values into this item's own rect, keeping the two items' rects separate.
			this.cellRect.set(o.cellRect);
		}
	}
}
