/*
 * Rebuilds the parent-child item tree from a flat map of items keyed by id. It also walks a tree
 * depth-first with a listener that can halt the walk through a shared TraverseContext.
 */
package com.quabevik.aqua.launcher.model;

import java.util.Map;

public class ModelTreeUtil {
	private static final boolean DEBUG = true;
	@SuppressWarnings("unused")
	private static final String TAG = ModelTreeUtil.class.getSimpleName();
	
	/**
	 * Visits every item. Items already attached are skipped, so map order does not matter and each
	 * item is attached once.
	 */
	public static void build(ItemContainer root, Map<Long, AbsItem> itemsById) {
		for (AbsItem item : itemsById.values())
			_buildModelTree(root, item, itemsById);
	}
	
	/**
	 * Reconstruct tree composed of Item tied with parent-child relationship
	 *  
	 * @param item	item
	 * @param itemsById	map(item_id, item) that will be used to lookup parent with its id
	 */
	private static void _buildModelTree(ItemContainer root, AbsItem item, Map<Long, AbsItem> itemsById) {
		if (item == null)	return;
		
		// An attached item is finished, which also ends the recursion when its container was built
		// earlier.
		ItemContainer parent = item.getParent();
		if (parent != null)
			return;
		
		final long container_id = item.getContainerId();
		
		if (container_id == root.getId()) {
			root.addChild(item);
			return;
		}
		else if (container_id == AbsItem.ID_UNDEFINED)
			throw new RuntimeException("container_id is ID_UNDEFINED");
		
		// Because DEBUG is true, a container id that is missing from the map, or that points at an
		// item that is not a container, throws.
		final AbsItem container = itemsById.get(container_id);
		if (container == null) {
			if (DEBUG) throw new RuntimeException("item(has container_id) is null");
		}
		else {
			// The container is attached first, so the chain up to root is linked before this item
			// joins it. For example, item 7 in container 5, which sits in container 2 under root,
			// attaches 2, then 5, then 7.
			if (container.getParent() == null) {
				//if this item is not belonged to root, recursively processed
				_buildModelTree(root, itemsById.get(container_id), itemsById);
			}
			if (container instanceof ItemContainer) {
				((ItemContainer)container).addChild(item);
			}
			else if (DEBUG) throw new RuntimeException("item(has container_id) is not ItemContainer");
		}
	}
	
	/**
	 * Pre-order traversal
	 */
	public static TraverseContext traverse(AbsItem item, OnTraverseListener onTraversalListener) {
		// Pre-order: the listener sees each item before its children. The returned context tells
		// the caller whether the walk was stopped.
		TraverseContext ctx = new TraverseContext();
		preorderTraverse(ctx, item, onTraversalListener);
		return ctx;
	}
	
	private static void preorderTraverse(TraverseContext ctx, AbsItem item, OnTraverseListener onTraversalListener) {
		onTraversalListener.onTravel(ctx, item);
		if (ctx.isStopped())
			return;
		
		if (!(item instanceof ItemContainer))
			return;
		
		ItemContainer container = (ItemContainer)item;
		int count = container.getChildCount();
		for (int i=0; i<count; i++) {
			preorderTraverse(ctx, container.getChildAt(i), onTraversalListener);
			// Checking after each child makes stop() end the whole walk, not only the current
			// subtree.
			if (ctx.isStopped())
				return;
		}
	}
	
	/**
	 * Visits children before the item itself, with the same early stop.
	 */
	private static void postorderTraverse(TraverseContext ctx, AbsItem item, OnTraverseListener onTraversalListener) {
		if (item instanceof ItemContainer) {
			ItemContainer container = (ItemContainer)item;
			int count = container.getChildCount();
			for (int i=0; i<count; i++) {
				postorderTraverse(ctx, container.getChildAt(i), onTraversalListener);
				if (ctx.isStopped())
					return;
			}
		}

		onTraversalListener.onTravel(ctx, item);
		if (ctx.isStopped())
			return;
	}
	
	public static class TraverseContext {
		private boolean stopped;

		public boolean isStopped() {
			return stopped;
		}

		public void stop() {
			this.stopped = true;
		}
	}
	
	public interface OnTraverseListener {
		public void onTravel(TraverseContext ctx, AbsItem item);
	}
}
