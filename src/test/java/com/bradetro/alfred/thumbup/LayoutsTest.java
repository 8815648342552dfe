/*
 * Inflates every layout file under src/main/res/layout into a plain activity that uses the app's
 * theme. It checks that each file name resolves to the same id as its generated R field, and that
 * every id declared with "@+id/" in the XML is found under the inflated view.
 */
package com.bradetro.alfred.thumbup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout in res/ inflates with the app's theme, and every id it declares is found in it. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.Theme_Activity_Buzz);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative, so the test must run with the module directory as working
        // directory; otherwise listFiles returns null and the next line throws.
        File[] files = new File("src/main/res/layout").listFiles();
        // A floor on the file count keeps an empty or wrong directory from passing without
        // checking anything.
        assertTrue(files.length >= 54);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            // getField throws for a file with no R.layout entry, and the comparison fails if
            // getIdentifier resolves the name to a different id.
            assertTrue(name, id == R.layout.class.getField(name).getInt(null));
            String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            FrameLayout parent = new FrameLayout(activity);
            // A merge root can only be inflated with attachToRoot true, so the flag follows
            // whether the XML contains "<merge"; in that case the returned view is the FrameLayout
            // itself and the ids are searched under it.
            View root = inflater.inflate(id, parent, xml.contains("<merge"));
            // Only ids created with "@+id/" are checked; references written as "@id/" are not
            // matched.
            java.util.regex.Matcher ids = java.util.regex.Pattern.compile("@\\+id/(\\w+)").matcher(xml);
            while (ids.find()) {
                assertNotNull(name + " #" + ids.group(1), root.findViewById(R.id.class.getField(ids.group(1)).getInt(null)));
            }
        }
    }
}
