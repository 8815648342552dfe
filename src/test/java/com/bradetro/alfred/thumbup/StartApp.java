/*
 * Runs one activity of the app under Robolectric and dumps what it shows. The run first replays
 * and then streams the log, builds the host world with Host.world(), and seeds two calendar events
 * for today. It then builds a launch intent from system properties and drives the activity through
 * setup. If that activity finishes after starting another, the run follows it. It idles the main
 * looper, prints the visible view tree through print, and renders the decor view into a PNG.
 */
package com.bradetro.alfred.thumbup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): runs the app as Android would, under Robolectric. The Application
 * comes from the manifest; then the activity named by -Dactivity (default BuzzUpActivity, through its
 * launcher intent) is started with the intent action -Daction and the int extras -Dextras=name=value,...,
 * with the host's world set up and the URL settings pointed at the local server. Prints the app's log,
 * the screen's view tree, and writes target/&lt;activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    /**
     * Log entries written before the stream is attached are replayed first, so nothing from the
     * app's start is lost.
     */
    @Test
    public void start() throws Exception {
        // The app's log (the analytics stand-ins' events among it) goes to the console, from its start.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Android log priorities run from VERBOSE = 2 to ASSERT = 7, so subtracting 2 indexes
            // the letter: priority 4 (INFO) gives 'I' and priority 6 (ERROR) gives 'E'.
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        // From here on ShadowLog writes each new entry straight to stdout, so the replay above
        // must come before this line or early entries would be lost.
        ShadowLog.stream = System.out;
        Host.world();
        long now = System.currentTimeMillis();
        // getOffset returns milliseconds but getJulianDay wants seconds, hence the /1000. The
        // result is today's local Julian day, which is what the calendar provider's
        // startDay/endDay filter compares against.
        int today = android.text.format.Time.getJulianDay(now, java.util.TimeZone.getDefault().getOffset(now) / 1000);
        // Both events fall on today, one and three hours ahead, so a calendar card has something
        // to show.
        SystemData.addEvent("Team meeting", now + 3600_000L, now + 7200_000L, false, today, true);
        SystemData.addEvent("Dentist", now + 3 * 3600_000L, now + 4 * 3600_000L, false, today, true);
        if (Boolean.getBoolean("returning")) {
            // A user who finished the install guide on an earlier run.
            android.preference.PreferenceManager.getDefaultSharedPreferences(Host.app()).edit()
                    .putBoolean("buzzup_Install_guide_completed", true).commit();
        }
        String name = System.getProperty("activity", "BuzzUpActivity");
        Class<?> cls = Class.forName("com.bradetro.alfred.thumbup." + name);
        Intent intent = new Intent(Host.app(), cls);
        // Only BuzzUpActivity defaults to ACTION_MAIN. Any other class gets a null action unless
        // -Daction is given.
        String action = System.getProperty("action", cls == BuzzUpActivity.class ? Intent.ACTION_MAIN : null);
        intent.setAction(action);
        // The launcher category is added only for MAIN, so the intent looks like a real launcher
        // tap.
        if (Intent.ACTION_MAIN.equals(action)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // openPage is always put, defaulting to 0, even when -DopenPage is absent.
        intent.putExtra("openPage", Integer.getInteger("openPage", 0));
        // With no -Dextras the split yields a single empty string, which has no '=' and so adds
        // nothing. "a=5,junk" adds int a=5 and skips "junk". A non-integer value throws
        // NumberFormatException.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.split("=")[0], Integer.parseInt(extra.split("=")[1]));
            }
        }
        // setup() drives the activity through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // A forwarding activity (the assist trigger) finishes and starts the panel: follow it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed. If the second activity forwards again, that activity is what
        // gets printed.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Advances the main looper's clock by 3 seconds, running tasks posted with delays up to
        // then, so the tree reflects settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        print(root, "", tree);
        System.out.println(tree);
        // Bitmap.createBitmap throws on a zero dimension, so an unlaid-out root still yields a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory does not exist.
        File png = new File("target", activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * Appends one line per visible view, depth first, indenting two spaces per level. A view that
     * is not VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree.
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException,
                // when the id has no resource entry. The line then simply carries no #name.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        // Empty TextViews get no quoted text, which keeps the tree short.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
