/*
 * Checks the trending-keyword card and the survey card of BuzzUpActivity against the local server
 * that Host.server() returns. Keyword and survey loads finish off the main thread, so tests poll
 * with waitFor, which advances the main looper clock and also sleeps in real time. Visibility is
 * steered by writing the static preference holders on SurveyView and HotTopicLoader directly and
 * by moving the install time back. Answers that reach the form are appended to FORM_ANSWERS, and
 * each test compares that file before and after a send; reflection swaps the form URL and the
 * server's sheet map, always restoring them in finally.
 */
package com.bradetro.alfred.thumbup.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.BuzzUpActivity;
import com.bradetro.alfred.thumbup.Host;
import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.survey.SurveyItemLoader;
import com.bradetro.alfred.thumbup.survey.SurveyItemWriter;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.quabevik.aqua.launcher.app.controller.DefaultLauncherUpdateController;
import com.quabevik.aqua.launcher.libcore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Trending keywords and the survey, against the local sheet and form server.
 */
@RunWith(RobolectricTestRunner.class)
public class HotTopicAndSurveyTest {
    /**
     * The file is compared before and after a send, so lines left by earlier tests cancel out of
     * each assertion.
     */
    private static final File FORM_ANSWERS = new File("target/stub-form-responses.tsv");
    /**
     * One day in milliseconds (86,400,000), used to move the stored install time back by whole
     * days.
     */
    private static final long DAY = 86_400_000L;

    private Context app;

    @Before
    public void setUp() {
        Host.world();
        app = Host.app();
        PreferenceUtils.putValue(app, "buzzup_Install_guide_completed", true);
    }

    /**
     * No content-id extra is passed, so the front card is left to the panel's own state, such as
     * buzzup_content_last_shown.
     */
    private static ActivityController<BuzzUpActivity> open() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(Host.app(), BuzzUpActivity.class);
        ActivityController<BuzzUpActivity> panel = Robolectric.buildActivity(BuzzUpActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Ten-second real-time limit; the deadline is checked at the top of each round, so a
        // condition that never turns true fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the paused main looper's clock by 50 ms, so delayed posts run as
            // well as ready ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real sleep gives background threads time to finish; the do-while makes at
                // least one idle-and-sleep round happen before the condition is first read.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    private static String text(BuzzUpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void installedDaysAgo(int days) {
        // days is an int but DAY is a long, so the product is computed in long and cannot
        // overflow: 15 days sets the time 1,296,000,000 ms back.
        PreferenceUtils.putValue(app, "buzzup_first_install_time", System.currentTimeMillis() - days * DAY);
    }

