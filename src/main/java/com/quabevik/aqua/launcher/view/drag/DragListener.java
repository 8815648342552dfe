/*
 * Receives a drag's start, each drop target it enters and leaves, and its end, together with the
 * source and the user data.
 */
package com.quabevik.aqua.launcher.view.drag;

/**
 * Observes every drag that a DragController runs.
 */
public interface DragListener {
    void onDragStart(DragSource source, Object userData);

    void onDragEnter(DragSource source, DropTarget target, Object userData);

    void onDragExit(DragSource source, DropTarget target, Object userData);

    void onDragEnd();
}
