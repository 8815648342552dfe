/*
 * Exercises the panel's search page: typing into the field, reading the result rows per category
 * with the highlighted parts marked, tapping results, web search intents, the history list and the
 * engine choice. Apps, contacts and searches load on executor threads, so waitFor polls a
 * condition while it pumps the main looper, for up to 10 s of real time. Each test starts with
 * Host.world() and the guide marked done. Each call to open() replaces activity, and the helpers
 * and queue reads then work on the newest one.
 */
package com.bradetro.alfred.thumbup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.search.BuzzupSearchGuideFragment;
import com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryCache;
import com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryCache.BuzzupSearchHistoryData;
import com.bradetro.alfred.thumbup.search.BuzzupSearchItem;
import com.bradetro.alfred.thumbup.search.ContactItem;
import com.bradetro.alfred.thumbup.search.ContactListCache;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.PopupListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The search page opened from the panel (openPage=1), its results, web search, history and engine. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The activity from the latest open(); every helper reads its views from here.
     */
    private BuzzUpActivity activity;

    @Before
    public void setUp() {
        Host.world();
        // Marked done so the panel opens without the install guide.
        PreferenceUtils.putValue(Host.app(), "buzzup_Install_guide_completed", true);
    }

    /** Opens the panel on its search page, as the bottom-edge swipe does, once apps and contacts have loaded. */
    private void open() {
        open(1);
    }

    /** openPage 0 opens the panel, whose search box is then tapped. */
    private void open(int openPage) {
        Intent intent = new Intent(Host.app(), BuzzUpActivity.class).putExtra("openPage", openPage);
        activity = Robolectric.buildActivity(BuzzUpActivity.class, intent).setup().get();
        if (openPage == 0) {
            // openPage 0 shows the panel first, so the search box is tapped and the looper idled
            // to reach the search page.
            activity.findViewById(R.id.search_box).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns only once the app model has finished loading and the contact list exists, so
        // typed queries see every app and contact.
        waitFor(() -> !BuzzupModelCache.getInstance().isModelLoading() && ContactListCache.getInstance().getContacts() != null);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Apps, contacts and searches load on executor threads and report through the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle delivers anything posted at the last moment; the assertion then fails with
        // "timed out" if the deadline passed first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private EditText field() {
        return activity.findViewById(R.id.clearable_edittext);
    }

    /** Types the text and returns the shown result labels, one "Heading: a, b" per category. */
    private List<String> type(String text) {
        ListView results = activity.findViewById(R.id.buzzup_search_result);
        // Clearing first makes setText fire a text change even when the same query is typed twice
        // in a row.
        field().setText("");
        field().setText(text);
        // Waits until the adapter has rows and the list has laid them out as children, since only
        // child views are read below.
        waitFor(() -> results.getAdapter().getCount() > 0 && !results.isLayoutRequested() && results.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            GridView grid = row.findViewById(R.id.buzzupSearchItemGrid);
            StringBuilder line = new StringBuilder(((TextView) row.findViewById(R.id.buzzupSearchItemType)).getText() + ":");
            for (int j = 0; j < grid.getChildCount(); j++) {
                // The first item follows the heading after a space and later ones after ", ",
                // giving "Apps: [Ma]il, [Ma]ps".
                line.append(j == 0 ? " " : ", ").append(marked(((TextView) grid.getChildAt(j)).getText()));
            }
            shown.add(line.toString());
        }
        return shown;
    }

    /** The text with each highlighted part in brackets. */
    private static String marked(CharSequence text) {
        StringBuilder out = new StringBuilder(text);
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
            // Inserting from the last span backwards keeps the offsets of the earlier spans valid;
            // at each span ']' goes in at the end before '[' at the start, so "Mail" with a span
            // over 0..2 becomes "[Ma]il".
            for (int i = spans.length - 1; i >= 0; i--) {
                out.insert(spanned.getSpanEnd(spans[i]), ']').insert(spanned.getSpanStart(spans[i]), '[');
            }
        }
        return out.toString();
    }

    /** Taps the item in the result row of the given category. */
    private Intent tapResult(int row, int item) {
        ListView results = activity.findViewById(R.id.buzzup_search_result);
        GridView grid = results.getChildAt(row).findViewById(R.id.buzzupSearchItemGrid);
        // The item position also serves as its id.
        grid.performItemClick(grid.getChildAt(item), item, item);
        return shadowOf(activity).getNextStartedActivity();
    }

    private ListView history() {
        ListView list = activity.findViewById(R.id.buzzup_recent_result);
        // Idling lets the list rebind after history changes before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private List<String> historyTitles() {
        ListView list = history();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.buzzupSearchHistoryTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void typingListsAppsAndContactsAndTappingRunsThem() {
        open(0);
        // Lowercase "ma" matches at the start of both labels, and the highlight keeps the label's
        // own case.
        assertEquals(Arrays.asList("Apps: [Ma]il, [Ma]ps"), type("ma"));
        Intent launch = tapResult(0, 1);
        assertEquals(new ComponentName("com.example.maps", "com.example.maps.MainActivity"), launch.getComponent());
        // Running a result closes the panel and earns the badge for running a search.
        assertTrue(activity.isFinishing());
        assertTrue(EventBadgeController.getInstance().hasBadge("search_run_badge"));

        open();
        // Maps was launched once, so it now sorts ahead of Mail.
        assertEquals("most launched first", Arrays.asList("Apps: [Ma]ps, [Ma]il"), type("ma"));
        // Uppercase "AL" matches both inside an app label and at the start of a contact name.
        assertEquals(Arrays.asList("Apps: KakaoT[al]k", "Contacts: [Al]ice Kim"), type("AL"));
        // Digits match a contact's number; the name is shown with no highlight because the match
        // is not in it.
        assertEquals(Arrays.asList("Contacts: Bob Lee"), type("98765"));
        Intent view = tapResult(0, 0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://com.android.contacts/contacts/2"), view.getData());
        // The preference holds bit flags, with the text search and contact use OR'd together.
        assertEquals(BuzzUpSearchFragment.USE_SEARCH | BuzzUpSearchFragment.USE_CONTACT,
                PreferenceUtils.getValue(Host.app(), "search_action_check", 0));
    }

    @Test
    public void webSearchOpensTheBrowserOnTheChosenEngine() {
        open();
        field().setText("seoul");
        activity.findViewById(R.id.buzzup_search_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
        // With the country set to Korea by Host.world(), the default engine is the one shown here.
        assertEquals("Daum in Korea", Uri.parse("https://m.search.daum.net/search?q=seoul"), web.getData());

        PreferenceUtils.putValue(Host.app(), "web_search_engine", "Yahoo JP");
        open();
        field().setText("날씨 & rain");
        // The keyboard's search action runs the same web search as the button.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        web = shadowOf(activity).getNextStartedActivity();
        // The UTF-8 Hangul is percent-encoded, the spaces become '+' and '&' becomes %26, so the
        // query survives as one parameter.
        assertEquals(Uri.parse("https://search.yahoo.co.jp/search?p=%EB%82%A0%EC%94%A8+%26+rain"), web.getData());
        // Web queries join the history newest first.
        assertEquals(Arrays.asList("날씨 & rain", "seoul"), references());
        // Only the web-search flag is expected this time.
        assertEquals(BuzzUpSearchFragment.USE_SEARCH_ON_WEB, PreferenceUtils.getValue(Host.app(), "search_action_check", 0));
    }

    @Test
    public void historyRunsAnEntryAgainMovesItToTheFrontAndDeletesIt() {
        open();
        type("lee");
        tapResult(0, 0);
        open();
        type("ma");
        tapResult(0, 0);
        open();
        // The history lists the latest run first: the app, then the contact run before it.
        assertEquals(Arrays.asList("Mail", "Bob Lee"), historyTitles());
        ListView list = history();
        // Tapping the second entry runs the contact again, and the next open shows it moved to the
        // front.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Uri.parse("content://com.android.contacts/contacts/2"), shadowOf(activity).getNextStartedActivity().getData());

        open();
        assertEquals(Arrays.asList("Bob Lee", "Mail"), historyTitles());
        // The delete button removes only its own entry.
        history().getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("Mail"), historyTitles());
        list = history();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.MainActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void engineIconChoosesTheEngineAndTheGuideShowsOnce() {
        open();
        // The first open of the search page shows the engine guide and records that it was shown.
        assertTrue(PreferenceUtils.getValue(Host.app(), "buzzup_search_engine_guide_shown", false));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(BuzzupSearchGuideFragment.class.getSimpleName()));
        activity.findViewById(R.id.search_guide_try).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BuzzupSearchGuideFragment.class.getSimpleName()));

        ListView engines = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < engines.getCount(); i++) {
            names.add(((PopupListDialog.SimpleListItem) engines.getItemAtPosition(i)).getTextString(activity));
        }
        // The dialog lists the engines in this fixed order, so positions below map to names.
        assertEquals(Arrays.asList("Daum", "Naver", "Google", "Reddit", "Ask", "Yahoo", "Yahoo JP", "Baidu", "Sogou"), names);
        engines.performItemClick(engines.getChildAt(1), 1, 1);
        assertEquals("Naver", PreferenceUtils.getWebSearchEngine(Host.app()));
        // The engine icon switches to the chosen engine's logo.
        assertEquals(com.bradetro.alfred.thumbup.R.drawable.buzzup_search_engine_logo_naver, shadowOf(
                ((ImageView) activity.findViewById(R.id.buzzup_search_panel_engine)).getDrawable()).getCreatedFromResId());

        open();
        // The guide is not shown again once the preference is set.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(BuzzupSearchGuideFragment.class.getSimpleName()));
        activity.findViewById(R.id.buzzup_search_panel_engine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        engines = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_listview);
        // The saved engine at position 1 is the checked row.
        assertTrue(((PopupListDialog.ListItem) engines.getItemAtPosition(1)).isChecked());
        engines.performItemClick(engines.getChildAt(5), 5, 5);
        assertEquals("Yahoo", PreferenceUtils.getValue(Host.app(), "web_search_engine", ""));
    }

    @Test
    public void koreanInitialConsonantsMatchSyllablesOnly() {
        Host.installApp("kr.go.kma", "기상청 날씨");
        Host.installApp("com.example.kakaomap", "카카오맵");
        Host.installApp("com.example.manipur", "ꯃꯅꯤꯄꯨꯔ");  // Meetei Mayek, just below the Hangul syllables
        SystemData.addContact("김철수", "01055550000", false);
        open();
        // A lone initial consonant matches the first syllable of an app label and a contact name.
        assertEquals(Arrays.asList("Apps: [기]상청 날씨", "Contacts: [김]철수"), type("ㄱ"));
        // A run of consonants matches consecutive syllables anywhere in the label.
        assertEquals(Arrays.asList("Apps: 기상청 [날씨]"), type("ㄴㅆ"));
        // A full syllable followed by a consonant matches two syllables.
        assertEquals(Arrays.asList("Apps: [카카]오맵"), type("카ㅋ"));
        assertEquals(Arrays.asList("Contacts: [김철]수"), type("ㄱㅊ"));
        // With the contact list not loaded, the contacts are read from the provider.
        ContactListCache.getInstance().invalidateCache();
        // The provider path gives the same match as the cached list.
        assertEquals(Arrays.asList("Contacts: [김철]수"), type("ㄱㅊ"));
    }

    @Test
    public void historyKeepsTheTwentyLatestAndMovesARunToTheFront() {
        BuzzupSearchHistoryCache cache = BuzzupSearchHistoryCache.getInstance();
        // Adds 21 queries, q0 to q20, newest first. The limit of 20 drops q0, so the list runs
        // from q20 down to q1.
        for (int i = 0; i <= 20; i++) {
            cache.addSearchWebHistory("q" + i);
        }
        // Adding q5 again moves it to the front instead of adding a duplicate.
        cache.addSearchWebHistory("q5");
        // With q5 at 0, index k ≥ 1 holds q(21 − k), so index 10 is q11, which moves to the front
        // ahead of q5.
        cache.moveToFirst(cache.getSearchHistories().get(10));  // q11
        List<String> expected = new ArrayList<>(Arrays.asList("q11", "q5"));
        for (int i = 20; i >= 1; i--) {
            if (i != 5 && i != 11) {
                expected.add("q" + i);
            }
        }
        assertEquals(expected, references());
        // The reset drops the cached instance, so the next getInstance reads the history back from
        // storage.
        Host.reset();
        assertEquals("read back from buzzup_search_history.json", expected, references());
    }

    @Test
    public void goneAppsAndContactsArePrunedFromTheHistoryAndNewAppsFound() {
        open();
        type("ma");
        tapResult(0, 1);
        BuzzupSearchHistoryCache.getInstance().addSearchWebHistory("maps");
        // a contact run from search that has since been deleted: the provider then notifies a change
        BuzzupSearchHistoryCache.getInstance().addSearchHistory(
                new BuzzupSearchItem(BuzzupSearchItem.SearchCategory.Contact, new ContactItem("99", "Carol", "", 0)));
        // The change notification makes the cache drop contact entries the provider no longer has,
        // so the entry with id "99" goes.
        Host.app().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        // Newest first: the web query "maps", then the app run, whose reference is its flattened
        // component "package/class".
        assertEquals(Arrays.asList("maps", "com.example.maps/com.example.maps.MainActivity"), references());

        shadowOf(Host.app().getPackageManager()).removePackage("com.example.maps");
        // The removal broadcast prunes the app's history entry, and the added broadcast makes the
        // new app findable.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        Host.installApp("com.example.manual", "Manual");
        Host.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.manual")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("maps"), references());

        open();
        assertEquals(Arrays.asList("maps"), historyTitles());
        // The removed app no longer matches and the newly installed one does.
        assertEquals(Arrays.asList("Apps: [Ma]il, [Ma]nual"), type("ma"));
    }

    private static List<String> references() {
        List<String> ids = new ArrayList<>();
        for (BuzzupSearchHistoryData data : BuzzupSearchHistoryCache.getInstance().getSearchHistories()) {
            // The reference is the query text for web entries and the flattened component for
            // apps.
            ids.add(data.getReferenceID());
        }
        return ids;
    }
}
