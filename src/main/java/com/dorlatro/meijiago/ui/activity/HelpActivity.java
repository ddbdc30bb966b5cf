/*
 * onCreate binds the views and starts one GET for the help list. When MyCallback's onSuccess
 * delivers the data string, it is parsed into listHelp, the titles fill a plain list view, and a
 * tap passes the content at the same index to WebActivity. listHelp is shared by the parse step
 * and the click handler, which rely on list positions and adapter positions matching.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.result.HelpEntity;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: the help titles; an entry opens its page in WebActivity.
 */
public class HelpActivity extends BaseActivity {

    @Bind(R.id.lv_help)
    ListView listView;

    /**
     * Stays null until the request succeeds. The click listener is attached only after it is
     * filled, so a tap never reads it unset.
     */
    private List<HelpEntity> listHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_help);
        ButterKnife.bind(this);
        // Runs after binding because its success handler writes into listView.
        initData();
    }

    @Override
    public void initView() {
        setTitleText("帮助中心");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The call is asynchronous: onCreate returns at once and the list fills only when
        // onSuccess runs.
        OkHttpUtils.get()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.HELP_NEW))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The TypeToken keeps the List<HelpEntity> element type, which a plain
                        // List class would lose to erasure.
                        listHelp = new Gson().fromJson(data, new TypeToken<List<HelpEntity>>() {}.getType());
                        // Titles are copied in listHelp order, so row i matches listHelp.get(i).
                        // For example, tapping the third row opens the content of listHelp.get(2).
                        List<String> listTitle = new ArrayList<>();
                        for (HelpEntity helpEntity : listHelp) {
                            listTitle.add(helpEntity.getTitle());
                        }
                        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, listTitle));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, WebActivity.class);
                                // The extra holds the page content itself, not a URL, under
                                // INTENT_ACTIVITY_CONTENT's key.
                                intent.putExtra(CommonDefine.KEY.INTENT_ACTIVITY_CONTENT.getKey(), listHelp.get(position).getContent());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.img_title_left)
    void back() {
        finish();
    }
}
