/*
 * Describes one launcher activity by its component, with the label, icon, system flag, first
 * install time and English label that refresh reads from PackageManager. Only the constructor sets
 * the component and launch intent; refresh must run before the other getters return real values,
 * and it throws when the activity cannot be resolved or its package is missing. getIcon can later
 * swap in an error icon for apps on external storage whose icon was never loaded. The nested
 * AppIconDrawable scales every icon to the platform app icon size and centres it in whatever
 * bounds it gets.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.util.LauncherUtils;
import com.quabevik.aqua.launcher.view.FastBitmapDrawable;

import java.util.Locale;

public class ApplicationData {

	private ComponentName componentName;
	/**
	 * Only read through its getter here; nothing in this class assigns it, so it stays null.
	 */
	private ComponentName candidateComponentName;
	private Intent intent;

	private String title;
	private Drawable icon;
    private String appKind;

	private boolean isSystemApplication;
	private long firstInstallTime;

    private boolean isInstalledOnExternalStorage;

    // title resolved with the English locale
	private String titleEn;

	public ApplicationData(ComponentName componentName) {
		this.componentName = componentName;
		// Built once, so every refresh resolves this exact component with an explicit launcher
		// intent.
		this.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
	}

	public void refresh(Context context) {
	    PackageManager pm = context.getPackageManager();
		// GET_DISABLED_COMPONENTS lets a disabled activity still resolve, so it keeps its label
		// and icon.
		ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.GET_DISABLED_COMPONENTS);

        // Set before the null check, so the storage flag is current even when resolution fails
        // below; getIcon relies on it.
        if (LauncherUtils.isApplicationInstalledOnExternalStorage(pm, componentName)) {
            isInstalledOnExternalStorage = true;
        } else {
            isInstalledOnExternalStorage = false;
        }

	    // Clearing the icon before throwing lets getIcon fall back to the error icon later;
	    // ApplicationDataCache catches the exception and reports the load as failed.
	    if (resolveInfo == null) {
            icon = null;

            throw new RuntimeException();
		}

		CharSequence labelSequence = resolveInfo.loadLabel(pm);
		title = labelSequence.toString();

        // Wrapping here means every icon from this class is already sized to the system app icon
        // size.
        icon = new AppIconDrawable(context, resolveInfo.loadIcon(pm));

		try {
			isSystemApplication = (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

			// The package lookup is only for firstInstallTime; a missing package becomes an
			// unchecked exception so callers see the same failure as an unresolved activity.
			PackageInfo packageInfo = pm.getPackageInfo(componentName.getPackageName(), 0);
			firstInstallTime = packageInfo.firstInstallTime;
		} catch (NameNotFoundException e) {
            throw new RuntimeException();
		}

        try {
            if (resolveInfo.activityInfo != null) {
                // Switches this package's Resources to the "en" locale, reads the label, then
                // restores the saved locale; the restore must follow the read, or later label
                // loads would stay in English. If the package is not found, titleEn keeps its
                // previous value, which is null on the first refresh.
                Resources res = pm.getResourcesForApplication(componentName.getPackageName());
                Configuration conf = res.getConfiguration();
                DisplayMetrics dm = res.getDisplayMetrics();

                Locale locale = conf.locale;
                conf.locale = new Locale("en");
                res.updateConfiguration(conf, dm);

                // The activity label wins over the application label. When neither is a resource
                // id (for example a literal label string, so labelRes is 0), titleEn becomes ""
                // rather than null.
                if (resolveInfo.activityInfo.labelRes != 0)
                    titleEn = res.getString(resolveInfo.activityInfo.labelRes);
                else if(resolveInfo.activityInfo.applicationInfo.labelRes != 0)
                    titleEn = res.getString(resolveInfo.activityInfo.applicationInfo.labelRes);
                else
                    titleEn = "";

                conf.locale = locale;
                res.updateConfiguration(conf, dm);
            }
        } catch (NameNotFoundException e) {}
	}

	public String getTitle() {
		return title;
	}

    public String getTitleEn() {
        return titleEn;
    }

	public Intent getIntent() {
		return intent;
	}

	public ComponentName getComponentName() {
		return componentName;
	}

	/**
	 * A null icon means refresh failed or never ran. Only apps on external storage get the error
	 * icon; otherwise this still returns null.
	 */
	public Drawable getIcon() {
        if (icon == null) {
            Context context = LauncherApplication.getInstance();
            checkForInstalledOnExternalStorage(context);
            if (isInstalledOnExternalStorage) {
                icon = new AppIconDrawable(context, context.getResources().getDrawable(R.drawable.ic_sdicon_error));
            }
        }
		return icon;
	}

    private void checkForInstalledOnExternalStorage(Context context) {
        // The flag is sticky here: once true it is not checked again until refresh recomputes it.
        isInstalledOnExternalStorage = isInstalledOnExternalStorage ? isInstalledOnExternalStorage : LauncherUtils.isApplicationInstalledOnExternalStorage(context.getPackageManager(), componentName);
    }

	public boolean isSystemApplication() {
		return isSystemApplication;
	}

	public long getFirstInstallTime() {
		return firstInstallTime;
	}

    public ComponentName getCandidateComponentName() {
        return candidateComponentName;
    }

    public void setAppKind(String appKind) {
        this.appKind = appKind;
    }

    public String getAppKind() {
        return appKind;
    }


	/**
	 * Draws the application icon scaled to the system app icon size, centered in its bounds.
	 */
	public static class AppIconDrawable extends Drawable implements Cloneable {
		/**
		 * Shared by all instances and read from the first context used; 0 means not loaded yet.
		 */
		private static int iconSize = 0;

		private final Context context;
		private final FastBitmapDrawable drawable;
		private final int intrinsicWidth;
		private final int intrinsicHeight;
		private Rect drawBounds = new Rect();

		public AppIconDrawable(Context context, Drawable drawable) {
			this.context = context;
			if (iconSize == 0)
				iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
			// The bitmap is prepared at iconSize x iconSize; its real intrinsic size, kept below,
			// can still differ.
			this.drawable = FastBitmapDrawable.createOptimized(drawable, iconSize, iconSize);
			intrinsicWidth = this.drawable.getIntrinsicWidth();
			intrinsicHeight = this.drawable.getIntrinsicHeight();
		}

		public Bitmap getBitmap() {
			return drawable.getBitmap();
		}

		@Override
		public int getIntrinsicWidth() {
			// Reports the system icon size rather than the bitmap's own size, so layouts size
			// every app icon the same way.
			return iconSize;
		}

		@Override
		public int getIntrinsicHeight() {
			return iconSize;
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);

			int rawWidth = bounds.width();
			int rawHeight = bounds.height();
			int drawableWidth = intrinsicWidth;
			int drawableHeight = intrinsicHeight;
			// Scales by bounds over iconSize per axis. With iconSize 48 and a 48x48 bitmap, bounds
			// of 96x96 give 96x96; a 40x40 bitmap in 48x48 bounds is not scaled and is inset by
			// (48-40)/2 = 4 on each side.
			if (rawWidth != iconSize || rawHeight != iconSize) {
				drawableWidth = (int)(drawableWidth * ((float)rawWidth / iconSize));
				drawableHeight = (int)(drawableHeight * ((float)rawHeight / iconSize));
			}

			int left = bounds.left + (rawWidth - drawableWidth) / 2;
			int right = left + drawableWidth;
			int top = bounds.top + (rawHeight - drawableHeight) / 2;
			int bottom = top + drawableHeight;
			drawBounds.set(left, top, right, bottom);
		}

		@Override
		public void draw(Canvas canvas) {
			// drawBounds is only computed in onBoundsChange, so it is pushed to the inner drawable
			// on each draw.
			drawable.setBounds(drawBounds);
			drawable.draw(canvas);
		}

		@Override
		public boolean setState(int[] stateSet) {
			return drawable.setState(stateSet);
		}

		@Override
		public int getOpacity() {
			return drawable.getOpacity();
		}

		@Override
		public void setAlpha(int alpha) {
			drawable.setAlpha(alpha);
		}

        @Override
        public void setColorFilter(ColorFilter cf) {
            drawable.setColorFilter(cf);
        }

		@Override
		public Object clone() {
			// Builds a new wrapper around the current inner drawable, which goes through
			// createOptimized again at iconSize.
			return new AppIconDrawable(context, drawable);
		}
	}

}
