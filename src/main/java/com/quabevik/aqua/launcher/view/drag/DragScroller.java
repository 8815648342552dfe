/*
 * Edge-scroll callbacks: entering the left or right area starts repeated scrolls toward that side,
 * leaving either area stops them, and each scroll names the target under the drag.
 */
package com.quabevik.aqua.launcher.view.drag;

/**
 * Scrolls content while a drag stays at the left or right edge of the screen. scrollLeft and
 * scrollRight are repeated every 600 ms until onExitScrollArea.
 */
public interface DragScroller {
    void onEnterScrollLeftArea(DropTarget.DragInfo info, DropTarget target);

    void onEnterScrollRightArea(DropTarget.DragInfo info, DropTarget target);

    void onExitScrollArea(DropTarget.DragInfo info);

    void scrollLeft(DropTarget target);

    void scrollRight(DropTarget target);
}
