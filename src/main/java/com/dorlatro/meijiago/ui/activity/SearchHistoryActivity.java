/*
 * Search entry screen that shows hot keywords from the server as tappable labels in a flow layout,
 * lists the locally stored search history, and opens SearchResultActivity for a chosen or typed
 * keyword. onCreate binds the views and starts the hot keyword request once. onStart opens the
 * SQLite helper and reloads the history each time the screen becomes visible, so coming back from
 * a result shows the newest entry. Searching by hot label or keyboard rewrites that keyword's
 * history row before starting the result screen; tapping a history row opens results without
 * changing the table.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.ui.widget.FlowGroupView;
import com.dorlatro.meijiago.ui.widget.ListViewForScrollView;
import com.dorlatro.meijiago.ui.widget.MySqliteOpenHelper;
import com.dorlatro.meijiago.utils.CommonMethod;
import com.dorlatro.meijiago.utils.GlobalUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHistoryActivity extends Activity implements TextView.OnEditorActionListener {
    @Bind(R.id.et_search_history_search)
    EditText etSearch;

    @Bind(R.id.tv_search_history_cancel)
    TextView tvCancel;

    @Bind(R.id.flowview_search_history_hot)
    FlowGroupView flowView;

    @Bind(R.id.lv_search_history)
    ListViewForScrollView listView;

    @Bind(R.id.btn_search1_clear)
    Button btnClear;

    /**
     * Kept index-aligned with listTvHotSearch: entry i is the keyword shown by label i.
     */
    private List<String> listHotSearch;
    private List<TextView> listTvHotSearch;
    private MySqliteOpenHelper myOpenHelper;
    private List<Map<String, Object>> listHistory;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Backs the history adapter and is indexed by the clicked position, so it must be rebuilt
     * together with the adapter.
     */
    private String[] historyStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(this);
        initHotSearch();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hot label clicks use this field too; they can only arrive once the activity has started.
        myOpenHelper = CommonMethod.getSqliteInstance(this);
        initHistory();
    }

    private void initHotSearch() {
        listHotSearch = new ArrayList<>();

        listTvHotSearch = new ArrayList<>();
        // The response body is parsed as a JSON array of keyword strings; on a parse error the
        // trace is printed and the labels added before it remain.
        OkHttpUtils
                .get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HOT_SEARCH))
                .build()
                .execute(new MyCallback(this) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final String keyword = jsonArray.getString(i);
                                listHotSearch.add(keyword);
                                final TextView textView = addTextView(jsonArray.getString(i), flowView);
                                listTvHotSearch.add(textView);
                                // Runs after every addition, so every label added so far is
                                // restyled on each pass; after the loop all labels have a white
                                // fill and black text.
                                resetSpec(listTvHotSearch);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deleting before inserting keeps one row per keyword and
                                        // gives it a fresh row, which the _id DESC ordering in
                                        // initHistory lists first when the new _id is the highest:
                                        // rows a(1), b(2) show b, a; tapping a leaves b(2), a(3)
                                        // and shows a, b.
                                        myOpenHelper.updateData("DELETE FROM tb_search_history WHERE history = ?", new String[]{keyword});

                                        myOpenHelper.updateData("INSERT INTO tb_search_history (history) VALUES (?)", new String[]{keyword});

                                        Intent intent = new Intent(SearchHistoryActivity.this, SearchResultActivity.class);
                                        intent.putExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey(), keyword);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initHistory() {
        // Each row comes back as a column-name map; only the history column is read.
        listHistory = myOpenHelper.selectData("SELECT * FROM tb_search_history ORDER BY _id DESC", null);
        // With no rows the list keeps whatever adapter it had and only the clear button is hidden.
        if (listHistory.size() != 0) {
            btnClear.setVisibility(View.VISIBLE);
            historyStr = new String[listHistory.size()];
            for (int i = 0; i < listHistory.size(); i++) {
                historyStr[i] = listHistory.get(i).get("history").toString();
            }
            arrayAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, historyStr);
            listView.setAdapter(arrayAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SearchHistoryActivity.this, SearchResultActivity.class);
                    intent.putExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey(), historyStr[position]);
                    startActivity(intent);
                }
            });
        } else {
            btnClear.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_search_history_cancel)
    void searchCancel() {
        finish();
    }

    @OnClick(R.id.btn_search1_clear)
    void clearHistory() {
        // Empties the table and detaches the adapter instead of rebuilding it; the button becomes
        // INVISIBLE and keeps its space, whereas initHistory uses GONE.
        myOpenHelper.updateData("DELETE FROM tb_search_history", null);
        listView.setAdapter(null);
        btnClear.setVisibility(View.INVISIBLE);
    }

    /*每个热词的设置*/
    private TextView addTextView(String keywords, FlowGroupView flowGroupView) {
        // Builds a label for one keyword, adds it to the given flow group and returns it so the
        // caller can attach a click listener; margins and padding are raw pixels while the text
        // size of 14 is in scaled pixels.
        TextView textView = new TextView(SearchHistoryActivity.this);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 15, 15, 15);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.shape_textback);

        textView.setText(keywords);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding(30, 15, 30, 15);
        textView.setTag(keywords);

        flowGroupView.addView(textView);
        flowGroupView.requestLayout();

        return textView;
    }

    private void resetSpec(List<TextView> listTv) {
        // Each label gets shape_textback back and that background is cast to GradientDrawable to
        // fill it white, so the resource must inflate to a shape drawable or the cast throws.
        int size = listTv.size();
        for (int i = 0; i < size; i++) {
            listTv.get(i).setBackgroundResource(R.drawable.shape_textback);/*设置背景*/
            ((GradientDrawable) listTv.get(i).getBackground()).setColor(Color.WHITE);
            listTv.get(i).setTextColor(Color.BLACK);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; other actions fall straight through.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                String searchKey = etSearch.getText().toString();
                // An empty field shows a toast and stays on this screen without touching the
                // history table.
                if (TextUtils.isEmpty(searchKey)) {
                    GlobalUtils.shortToast(this, "请输入搜索关键字");
                } else {
                    Intent intent = new Intent(SearchHistoryActivity.this, SearchResultActivity.class);
                    intent.putExtra(CommonDefine.KEY.INTENT_CATEGORY_KEYWORD.getKey(), searchKey);
                    // Same delete-then-insert as a hot label tap, moving the typed keyword to the
                    // top of the history.
                    myOpenHelper.updateData("DELETE FROM tb_search_history WHERE history = ?", new String[]{searchKey});
                    myOpenHelper.updateData("INSERT INTO tb_search_history (history) VALUES (?)", new String[]{searchKey});
                    startActivity(intent);
                }
                break;
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false;
    }
}
