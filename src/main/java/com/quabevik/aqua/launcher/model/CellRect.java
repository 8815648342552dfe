/*
 * A mutable grid position and span with plain getters and setters and a copy constructor.
 */
package com.quabevik.aqua.launcher.model;

/**
 * A cell position and span on a grid. A new rect sits at cell (0, 0) and spans one cell.
 */
public class CellRect {
	private int cellX;
	private int cellY;
	private int spanX = 1;
	private int spanY = 1;

	public CellRect() {
	}

	/**
	 * No checks: negative cells or zero spans are stored as given.
	 */
	public CellRect(int cellX, int cellY, int spanX, int spanY) {
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
	}

	/**
	 * Copies all four values, including the spans, over the defaults.
	 */
	public CellRect(CellRect cellRect) {
		set(cellRect);
	}

	/**
	 * Copies the values; the argument is not kept.
	 */
	public void set(CellRect cellRect) {
		// A null argument throws NullPointerException here.
		cellX = cellRect.cellX;
		cellY = cellRect.cellY;
		spanX = cellRect.spanX;
		spanY = cellRect.spanY;
	}

	public int getCellX() {
		return cellX;
	}

	public void setCellX(int cellX) {
		this.cellX = cellX;
	}

	public int getCellY() {
		return cellY;
	}

	public void setCellY(int cellY) {
		this.cellY = cellY;
	}

	public int getSpanX() {
		return spanX;
	}

	public void setSpanX(int spanX) {
		this.spanX = spanX;
	}

	public int getSpanY() {
		return spanY;
	}

	public void setSpanY(int spanY) {
		this.spanY = spanY;
	}
}
