/*
 * Lists red bags in one of two modes chosen by intent extras. With an order Bonus extra, rows are
 * selectable: tapping one returns the chosen bonus and its index to the caller and closes. Without
 * it, the user's BonusEntity list is shown read-only. In both modes a zero count shows the empty
 * text and image in place of the list.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.BonusEntity;
import com.dorlatro.meijiago.entity.result.OrderPayResultEntity;
import com.dorlatro.meijiago.ui.adapter.RedBagAdapter;

/**
 * 红包activity
 */
public class RedBagActivity extends BaseActivity {


    @Bind(R.id.lv_red_bag)
    ListView listView;


    @Bind(R.id.tv_red_empty)
    TextView tvRedEmpty;


    @Bind(R.id.img_red_empty)
    ImageView imgRedEmpty;

    private RedBagAdapter adapter;
    private OrderPayResultEntity.Bonus bonus;
    private BonusEntity bonusEntity;


    /**
     * -1 means no row is marked; in selection mode the caller's previous index replaces it.
     */
    private int selectBonus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_red_bag);
        ButterKnife.bind(this);
        // Both extras are read, but a present Bonus takes priority and selects the order mode.
        bonus = (OrderPayResultEntity.Bonus) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_ORDER_SELECT_RED_BAG.getKey());
        bonusEntity = (BonusEntity) getIntent().getSerializableExtra(CommonDefine.KEY.INTENT_USER_BONUS.getKey());
        if (bonus != null) {//订单选择红包
            // The index returned by an earlier pick, so the adapter can mark that row again; -1
            // when absent.
            selectBonus = getIntent().getIntExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE_INDEX.getKey(), -1);
            // Visibility follows bonus.count, not the size of bonus.list.
            if (bonus.count == 0) {
                tvRedEmpty.setVisibility(View.VISIBLE);
                imgRedEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvRedEmpty.setVisibility(View.GONE);
                imgRedEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // The adapter is set even when the list is hidden as empty.
            adapter = new RedBagAdapter(context, bonus.list, selectBonus);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // position indexes bonus.list directly, so the adapter's rows must be in the
                    // same order as that list.
                    intent.putExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE.getKey(), bonus.list.get(position));
                    intent.putExtra(CommonDefine.KEY.INTENT_RED_BAG_CHOOSE_INDEX.getKey(), position);
                    // Returns RESULT_CODE_RED_ENV_SUCCESS with the bonus and its position. For example,
                    // tapping row 2 returns index 2. Sent back under the same key next time, it
                    // marks row 2 again.
                    setResult(CommonDefine.RequestAndResultCode.RESULT_CODE_RED_ENV_SUCCESS, intent);
                    // Finishes at once, so the caller receives the result from the first tap.
                    finish();
                }
            });
        } else {//用户红包
            // Reached only when no order Bonus extra was passed; here the user's bonus_count
            // drives the empty state.
            if (bonusEntity.bonus_count == 0) {
                tvRedEmpty.setVisibility(View.VISIBLE);
                imgRedEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvRedEmpty.setVisibility(View.GONE);
                imgRedEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // -1 marks no row, and no item click listener is set, so taps in this mode return
            // nothing.
            adapter = new RedBagAdapter(context, bonusEntity.bonus_list, -1);
            listView.setAdapter(adapter);
        }


    }

    @Override
    public void initView() {
        setTitleText("红包");
        imgTitleLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_title_left})
    void back() {
        // Finishes without setResult, so an order caller gets Android's default RESULT_CANCELED
        // and keeps its previous choice.
        finish();
    }
}
