/*
 * Keeps one shared set of trending keywords for the launcher content page, backed by a JSON file
 * and refreshed from a spreadsheet query over the network. Construction starts an asynchronous
 * file read, and when it finishes listeners get the cached set or, if nothing was readable, a web
 * fetch begins. requestLoad serves the cached set while it is non-empty and under two hours old,
 * otherwise it starts a fetch. A fetch result stamps the update time, resets the visible-chunk
 * index, is saved to the file and is then handed to listeners. The static index helpers page
 * through the keywords four at a time across twelve slots.
 */
package com.bradetro.alfred.thumbup.contents;

import android.app.AlarmManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bradetro.alfred.thumbup.util.AbsJSONFileStorage;
import com.bradetro.alfred.thumbup.util.GoogleSpreadSheet;
import com.bradetro.alfred.thumbup.weather.BuzzupWeatherUtil;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.PrefsHelper;
import com.quabevik.aqua.launcher.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotTopicLoader {

    public interface HotTopicLoadListener {
        public void onHotTopicDataLoadComplete(HotTopicDataSet hotTopicDataSet);
    }

    private static final boolean DEBUG = false;
    private static final String	SHEET_ID = System.getProperty("thumbup.hottopic.sheet.key", "YOUR_SPREADSHEET_KEY");
    private static final String SHEET_URL = System.getProperty("thumbup.hottopic.sheet.url", "https://spreadsheets.google.com/a/google.com/tq?key=");

    /**
     * These query suffixes select column A of the sheet for Korea and column B elsewhere, and
     * doInBackground picks one for each fetch.
     */
    private static final String KEYWORD_KOR = "&tq=select%20A";
    private static final String KEYWORD_GLOBAL = "&tq=select%20B";
    /**
     * Cached keywords count as fresh for two hours after BUZZUP_HOTTOPIC_LAST_UPDATE_TIME, so an
     * update at time T is served until T plus 7,200,000 ms.
     */
    private static final long KEYWORD_EXPIRE_TIME = AlarmManager.INTERVAL_HOUR * 2;

    /**
     * The keyword list is treated as twelve slots shown in chunks of four, which gives start
     * indices 0, 4 and 8.
     */
    private static final int DEFAULT_KEYWORD_SIZE = 12;
    private static final int DEFAULT_KEYWORD_CHUNK_SIZE = 4;

    public static final PrefsHelper.LongKey BUZZUP_HOTTOPIC_LAST_UPDATE_TIME = new PrefsHelper.LongKey("buzzup_hottopic_last_update_time", 0L);
    /**
     * This holds the start of the chunk currently shown and is reset to 0 whenever a fetch
     * succeeds.
     */
    private static final PrefsHelper.IntKey BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX = new PrefsHelper.IntKey("buzzup_hottopic_first_visible_index", 0);

    private static HotTopicLoader sHotTopicLoader;

    private Context mContext;
    private List<HotTopicLoadListener> listeners;
    private HotTopicDataSet hotTopicDataSet;
    private HotTopicDataFileManager hotTopicDataFileManager;
    /**
     * Only the most recent web fetch is held, so isLoading and cancellation act on that task
     * alone.
     */
    private HotTopicDataFromWebTask getHotTopicDataFromWebTask;

    /**
     * Reading the cache here keeps the file manager's isLoading true until readData's result
     * arrives, and requestLoad ignores calls made in that time.
     */
    private HotTopicLoader(Context context) {
        mContext = context;
        listeners = new ArrayList<HotTopicLoadListener>();
        hotTopicDataFileManager = new HotTopicDataFileManager(context);
        hotTopicDataFileManager.readData();
    }

    /**
     * Creation is double-checked under the class lock, and the loader binds to the application
     * context rather than to any caller's context.
     */
    public static HotTopicLoader getInstance() {
        if (sHotTopicLoader == null) {
            synchronized (HotTopicLoader.class) {
                if (sHotTopicLoader == null) {
                    Context context = LauncherApplication.getInstance();
                    sHotTopicLoader = new HotTopicLoader(context);
                }
            }
        }
        return sHotTopicLoader;
    }

    /**
     * Nothing happens while the file read is pending, since that read will itself notify listeners
     * or fetch. A non-empty set whose update time plus two hours is still ahead of now goes
     * straight to listeners. A null, empty or stale set triggers a fetch, which is dropped if one
     * is already running.
     */
    public void requestLoad() {
        if (!hotTopicDataFileManager.isLoading) {
            if (hotTopicDataSet != null
                    && hotTopicDataSet.keywords != null
                    && hotTopicDataSet.keywords.size() != 0
                    && (BUZZUP_HOTTOPIC_LAST_UPDATE_TIME.getValue(mContext) + KEYWORD_EXPIRE_TIME) > System.currentTimeMillis()) {

                onHotTopicDataLoadComplete();
            } else {
                requestHotTopicUpdate(false);
            }
        }
    }

    /**
     * Without force, a fetch that is already running wins and this call is dropped. With force,
     * the running task is cancelled without interrupting its thread and a new one is started.
     * Every call site in this class passes false.
     */
    private void requestHotTopicUpdate(boolean forceUpdate) {
        if (isLoading()) {
            if (forceUpdate == false) {
                return;
            }

            getHotTopicDataFromWebTask.cancel(false);
        }

        getHotTopicDataFromWebTask = new HotTopicDataFromWebTask();
        getHotTopicDataFromWebTask.executeOnExecutor(ThreadPoolManager.getNetworkExecutor());
    }


    /**
     * Only RUNNING counts, so a task that has finished lets another fetch start.
     */
    private boolean isLoading() {
        return getHotTopicDataFromWebTask != null &&
                getHotTopicDataFromWebTask.getStatus() == AsyncTask.Status.RUNNING;
    }



    private void dump(HotTopicDataSet hotTopicDataSet) {
        if (hotTopicDataSet != null) {
            Log.w("zle", hotTopicDataSet.toString());
        }
    }

    public void registerHotTopicListener(HotTopicLoadListener hotTopicListener) {
        listeners.add(hotTopicListener);
    }

    public void unregisterHotTopicListener(HotTopicLoadListener hotTopicListener) {
        listeners.remove(hotTopicListener);
    }

    /**
     * The loop runs over a copy, so a listener may register or unregister from inside its callback
     * without disturbing it. Each listener receives the same shared set.
     */
    private void onHotTopicDataLoadComplete() {
        List<HotTopicLoadListener> copyOfListeners = new ArrayList<HotTopicLoadListener>(listeners);
        for (HotTopicLoadListener listener : copyOfListeners) {
            listener.onHotTopicDataLoadComplete(hotTopicDataSet);
        }
    }


    public HotTopicDataSet getHotTopicDataSet() {
        return hotTopicDataSet;
    }

    /**
     * Runs the spreadsheet query off the main thread and turns the returned rows into a data set.
     * A null row array or a cancellation yields null, and onPostExecute ignores null.
     */
    class HotTopicDataFromWebTask extends AsyncTask<String, Void, HotTopicDataSet> {
        @Override
        protected HotTopicDataSet doInBackground(String... params) {
            HotTopicDataSet resultData = null;

            boolean isResourceKorean = BuzzupWeatherUtil.isKorea();

            String sheetUrl;
            if (isResourceKorean) {
                sheetUrl = SHEET_URL + SHEET_ID + KEYWORD_KOR;
            } else {
                sheetUrl = SHEET_URL + SHEET_ID + KEYWORD_GLOBAL;
            }

            String[] data = GoogleSpreadSheet.requestStringData(sheetUrl);

            if(data != null) {
                HotTopicDataSet parsedHotTopicDataSet = new HotTopicDataSet();
                String title = "";
                ArrayList<String> keywords = new ArrayList<String>();

                // The first row is the title, the remaining rows are keywords.
                for (int i = 0 ; i < data.length ; i++) {
                    if (i == 0) {
                        title = data[i];
                    } else {
                        keywords.add(data[i]);
                    }
                }

                // For example, rows {"T","a","b"} give title T and keywords [a,b]. A single row
                // gives an empty keyword list, and requestLoad later treats an empty list as
                // needing a fetch.
                parsedHotTopicDataSet.title = title;
                parsedHotTopicDataSet.keywords = keywords;

                // Checking cancellation after parsing drops the result of a task that a forced
                // update has replaced.
                if (!isCancelled()) {
                    resultData = parsedHotTopicDataSet;
                }
            }

            return resultData;
        }

        @Override
        protected void onPostExecute(HotTopicDataSet result) {
            if (result != null) {
                long currentWatchedTime = System.currentTimeMillis();

                BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX.setValue(mContext, 0);
                BUZZUP_HOTTOPIC_LAST_UPDATE_TIME.setValue(mContext, currentWatchedTime);

                hotTopicDataSet = result;
                hotTopicDataFileManager.saveData();

                onHotTopicDataLoadComplete();
            }
        }
    }

    /**
     * Persists the current set as hottopic_data.json and reads it back at startup. Its isLoading
     * flag holds off requestLoad while the read is in flight.
     */
    private class HotTopicDataFileManager extends AbsJSONFileStorage {
        private final static String FILE_NAME = "hottopic_data.json";

        private final static String KEY_TITLE = "title";
        private final static String KEY_KEWORD_ARRAY = "keyword_array";
        private final static String KEY_KEYWORD = "keyword";

        private boolean isLoading = false;

        public HotTopicDataFileManager(Context context) {
            super(context, FILE_NAME);
        }

        @Override
        public String dump() {
            return null;
        }

        /**
         * Writes {title, keyword_array: [{keyword}, ...]}. Nothing is written while no set is
         * held, and a JSONException leaves the file as it was.
         */
        private final void saveData() {
            if (hotTopicDataSet == null)
                return;

            try {
                JSONObject dataRoot = new JSONObject();
                dataRoot.put(KEY_TITLE, hotTopicDataSet.title);
                JSONArray keywordRoot = new JSONArray();
                dataRoot.put(KEY_KEWORD_ARRAY, keywordRoot);

                for (String keyword : hotTopicDataSet.keywords) {
                    JSONObject keywordJson = new JSONObject();
                    keywordJson.put(KEY_KEYWORD, keyword);

                    keywordRoot.put(keywordJson);
                }

                saveObject(dataRoot);
            } catch (JSONException e) {

            }
        }

        /**
         * The flag is set before the background read is queued on the general executor.
         * onPostExecute clears it on the main thread and then either notifies listeners or starts
         * a web fetch.
         */
        private void readData() {
            isLoading = true;

            AsyncTask<Void, Void, HotTopicDataSet> readDataTask = new AsyncTask<Void, Void, HotTopicDataSet>() {
                @Override
                protected HotTopicDataSet doInBackground(Void... params) {
                    HotTopicDataSet resultData = new HotTopicDataSet();
                    ArrayList<String> keywords = new ArrayList<String>();

                    try {
                        JSONObject rootJson = getRootJsonObject();

                        if (rootJson != null) {
                            // A missing array, a malformed element or a missing title throws and
                            // ends up in the catch below.
                            JSONArray keywordArray = rootJson.getJSONArray(KEY_KEWORD_ARRAY);
                            for (int i = 0 ; i < keywordArray.length() ; i++) {
                                JSONObject keywordObject = keywordArray.getJSONObject(i);
                                String keyword = keywordObject.getString(KEY_KEYWORD);
                                keywords.add(keyword);
                            }
                            resultData.title = rootJson.getString(KEY_TITLE);
                            resultData.keywords = keywords;

                        } else {
                            return null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        deleteFile();

                        return null;
                    }

                    return resultData;
                }

                @Override
                protected void onPostExecute(HotTopicDataSet result) {
                    // A null result means there is no usable file, so the network is asked
                    // instead.
                    hotTopicDataSet = result;
                    isLoading = false;

                    if (hotTopicDataSet != null) {
                        onHotTopicDataLoadComplete();
                    } else {
                        requestHotTopicUpdate(false);
                    }
                }
            };

            readDataTask.executeOnExecutor(ThreadPoolManager.getGeneralExecutor());

            return;
        }

    }


    /**
     * Moves on to the next chunk and wraps around, 0 → 4 → 8 → 0, since (8 + 4) % 12 = 0.
     */
    public static final void increaseFirstVisibleIndex(Context context) {
        int firstVisibleIndex = BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX.getValue(context);
        BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX.setValue(context,
                (firstVisibleIndex + DEFAULT_KEYWORD_CHUNK_SIZE) % DEFAULT_KEYWORD_SIZE);
    }

    /**
     * This catches a stored index that would run past the twelve slots. For example, 10 + 4 = 14 >
     * 12 resets the index to 0 and saves that, while 8 + 4 = 12 is allowed.
     */
    public static final int getFirstVisibleIndex(Context context) {
        int firstVisibleIndex = BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX.getValue(context);

        if (firstVisibleIndex + DEFAULT_KEYWORD_CHUNK_SIZE > DEFAULT_KEYWORD_SIZE) {
            BUZZUP_HOTTOPIC_FIRST_VISIBLE_INDEX.setValue(context, 0);
            firstVisibleIndex = 0;
        }

        return firstVisibleIndex;
    }

}
