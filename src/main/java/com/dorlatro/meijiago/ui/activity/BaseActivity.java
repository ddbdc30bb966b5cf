/*
 * Base screen for activities with a shared title bar and a content frame. onCreate inflates
 * activity_base, looks up the title views and the frame, stores context, then calls the subclass's
 * initView. initView runs before the subclass has added its own layout, so it can only rely on the
 * title bar views. Subclasses then call setContentLayout to put their layout into the frame, and
 * bind their views after that.
 */
package com.dorlatro.meijiago.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatro.meijiago.R;
import com.dorlatro.meijiago.app.CommonDefine;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public abstract class BaseActivity extends FragmentActivity {
    ImageView imgTitleLeft;
    TextView tvTitle;
    ImageView imgTitleRight;
    FrameLayout layoutContent;
    RelativeLayout layoutTitleView;
    TextView tvRight;
    /**
     * Set to this activity in onCreate; null before then.
     */
    protected Context context;
    protected String TAG;
    /**
     * Last layout inflated by setContentLayout(int); the View overload does not set it.
     */
    private View contentView;

    public BaseActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        imgTitleLeft = (ImageView) findViewById(R.id.img_title_left);
        tvTitle = (TextView) findViewById(R.id.tv_title_text);
        imgTitleRight = (ImageView) findViewById(R.id.img_title_right);
        layoutContent = (FrameLayout) findViewById(R.id.layout_content);
        layoutTitleView = (RelativeLayout) findViewById(R.id.layout_title_view);
        tvRight = (TextView) findViewById(R.id.tv_title_right);
        context = this;

        // initView runs inside super.onCreate, so it runs before the rest of a subclass's
        // onCreate, and that subclass's bound fields are still null at this point.
        initView();
    }

    public void setContentLayout(int layoutId) {
        // Inflating with a null parent drops the root's own layout params, which is why full-size
        // params are set just below.
        contentView = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        //宽高填满父布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);

        // With no content frame, the view is inflated but never attached.
        if (layoutContent != null) {
            layoutContent.addView(contentView);
        }

    }

    public void setContentLayout(View view) {
        // contentView is left unchanged here, so getLayoutContentView keeps returning the earlier
        // inflated layout, or null.
        if (layoutContent != null) {
            layoutContent.addView(view);
        }
    }

    public View getLayoutContentView(){
        return contentView;
    }

    public ImageView getLeftImage() {
        return imgTitleLeft;
    }

    public ImageView getRightImage() {
        return imgTitleRight;
    }

    protected void setTitleText(String str) {
        if (tvTitle != null) {
            tvTitle.setText(str);
        }
    }

    protected void setTitleText(int StringId) {
        // Unlike the String overload, this one does not check tvTitle for null.
        tvTitle.setText(getResources().getString(StringId));
    }

    private void setLeftImage(int drawableId) {
        // Sets the background, not the image source.
        if (imgTitleLeft != null) {
            imgTitleLeft.setBackgroundResource(drawableId);
        }
    }

    private void setRightImage(int drawableId) {
        if (imgTitleRight != null) {
            imgTitleRight.setBackgroundResource(drawableId);
        }
    }

    public void hideTitle() {
        if (layoutTitleView != null) {
            layoutTitleView.setVisibility(View.GONE);
        }
    }

    public void hideLeftImage() {
        if (imgTitleLeft != null) {
            imgTitleLeft.setVisibility(View.GONE);
        }
    }

    public void hideRightImage() {
        if (imgTitleRight != null) {
            imgTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a Material pull-to-refresh header colored from R.array.google_colors. It is set as
     * the header view and also registered as a UI handler, so it follows the pull progress.
     */
    protected void initHeader(PtrFrameLayout ptrFrameLayout) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // Full width, with the header's own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15dp of top and 10dp of bottom padding, converted to pixels.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
    }

    protected void getGoodDetail(String goodId) {
        // Opens the goods detail screen with the id as a String extra under INTENT_GOOD_ID.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(CommonDefine.KEY.INTENT_GOOD_ID.getKey(), goodId);
        context.startActivity(intent);
    }

    /**
     * Called once from onCreate, after the title views are looked up.
     */
    public abstract void initView();
}
