package com.quabevik.aqua.launcher.view.drag;

/**
 * Where a drag starts. It is told how the drag ended.
 */
public interface DragSource {
    /**
     * On cancel target is null and success is false.
     */
    void onDropCompleted(DropTarget target, DropTarget.DragInfo dragInfo, boolean success);
}
