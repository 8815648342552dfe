/*
 * A container item that also stores a grid size, inner and outer margins that default to 2, a
 * background icon and icon-pack package info; the fields carry @Column. Copying runs the
 * superclass copy first and then the panel's own fields, and newCopy builds a fresh Panel and
 * copies this one into it.
 */
package com.quabevik.aqua.launcher.model;

import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;

@Entity
public class Panel extends AbsItemContainer implements DecorableContainerItem {
	@Column
	private Icon background;
	
	@Column
	private int numXCells;
	
	@Column
	private int numYCells;
	
	@Column
	private int inMargin = 2;
	
	@Column
	private int outMargin = 2;

	@Column
	private PackageInfoData iconpackPackageInfo;
	
	public void setBackground(Icon background) {
		this.background = background;
	}

	public Icon getBackground() {
		return background;
	}
	
	public void setNumXCells(int numXCells) {
		this.numXCells = numXCells;
	}

	public int getNumXCells() {
		return numXCells;
	}

	public void setNumYCells(int numYCells) {
		this.numYCells = numYCells;
	}
	
	public int getNumYCells() {
		return numYCells;
	}
	
	public void setGridSize(int numXCells, int numYCells) {
		setNumXCells(numXCells);
		setNumYCells(numYCells);
	}
	
	public int getInMargin() {
		return inMargin;
	}

	public void setInMargin(int margin) {
		this.inMargin = margin;
	}

	public int getOutMargin() {
		return outMargin;
	}

	public void setOutMargin(int margin) {
		this.outMargin = margin;
	}
	
	public PackageInfoData getIconpackPackageInfo() {
		return iconpackPackageInfo;
	}

	public void setIconpackPackageInfo(PackageInfoData iconpackPackageInfo) {
		this.iconpackPackageInfo = iconpackPackageInfo;
	}
	
	@Override
	public void copyFrom(AbsItem another) {
		super.copyFrom(another);
		
		if (!(another instanceof Panel))
			return;
		
		Panel o = (Panel)another;
		// The Icon and PackageInfoData are assigned by reference, so the copy shares those objects
		// with its source.
		background = o.background;
		
		numXCells = o.numXCells;
		numYCells = o.numYCells;
		
		inMargin = o.inMargin;
		outMargin = o.outMargin;
		
		iconpackPackageInfo = o.iconpackPackageInfo;
	}
	
	@Override
	public Panel newCopy() {
		Panel o = new Panel();
		o.copyFrom(this);
		return o;
	}
}
