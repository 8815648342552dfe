/*
 * Shows a title and four keyword buttons taken from a hot-topic data set, and switches to a
 * loading label when no data is available. refreshView fills the buttons from the loader's current
 * chunk index. A click passes the tapped button's text to the registered listener.
 */
package com.bradetro.alfred.thumbup.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabevik.aqua.launcher.libcore.R;

import java.util.ArrayList;

public class HotTopicView extends AbsBuzzUpContentView implements View.OnClickListener {
    public interface HotTopicViewListener {
        public void onClickKeyword(String keyword);
    }

    private TextView loadingView;
    private LinearLayout hotTopicContainer;
    private TextView hotTopicTitle;

    private Button hottopic1;
    private Button hottopic2;
    private Button hottopic3;
    private Button hottopic4;

    private HotTopicViewListener hotTopicViewListener;
    
    public HotTopicView(Context context) {
        super(context, null, 0);
    }

    public HotTopicView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HotTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Sets this view as the click handler of all four buttons. The layout must contain every id
     * looked up here, because each button is used without a null check.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingView = (TextView) findViewById(R.id.buzzup_content_hottopic_loading);
        hotTopicContainer = (LinearLayout) findViewById(R.id.buzzup_content_hottopic_container);
        hotTopicTitle = (TextView) findViewById(R.id.buzzup_content_hottopic_title);

        hottopic1 = (Button) findViewById(R.id.hottopic1);
        hottopic2 = (Button) findViewById(R.id.hottopic2);
        hottopic3 = (Button) findViewById(R.id.hottopic3);
        hottopic4 = (Button) findViewById(R.id.hottopic4);

        hottopic1.setOnClickListener(this);
        hottopic2.setOnClickListener(this);
        hottopic3.setOnClickListener(this);
        hottopic4.setOnClickListener(this);
    }

    /**
     * Reads four consecutive keywords starting at getFirstVisibleIndex, so the list must hold at
     * least first + 4 entries. For example, index 8 reads entries 8 through 11. A null set or a
     * null keyword list shows the loading label instead.
     */
    public void refreshView(HotTopicDataSet hotTopicDataSet) {
        if (hotTopicDataSet != null) {
            ArrayList<String> keywords = hotTopicDataSet.getKeywords();
            if (keywords != null) {
                hotTopicTitle.setText(hotTopicDataSet.getTitle());

                int first = HotTopicLoader.getFirstVisibleIndex(getContext());

                hottopic1.setText(keywords.get(first));
                hottopic2.setText(keywords.get(first + 1));
                hottopic3.setText(keywords.get(first + 2));
                hottopic4.setText(keywords.get(first + 3));

                loadingView.setVisibility(View.GONE);
                hotTopicContainer.setVisibility(View.VISIBLE);

            } else {
                loadingView.setVisibility(View.VISIBLE);
                hotTopicContainer.setVisibility(View.GONE);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            hotTopicContainer.setVisibility(View.GONE);
        }

        invalidate();
    }

    /**
     * Any view other than the first three buttons falls to the last branch and is read as the
     * fourth button's keyword.
     */
    @Override
    public void onClick(View v) {
        String hotTopicSearchString = null;
        if (v == hottopic1) {
            hotTopicSearchString = hottopic1.getText().toString();
        } else if (v == hottopic2) {
            hotTopicSearchString = hottopic2.getText().toString();
        } else if (v == hottopic3) {
            hotTopicSearchString = hottopic3.getText().toString();
        } else {
            hotTopicSearchString = hottopic4.getText().toString();
        }

        hotTopicSearch(hotTopicSearchString);
    }

    public HotTopicViewListener getHotTopicViewListener() {
        return hotTopicViewListener;
    }

    public void setHotTopicViewListener(HotTopicViewListener hotTopicViewListener) {
        this.hotTopicViewListener = hotTopicViewListener;
    }

    /**
     * With no listener set, the click is dropped.
     */
    private void hotTopicSearch(String keyword) {
        if (hotTopicViewListener != null) {
            hotTopicViewListener.onClickKeyword(keyword);
        }
    }
}
