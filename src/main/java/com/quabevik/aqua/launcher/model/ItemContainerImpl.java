/*
 * Holds the ordered child list of a container item and keeps each child's parent, container id and
 * order matched to its position. Every add or remove renumbers the children from the changed index
 * onward, then calls the owning item's notify method for that change. Here those notifications go
 * up the parent chain. The owning item must itself implement ItemContainer, because it is cast to
 * that type when it becomes each child's parent.
 */
package com.quabevik.aqua.launcher.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemContainerImpl implements ItemContainer {
	private final AbsItem containerItem;
	private final List<AbsItem> childList;
	
	public ItemContainerImpl(AbsItem containerItem) {
		this.containerItem = containerItem;
		childList = new ArrayList<AbsItem>();
	}
	
	@Override
	public long getId() {
		return containerItem.getId();
	}

	@Override
	public ItemContainer getParent() {
		return containerItem.getParent();
	}
	
	@Override
	public void addChild(AbsItem item) {
		addChildAt(item, -1);
	}
	
	/**
	 * A position of -1 appends. Any other position inserts the item and renumbers the tail: for
	 * example, children A0 B1 C2 with X inserted at 1 become A0 X1 B2 C3. An item that already has
	 * a parent is rejected, so it must be removed from its old container first.
	 */
	@Override
	public void addChildAt(AbsItem item, int position) {
		if (item.getParent() != null)
			throw new IllegalStateException("item already has a parent!");
		
		if (position == -1) {
			childList.add(item);
			item.setOrder(childList.size()-1);
		}
		else {
			childList.add(position, item);
			
			int order = position;
			Iterator<AbsItem> i = childList.listIterator(position);
			while (i.hasNext())
				i.next().setOrder(order++);
		}
		
		item.setParent((ItemContainer)containerItem);
		item.setContainerId(getId());
		((ItemContainer)containerItem).notifyDescendantAdded(item);
	}
	
	@Override
	public void removeChild(AbsItem item) {
		// A non-child gives -1, which ArrayList.remove rejects with IndexOutOfBoundsException.
		int order = childList.indexOf(item);
		removeChildAt(order);
	}
	
	@Override
	public void removeChildAt(int index) {
		AbsItem item = childList.remove(index);
		detachChild(item);
		
		// Renumbering starts at the removed index, so removing B from A0 B1 C2 leaves A0 C1.
		// Removing the last child needs no renumbering.
		if (index < childList.size()) {
			int order = index;
			Iterator<AbsItem> i = childList.listIterator(index);
			while (i.hasNext())
				i.next().setOrder(order++);
		}
		
		((ItemContainer)containerItem).notifyDescendantRemoved(item);
	}
	
	private void detachChild(AbsItem child) {
		child.setParent(null);
		child.setContainerId(-1L);
		child.setOrder(-1);
	}

	@Override
	public void removeAllChildren() {
		for (AbsItem child : childList) {
			detachChild(child);
			((ItemContainer)containerItem).notifyDescendantRemoved(child);
		}
		
		childList.clear();
	}
	
	@Override
	public int getChildCount() {
		return childList.size();
	}

	@Override
	public AbsItem getChildAt(int index) {
		return index >= 0 && index < childList.size() ? childList.get(index) : null;
	}

	@Override
	public <T extends AbsItem> Iterable<T> children() {
		return new ChildIterable<T>();
	}

	@Override
	public <T extends AbsItem> Iterable<T> children(Class<T> klass) {
		return new ChildIterable<T>();
	}
	
	private class ChildIterable<T extends AbsItem> implements Iterable<T> {
		public Iterator<T> iterator() {
			// Iterates over a copy of the list, so children can be added or removed during the
			// loop without disturbing it.
			return (Iterator<T>)(new ArrayList<AbsItem>(childList).iterator());
		}
	}
	
	/**
	 * Stamps every child with the container's current id, for when that id changes after children
	 * were attached.
	 */
	public void updateChildrenContainerId() {
		for (AbsItem childItem : childList)
			childItem.setContainerId(containerItem.getId());
	}

	@Override
	public int indexOfChild(AbsItem item) {
		return childList.indexOf(item);
	}

	@Override
	public void copyFrom(AbsItem another) {
		// Drops this container's own children first, then attaches a fresh newCopy of each child
		// of the other container. A source that is not a container leaves this container empty.
		removeAllChildren();
		
		if (!(another instanceof ItemContainer))
			return;
		
		ItemContainer o = (ItemContainer)another;
		for (AbsItem child : o.<AbsItem>children())
			addChild(child.newCopy());
	}

	@Override
	public AbsItem findById(long id) {
		// Searches depth-first in child order, and the first match wins.
		if (id == getId())
			return containerItem;
		
		for (AbsItem child : childList) {
			AbsItem item = child.findById(id);
			if (item != null)
				return item;
		}
		
		return null;
	}

	@Override
	public void notifyDescendantAdded(AbsItem descendant) {
		// Forwarding stops at the first ancestor that has no parent.
		if (getParent() != null)
			getParent().notifyDescendantAdded(descendant);
	}

	@Override
	public void notifyDescendantRemoved(AbsItem descendant) {
		if (getParent() != null)
			getParent().notifyDescendantRemoved(descendant);
	}
	
}
