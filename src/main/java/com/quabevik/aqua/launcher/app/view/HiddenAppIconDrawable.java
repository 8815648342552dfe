/*
 * Draws an app icon darkened and overlaid with an eye drawable, marking the app as hidden. The
 * wrapped ApplicationData.AppIconDrawable supplies the bitmap and the intrinsic size. draw fits
 * that size into the bounds without enlarging it, then centers the eye, scaled by the same factor,
 * over the fitted area. Calls to set alpha or a color filter are ignored.
 */
package com.quabevik.aqua.launcher.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.ApplicationData;

public class HiddenAppIconDrawable extends Drawable {
	private ApplicationData.AppIconDrawable iconDrawable;
	private Drawable hiddenEye;
	
	public HiddenAppIconDrawable(final Context context, Drawable drawable) {
		// The drawable must be an AppIconDrawable or null, since another type fails this cast;
		// with null, draw does nothing.
		this.iconDrawable = (ApplicationData.AppIconDrawable)drawable;

		Resources res = context.getResources();
		this.hiddenEye = res.getDrawable(R.drawable.all_apps_hidden_app_eye);
	}

	@Override
	public void draw(Canvas canvas) {
		if (iconDrawable != null) {
			Rect bounds = getBounds();

			int srcWidth = iconDrawable.getIntrinsicWidth();
			int srcHeight = iconDrawable.getIntrinsicHeight();
			
			int dstWidth = bounds.width();
			int dstHeight = bounds.height();

			float widthScale = (float)dstWidth / srcWidth;
			float heightScale = (float)dstHeight / srcHeight;
			// For example, a 96x96 icon in 72x48 bounds gives scales 0.75 and 0.5, so the minimum
			// is 0.5, the fitted size is 48x48, left is bounds.left + 12 and top is bounds.top;
			// bounds larger than the icon keep the scale at 1.
			float scale = Math.min(widthScale, heightScale);
			if (scale > 1)
				scale = 1;
			
			int width = (int)(srcWidth * scale);
			int height = (int)(srcHeight * scale);
			
			int left = bounds.left + (dstWidth - width) / 2;
			int top = bounds.top + (dstHeight - height) / 2;
			
			Paint paint = new Paint();
	        // Multiplying by a dark gray together with overlay mode darkens the icon.
	        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2c2c2c"), PorterDuff.Mode.MULTIPLY));
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

			Bitmap bitmap = iconDrawable.getBitmap();
			// The bitmap is stretched over the whole bounds, not the fitted rectangle.
			canvas.drawBitmap(bitmap, null, getBounds(), paint);

			int eyeWidth = (int)(hiddenEye.getIntrinsicWidth() * scale);
			int eyeHeight = (int)(hiddenEye.getIntrinsicHeight() * scale);
			
			canvas.save();
			// The eye's bounds start at the fitted rectangle's corner, and translating by half the
			// size difference centers it; for example, a 48 px fitted width and a 24 px eye give
			// 12.
			int translateX = width / 2 - eyeWidth / 2;
			int translateY = height / 2 - eyeHeight / 2;

			hiddenEye.setBounds(left, top, left + eyeWidth, top + eyeHeight);
			canvas.translate(translateX, translateY);
			hiddenEye.draw(canvas);
			canvas.restore();
		}
	}
	
	@Override
	public void setAlpha(int alpha) {
		
	}
	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}
	@Override
	public int getOpacity() {
		return 0;
	}
	
	@Override
	public int getIntrinsicWidth() {
		return iconDrawable != null ? iconDrawable.getIntrinsicWidth() : super.getIntrinsicWidth();
	}
	
	@Override
	public int getIntrinsicHeight() {
		return iconDrawable != null ? iconDrawable.getIntrinsicHeight() : super.getIntrinsicHeight();
	}
}
