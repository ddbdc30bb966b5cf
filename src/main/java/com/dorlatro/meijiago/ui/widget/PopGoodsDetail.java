/*
 * Shows a full-screen popup for choosing one value of a product's first specification and a
 * quantity before confirming. The constructor dims the host Activity window, restores it on
 * dismiss, and turns each value into a styled tag in a FlowGroupView, kept in listTv. Shared state
 * tracks the choice: valueEntity and selectId hold the picked value, inventory holds its stock (-1
 * until known), and goodsCount starts at 1. When there is only one value, it is preselected at
 * construction. With several values, the user must tap one. Confirming passes the value and count
 * to the listener and dismisses the popup.
 */
package com.dorlatro.meijiago.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.entity.GoodsDetailEntity;
import com.dorlatro.meijiago.entity.SpecificationEntity;
import com.dorlatro.meijiago.entity.ValueEntity;
import com.dorlatro.meijiago.utils.ImageLoader;
import com.dorlatro.meijiago.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PopGoodsDetail extends PopupWindow {

    private View contentView, viewOut;
    private ImageView imgLogo;
    private TextView tvPrice, tvInventory, tvReduction, tvAdd, tvNum,tvSelected;
    private Button btnOk;
    private LinearLayout layoutAddCut;
    private RelativeLayout layoutPop;
    /**
     * Quantity shown in tvNum. The minus button keeps it at 1 or more, and choosing a value lowers
     * it to that value's stock.
     */
    private int goodsCount = 1;

    private Context context;
    private GoodsDetailEntity data;

    private FlowGroupView flowGroupView;
    private ValueEntity valueEntity;
    private String selectId, label;
    private PopGoodsDetail popGoodsDetail;
    private List<SpecificationEntity> specifications;

    /**
     * -1 means no stock is known yet, which blocks the plus button until a value is chosen.
     */
    private int inventory = -1;//库存
    /**
     * One tag per value of the first specification, in the order the values arrive.
     */
    private List<TextView> listTv = new ArrayList<>();
    private OnPopGoodsSelectedListener popGoodsListener;

    public PopGoodsDetail(Context context, GoodsDetailEntity data, OnPopGoodsSelectedListener onPopGoodsSelectedListener) {
        this.context = context;
        this.data = data;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_goods_detail_size, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOnDismissListener(new popDismissListener());
        // Dims the host window while the popup is open. The context must be an Activity, because
        // backgroundAlpha casts it.
        backgroundAlpha(0.5f, context);
        // Lets the inner click listener dismiss this popup.
        popGoodsDetail = this;
        // Order matters: views must be bound before initData fills them, and listTv must be filled
        // before initEvents and resetSpe walk it.
        initView();
        initData();
        initEvents(listTv);
        resetSpe(listTv);
        // Assigned last. This still works because the listener is only read when the confirm
        // button is tapped, after construction.
        popGoodsListener = onPopGoodsSelectedListener;
    }

    private void initView() {
        flowGroupView = (FlowGroupView) contentView.findViewById(R.id.flowview_pop);
        imgLogo = (ImageView) contentView.findViewById(R.id.img_pop_goods_thumb);
        tvPrice = (TextView) contentView.findViewById(R.id.tv_pop_goods_price);
        tvInventory = (TextView) contentView.findViewById(R.id.tv_pop_goods_inventory);
        tvReduction = (TextView) contentView.findViewById(R.id.tv_pop_goods_reduction);
        tvNum = (TextView) contentView.findViewById(R.id.tv_pop_goods_num);
        tvAdd = (TextView) contentView.findViewById(R.id.tv_pop_goods_add);
        btnOk = (Button) contentView.findViewById(R.id.btn_pop_goods_detail_ok);
        tvSelected = (TextView) contentView.findViewById(R.id.tv_pop_goods_specifications);
        layoutAddCut = (LinearLayout) contentView.findViewById(R.id.layout_pop_goods_add_cut);
        layoutPop = (RelativeLayout) contentView.findViewById(R.id.layout_pop_goods_detail_all);
        viewOut = contentView.findViewById(R.id.view_pop_detail_outside);
        viewOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A do-nothing handler makes the panel consume its own taps.
        layoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        PopGoodsClickListener clickListener = new PopGoodsClickListener();
        tvReduction.setOnClickListener(clickListener);
        tvAdd.setOnClickListener(clickListener);
        btnOk.setOnClickListener(clickListener);
    }

    private void initData() {
        tvPrice.setText(data.getShop_price());
        // The first stock line uses the first specification's overall count, not a single value's
        // qty. At least one specification is needed.
        tvInventory.setText("库存" + data.getSpecification().get(0).getCount() + "件");
        ImageLoader.with(context, data.getImg().getThumb(), imgLogo);
        imgLogo.setBackgroundResource(R.drawable.shape_tv_img);
        specifications = data.getSpecification();
        setSpecification(specifications, context, flowGroupView);
    }

    //TextView自定义
    private TextView addTextView(ValueEntity valueEntity, Context context, FlowGroupView flowGroupView) {
        TextView tv = new TextView(context);
        ViewGroup.MarginLayoutParams layout_params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // setMargins and setPadding take raw pixels, so the spacing differs across screen
        // densities.
        layout_params.setMargins(15, 15, 15, 15);
        tv.setLayoutParams(layout_params);
        tv.setBackgroundResource(R.drawable.shape_textback);
        tv.setText(valueEntity.getLabel());
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setPadding(30, 15, 30, 15);
        // The tag holds the ValueEntity, so the click handler and resetSpe can read it back from
        // the view.
        tv.setTag(valueEntity);
        flowGroupView.addView(tv);
        flowGroupView.requestLayout();
        return tv;
    }

    //TextView加载
    private void setSpecification(List<SpecificationEntity> specifications, Context context, FlowGroupView flowGroupView) {
        // Only the first specification's values become tags; any further specifications are
        // ignored.
        final List<ValueEntity> valueEntities = specifications.get(0).getValue();
        for (int i = 0; i < valueEntities.size(); i++) {
            TextView tv = addTextView(valueEntities.get(i), context, flowGroupView);
            listTv.add(tv);
        }
    }

    //给每个text添加一个点击事件
    private void initEvents(final List<TextView> listTv) {
        int childCount = listTv.size();
        // With exactly one value no listeners are attached. resetSpe preselects that value
        // instead.
        if (childCount != 1) {
            for (int i = 0; i < childCount; i++) {
                final TextView tv = listTv.get(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetSpe(listTv);//先将其他textView重置颜色
                        // The cast relies on shape_textback inflating to a GradientDrawable, which
                        // resetSpe has just re-applied.
                        GradientDrawable myGrad = (GradientDrawable) tv.getBackground();//获取drawable
                        myGrad.setColor(context.getResources().getColor(R.color.red_main));//设置颜色
                        tv.setTextColor(Color.WHITE);//设置字体颜色
                        valueEntity = (ValueEntity) tv.getTag();
                        // The value's qty string is parsed as an int, so a non-numeric qty throws
                        // NumberFormatException.
                        inventory = Integer.parseInt(valueEntity.getQty());
                        tvInventory.setText("库存" + valueEntity.getQty() + "件");
                        // A quantity above this value's stock drops to the stock, never below 1.
                        if (goodsCount > inventory) {
                            // Example: a count of 5 and a stock of 3 gives 3, while a stock of 0
                            // gives 1.
                            goodsCount = Math.max(inventory, 1);
                            tvNum.setText("" + goodsCount);
                        }

                        selectId = valueEntity.getItem_id();
                        label = valueEntity.getLabel();
                        tvSelected.setText("您选择了"+label);
                    }
                });
            }
        }
    }

    //重置textview颜色
    private void resetSpe(List<TextView> listTv) {
        int childCount = listTv.size();
        // With one value, that tag is drawn as selected, and selectId is set to "1" so confirming
        // is allowed. Stock is taken from the specification's overall count. With several values,
        // every tag returns to the unselected look, and the selection fields keep their previous
        // values.
        if (childCount == 1) {
            // Re-applying the resource before recoloring gives each tag its shape background
            // again.
            listTv.get(0).setBackgroundResource(R.drawable.shape_textback);
            GradientDrawable myGrad = (GradientDrawable) listTv.get(0).getBackground();//获取drawable
            myGrad.setColor(context.getResources().getColor(R.color.red_main));//设置颜色
            listTv.get(0).setTextColor(Color.WHITE);//设置字体颜色
            selectId = "1";
            valueEntity = (ValueEntity) listTv.get(0).getTag();
            inventory = Integer.parseInt(data.getSpecification().get(0).getCount());
        } else {
            for (int i = 0; i < childCount; i++) {
                listTv.get(i).setBackgroundResource(R.drawable.shape_textback);
                GradientDrawable myGrad = (GradientDrawable) listTv.get(i).getBackground();//获取drawable
                myGrad.setColor(Color.WHITE);//设置颜色
                listTv.get(i).setTextColor(Color.BLACK);//设置字体颜色
            }
        }
    }

    private void backgroundAlpha(float bgAlpha, Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Values run from 0.0 to 1.0. 0.5 dims the window while the popup is shown, and 1 restores
        // it on dismiss.
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private class popDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f, context);
        }
    }

    private class PopGoodsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pop_goods_reduction:
                    // The count never drops below 1.
                    if (goodsCount > 1) {
                        goodsCount--;
                        tvNum.setText("" + goodsCount);
                    }
                    break;
                case R.id.tv_pop_goods_add:
                    // A stock of -1 with several values means no value has been tapped yet, so
                    // adding is refused with a toast.
                    if (inventory == -1) {
                        if(specifications.get(0).getValue().size() != 1){
                            ToastUtil.shortToast(context, "请先选择商品规格");
                            break;
                        }
                    }
                    // Example: a stock of 3 with a count of 2 raises the count to 3. A further tap
                    // only shows the out-of-stock toast.
                    if (goodsCount >= inventory) {
                        ToastUtil.shortToast(context, "库存不足");
                        break;
                    } else {
                        goodsCount++;
                        tvNum.setText("" + goodsCount);
                    }
                    break;
                case R.id.btn_pop_goods_detail_ok:
                    // selectId stays null until a tag is tapped or the single value is preselected
                    // by resetSpe.
                    if(selectId == null){
                        ToastUtil.shortToast(context, "请选择您要的类型");
                        break;
                    }else {
                        // The listener passed to the constructor must be non-null, because it
                        // receives the chosen value and count here.
                        popGoodsListener.onPopGoodsSelectedListener(valueEntity, goodsCount);
                        popGoodsDetail.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Receives the chosen specification value and quantity when the user confirms.
     */
    public interface OnPopGoodsSelectedListener{
        void onPopGoodsSelectedListener(ValueEntity valueEntity, int goodsCounts);
    }
}
