/*
 * Wires an inflated layout of a paged grid, a search box and positive/negative buttons into one
 * page of the pager popup. Typing, the editor's search action or the search button each run
 * doSearch. doSearch asks the grid's adapter for a match count, swaps the buttons for a result
 * message and reloads the grid pages. Clicks on the two buttons go through one delegate to the
 * registered ButtonClickListener, with a flag saying which button it was. The popup drives grid
 * loading through the load interface and asks about page-edge scrolling through the child
 * interface.
 */
package com.quabevik.aqua.launcher.app.view.addeditview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;
import com.quabevik.aqua.launcher.view.PagedView;

public class PagerContainerChildView extends RelativeLayout implements PagerContainerPopupView.PagerConatinerChild,
        PagerContainerPopupView.PagerChildViewLoad {
    /**
     * Receives both button clicks through clickDelegateListener; while it is null, the clicks do
     * nothing further.
     */
    private AddEditViewMaker.ButtonClickListener buttonClickListener;
    private View.OnClickListener clickDelegateListener;
    private LoadBalanceFixedGridAdapterView gridView;
    private View positiveBtn;
    private View negativeBtn;
    private View searchBtn;
    private View searchInputArea;
    private EditText searchInput;
    private View searchResultArea;
    private TextView searchResult;
    /**
     * Visibility the owner asked for through setOnOkButtonVisibility; a search hides the button
     * and later restores this value, which starts as GONE.
     */
    private int positiveBtnVisibility = View.GONE;
    private int negativeBtnVisibility = View.GONE;
    /**
     * Set by the popup and may be null; the grid's completion callback checks it each time it
     * fires.
     */
    private PagerContainerPopupView.ViewLoadCompleteListener pagerLoadCompleteListener;

    public PagerContainerChildView(Context context) {
        this(context, null);
    }

    public PagerContainerChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerContainerChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so the id lookups happen here rather than in the
        // constructors.
        setupView();
    }

    private void setupView() {
        gridView = (LoadBalanceFixedGridAdapterView) findViewById(R.id.grid_adapter_view);
        negativeBtn = findViewById(R.id.negative_btn);
        positiveBtn = findViewById(R.id.positive_btn);
        searchResultArea = findViewById(R.id.search_result_area);
        searchResult = (TextView) findViewById(R.id.search_result_message);
        searchInputArea = findViewById(R.id.search_area);
        searchInput = (EditText) searchInputArea.findViewById(R.id.search_input);

        // Reads pagerLoadCompleteListener when the grid fires, so a listener set after setup is
        // still reached.
        gridView.setOnLoadCompleteListener(new LoadBalanceFixedGridAdapterView.LoadCompleteListener() {
            public void onPageLoadComplete() {
                if(pagerLoadCompleteListener != null)
                    pagerLoadCompleteListener.onPageLoadComplete();
            }
        });

        // Re-runs the search on every text change, including when the text is cleared to empty.
        searchInput.addTextChangedListener(new TextWatcher(){
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doSearch(searchInput.getText().toString());
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {}
        });

        // Switches the search button between search and cancel depending on the input
        searchInput.addTextChangedListener(new TextWatcher(){
            // searchBtn is read only when the text changes, after setupView has assigned it below;
            // the tag string set here is what the search button's click handler checks.
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                if(s != null && !TextUtils.isEmpty(s)){
                    searchBtn.setTag("CANCEL");
                    searchBtn.setBackgroundResource(R.drawable.search_cancel_button);
                }else{
                    searchBtn.setTag("SEARCH");
                    searchBtn.setBackgroundResource(R.drawable.search_button);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {}
        });

        searchBtn = searchInputArea.findViewById(R.id.search_btn);

        // Releasing back while the input has focus acts like the negative button, so
        // buttonClickListener gets isPositive false; returning true consumes the key.
        searchInput.setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    negativeBtn.performClick();
                    return true;
                }
                return false;
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns false below, so the editor's default handling of the action
                // still runs after the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBtn.setTag("CANCEL");
                    searchBtn.setBackgroundResource(R.drawable.search_cancel_button);
                    doSearch(searchInput.getText().toString());
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
                return false;
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // With a null or SEARCH tag, the click marks the button as cancel and searches the
                // current text. With CANCEL, clearing the input already makes the text watchers
                // search for "" and reset the tag, and doSearch below then runs again with the
                // empty text.
                if("CANCEL".equals((String)searchBtn.getTag())){
                    searchInput.setText("");
                }else{
                    searchBtn.setTag("CANCEL");
                    searchBtn.setBackgroundResource(R.drawable.search_cancel_button);
                }
                doSearch(searchInput.getText().toString());

                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });

        this.clickDelegateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click counts as positive only by identity with positiveBtn; any other view
                // counts as negative.
                boolean isPositive = (v == getOkButton());
                if(buttonClickListener != null)
                    buttonClickListener.onClick(v, isPositive);
            }
        };

        this.positiveBtn.setOnClickListener(clickDelegateListener);
        this.negativeBtn.setOnClickListener(clickDelegateListener);
    }

    /**
     * Each call returns a new listener. While the search result message is showing, a check change
     * hides it and restores the remembered button visibilities.
     */
    public AddAppAdapter.ItemCheckChangedListener getOnItemCheckChangedListener() {
        return new AddAppAdapter.ItemCheckChangedListener() {
            public void onItemCheckChanged() {
                if(searchResultArea.getVisibility() == View.VISIBLE){
                    positiveBtn.setVisibility(positiveBtnVisibility);
                    negativeBtn.setVisibility(negativeBtnVisibility);
                    searchResultArea.setVisibility(View.GONE);
                }
            }
        };
    }

    public void setIsSearchVisible(boolean isVisible) {
        searchInputArea.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnButtonClickListener(AddEditViewMaker.ButtonClickListener l) {
        this.buttonClickListener = l;
    }

    /**
     * Also stores the value, so doSearch and the check listener can restore it after a search has
     * hidden the button.
     */
    public void setOnOkButtonVisibility(int visible) {
        this.positiveBtnVisibility = visible;
        positiveBtn.setVisibility(visible);
    }

    public void setOnCancelButtonVisibility(int visible){
        this.negativeBtnVisibility = visible ;
        negativeBtn.setVisibility(visible);
    }

    public View getOkButton() {
        return positiveBtn;
    }

    public View getCancelButton() {
        return negativeBtn;
    }

    /**
     * Pages are counted as the paged view's children. With 3 pages, page 2 with RIGHT_TO_LEFT
     * gives false, and page 0 with LEFT_TO_RIGHT gives false. Page 1 gives true in either
     * direction.
     */
    public boolean isCanChildScroll(int direction) {
        boolean isCanChildScroll = true;
        final PagedView pagedView = gridView.getPagedView();

        int currentPage = pagedView.getCurrentPage();
        int pageCount = pagedView.getChildCount();

        if((currentPage >= (pageCount - 1)) && direction == DIRECTION_RIGHT_TO_LEFT){
            isCanChildScroll = false;
        }else if(currentPage == 0 && direction == DIRECTION_LEFT_TO_RIGHT){
            isCanChildScroll = false;
        }else{
            isCanChildScroll = true;
        }

        return isCanChildScroll;
    }

    /**
     * Acts only when the grid's adapter is an AddAppSearchAdapter; a negative count from it leaves
     * every view unchanged and skips the reload.
     */
    public void doSearch(String word) {
        if(gridView.getListAdapter() instanceof AddAppSearchAdapter){
            @SuppressWarnings("rawtypes")
            AddAppSearchAdapter adapter = (AddAppSearchAdapter)gridView.getListAdapter();
            int searchCount = adapter.doSearch(word);

            if(searchCount >= 0){
                // Empty text restores the remembered button visibilities and hides the message. A
                // positive count hides both buttons and shows the count in the message. A count of
                // zero hides the buttons and the message.
                if (TextUtils.isEmpty(word)) {
                    positiveBtn.setVisibility(positiveBtnVisibility);
                    negativeBtn.setVisibility(negativeBtnVisibility);
                    searchResultArea.setVisibility(View.GONE);
                } else if (searchCount > 0) {
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn.setVisibility(View.GONE);
                    searchResultArea.setVisibility(View.VISIBLE);
                    searchResult.setText(getContext().getString(R.string.search_result_message, searchCount));
                } else if (searchCount == 0) {
                    positiveBtn.setVisibility(View.GONE);
                    negativeBtn.setVisibility(View.GONE);
                    searchResultArea.setVisibility(View.GONE);
                }
                // Reloads the grid pages, passing true, after any non-negative count so the grid
                // reflects the new search.
                gridView.startPagesLoad(true);
            }
        }
    }

    /**
     * Called by the popup when this page is selected or is the first loadable page; here the load
     * is started with false, unlike the reload in doSearch.
     */
    public void onChildLoadStart() {
        gridView.startPagesLoad(false);
    }

    /**
     * Called by the popup on every loadable page that is not the one just selected.
     */
    public void onChildLoadStop() {
        gridView.stopPagesLoad();
    }

    @Override
    public int getLoadStatus() {
        return gridView.getLoadStatus();
    }

    @Override
    public void setOnChildLoadCompleteListener(PagerContainerPopupView.ViewLoadCompleteListener l) {
        this.pagerLoadCompleteListener = l;
    }
}
