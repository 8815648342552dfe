/*
 * Defines an item that owns an ordered list of child items. It can attach and detach children by
 * object or by index, iterate over them, look up any descendant by id, and pass add and remove
 * notifications up toward the root.
 */
package com.quabevik.aqua.launcher.model;

public interface ItemContainer {
	public void copyFrom(AbsItem item);
	
	public long getId();
	public ItemContainer getParent();
	
	public void addChild(AbsItem item);
	public void addChildAt(AbsItem item, int index);
	public void removeChild(AbsItem item);
	public void removeChildAt(int index);
	public void removeAllChildren();
	public int getChildCount();
	public AbsItem getChildAt(int index);
	public <T extends AbsItem> Iterable<T> children();
	public <T extends AbsItem> Iterable<T> children(Class<T> klass);
	public int indexOfChild(AbsItem item);

	public AbsItem findById(long id);
	
	public void notifyDescendantAdded(AbsItem descendant);
	public void notifyDescendantRemoved(AbsItem descendant);
}
