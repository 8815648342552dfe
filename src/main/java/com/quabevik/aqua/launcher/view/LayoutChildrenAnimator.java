/*
 * Animates a ViewGroup's children from their previous positions to their new ones after each
 * layout. On every layout pass it compares each visible child's left and top with the values
 * recorded last time. A moved child gets a translation that puts it back where it appeared, which
 * then animates to zero over 200 ms. Children no longer present or visible are forgotten and their
 * translation reset.
 */
package com.quabevik.aqua.launcher.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class LayoutChildrenAnimator implements View.OnLayoutChangeListener {

    private static class ViewState {
        int left;
        int top;

        /**
         * Pool of up to 50 reusable records shared by all instances; a release beyond that leaves
         * the record for garbage collection.
         */
        static ViewState[] sInstancePool = new ViewState[50];
        static int sInstanceCount = 0;

        static ViewState obtain() {
            final ViewState layoutInfo;
            if (sInstanceCount > 0) {
                layoutInfo = sInstancePool[--sInstanceCount];
                sInstancePool[sInstanceCount] = null;
            }
            else {
                layoutInfo = new ViewState();
            }
            return layoutInfo;
        }

        void release() {
            if (sInstanceCount < sInstancePool.length)
                sInstancePool[sInstanceCount++] = this;
        }
    }

    private ViewGroup target;

    private Map<View, ViewState> states = new HashMap<View, LayoutChildrenAnimator.ViewState>();

    private Collection<View> tmpViews = new HashSet<View>();

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * With a target, only that view's layout is handled; with none, any ViewGroup this listener is
     * attached to is.
     */
    public void setTarget(ViewGroup target) {
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (target != null) {
            if (v == target)
                onLayoutChange(target);
        }
        else if (v instanceof ViewGroup) {
            onLayoutChange((ViewGroup) v);
        }
    }

    private void onLayoutChange(ViewGroup parent) {
        // Starts as every tracked view and each visible child is removed, so what remains is
        // children removed or hidden; the set is reused and cleared at the end.
        Collection<View> oldViews = tmpViews;
        oldViews.addAll(states.keySet());

        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View v = parent.getChildAt(i);

            if (v.getVisibility() == View.VISIBLE) {
                ViewState s = states.get(v);
                // A child seen for the first time is only recorded, not animated.
                if (s == null) {
                    s = ViewState.obtain();
                    s.left = v.getLeft();
                    s.top = v.getTop();
                    states.put(v, s);
                }
                else {
                    oldViews.remove(v);

                    if (v.getLeft() != s.left || v.getTop() != s.top) {
                        // The old position includes the current translation, so a child moved
                        // mid-animation continues from where it appears: left 0, translation 10
                        // and new left 100 give translation -90.
                        final float oldLeft = s.left + v.getTranslationX();
                        final float oldTop = s.top + v.getTranslationY();

                        s.left = v.getLeft();
                        s.top = v.getTop();

                        v.setTranslationX(oldLeft - s.left);
                        v.setTranslationY(oldTop - s.top);

                        v.animate().translationX(0).translationY(0).setDuration(200)
                                .setInterpolator(interpolator).start();
                    }
                }
            }
        }

        if (oldViews.size() > 0) {
            for (View v : oldViews) {
                v.animate().cancel();
                // A child that becomes visible again later is treated as new and is not animated.
                ViewState s = states.remove(v);
                s.release();
                v.setTranslationX(0);
                v.setTranslationY(0);
            }
            oldViews.clear();
        }
    }
}
