/*
 * Hosts popups as full-size children of this FrameLayout layer. newPopup wraps a content view in a
 * PopupView that carries the layer's content padding. show() places the content view inside that
 * wrapper, attaches the wrapper to the layer, runs an optional show animator or animation, fades
 * the wrapper's background in and takes focus. dismiss() fades the background out and runs an
 * optional dismiss animation; finishDismiss then removes the wrapper and passes focus to the
 * topmost remaining child. The active flag is set once the show animation ends (or at once if
 * there is none) and cleared as dismiss starts, and it gates touch handling, cancel and dismiss.
 */
package com.quabevik.aqua.launcher.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PopupLayerView extends FrameLayout {

	/**
	 * Length in milliseconds of the background alpha fade, used for both showing and dismissing.
	 */
	private static final long BACKGROUND_ANI_DURATION = 300;

	/**
	 * Padding applied to every popup wrapper. getContentPadding returns this same instance, so
	 * editing it directly skips updateAllPopupsPaddings.
	 */
	private final Rect contentsPadding = new Rect();
	
	public PopupLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PopupLayerView(Context context) {
		this(context, null);
	}

	public PopupLayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void init() {
	}
	
	/**
	 * The popup is not attached until show() is called. Padding is copied here, and
	 * setContentPadding refreshes it only for wrappers that are currently children of this layer.
	 */
	public Popup newPopup(View contentView) {
		PopupView v = new PopupView(getContext(), contentView);
		v.setPadding(contentsPadding.left, contentsPadding.top, contentsPadding.right, contentsPadding.bottom);
		return v;
	}
	
	public void setContentPadding(int left, int top, int right, int bottom) {
		this.contentsPadding.set(left, top, right, bottom);
		// A popup that was created but not yet shown keeps the padding it was given at creation.
		updateAllPopupsPaddings();
	}
	
	public Rect getContentPadding() {
		return contentsPadding;
	}
	
	/**
	 * Counts any child, so a popup still running its dismiss animation (still attached but
	 * inactive) counts as present.
	 */
	public boolean isHasPopup() {
		return getChildCount() > 0;
	}
	
	/**
	 * cancel() acts only on active popups, so popups still running their show animation stay open.
	 */
	public void closeAllPopups() {
		int childCount = getChildCount();
		// iterate backwards: cancelling may remove the child right away
		for (int i = childCount - 1; i >= 0; i--) {
			View v = getChildAt(i);
			if (v instanceof PopupView) ((PopupView)v).cancel();
		}
	}
	
	private void updateAllPopupsPaddings() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			if (v instanceof PopupView) {
				((PopupView)v).setPadding(contentsPadding.left, contentsPadding.top, contentsPadding.right, contentsPadding.bottom);
			}
		}
	}

	public interface Popup {
		/**
		 * Outside-touch modes read by PopupView.onTouchEvent. With OUTSIDE_TOUCH, a down touch
		 * outside the content is left unconsumed. OUTSIDE_DONT_TOUCH swallows it.
		 * OUTSIDE_DONT_TOUCH_WITH_CANCEL swallows it and cancels the popup.
		 */
		public static final int OUTSIDE_TOUCH = 0;
		public static final int OUTSIDE_DONT_TOUCH = 1;
		public static final int OUTSIDE_DONT_TOUCH_WITH_CANCEL = 2;
		
		public View getContentView();
		public void show();
		public void dismiss();
		public boolean isShown();
		
		public void setFocusable(boolean focusable);
		public void setOutsideTouchable(int methodType);
		public void setOnKeyListener(View.OnKeyListener l);
		
		public boolean isShowingAnimation();
		public void setOnShowAnimation(Animation ani);
		public void setOnShowAnimation(Animation ani, Animation.AnimationListener l);
		public void setOnDismissAnimation(Animation ani);
		public void setOnDismissAnimation(Animation ani, Animation.AnimationListener l);
		public void setOnShowAnimator(Animator a);
		public void setOnShowAnimator(Animator a, Animator.AnimatorListener l);
		public void setOnDismissAnimator(Animator a);
		public void setOnDismissAnimator(Animator a, Animator.AnimatorListener l);
		
		/**
		 * When no gravity is set, x and y are read as screen coordinates, and show() turns them
		 * into margins relative to the layer. Width and height go into the layout params
		 * unchanged.
		 */
		public void setPositionAndSize(int x, int y, int width, int height);
		public void setX(int x);
		public void setY(int y);
		public void setGravity(int gravity);
		public void setWidth(int width);
		public void setHeight(int height);
		public void offsetXY(int dx, int dy);
		public Rect getFrame();
		
		public void setLayerBackground(Drawable background);
		public void setLayerBackgroundColor(int color);
		
		public void cancel();
		public void addListener(PopupListener l);
		public void removeListener(PopupListener l);
	}
	
	public static interface PopupListener {
		public void onShow();
		public void onDismiss();
		public void onCancelled();
	}
	
	/**
	 * No-op callbacks, so a listener can override only the events it needs.
	 */
	public static class PopupListenerAdapter implements PopupListener {
		@Override
		public void onShow() {
		}
		@Override
		public void onDismiss() {
		}
		@Override
		public void onCancelled() {
		}
	}
	
	/**
	 * Wrapper that fills the layer and holds one content view. Geometry set through the setters is
	 * stored in lp and applied only when show() runs.
	 */
	private class PopupView extends FrameLayout implements Popup {
		/**
		 * The layer this wrapper attaches itself to in show() and detaches from in
		 * finishDismiss().
		 */
		private ViewGroup parent = PopupLayerView.this;
		
		private List<PopupListener> listeners = new ArrayList<PopupListener>();
		/**
		 * Scratch rectangle shared by onTouchEvent and show, so no Rect is allocated per touch.
		 */
		private Rect tmpRect = new Rect();
		/**
		 * getFrame overwrites and returns this one instance on every call.
		 */
		private Rect frame = new Rect();
		private View contentView;
		/**
		 * show() copies these params, so setter calls made after show() do not move a content view
		 * that is already placed.
		 */
		private LayoutParams lp;
		private Animator onShowAnimator;
		private Animator onDismissAnimator;
		private Animation onShowAnimation;
		private Animation onDismissAnimation;
		
		/**
		 * True from the end of the show animation until dismiss starts. While false, touches are
		 * intercepted and cancel/dismiss are ignored.
		 */
		private boolean active;
		/**
		 * Set by show() and consumed by the next onLayout, so onShow fires only after the wrapper
		 * has been laid out.
		 */
		private boolean dispatchingOnShow;
		private int outsideTouchable = OUTSIDE_DONT_TOUCH_WITH_CANCEL; 
		
		@Override
		public boolean isShowingAnimation() {
			return isDoingShowAnimation() || isDoingDismissAnimation();
		}
		
		/**
		 * The Animator is checked before the Animation, the same precedence show() uses when both
		 * are set.
		 */
		private boolean isDoingShowAnimation() {
			boolean isDoingAnimation = false;
			
			if (onShowAnimator != null) {
				isDoingAnimation = onShowAnimator.isRunning();
			} else if (onShowAnimation != null) {
				isDoingAnimation = onShowAnimation.hasStarted() && !onShowAnimation.hasEnded(); 
			}
			
			return isDoingAnimation;
		}
		
		private boolean isDoingDismissAnimation() {
			boolean isDoingAnimation = false;
			
			if (onDismissAnimator != null) {
				isDoingAnimation = onDismissAnimator.isRunning();
			} else if (onDismissAnimation != null) {
				isDoingAnimation = onDismissAnimation.hasStarted() && !onDismissAnimation.hasEnded(); 
			}
			
			return isDoingAnimation;
		}

		/**
		 * The content view's own layout params are converted so its gravity, margins and size
		 * carry over. Without any params, the content fills the popup.
		 */
		PopupView(Context context, View contentView) {
			super(context);
		
			this.contentView = contentView;
			
			LayoutParams lp;
			
			ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
			
			if (contentParams != null) {
				if (contentParams instanceof android.widget.FrameLayout.LayoutParams)
					lp = new LayoutParams((android.widget.FrameLayout.LayoutParams)contentParams);
				else if (contentParams instanceof MarginLayoutParams)
					lp = new LayoutParams((MarginLayoutParams)contentParams);
				else
					lp = new LayoutParams(contentParams);
			} else {
				lp = new LayoutParams();
			}
			
			this.lp = lp;
			
			// Lets requestFocus() in show() route key events, including back, to this wrapper.
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Claims only the back key on key down.
			return keyCode == KeyEvent.KEYCODE_BACK;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK)
				cancel();
			// Every key up is consumed, but only back cancels the popup.
			return true;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// While inactive, which covers the show and dismiss animations, the wrapper intercepts
			// every touch so the content cannot be pressed mid-animation.
			return active ? super.onInterceptTouchEvent(ev) : true;
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN && active) {
				// The wrapper fills the layer, so these coordinates are in the same space as the
				// content view's hit rect.
				int x = (int)event.getX();
				int y = (int)event.getY();
				Rect hitRect = tmpRect;
				contentView.getHitRect(hitRect);
				if (hitRect.contains(x, y))     //touch is inside the popup content.
					return true;
				else if (outsideTouchable == OUTSIDE_DONT_TOUCH_WITH_CANCEL) {
					cancel();
					return true;
				} else if (outsideTouchable == OUTSIDE_DONT_TOUCH) {
					return true;
				}
			}
			
			// consume touches only while an inactive popup is animating
			boolean isAnimating = isDoingShowAnimation() || isDoingDismissAnimation();
			if (active || !isAnimating)
				return false;
			else
				return true;
		}
		
		@Override
		public View getContentView() {
			return contentView;
		}

		@Override
		public void cancel() {
			// Does nothing while the show animation runs or after detaching, and in those cases no
			// onCancelled is sent.
			if (!active || getParent() == null) return;
			
			for (PopupListener l : listeners) {
				l.onCancelled();
			}
			
			dismiss();
		}

		
		@Override
		public void addListener(PopupListener l) {
			listeners.add(l);
		}
		
		@Override
		public void removeListener(PopupListener l) {
			listeners.remove(l);
		}
		
		@Override
		public void setX(int x) {
			lp.x = x;
		}
		
		@Override
		public void setY(int y) {
			lp.y = y;
		}

		@Override
		public void setGravity(int gravity) {
			lp.gravity = gravity;
		}
		
		@Override
		public void setWidth(int width) {
			lp.width = width;
		}
		
		@Override
		public void setHeight(int height) {
			lp.height = height;
		}

		@Override
		public void setPositionAndSize(int x, int y, int width, int height) {
			setX(x);
			setY(y);
			setWidth(width);
			setHeight(height);
		}

		@Override
		public void offsetXY(int dx, int dy) {
			lp.x += dx;
			lp.y += dy;
		}
		
		@Override
		public Rect getFrame() {
			frame.set(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
			return frame;
		}
		
		@Override
		public void show() {
			// Runs only when the wrapper is detached and inactive. A second show(), or a show()
			// during the dismiss animation (the wrapper is still attached), is ignored.
			if (!(getParent() == null && !active)) return;
			
			Rect hitRect = tmpRect;
			// The layer's visible bounds in screen coordinates, used to translate x/y into
			// layer-relative margins.
			parent.getGlobalVisibleRect(hitRect);
			
			LayoutParams lp = new LayoutParams(this.lp);
			// FrameLayout's default gravity is -1, so unset gravity lands here. For example, a
			// layer whose top is 75 and y = 300 gives topMargin 225. The copy made above leaves
			// the stored x and y untouched.
			if (lp.gravity <= 0) {
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.leftMargin = lp.x - hitRect.left;
				lp.topMargin = lp.y - hitRect.top;
			}

			addView(contentView, lp);
			
			parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// With an animation, active stays false until OnShowAnimListener sees it end. Without
			// one, the popup becomes active immediately.
			if (onShowAnimator != null) {
				onShowAnimator.setTarget(contentView);
				onShowAnimator.start();
			} else if (onShowAnimation != null) {
				contentView.startAnimation(onShowAnimation);
			} else
				active = true;
			
			// The background fade runs independently of the content animation.
			startBgDrawableAnimation(0f, 1f);
			
			requestFocus();
			dispatchingOnShow = true;
		}
		
		@Override
		public void setOutsideTouchable(int methodType) {
			outsideTouchable = methodType;
		}
		
		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			
			if (dispatchingOnShow) {
				dispatchingOnShow = false;
				for (PopupListener l : listeners) {
					l.onShow();
				}
			}
		}
		
		@Override
		public void dismiss() {
			// Ignored while the show animation is still running (inactive) or once the wrapper is
			// detached.
			if (getParent() == null || !active) return;
			
			// Cleared first so touches are swallowed and a repeated dismiss or cancel is ignored
			// during the dismiss animation.
			active = false;
			// Stops a pending onShow if the popup is dismissed before its first layout.
			dispatchingOnShow = false;
			
			if (onDismissAnimator != null) {
				onDismissAnimator.setTarget(contentView);
				onDismissAnimator.start();
			} else if (onDismissAnimation != null) {
				contentView.startAnimation(onDismissAnimation);
			} else
				finishDismiss();
			
			startBgDrawableAnimation(1f, 0f);
		}
		
		/**
		 * Does nothing when no background is set. The background is read again on every frame
		 * because setLayerBackground may replace it mid-fade. The 0..1 value is scaled to 0..255,
		 * so 0.5 becomes alpha 127.
		 */
		private void startBgDrawableAnimation(float fromValue, float toValue) {
			final Drawable bgDrawable = getBackground();
			if (bgDrawable == null) return;
			
			ValueAnimator alphaAnimator = new ValueAnimator();
			
			alphaAnimator.setInterpolator(new DecelerateInterpolator());
			alphaAnimator.setDuration(BACKGROUND_ANI_DURATION);
			alphaAnimator.setFloatValues(fromValue, toValue);
			alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					Float alpha = (Float)animation.getAnimatedValue();
					Drawable bgDrawable = getBackground();
					if (bgDrawable != null)
						bgDrawable.setAlpha((int)(255 * alpha));
					invalidate();
				}
			});
			alphaAnimator.start();
		}

		/**
		 * Listeners hear onDismiss only after the wrapper is detached. Focus then goes to the last
		 * child of the layer, which is the most recently added popup still attached.
		 */
		private void finishDismiss() {
			removeView(contentView);
			parent.removeView(this);
			
			for (PopupListener l : listeners) {
				l.onDismiss();
			}

			int popupCount = parent.getChildCount();
			if (popupCount > 0) {
				parent.getChildAt(popupCount - 1).requestFocus();
			}
		}
		
		@Override
		public void setOnShowAnimator(Animator a) {
			setOnShowAnimator(a, null);
		}
		
		@Override
		public void setOnShowAnimator(Animator a, Animator.AnimatorListener l) {
			// The caller's listener is wrapped so that active is already set when the caller's
			// onAnimationEnd runs. addListener adds a new wrapper on every call.
			onShowAnimator = a;
			if (onShowAnimator != null) {
				onShowAnimator.addListener(new OnShowAnimListener(l));
			}
		}
		
		@Override
		public void setOnDismissAnimator(Animator a) {
			setOnDismissAnimator(a, null);
		}
		
		@Override
		public void setOnDismissAnimator(Animator a, Animator.AnimatorListener l) {
			onDismissAnimator = a;
			if (onDismissAnimator != null) {
				onDismissAnimator.addListener(new OnDismissAnimListener(l));
			}
		}
		
		@Override
		public void setOnShowAnimation(Animation ani) {
			setOnShowAnimation(ani, null);
		}
		
		@Override
		public void setOnShowAnimation(Animation ani, Animation.AnimationListener l) {
			onShowAnimation = ani;
			if (onShowAnimation != null) 
				onShowAnimation.setAnimationListener(new OnShowAnimListener(l));
		}
		
		@Override
		public void setOnDismissAnimation(Animation ani) {
			setOnDismissAnimation(ani, null);
		}

		@Override
		public void setOnDismissAnimation(Animation ani, Animation.AnimationListener l) {
			onDismissAnimation = ani;
			if (onDismissAnimation != null)
				onDismissAnimation.setAnimationListener(new OnDismissAnimListener(l));
		}
		
		
		@Override
		public void setLayerBackground(Drawable drawable) {
			setBackgroundDrawable(drawable);
		}

		@Override
		public void setLayerBackgroundColor(int color) {
			setBackgroundColor(color);
		}
		
		/**
		 * Adds x and y, a screen position that show() converts to margins when gravity is unset.
		 */
		private class LayoutParams extends FrameLayout.LayoutParams {
			int x;
			int y;
			
			LayoutParams() {
				super(MATCH_PARENT, MATCH_PARENT);
			}
			
			LayoutParams(android.widget.FrameLayout.LayoutParams flp) {
				// The MarginLayoutParams constructor carries size and margins, and gravity is
				// copied separately.
				super((MarginLayoutParams)flp);
				this.gravity = flp.gravity;
			}
			
			LayoutParams(MarginLayoutParams mlp) {
				super(mlp);
			}
			
			LayoutParams(ViewGroup.LayoutParams vlp) {
				super(vlp);
			}
			
			/**
			 * Copy constructor used by show(), keeping x and y along with the FrameLayout fields.
			 */
			LayoutParams(LayoutParams src) {
				this((android.widget.FrameLayout.LayoutParams)src);
				this.x = src.x;
				this.y = src.y;
			}
		}

		private class OnShowAnimListener extends AnimListenerDelegator {
			public OnShowAnimListener(Animator.AnimatorListener l) {
				super(l);
			}
			
			public OnShowAnimListener(Animation.AnimationListener l) {
				super(l);
			}
			
			@Override
			public void onAnimationEnd(Animator a) {
				// Set before delegating so the caller's end callback already sees the popup as
				// active.
				active = true;
				super.onAnimationEnd(a);
			}

			@Override
			public void onAnimationEnd(Animation a) {
				active = true;
				super.onAnimationEnd(a);
			}
		}
		
		private class OnDismissAnimListener extends AnimListenerDelegator {
			public OnDismissAnimListener(Animator.AnimatorListener l) {
				super(l);
			}
			
			public OnDismissAnimListener(Animation.AnimationListener l) {
				super(l);
			}
			
			@Override
			public void onAnimationEnd(Animator a) {
				// The wrapper is removed and onDismiss is sent before the caller's end callback
				// runs.
				finishDismiss();
				super.onAnimationEnd(a);
			}

			@Override
			public void onAnimationEnd(Animation a) {
				finishDismiss();
				super.onAnimationEnd(a);
			}
		}
		
		/**
		 * Each instance wraps just one listener type. The other type's field stays null, so those
		 * callbacks do nothing.
		 */
		private class AnimListenerDelegator implements Animator.AnimatorListener, Animation.AnimationListener {
			private Animator.AnimatorListener originAnimatorListener;
			private Animation.AnimationListener originAnimationListener;
			
			public AnimListenerDelegator(Animator.AnimatorListener l) {
				originAnimatorListener = l;
			}

			public AnimListenerDelegator(Animation.AnimationListener l) {
				originAnimationListener = l;
			}
			
			@Override
			public void onAnimationEnd(Animator a) {
				if(originAnimatorListener != null) 
					originAnimatorListener.onAnimationEnd(a);
			}

			@Override
			public void onAnimationStart(Animator a) {
				if(originAnimatorListener != null) 
					originAnimatorListener.onAnimationStart(a);
			}

			@Override
			public void onAnimationCancel(Animator a) {
				if(originAnimatorListener != null) 
					originAnimatorListener.onAnimationCancel(a);
			}

			@Override
			public void onAnimationRepeat(Animator a) {
				if(originAnimatorListener != null) 
					originAnimatorListener.onAnimationRepeat(a);
			}

			@Override
			public void onAnimationEnd(Animation a) {
				if(originAnimationListener != null)
					originAnimationListener.onAnimationEnd(a);
			}

			@Override
			public void onAnimationStart(Animation a) {
				if(originAnimationListener != null)
					originAnimationListener.onAnimationStart(a);
			}

			@Override
			public void onAnimationRepeat(Animation a) {
				if(originAnimationListener != null)
					originAnimationListener.onAnimationRepeat(a);
			}
		}
		
	}

}
