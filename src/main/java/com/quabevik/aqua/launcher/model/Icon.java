/*
 * Gives several icon sources one way to get a Drawable. An application icon comes from
 * ApplicationData, from the shared cache or passed in; a bitmap is wrapped once; a ready Drawable
 * is returned as given. A resource icon is named by package and resource name and loaded lazily
 * through a res-icon URI. Application and resource icons define equality by their source.
 */
package com.quabevik.aqua.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.myicon.IconUtils;
import com.quabevik.aqua.launcher.app.myicon.ResIconDrawable;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.FastBitmapDrawable;

public interface Icon {
	Drawable getDrawable();

	public static class ApplicationIcon implements Icon {
		private final ApplicationData applicationData;

		public ApplicationIcon(ComponentName cmpName) {
			// Goes through the app-wide ApplicationDataCache, which may load the package now; the
			// data is null if it cannot be resolved.
			this.applicationData = LauncherApplication.getInstance().getApplicationDataCache().get(cmpName);
		}

		public ApplicationIcon(ApplicationData applicationData) {
			this.applicationData = applicationData;
		}

		public ApplicationData getApplicationData() {
			return applicationData;
		}

		@Override
		public Drawable getDrawable() {
			return applicationData == null ? null : applicationData.getIcon();
		}

		@Override
		public boolean equals(Object obj) {
			// ApplicationData does not override equals, so two icons match only if both hold the
			// same instance or both hold null.
			if (obj == null || !(obj instanceof ApplicationIcon))
				return false;
			boolean result;
			ApplicationIcon otherIcon = (ApplicationIcon)obj;
			if (applicationData == null && otherIcon.applicationData == null)
				result = true;
			else if (applicationData != null) {
				result = applicationData.equals(otherIcon.applicationData);
			} else {
				result = false;
			}
			return result;
		}
	}

	public static class BitmapIcon implements Icon {
		private final Bitmap bitmap;
		private final Drawable drawable;

		public BitmapIcon(Bitmap bitmap) {
			this.bitmap = bitmap;
			// The drawable is built once, so every getDrawable call returns the same instance.
			this.drawable = new FastBitmapDrawable(bitmap);
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		@Override
		public Drawable getDrawable() {
			return drawable;
		}
	}

	public static class FakeIcon implements Icon {
		private final Drawable drawable;

		public FakeIcon(Drawable drawable) {
			this.drawable = drawable;
		}

		@Override
		public Drawable getDrawable() {
			return drawable;
		}
	}

	public static class ResourceIcon implements Icon {
        /**
         * While set, getDrawable returns the app's own error drawable without touching the cached
         * one.
         */
        private boolean isSDCardErrorState = false;

		private final String packageName;
		private final String resourceName;
		private Drawable cachedDrawable;

		public ResourceIcon(String packageName, String resourceName) {
			this.packageName = packageName;
			this.resourceName = resourceName;
		}

		public ResourceIcon(Intent.ShortcutIconResource iconResource) {
			this(iconResource.packageName, iconResource.resourceName);
		}

		public ResourceIcon(Context context, int resId) {
			// Stores the full resource name from getResourceName, not the numeric id.
			this(context.getPackageName(), context.getResources().getResourceName(resId));
		}

		@Override
		public Drawable getDrawable() {
            Drawable result;
            // The error drawable is built anew on each call; the normal drawable is built on the
            // first call and reused.
            if (isSDCardErrorState) {
                Context context = LauncherApplication.getInstance();
                Uri uri = IconUtils.buildResIconUri(context.getPackageName(), context.getResources().getResourceName(R.drawable.ic_sdicon_error));
                result = new ResIconDrawable(uri.toString());
            } else {
                if (cachedDrawable == null) {
                    Uri uri = IconUtils.buildResIconUri(packageName, resourceName);
                    cachedDrawable = new ResIconDrawable(uri.toString());
                }
                result = cachedDrawable;
            }
            return result;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getResourceName() {
			return resourceName;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof ResourceIcon))
				return false;
			ResourceIcon otherIcon = (ResourceIcon)obj;

			// Both names must be non-null; two icons match when package and resource name both
			// match.
			return packageName.equals(otherIcon.packageName) && resourceName.equals(otherIcon.resourceName);
		}

        public void setSDCardErrorState(boolean state) {
            isSDCardErrorState = state;
        }
    }

}
