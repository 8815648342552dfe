/*
 * Holds a target view and a listener to be told when an animation ends. The setters return this so
 * calls can be chained, e.g. new BuzzUpBox().setView(v).setListener(l).
 */
package com.bradetro.alfred.thumbup.view;

import android.view.View;

public class BuzzUpBox
{
    public static interface Listener
    {
        void onAnimationEnd(BuzzUpBox sender, int targetIndex);
    }
    
    private Listener listener;
    
    private View targetView;
    
    public BuzzUpBox setView(View targetView)
    {
        this.targetView = targetView;
        return this;
    }
    public View getView()
    {
        return this.targetView;
    }
    public BuzzUpBox setListener(Listener listener)
    {
        this.listener = listener;
        return this;
    }
    public Listener getListener()
    {
        return this.listener;
    }
}
