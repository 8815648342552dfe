/*
 * Draws two icons centered horizontally: the main-page icon at the top and the search-page icon
 * near the bottom, at a height derived from the view's width. When inactive, both icons are drawn
 * at half alpha. When active, the icon matching the current mode is drawn at full alpha with its
 * active image. setActive and setMode only store state and invalidate, and onDraw picks images and
 * alphas from that state. Changing the mode also vibrates briefly.
 */
package com.bradetro.alfred.thumbup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

public class HomeTouchDetectorBackgroundView extends View {

    /**
     * False means neither icon is highlighted, whatever the mode.
     */
    private boolean mActive;
    /**
     * View width captured at the first draw where it is non-zero; 0 until then.
     */
    private int mSize;
    private Paint mPaint;
    /**
     * halfSize times the square root of 2, the radius of a circle through the corners of a square
     * of side mSize.
     */
    private int searchCircleRadius;
    private RectF oval;
    private Paint mPaintThumbsupIcon;
    private Paint mPaintSearchIcon;
    private Bitmap mMainpageDefaultIcon;
    private Bitmap mMainpageActiveIcon;
    private Bitmap mSearchpageDefaultIcon;
    private Bitmap mSearchpageActiveIcon;
    /**
     * Half the main-page inactive icon's width, used to center every icon, so all icons are
     * assumed to share that width.
     */
    private int mPaddingIcon;
    final public static int MODE_MAINPAGE = 0;
    final public static int MODE_SEARCHPAGE = 1;
    private int mMode;

    public HomeTouchDetectorBackgroundView(Context context, AttributeSet attrs, int defStyleAtt) {
        super(context, attrs, defStyleAtt);
        this.init();
    }

    public HomeTouchDetectorBackgroundView(Context context) {
        super(context);
        this.init();
    }

    public HomeTouchDetectorBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Runs from every constructor, so the paints and bitmaps exist before the first draw.
     */
    private void init() {
        mPaint = new Paint();
        mPaintThumbsupIcon = new Paint();
        mPaintSearchIcon = new Paint();
        mPaint.setColor(Color.parseColor("#55ffffff"));
        mPaint.setStrokeWidth(getResources().getDimension(com.quabevik.aqua.launcher.libcore.R.dimen.buzz_up_circular_guide_line_width));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mMainpageDefaultIcon = BitmapFactory.decodeResource(getResources(), com.quabevik.aqua.launcher.libcore.R.drawable.buzz_up_logo_inactive);
        mMainpageActiveIcon = BitmapFactory.decodeResource(getResources(), com.quabevik.aqua.launcher.libcore.R.drawable.buzz_up_logo);

        mSearchpageActiveIcon = BitmapFactory.decodeResource(getResources(), com.quabevik.aqua.launcher.libcore.R.drawable.buzz_up_logo_search);
        mSearchpageDefaultIcon = BitmapFactory.decodeResource(getResources(), com.quabevik.aqua.launcher.libcore.R.drawable.buzz_up_logo_search_inactive);

        mPaddingIcon = mMainpageDefaultIcon.getWidth() / 2;
    }

    /**
     * Width and circle bounds are fixed the first time the width is non-zero and never recomputed,
     * so later size changes are not picked up; for width 200, halfSize is 100 and the radius 141,
     * giving left -41 and right 241.
     */
    private void load() {
        if (mSize == 0) {
            mSize = this.getWidth();
        }
        if (oval == null && mSize != 0) {
            int halfSize = mSize / 2;
            searchCircleRadius = (int) (halfSize * Math.sqrt(2.0));
            oval = new RectF();
            oval.left = halfSize - searchCircleRadius;
            oval.top = this.getBottom() + halfSize - searchCircleRadius;
            oval.right = halfSize + searchCircleRadius;
            oval.bottom = this.getBottom() + halfSize + searchCircleRadius;
        }
    }

    public int getIconPadding() {
        return mPaddingIcon;
    }

    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.load();

        // main page 아이콘과 searchpage 아이콘
        Bitmap mainpageIcon;
        Bitmap searchpageIcon;


        // Three cases: inactive dims both icons, and active highlights the main-page or
        // search-page icon according to mMode, at alpha 255 against 128.
        if (mActive == false) {
            mainpageIcon = mMainpageDefaultIcon;
            searchpageIcon = mSearchpageDefaultIcon;
            mPaintThumbsupIcon.setAlpha(128);
            mPaintSearchIcon.setAlpha(128);
        } else if (mMode == MODE_MAINPAGE) {
            mainpageIcon = mMainpageActiveIcon;
            searchpageIcon = mSearchpageDefaultIcon;
            mPaintThumbsupIcon.setAlpha(255);
            mPaintSearchIcon.setAlpha(128);
        } else {
            mainpageIcon = mMainpageDefaultIcon;
            searchpageIcon = mSearchpageActiveIcon;
            mPaintThumbsupIcon.setAlpha(128);
            mPaintSearchIcon.setAlpha(255);
        }
        // Example with width 200, height 600 and icons 60 wide: padding 30 puts both icons at x
        // 70, and the search icon's top is at 600 - (141 - 100) - 30 = 529.
        canvas.drawBitmap(mainpageIcon, mSize / 2 - mPaddingIcon, 0, mPaintThumbsupIcon);
        canvas.drawBitmap(searchpageIcon, mSize / 2 - mPaddingIcon, getHeight() - (searchCircleRadius - mSize / 2) - (mPaddingIcon), mPaintSearchIcon);

    }

    public void setActive(boolean mActive) {
        this.mActive = mActive;
        invalidate();
    }

    /**
     * Vibrates for 20 ms only when the mode actually changes, but always invalidates.
     */
    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(20);
        }
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

}
