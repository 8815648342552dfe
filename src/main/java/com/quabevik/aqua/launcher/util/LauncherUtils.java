/*
 * Static helpers the launcher shares for wallpaper and cross-package drawables, toasts, package
 * checks, translucent system bars, navigation-bar detection and size, and whether this app is the
 * resolved home activity. Translucent bars use the platform window flags on KitKat and later, and
 * otherwise an optional View constant found by reflection. Navigation-bar detection calls hidden
 * window-manager classes by reflection and falls back to the permanent-menu-key check. Many
 * lookups swallow not-found exceptions and return null, false or 0 instead of throwing.
 */
package com.quabevik.aqua.launcher.util;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quabevik.aqua.launcher.app.dialog.BuzzToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LauncherUtils {
    public static final String BUZZ_LAUNCHER_PACKAGE = "com.quabevik.aqua.launcher";
    
    /**
     * Durations in milliseconds, so ONE_DAY works out to 86,400,000.
     */
    public static final long ONE_MINUTES = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTES;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * Names of framework dimen resources that getNavigationBarHeight resolves at runtime in the
     * "android" package.
     */
    private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
    private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = "navigation_bar_height_landscape";
    
    /**
     * Setting this to false disables the KitKat window-flag path, leaving only the reflected View
     * flag.
     */
    private static final boolean ENABLE_KITKAT_TRANSPREANT_SYSTEM_UI = true;

    public static Bitmap getWallPaperBitmap(Context context) {
        Bitmap bmp = null;
        
        // 사용자가 변경한 스크린 배경만...
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // A non-null WallpaperInfo means a live wallpaper is set, and then null is returned. A
        // missing drawable also returns null.
        if (manager.getWallpaperInfo() == null) {
            Drawable wallpaperDrawable = manager.getDrawable();
            if (wallpaperDrawable != null) {
                // A BitmapDrawable's own bitmap is returned directly. Any other drawable is
                // rendered into a new ARGB_8888 bitmap at its intrinsic size.
                if (wallpaperDrawable instanceof BitmapDrawable)
                    bmp = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                else {
                    int w = wallpaperDrawable.getIntrinsicWidth();
                    int h = wallpaperDrawable.getIntrinsicHeight();

                    bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    // The bounds must be set before draw so the drawable fills the whole bitmap.
                    wallpaperDrawable.setBounds(0, 0, w, h);
                    wallpaperDrawable.draw(canvas);
                }
            }
        }

        return bmp;
    }
    
    /**
     * Looks up a drawable by name in another package's resources. Not-found errors from the first
     * attempt are swallowed and leave the result null.
     */
    public static Drawable getResourceDrawable(Context context, String packageName, String resourceName) {
		Drawable d = null;
		
		try {
			Resources res = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();        
			d = loadDrawable(res, packageName, resourceName);
		} catch (NameNotFoundException e) {
		} catch (NotFoundException e) {
		}
    	
		// Fall back to this app's own resources under its package name
    	if (d == null && packageName.contains(LauncherUtils.BUZZ_LAUNCHER_PACKAGE)) {
    		try {
				packageName = context.getPackageName();
				// Keeps everything from the first colon and puts this app's package name in front
				// of it. For example, "com.quabevik.aqua.launcher.theme:drawable/bg" becomes "<own
				// package>:drawable/bg".
				resourceName = packageName + resourceName.substring(resourceName.indexOf(":"));
	    		Resources res = context.getResources();
	    		d = loadDrawable(res, packageName, resourceName);
			} catch (NameNotFoundException e) {
				// Unlike the first attempt, Resources.NotFoundException is not caught here, so a
				// name that still fails to resolve propagates to the caller.
				throw new RuntimeException(e);
			}
    	}    	
    	
		return d;
    }
    
    /**
     * Only checks that the name resolves to a drawable id, where 0 means unknown. The drawable
     * itself is never loaded.
     */
    public static boolean hasResourceDrawable(Context context, String packageName, String resourceName) {
		try {
			Resources res = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
			int id = res.getIdentifier(resourceName, "drawable", packageName);

			return id != 0;
		} catch (NameNotFoundException e) {
		} catch (NotFoundException e) {
		}
		
		return false;
    }
    
    /**
     * Resolves the name against a package context for this app's own package. An unknown name
     * makes getDrawable(0) throw, which is caught and turned into null.
     */
    public static Drawable getPackageContextResourceDrawable(Context context, String resourceName) {
    	String packageName;
		try {
			packageName = context.getPackageName();
			Context packageContext = context.createPackageContext(context.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
			Resources res = packageContext.getResources();

			return loadDrawable(res, packageName, resourceName);
		} catch (NameNotFoundException e) {
		} catch (NotFoundException e) {
		}
		
		return null;
    }
    
    /**
     * getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
     * Resources.NotFoundException, which every caller shown handles in its own way.
     */
    private static Drawable loadDrawable(Resources res, String defPackageName, String resourceName) throws NameNotFoundException {
		int id;
		id = res.getIdentifier(resourceName, "drawable", defPackageName);    	
		return res.getDrawable(id);
    }
    
    public static Toast showToast(Context context, int msg) {
        return showToast(context, context.getText(msg));
    }
    
    /**
     * Builds the toast from the application context rather than the passed context. It returns the
     * Toast so the caller can cancel it early.
     */
    public static Toast showToast(Context context, CharSequence msg) {
    	final Context appContext = context.getApplicationContext();

    	final Toast toast = BuzzToast.makeText(appContext, msg, Toast.LENGTH_LONG);
    	toast.show();

    	return toast;
    }
    
    public static Toast showToastShort(Context context, int msg) {
        return showToastShort(context, context.getText(msg));
    }
    
    /**
     * Same as showToast, except it uses the short display duration.
     */
    public static Toast showToastShort(Context context, CharSequence msg) {
    	final Context appContext = context.getApplicationContext();

    	final Toast toast = BuzzToast.makeText(appContext, msg, Toast.LENGTH_SHORT);
    	toast.show();

    	return toast;
    }
    
    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data, so
     * those count as installed. A null name returns false.
     */
    public static boolean isApplicationInstalled(PackageManager pm, String packageName) {
        boolean isInstalled = false;
        
        try {
            if (packageName != null) {
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                
                if (pi != null)
                    isInstalled = true;
            }
        } catch (NameNotFoundException e) {
        }
        
        return isInstalled;
    }

    /**
     * A null ComponentName counts as not installed.
     */
    public static boolean isApplicationInstalled(PackageManager pm, ComponentName cn) {
        return cn == null ? false : isApplicationInstalled(pm, cn.getPackageName());
    }

    public static boolean isApplicationInstalledOnExternalStorage(PackageManager pm, String packageName) {
        boolean isInstalledOnExternalStorage = false;

        try {
            if (packageName != null) {
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

                // Tests the FLAG_EXTERNAL_STORAGE bit in the app's flags. A missing package lands
                // in the catch and yields false.
                if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
                    isInstalledOnExternalStorage = true;
            }
        } catch (NameNotFoundException e) {
        }

        return isInstalledOnExternalStorage;
    }

    public static boolean isApplicationInstalledOnExternalStorage(PackageManager pm, ComponentName cn) {
        return cn == null ? false : isApplicationInstalledOnExternalStorage(pm, cn.getPackageName());
    }

    /**
     * True on KitKat and later. On older versions it is true only if the reflected View constant
     * exists as an int with a positive value.
     */
    public static boolean hasTransparentSystemUIFeature() {
        final boolean supportTranspSystemUIForKitkat = isSupportTransparentSystemUIForKitkat();
        return supportTranspSystemUIForKitkat ? true : hasTransparentSystemUIFlagForTouchWiz();
    }
    
    /**
     * On KitKat and later, both translucent window flags are added or cleared together. Otherwise
     * the reflected flag is set on, or cleared from, rootView's system UI visibility.
     */
    public static void setEnableTransparentSystemUI(View rootView, Window window, boolean enable) {
        if (isSupportTransparentSystemUIForKitkat()) {
            if (enable)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            else
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            setTransparentSystemUIFlagForTouchWiz(rootView, enable);
        }
    }
    
    /**
     * Requires both the compile-time switch and a running SDK level of at least KITKAT (API 19).
     */
    public static boolean isSupportTransparentSystemUIForKitkat() {
        if (!ENABLE_KITKAT_TRANSPREANT_SYSTEM_UI)
            return false;
        
        final int SDK_VERSION_FOR_KITKAT = Build.VERSION_CODES.KITKAT;
        return Build.VERSION.SDK_INT >= SDK_VERSION_FOR_KITKAT;
    }
    
    private static boolean hasTransparentSystemUIFlagForTouchWiz() {
        try {
            // The field may not exist on the running platform's View class. A missing field, or a
            // field whose type is not int, yields false.
            final Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND");
            final Class<?> t = field.getType();
            if (t == int.class) {
                // The field is static, so it is read with a null receiver.
                final int value = field.getInt(null);
                if (value > 0)
                    return true;
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        
        return false;
    }
    
    private static void setTransparentSystemUIFlagForTouchWiz(View rootView, boolean enable) {
        if (enable) {
            try {
                // If the field is absent or not an int, the visibility is left unchanged.
                final Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_TRANSPARENT_BACKGROUND");
                final Class<?> t = field.getType();
                if (t == int.class) {
                    final int value = field.getInt(null);
                    rootView.setSystemUiVisibility(value);
                }
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            // Disabling writes 0, which clears every system UI visibility flag on rootView, not
            // just this one.
            rootView.setSystemUiVisibility(0);
        }
    }
    
    /**
     * Calls WindowManagerGlobal.getWindowManagerService and then IWindowManager.hasNavigationBar
     * through reflection. Any failure falls back to assuming a bar exists whenever the device has
     * no permanent menu key.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavBar = false;
        
        try {
            Class<?> windowManagerGloablClazz = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = windowManagerGloablClazz.getMethod("getWindowManagerService");
            Object wmObject = getWindowManagerServiceMethod.invoke(null);

            Class<?> iWindowManagerClazz = Class.forName("android.view.IWindowManager");
            Method hasNavigationBarMethod = iWindowManagerClazz.getMethod("hasNavigationBar");
            Object resultHasNavigationBarMethod = hasNavigationBarMethod.invoke(wmObject);

            // A null result fails unboxing inside the try, so it also takes the fallback path.
            hasNavBar = (Boolean) resultHasNavigationBarMethod;
        } catch (Exception e) {
            if (!ViewConfiguration.get(context).hasPermanentMenuKey())
                hasNavBar = true;
        }
        
        return hasNavBar;
    }
    
    /**
     * Returns 0 when there is no navigation bar. Otherwise it returns the framework dimen for the
     * current orientation, in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        final Resources res = context.getResources();
        
        int result = 0;
        
        if (LauncherUtils.hasNavigationBar(context)) {
            String key;
            // Any orientation other than portrait, including undefined, uses the landscape
            // resource.
            if(res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                key = NAV_BAR_HEIGHT_RES_NAME;
            else
                key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
            
            result = getAndroidResourceInternalDimensionSize(res, key);
        }
        
        return result;
    }
    
    public static int getAndroidResourceInternalDimensionSize(Resources res, String key) {
        int result = 0;
        
        // getIdentifier returns 0 for an unknown name, so a missing resource gives 0 rather than
        // an exception.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0)
            result = res.getDimensionPixelSize(resourceId);
        
        return result;
    }
    
    public static boolean wasAlreadyDefaultLauncherSettingBuzzLauncher(Context context) {
        boolean wasAlreadyBuzzLauncherSet = false;
        
        PackageManager pm = context.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        
        // Resolves the activity a HOME intent would go to. The result is true only when that
        // activity belongs to this app's package, and a null resolution leaves it false.
        ResolveInfo info = pm.resolveActivity(homeIntent, 0);
        if (info != null) {
            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                wasAlreadyBuzzLauncherSet = true;
            } 
            else {
                wasAlreadyBuzzLauncherSet = false;
            }
        }
        
        return wasAlreadyBuzzLauncherSet;
    }
    
    public static boolean existApplication(Context context, String packageName) {
    	boolean existApplication = false;
    	
        PackageManager packageManager = context.getPackageManager();
        
        try {
        	// Passes no flags, unlike isApplicationInstalled, so packages uninstalled with data
        	// kept are not found. A missing package prints a stack trace and returns false.
        	PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null)
            	existApplication = true;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return existApplication;
    }
    

    public static List<ActivityInfo> queryLauncherActivityInfo(Context context) {
        List<ActivityInfo> activityInfos = new ArrayList<ActivityInfo>();
        
        PackageManager pm = context.getPackageManager();
        // Collects the ActivityInfo of every activity with a MAIN/LAUNCHER filter across installed
        // packages, in the order PackageManager returns them.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        for(ResolveInfo rInfo : resolveInfos) {
            activityInfos.add(rInfo.activityInfo);
        }
        
        return activityInfos;
    }
}
