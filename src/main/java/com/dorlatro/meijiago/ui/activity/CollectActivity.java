/*
 * Shows the signed-in user's collected goods. On create it posts the session and a request for one
 * page of 100 items to the collect-list endpoint. It parses the reply into listCollect and then
 * either shows the empty text and image or fills the list. Tapping a row opens that item's
 * details. A long press asks for confirmation, posts a delete for that goods id and, on success,
 * runs initData again so the whole list is fetched and rebuilt. The row listeners read the field
 * listCollect, so a position is looked up in whatever list the last load stored.
 */
package com.dorlatro.meijiago.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.callback.MyCallback;
import com.dorlatro.meijiago.entity.Pagination;
import com.dorlatro.meijiago.entity.Status;
import com.dorlatro.meijiago.entity.request.RequestCollectDelete;
import com.dorlatro.meijiago.entity.request.RequestCollectList;
import com.dorlatro.meijiago.entity.result.CollectListResult;
import com.dorlatro.meijiago.ui.adapter.CollectListAdapter;
import com.dorlatro.meijiago.utils.FontUtils;
import com.dorlatro.meijiago.utils.RequestUtil;
import com.dorlatro.meijiago.utils.UserHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 我的收藏
 */

public class CollectActivity extends BaseActivity{

    @Bind(R.id.lv_collect)
    ListView listView;

    @Bind(R.id.tv_collect_empty)
    TextView tvEmpty;

    @Bind(R.id.img_collect_empty)
    ImageView imgEmpty;

    /**
     * Replaced on every successful load; list-view positions index into it.
     */
    private List<CollectListResult> listCollect;
    private CollectListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_collect);
        // Binding must follow setContentLayout so the ids resolve. It must also come before
        // initData and the font change, since both use the bound views.
        ButterKnife.bind(this);
        initData();
        FontUtils.changeFonts(context, tvEmpty, true);
    }

    /**
     * Called from onCreate and again after each confirmed delete.
     */
    private void initData(){
        RequestCollectList requestCollectList = new RequestCollectList();
        requestCollectList.setSession(UserHelper.getSession());
        Pagination pagination = new Pagination();
        // Page and count are both set as strings: page "1", count "100".
        pagination.setPage("1");
        pagination.setCount("100");
        requestCollectList.setPagination(pagination);
        OkHttpUtils.post()
                .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.COLLECT_LIST))
                .addParams("json", new Gson().toJson(requestCollectList))
                .build()
                .execute(new MyCallback(context) {
                    @Override
                    public void onSuccess(String data, Status status) {
                        // The TypeToken keeps the list's element type for Gson; with a raw List
                        // the elements would come back as maps, not CollectListResult objects.
                        listCollect = new Gson().fromJson(data, new TypeToken<List<CollectListResult>>() {}.getType());
                        // An empty array shows the empty-state text and image and hides the list;
                        // a non-empty one does the reverse.
                        if (listCollect.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            imgEmpty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            imgEmpty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // A new adapter and new listeners are attached on each load, so a
                            // reload after a delete replaces the whole list contents.
                            adapter = new CollectListAdapter(context, listCollect);
                            listView.setAdapter(adapter);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    getGoodDetail(listCollect.get(position).getGoods_id());
                                }
                            });

                            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                    deleteCollect(listCollect.get(position).getGoods_id());
                                    // Returning true consumes the long press, so the ordinary item
                                    // click does not also fire.
                                    return true;
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Only the confirm button sends the delete request, and the list is refreshed only from that
     * request's onSuccess.
     */
    private void deleteCollect(final String goodsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("确认删除?");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //把此商品从收藏中删除
                RequestCollectDelete requestCollectDelete = new RequestCollectDelete();
                requestCollectDelete.setSession(UserHelper.getSession());
                requestCollectDelete.setGoods_id(goodsId);

                OkHttpUtils.post()
                        .url(RequestUtil.getRequestUrl(CommonDefine.URL_SUB.COLLECT_DELETE))
                        .addParams("json", new Gson().toJson(requestCollectDelete))
                        .build()
                        .execute(new MyCallback(context) {
                            @Override
                            public void onSuccess(String data, Status status) {
                                // Reloading from the server, instead of removing the row locally,
                                // keeps the list matched to the server's data.
                                initData();
                            }
                        });
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    /**
     * Shows the title and the left back image, whose click the binder sends to back().
     */
    @Override
    public void initView() {
        setTitleText("我的收藏");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_title_left)
    void back(){
        finish();
    }
}
