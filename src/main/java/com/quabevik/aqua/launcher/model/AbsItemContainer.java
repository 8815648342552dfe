/*
 * Container node that is also an item: every ItemContainer operation is forwarded to a private
 * ItemContainerImpl built around this object. Only setId, copyFrom and findById change the
 * inherited item behaviour.
 */
package com.quabevik.aqua.launcher.model;

public abstract class AbsItemContainer extends AbsItem implements ItemContainer {
    /**
     * Field initializers run before any subclass constructor body, so impl already exists when
     * AllApps or AppSwitcher call super.setId in their constructors.
     */
    private final ItemContainerImpl impl = new ItemContainerImpl(this);

    @Override
    public void setId(long id) {
        super.setId(id);
        // The id is stored before impl.updateChildrenContainerId runs; the subclass constructors'
        // super.setId calls land here too.
        impl.updateChildrenContainerId();
    }

    @Override
    public void addChild(AbsItem child) {
        impl.addChild(child);
    }

    @Override
    public void removeChild(AbsItem child) {
        impl.removeChild(child);
    }

    @Override
    public void removeAllChildren() {
        impl.removeAllChildren();
    }

    @Override
    public int getChildCount() {
        return impl.getChildCount();
    }

    @Override
    public AbsItem getChildAt(int order) {
        return impl.getChildAt(order);
    }

    @Override
    public <T extends AbsItem> Iterable<T> children() {
        return impl.children();
    }

    @Override
    public <T extends AbsItem> Iterable<T> children(Class<T> cls) {
        return impl.children(cls);
    }

    @Override
    public void addChildAt(AbsItem child, int order) {
        impl.addChildAt(child, order);
    }

    @Override
    public void removeChildAt(int order) {
        impl.removeChildAt(order);
    }

    @Override
    public int indexOfChild(AbsItem child) {
        return impl.indexOfChild(child);
    }

    @Override
    public void copyFrom(AbsItem another) {
        super.copyFrom(another);
        // Base fields are copied first, then impl handles the container part from the same source.
        impl.copyFrom(another);
    }

    @Override
    public AbsItem findById(long id) {
        // AbsItem's own id test is not called here; the result depends entirely on impl.findById.
        return impl.findById(id);
    }

    @Override
    public void notifyDescendantAdded(AbsItem child) {
        // Hook that AllApps extends to keep its package index in step with the tree.
        impl.notifyDescendantAdded(child);
    }

    @Override
    public void notifyDescendantRemoved(AbsItem child) {
        impl.notifyDescendantRemoved(child);
    }

}
