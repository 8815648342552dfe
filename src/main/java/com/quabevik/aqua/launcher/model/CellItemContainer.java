/*
 * Turns a grid item into one that also holds child items, passing all child operations to an
 * ItemContainerImpl built with this item. Changing the id re-stamps the children's container id,
 * and copyFrom copies the cell data before the child state. Notifications about descendants added
 * or removed also go to the same helper.
 */
package com.quabevik.aqua.launcher.model;

public abstract class CellItemContainer extends CellItem implements ItemContainer {

    private final ItemContainerImpl impl = new ItemContainerImpl(this);

    @Override
    public void setId(long id) {
        super.setId(id);

        // Runs after super.setId so the helper reads the new id when it updates the children.
        impl.updateChildrenContainerId();
    }

    public void addChild(AbsItem child) {
        impl.addChild(child);
    }

    public void removeChild(AbsItem child) {
        impl.removeChild(child);
    }

    public void removeAllChildren() {
        impl.removeAllChildren();
    }

    public int getChildCount() {
        return impl.getChildCount();
    }

    public AbsItem getChildAt(int index) {
        return impl.getChildAt(index);
    }

    public <T extends AbsItem> Iterable<T> children() {
        return impl.children();
    }

    public <T extends AbsItem> Iterable<T> children(Class<T> clazz) {
        return impl.children(clazz);
    }

    public void addChildAt(AbsItem child, int position) {
        impl.addChildAt(child, position);
    }

    public void removeChildAt(int position) {
        impl.removeChildAt(position);
    }

    public int indexOfChild(AbsItem child) {
        return impl.indexOfChild(child);
    }

    @Override
    public void copyFrom(AbsItem another) {
        super.copyFrom(another);

        // The cell data is copied before the child state.
        impl.copyFrom(another);
    }

    public AbsItem findById(long id) {
        return impl.findById(id);
    }

    @Override
    public void notifyDescendantAdded(AbsItem descendant) {
        impl.notifyDescendantAdded(descendant);
    }

    @Override
    public void notifyDescendantRemoved(AbsItem descendant) {
        impl.notifyDescendantRemoved(descendant);
    }
}
