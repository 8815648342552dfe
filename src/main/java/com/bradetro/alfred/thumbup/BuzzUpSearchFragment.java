/*
 * Search screen for the launcher. Typing filters apps, shortcuts and contacts through
 * BuzzupSearchAdapter, and an empty query shows run history instead. The search key or the search
 * button opens a web search with the engine stored in preferences. If the model cache is still
 * loading when text changes, the fragment shows one toast, registers itself as an
 * AllAppsLoadProgressCallback, and onLoadComplete reruns the latest query. Every launch, whether
 * from results, history or the web, goes through startActivitySafely, which finishes a hosting
 * BuzzUpActivity. onStop calls onActivityResult on the target fragment, so a target must be set
 * before this fragment stops.
 */
package com.bradetro.alfred.thumbup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.alfred.thumbup.event.EventBadgeController;
import com.bradetro.alfred.thumbup.search.BuzzupSearchAdapter;
import com.bradetro.alfred.thumbup.search.BuzzupSearchGuideFragment;
import com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryAdapter;
import com.bradetro.alfred.thumbup.search.BuzzupSearchHistoryCache;
import com.bradetro.alfred.thumbup.search.BuzzupSearchItem;
import com.bradetro.alfred.thumbup.search.ContactItem;
import com.bradetro.alfred.thumbup.util.ApplicationItemUtils;
import com.bradetro.alfred.thumbup.util.PreferenceUtils;
import com.bradetro.alfred.thumbup.util.Utils;
import com.quabevik.aqua.launcher.app.AllAppsManager;
import com.quabevik.aqua.launcher.app.LauncherApplication;
import com.quabevik.aqua.launcher.app.myicon.showcase.FixedHeightGridView;
import com.quabevik.aqua.launcher.ga.GAEasyTracker;
import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationItem;
import com.quabevik.aqua.launcher.model.ShortcutItem;
import com.quabevik.aqua.launcher.util.LauncherUtils;
import com.quabevik.aqua.launcher.view.PopupListDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BuzzUpSearchFragment extends Fragment implements AllAppsManager.AllAppsLoadProgressCallback {
    /**
     * These flags are distinct powers of two, so actionCheck can OR them into one stored mask; for
     * example, a web search followed by a contact launch stores 2 | 8 = 10.
     */
    public static final int USE_SEARCH = 1;
    public static final int USE_SEARCH_ON_WEB = 2;
    public static final int USE_MEMO_BUTTON = 4;
    public static final int USE_CONTACT = 8;

    public static final int SearchFragmentRequested = 1;

    private static final String TAG = "BuzzUpSearchFragment";

    private LinearLayout rootView;
    private FrameLayout recentContainer;
    private ImageView changeWebSearchEngine;
    private EditText searchField;
    private ImageView searchButton;
    private ListView searchRecentList;
    private ListView searchResultList;
    private TextView recentNoHistory;
    private BuzzupSearchHistoryAdapter buzzupSearchHistoryAdapter;
    private BuzzupSearchAdapter buzzupSearchAdapter;
    private Handler handler;

    // 모델 로딩 중 안내 토스트를 이미 띄웠는지 여부와 로딩 완료 후 검색할 검색어
    private boolean isModelLoadingToastAppeared = false;
    /**
     * Holds the latest field text so that onLoadComplete can run the search the user typed while
     * loading was in progress.
     */
    private CharSequence query;

    /**
     * Set by showWebEngineSelectPopup and dismissed and cleared in onPause, so the popup does not
     * stay open across a pause.
     */
    private PopupListDialog popupListDialog;

    public static BuzzUpSearchFragment newInstance() {
        BuzzUpSearchFragment buzzUpSearchFragment = new BuzzUpSearchFragment();

        Bundle args = new Bundle();
        buzzUpSearchFragment.setArguments(args);

        return buzzUpSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created on the main thread during onCreate; onResume uses it only to delay the keyboard
        // request.
        handler = new Handler();
    }

    @Override
    public void onPause() {
        if (popupListDialog != null) {
            popupListDialog.dismiss();
            popupListDialog = null;
        }
        
        // The popup is dismissed before the superclass pause runs, and the keyboard is hidden
        // after it.
        super.onPause();
        
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 최초 한번만 검색 엔진 설명 보여줌
        if (!PreferenceUtils.getValue(getActivity(), "buzzup_search_engine_guide_shown", false)) {
            // The flag is written before the guide is added, so the guide appears at most once
            // even if this resume is interrupted.
            PreferenceUtils.putValue(getActivity(), "buzzup_search_engine_guide_shown", true);

            BuzzupSearchGuideFragment searchGuideFragment = new BuzzupSearchGuideFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The guide is layered into the activity's buzz_up_container rather than this
            // fragment's view, and the back stack entry lets Back remove it.
            fragmentTransaction.add(R.id.buzz_up_container, searchGuideFragment, BuzzupSearchGuideFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        // History may have changed while the screen was away, so the empty-history text and the
        // list are re-synced on every resume.
        updateSearchHistoryVisibility();

        searchField.requestFocus();

        // The keyboard is requested 100 ms after the focus request instead of immediately, through
        // the handler created in onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 100);
    }

    private void showSoftInput() {
        // Both keyboard helpers do nothing once the fragment is detached, because they need the
        // activity to reach the input method service.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        rootView = (LinearLayout)inflater.inflate(R.layout.buzz_up_search_layout, container, false);
        setupSearchPanel(rootView);

        // This is an early keyboard request; onResume requests it again after its delay.
        showSoftInput();
        
        return rootView;
    }

    @Override
    public void onStop() {
        // Reports RESULT_OK with no data on every stop, whether the user left by launching
        // something or by any other route.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);

        super.onStop();
    }

    private void setupSearchPanel(View rootView) {
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.searchBarContainer);
        // Paints the search bar with the stored theme color; the literal is used only while no
        // color has been stored.
        int themeColor = PreferenceUtils.getValue(getActivity(), "buzzup_theme_color", -12672803);
        container.setBackgroundColor(themeColor);

        searchField = (EditText) rootView.findViewById(R.id.clearable_edittext);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is saved before the loading check, so the last keystroke typed during
                // loading is the one replayed later.
                query = s;

                // 모델 로딩 중에는 검색하지 않고 로딩 완료 콜백을 기다림
                if ( BuzzupModelCache.getInstance().isModelLoading() ) {
                    // The flag is never cleared, so the toast and the callback registration happen
                    // once per fragment instance; later keystrokes during loading only update
                    // query.
                    if( isModelLoadingToastAppeared == false ) {
                        isModelLoadingToastAppeared = true;
                        LauncherUtils.showToastShort(LauncherApplication.getInstance(), R.string.loading_msg);

                        AllAppsManager.AllAppsLoadProgressManager allAppsLoadProgressManager =
                                BuzzupModelCache.getInstance().getBuzzupAllAppsManager().getAllAppsLoadProgressManager();
                        allAppsLoadProgressManager.registerAllAppsLoadProgressCallback(BuzzUpSearchFragment.this);
                    }
                }
                else {
                    doSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;

                String keyword = searchField.getText().toString();

                // Only the IME search action is handled; other actions and empty text return false
                // so the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (keyword == null || keyword.isEmpty() == true) {
                        // NOP
                    } else {
                        // The keyword is recorded in web history before the browser is launched.
                        BuzzupSearchHistoryCache.getInstance().addSearchWebHistory(keyword);
                        doWebSearch(keyword);
                        consumed = true;
                    }
                }
                return consumed;
            }
        });

        recentContainer = (FrameLayout) rootView.findViewById(R.id.buzzup_search_recent_container);

        recentNoHistory = (TextView)rootView.findViewById(R.id.buzzup_recent_no_result);
        List<String> candidates = new ArrayList<String>();
        candidates.addAll(Arrays.asList(getResources().getStringArray(R.array.search_no_history)));
        // Math.random() is in [0,1), so the truncated product is a valid index; for 3 messages,
        // 0.7 * 3 = 2.1 gives index 2. The array needs at least one entry.
        recentNoHistory.setText(candidates.get((int) (Math.random() * candidates.size())));

        buzzupSearchHistoryAdapter = new BuzzupSearchHistoryAdapter(getActivity());
        // Every adapter change notification re-syncs which of the empty-history text and the list
        // is visible.
        buzzupSearchHistoryAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                updateSearchHistoryVisibility();
            }
        });

        searchRecentList = (ListView)rootView.findViewById(R.id.buzzup_recent_result);

        searchRecentList.setAdapter(buzzupSearchHistoryAdapter);
        searchRecentList.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 히스토리 리스트 아이템 클릭 이벤트
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BuzzupSearchHistoryCache.BuzzupSearchHistoryData buzzupSearchHistoryData = (BuzzupSearchHistoryCache.BuzzupSearchHistoryData) buzzupSearchHistoryAdapter.getItem(position);
                String referenceID = buzzupSearchHistoryData.getReferenceID();

                // The entry is moved to the front of the history before its target launches, so it
                // becomes the most recent.
                BuzzupSearchHistoryCache.getInstance().moveToFirst(buzzupSearchHistoryData);

                if (buzzupSearchHistoryData.getType() == BuzzupSearchHistoryCache.Type.App) {

                    // For App entries the reference ID is a flattened ComponentName, which is used
                    // as the key into the application data cache.
                    ComponentName cmpName = ComponentName.unflattenFromString(referenceID);

                    ApplicationData appData = LauncherApplication.getInstance().getApplicationDataCache().get(cmpName);
                    ApplicationItemUtils.increaseAppLaunchCount(appData);

                    startActivitySafely(appData.getIntent());

                } else if (buzzupSearchHistoryData.getType() == BuzzupSearchHistoryCache.Type.Shortcut) {
                    Intent intent = null;
                    try {
                        // Shortcut entries keep their launch Intent as a URI string in extra; if
                        // parsing fails, the error is printed and nothing is launched.
                        intent = Intent.parseUri(buzzupSearchHistoryData.getExtra(), 0);

                        startActivitySafely(intent);
                    } catch (URISyntaxException e) {
                        // 바로가기 Intent 값 분석 오류
                        e.printStackTrace();
                    }

                } else if (buzzupSearchHistoryData.getType() == BuzzupSearchHistoryCache.Type.Contact) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Contact entries store the contact ID, and the view URI is built by appending
                    // it to the Contacts content URI.
                    intent.setData(Uri.parse(ContactsContract.Contacts.CONTENT_URI + "/" + referenceID));
                    startActivitySafely(intent);

                } else if (buzzupSearchHistoryData.getType() == BuzzupSearchHistoryCache.Type.Web) {
                    // Web entries store the keyword itself as the reference ID, so the search is
                    // rerun with the currently selected engine.
                    doWebSearch(referenceID);
                }

                // The history adapter is reloaded so that the new order is shown. This still runs
                // after startActivitySafely may have finished the activity.
                buzzupSearchHistoryAdapter.updateSearchAdapter();

                // 검색 탭 - 실행 기록 클릭
                GAEasyTracker.sendEvent("Search", "Search_RunHistory", "");
            }
        });

        buzzupSearchAdapter = new BuzzupSearchAdapter(getActivity(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The click comes from a FixedHeightGridView inside a result row, so position
                // indexes that grid's adapter, not the outer list.
                FixedHeightGridView fixedHeightGridView = (FixedHeightGridView) parent;
                BuzzupSearchItem searchItem = (BuzzupSearchItem) fixedHeightGridView.getAdapter().getItem(position);
                Object item = searchItem.getItem();

                if (item instanceof ApplicationItem) {
                    // Apps and shortcuts record the USE_SEARCH bit, count a launch and add the
                    // search_run_badge; contacts record USE_CONTACT and add no badge.
                    actionCheck(USE_SEARCH);

                    ApplicationItemUtils.increaseAppLaunchCount((ApplicationItem) item);
                    intent = ((ApplicationItem) item).getIntent();

                    // 검색 탭 - 검색 후 항목 실행 (ApplicationItem)
                    GAEasyTracker.sendEvent("Search", "Search_RunApp", "");

                    // 검색으로 App 실행시 배지 추가
                    EventBadgeController.getInstance().addBadge("search_run_badge");

                } else if (item instanceof ShortcutItem) {
                    actionCheck(USE_SEARCH);

                    ShortcutItem shortcutItem = (ShortcutItem) item;

                    ApplicationItemUtils.increaseAppLaunchCount(((ShortcutItem) item).getApplicationData());
                    intent = shortcutItem.getIntent();

                    // 검색 탭 - 검색 후 항목 실행 (Shortcut)
                    GAEasyTracker.sendEvent("Search", "Search_RunApp", "");

                    // 검색으로 App 실행시 배지 추가
                    EventBadgeController.getInstance().addBadge("search_run_badge");
                } else if (item instanceof ContactItem) {
                    actionCheck(USE_CONTACT);

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ContactsContract.Contacts.CONTENT_URI + "/" + ((ContactItem) item).getID()));

                    // 검색 탭 - 검색 후 항목 실행 (Contacts)
                    GAEasyTracker.sendEvent("Search", "Search_RunContact", "");
                }

                // Item types other than the three handled leave intent null, so they are neither
                // added to history nor launched.
                if (intent != null) {
                    // 터치로 실행한 아이템은 히스토리에 추가
                    BuzzupSearchHistoryCache.getInstance().addSearchHistory(searchItem);
                    startActivitySafely(intent);
                }
            }
        });

        searchResultList = (ListView)rootView.findViewById(R.id.buzzup_search_result);
        searchResultList.setAdapter(buzzupSearchAdapter);

        // 웹검색 엔진 아이콘 및 엔진 선택
        changeWebSearchEngine = (ImageView)rootView.findViewById(R.id.buzzup_search_panel_engine);
        String engine = PreferenceUtils.getWebSearchEngine(getActivity());
        // The stored engine name selects the logo shown on the engine button.
        changeWebSearchEngine.setImageResource(findSearchEngineRes(engine));
        changeWebSearchEngine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebEngineSelectPopup();
            }
        });

        searchButton = (ImageView)rootView.findViewById(R.id.buzzup_search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchField.getText().toString();

                // An empty keyword does nothing; otherwise the button behaves like the IME search
                // action.
                if (keyword == null || keyword.isEmpty() == true) {

                } else {
                    BuzzupSearchHistoryCache.getInstance().addSearchWebHistory(keyword);
                    doWebSearch(keyword);
                }
            }
        });
    }

    /**
     * Builds a popup from a fixed list of engine names and checks the one stored in preferences.
     * Clicking an item stores its name under web_search_engine and swaps the logo. The popup
     * closes on click, and the instance is kept in popupListDialog so that onPause can dismiss it.
     */
    public void showWebEngineSelectPopup() {
        final Context context = getActivity();
        popupListDialog = new PopupListDialog(context);
        final String [] searchEngines = new String [] {
                "Daum", "Naver", "Google", "Reddit", "Ask",
                "Yahoo", "Yahoo JP", "Baidu", "Sogou"
        };

        for(String searchEngine : searchEngines) {
            PopupListDialog.ListItem listItem = new PopupListDialog.SimpleListItem(searchEngine, null);
            if( !TextUtils.isEmpty(searchEngine) ) {
                // The stored engine is read again for each entry, so exactly the entry whose name
                // matches is checked.
                boolean used =  searchEngine.equals(PreferenceUtils.getWebSearchEngine(context));
                listItem.setChecked(used);
                popupListDialog.addListItem(listItem);
            }
        }
        popupListDialog.setOnListItemClickListener( new PopupListDialog.OnListItemClickListener() {
            @Override
            public void onListItemClick(PopupListDialog.ListItem item) {
                String targetEngine = ((PopupListDialog.SimpleListItem) item).getTextString(context);
                // The clicked text is matched against the same list, so only a listed name is ever
                // stored; the stored name then drives both findSearchEngineRes and
                // Utils.getWebSearchURL.
                for(String searchEngine : searchEngines) {
                    if (searchEngine.equals(targetEngine)) {
                        PreferenceUtils.putValue(context, "web_search_engine", targetEngine);
                        changeWebSearchEngine.setImageResource(findSearchEngineRes(targetEngine));
                        break;
                    }
                }
            }
        });
        final String title = context.getString(R.string.buzzup_setting_search_engine_popup_title);
        popupListDialog.setTitle(title);
        popupListDialog.setEnableDismissWhenItemClicked(true);
        popupListDialog.setEnableItemCheckView(true);
        popupListDialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space while swapping the empty message
     * and the list.
     */
    private void updateSearchHistoryVisibility() {
        if (buzzupSearchHistoryAdapter.getCount() == 0) {
            recentNoHistory.setVisibility(View.VISIBLE);
            searchRecentList.setVisibility(View.INVISIBLE);
        } else {
            recentNoHistory.setVisibility(View.INVISIBLE);
            searchRecentList.setVisibility(View.VISIBLE);
        }
    }

    private void doWebSearch(String keyword) {
        // Records the USE_SEARCH_ON_WEB bit, then opens the URL for the configured engine through
        // a browsable VIEW intent.
        actionCheck(USE_SEARCH_ON_WEB);

        // 설정된 웹검색 엔진의 URL 사용
        String url = Utils.getWebSearchURL(getActivity(), keyword);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivitySafely(intent);

        // 검색 탭 - 웹검색 실행
        GAEasyTracker.sendEvent("Search", "Search_RunWeb", "");
    }

    /**
     * The result adapter is always refiltered. An empty query switches to the history container
     * and reloads history; any other text shows the results list.
     */
    private void doSearch(CharSequence s) {
        buzzupSearchAdapter.updateSearchAdapter(s);

        if (s.length() == 0) {
            recentContainer.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.INVISIBLE);

            buzzupSearchHistoryAdapter.updateSearchAdapter();
            updateSearchHistoryVisibility();
        } else {
            recentContainer.setVisibility(View.INVISIBLE);
            searchResultList.setVisibility(View.VISIBLE);
        }
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK is added directly to the Intent passed in, and any exception from starting the
        // activity is swallowed, so a missing target does nothing. The transition override and
        // finishing a hosting BuzzUpActivity happen only after startActivity succeeds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);

            if (getActivity() instanceof BuzzUpActivity) {
                getActivity().finish();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only completion matters here; start and progress updates are ignored.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadProgressUpdate(int current, int max) {

    }

    @Override
    public void onLoadComplete() {
        // Unregisters first so the replay happens once, then runs the search held in query, which
        // onTextChanged set before it registered this callback.
        BuzzupModelCache buzzupModelCache = BuzzupModelCache.getInstance();
        AllAppsManager.AllAppsLoadProgressManager allAppsLoadProgressManager =
                buzzupModelCache.getBuzzupAllAppsManager().getAllAppsLoadProgressManager();

		if ( allAppsLoadProgressManager != null ) {
			allAppsLoadProgressManager.unregisterAllAppsLoadProgressCallback(BuzzUpSearchFragment.this);
		}

        doSearch(query);
    }

    // 사용한 검색 기능을 비트로 기록
    private void actionCheck(int actionBit) {
        // Reads the stored mask, ORs in the bit and writes it back only when the bit is new; with
        // 1 stored, USE_CONTACT gives 9, and a repeated USE_CONTACT skips the write.
        int actionChecker = PreferenceUtils.getValue(getActivity(), "search_action_check", 0);

        if( (actionChecker & actionBit) == 0 ) {
            actionChecker |= actionBit;

            PreferenceUtils.putValue(getActivity(), "search_action_check", actionChecker);
        }
    }

    // 검색엔진 이름을 로고 리소스로 매핑
    private int findSearchEngineRes(String engine) {
        // Names are compared case-sensitively against the popup's list, and any other name falls
        // back to the Google logo.
        return engine.equals("Daum")? R.drawable.buzzup_search_engine_logo_daum :
                (engine.equals("Naver")? R.drawable.buzzup_search_engine_logo_naver :
                        (engine.equals("Google")? R.drawable.buzzup_search_engine_logo_google :
                                (engine.equals("Reddit")? R.drawable.buzzup_search_engine_logo_reddit :
                                        (engine.equals("Ask")? R.drawable.buzzup_search_engine_logo_ask :
                                                (engine.equals("Yahoo")? R.drawable.buzzup_search_engine_logo_yahoo :
                                                        (engine.equals("Yahoo JP")? R.drawable.buzzup_search_engine_logo_yahoo_jp :
                                                                (engine.equals("Baidu")? R.drawable.buzzup_search_engine_logo_baidu :
                                                                        (engine.equals("Sogou")? R.drawable.buzzup_search_engine_logo_sogou : R.drawable.buzzup_search_engine_logo_google))))))));
    }
}
