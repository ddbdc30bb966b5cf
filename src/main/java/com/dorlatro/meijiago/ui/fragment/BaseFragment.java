/*
 * Common base for the fragments: it declares initData for subclasses and builds the
 * pull-to-refresh header that they attach to their PtrFrameLayout.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dorlatro.meijiago.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Base for the tab and pager fragments. Each subclass calls initData itself from onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initData();

    /**
     * Builds a MaterialHeader coloured from R.array.google_colors, full width and wrap height,
     * with 15 dp of top and 10 dp of bottom padding. It wires the two both ways: the header knows
     * its frame, and the frame shows the header and sends it pull progress through
     * addPtrUIHandler. The fragment must be attached, since getContext and getResources are used.
     */
    protected void initHeader(PtrFrameLayout ptrFrameLayout) {
        MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrameLayout);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
    }
}