    private static String formAnswers() throws Exception {
        // A missing file reads as "", so before + expected line still equals the file after the
        // first answer is written.
        return FORM_ANSWERS.exists() ? new String(Files.readAllBytes(FORM_ANSWERS.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void keywordsComeFromTheSheetAndATapSearchesThem() throws Exception {
        PreferenceUtils.putValue(app, "buzzup_content_last_shown", 5); // the hot topic card in front
        BuzzUpActivity activity = open().get();
        // Keywords arrive asynchronously from the sheet; until the first slot shows its expected
        // text, the others may still be empty.
        waitFor(() -> "벚꽃 개화".equals(text(activity, R.id.hotTopicKeyword1)));
        assertEquals("프로야구 개막", text(activity, R.id.hotTopicKeyword3));
        assertEquals("실시간 인기 검색어", text(activity, R.id.buzzup_content_hottopic_title));
        assertEquals("미세먼지", text(activity, R.id.hottopic2));
        assertEquals("주말 날씨", text(activity, R.id.hottopic4));
        // The cache holds a keyword beyond the ones asserted on screen, which checks what was
        // written to disk rather than only what the card shows.
        String cache = new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "hottopic_data.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(cache.contains("캠핑"));

        // The first card tap earns its badge instead of searching; the next one searches.
        activity.findViewById(R.id.hottopic2).performClick();
        // The first tap on the card only records the badge; the null next-started activity proves
        // no search was launched.
        assertTrue(EventBadgeController.getInstance().hasBadge("hot_issue_click_badge"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.hottopic2).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search is a browsable ACTION_VIEW whose q query parameter carries the tapped keyword
        // unchanged.
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertTrue(search.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("미세먼지", search.getData().getQueryParameter("q"));

        // A keyword row searches on its first tap, since the badge was already earned above.
        activity.findViewById(R.id.hotTopicKeyword3).performClick();
        assertEquals("프로야구 개막", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    public void keywordsMoveOnByFourOnEachCloseAndANewFetchStartsAgain() {
        ActivityController<BuzzUpActivity> panel = open();
        waitFor(() -> "벚꽃 개화".equals(text(panel.get(), R.id.hotTopicKeyword1)));
        // Expected first keyword after each successive close and reopen; each close advances the
        // start by four, and the third value repeats the first keyword, so the offset wraps around
        // the list.
        String[] firstKeywords = {"봄 나들이", "여행 특가", "벚꽃 개화"};
        ActivityController<BuzzUpActivity> last = panel;
        for (String expected : firstKeywords) {
            // Destroying the panel is what advances the offset, so each reopen must follow a full
            // close.
            last.pause().stop().destroy();
            last = open(); // fresh data: shown at once, no fetch
            assertEquals(expected, text(last.get(), R.id.hotTopicKeyword1));
        }

        // Two hours on, the next open fetches again, and the new list starts from its first keyword.
        HotTopicLoader.BUZZUP_HOTTOPIC_LAST_UPDATE_TIME.setValue(app, System.currentTimeMillis() - 2 * 3_600_000L - 1000);
        last.pause().stop().destroy(); // index 4
        ActivityController<BuzzUpActivity> refetched = open();
        waitFor(() -> "벚꽃 개화".equals(text(refetched.get(), R.id.hotTopicKeyword1)));
        // The stored fetch time must have been refreshed within the last minute, which shows a
        // real fetch happened rather than a cache read.
        assertTrue(HotTopicLoader.BUZZUP_HOTTOPIC_LAST_UPDATE_TIME.getValue(app) > System.currentTimeMillis() - 60_000L);
    }

    @Test
    public void surveyItemsLoadAndTheAnswerReachesTheForm() throws Exception {
        // Day 15 lies inside the 14-to-19 window tested below.
        installedDaysAgo(15);
        ActivityController<BuzzUpActivity> first = open();
        waitFor(() -> SurveyView.SURVEY_ITEM_LOADED.getValue(app));
        // Items are stored as one string joined with '@', one string for Korean and one for other
        // locales.
        assertEquals("날씨를 더 자세히 보고 싶어요@뉴스 헤드라인을 보고 싶어요@음악 재생을 제어하고 싶어요@자주 쓰는 설정을 켜고 끄고 싶어요",
                SurveyView.SURVEY_KOREAN_ITEMS.getValue(app));
        assertEquals("More detailed weather@News headlines@Music playback controls@Quick settings toggles",
                SurveyView.SURVEY_GLOBAL_ITEMS.getValue(app));
        // The first open only loads the items; the card needs SURVEY_ITEM_LOADED already true, so
        // it appears on the second open.
        first.pause().stop().destroy();

        BuzzUpActivity activity = open().get();
        TextView title = (TextView) ((android.view.View) activity.findViewById(R.id.survey_button).getParent()).findViewById(R.id.title);
        // Installed 15 days ago against a window ending on day 19: 19 - 15 = 4 days left.
        assertEquals("Tell us what you think (4 days left)", title.getText().toString());
        activity.findViewById(R.id.survey_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("음악 재생을 제어하고 싶어요", text(activity, R.id.radio_item3));
        // Choosing the second radio row makes the second Korean item the answer that is sent.
        activity.findViewById(R.id.radio_item2).performClick();
        String before = formAnswers();
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> SurveyView.SURVEY_FINISHED.getValue(app));

        // Exactly one line is appended per send: a tag, the form field entry.1 and the chosen
        // text, separated by tabs and ending in a newline.
        assertEquals(before + "thumbup-survey\tentry.1\t뉴스 헤드라인을 보고 싶어요\n", formAnswers());
        assertTrue(EventBadgeController.getInstance().hasBadge("survey_badge"));
        // findViewById returning null shows the card was removed from the view hierarchy, not only
        // hidden.
        assertNull(activity.findViewById(R.id.survey_button)); // the card is gone once answered
    }

    @Test
    public void surveyShowsOnDays14To19OrFiveDaysAfterALateUpdate() {
        SurveyView.SURVEY_ITEM_LOADED.setValue(app, true);
        // Both window ends are inclusive: day 13 is before the window, 14 and 19 are inside it, 20
        // is after it.
        int[] days = {13, 14, 19, 20};
        boolean[] shown = {false, true, true, false};
        for (int i = 0; i < days.length; i++) {
            installedDaysAgo(days[i]);
            assertEquals("day " + days[i], shown[i], SurveyView.isVisible(app));
        }

        // An update to 0.9.1.1 records the day it happened.
        installedDaysAgo(16);
        // The update lands on day 16, already inside the normal window, so at day 20 nothing
        // extends it.
        new DefaultLauncherUpdateController(app).onLauncherVersionUpdated(90000, 90101);
        installedDaysAgo(20);
        assertFalse("update within the period adds nothing", SurveyView.isVisible(app));
        installedDaysAgo(22);
        // The update lands on day 22, after the window closed, so a new window opens on that day:
        // day 27 (22 + 5) still shows the card and day 28 does not.
        new DefaultLauncherUpdateController(app).onLauncherVersionUpdated(90000, 90101);
        installedDaysAgo(27);
        assertTrue(SurveyView.isVisible(app));
        installedDaysAgo(28);
        assertFalse(SurveyView.isVisible(app));

        installedDaysAgo(15);
        // Each remaining condition is switched on its own while the day stays at 15, inside the
        // window, so only that condition can hide the card.
        SurveyView.SURVEY_ITEM_LOADED.setValue(app, false);
        assertFalse("items not loaded", SurveyView.isVisible(app));
        SurveyView.SURVEY_ITEM_LOADED.setValue(app, true);
        SurveyView.SURVEY_ITEM_WROTE.setValue(app, true);
        assertFalse("already answered", SurveyView.isVisible(app));
    }

    @Test
    public void anAnswerThatDidNotReachTheFormIsSentAgainOnTheNextStart() throws Exception {
        installedDaysAgo(15);
        SurveyView.SURVEY_ITEM_LOADED.setValue(app, true);
        SurveyView.SURVEY_KOREAN_ITEMS.setValue(app, "하나@둘@셋@넷");
        // REQUEST_URL is a private static field, so it is opened through reflection; its real
        // value is kept for restoring in finally, since static state would outlive this test.
        Field formUrl = SurveyItemWriter.class.getDeclaredField("REQUEST_URL");
        formUrl.setAccessible(true);
        String realUrl = (String) formUrl.get(null);
        ActivityController<BuzzUpActivity> panel = open();
        BuzzUpActivity activity = panel.get();
        activity.findViewById(R.id.survey_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The free-text choice sends whatever was typed in manual_text, here a string that
        // includes an ampersand.
        activity.findViewById(R.id.other_item).performClick();
        ((EditText) activity.findViewById(R.id.manual_text)).setText("Widgets & more");

        // The form's host drops the connection.
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The timeout bounds accept(), so the test cannot hang if the send never connects.
            down.setSoTimeout(10_000);
            formUrl.set(null, "http://127.0.0.1:" + down.getLocalPort() + "/forms/d/");
            activity.findViewById(R.id.send_button).performClick();
            try (Socket post = down.accept()) {
                // Linger enabled with a zero timeout makes close() reset the connection instead of
                // closing it normally, so the sender sees a failed request.
                post.setSoLinger(true, 0);
            }
        } finally {
            formUrl.set(null, realUrl);
        }
        // The answer counts as written but not finished, which is the state the next start resends
        // from.
        assertTrue(SurveyView.SURVEY_ITEM_WROTE.getValue(app));
        assertFalse(SurveyView.SURVEY_FINISHED.getValue(app));
        panel.pause().stop().destroy();

        String before = formAnswers();
        // The URL is restored before this open, so the resend reaches the local form server and
        // appends the saved free text.
        open();
        waitFor(() -> SurveyView.SURVEY_FINISHED.getValue(app));
        assertEquals(before + "thumbup-survey\tentry.1\tWidgets & more\n", formAnswers());
    }

    @Test
    public void anUnknownSheetLeavesTheStoredItemsAsTheyWere() throws Exception {
        SurveyView.SURVEY_KOREAN_ITEMS.setValue(app, "하나@둘@셋@넷");
        SurveyView.SURVEY_GLOBAL_ITEMS.setValue(app, "one@two@three@four");
        // The server's private sheets map is reached through reflection; removing the "survey"
        // entry makes the loader ask for a sheet the server does not know.
        Field sheetsField = Host.server().getClass().getDeclaredField("sheets");
        sheetsField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, List<String[]>> sheets = (Map<String, List<String[]>>) sheetsField.get(Host.server());
        List<String[]> survey = sheets.remove("survey");
        Field load = SurveyItemLoader.class.getDeclaredField("requestItemRunnable");
        load.setAccessible(true);
        try {
            ((Runnable) load.get(new SurveyItemLoader())).run(); // what request() runs on the network executor
        } finally {
            // The survey sheet is put back in finally so later tests find it even if the run above
            // throws.
            sheets.put("survey", survey);
        }
        // A failed load leaves both stored item strings exactly as set at the start and leaves
        // SURVEY_ITEM_LOADED false.
        assertEquals("하나@둘@셋@넷", SurveyView.SURVEY_KOREAN_ITEMS.getValue(app));
        assertEquals("one@two@three@four", SurveyView.SURVEY_GLOBAL_ITEMS.getValue(app));
        assertFalse(SurveyView.SURVEY_ITEM_LOADED.getValue(app));
    }
}
