/*
 * Connects a NumberFragment to its layout. bind looks up six views by id in source and casts each
 * into the matching target field. It gives the three sort labels debounced click listeners that
 * call the fragment's handlers. unbind sets those same six fields back to null.
 */
package com.dorlatro.meijiago.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatro.meijiago.R;

public class NumberFragment$$ViewBinder<T extends NumberFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // One local is reused for every lookup, and each listener is set on the view just found
        // before the next lookup replaces it.
        View view;
        // The quoted text names the field in the error raised when the id is missing from source.
        view = finder.findRequiredView(source, R.id.ptr_layout_number, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptr_layout_number, "field 'ptrLayout'");
        view = finder.findRequiredView(source, R.id.tv_number_common, "field 'tvCommon' and method 'onClickCommon'");
        target.tvCommon = finder.castView(view, R.id.tv_number_common, "field 'tvCommon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCommon();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_number_sales, "field 'tvSales' and method 'onClickSales'");
        target.tvSales = finder.castView(view, R.id.tv_number_sales, "field 'tvSales'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSales();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_number_price, "field 'tvPrice' and method 'onClickPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_number_price, "field 'tvPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrice();
            }
        });
        view = finder.findRequiredView(source, R.id.gv_number, "field 'gv'");
        target.gv = finder.castView(view, R.id.gv_number, "field 'gv'");
        view = finder.findRequiredView(source, R.id.img_number_top, "field 'imgTop'");
        target.imgTop = finder.castView(view, R.id.img_number_top, "field 'imgTop'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views and still reference
        // target.
        target.ptrLayout = null;
        target.tvCommon = null;
        target.tvSales = null;
        target.tvPrice = null;
        target.gv = null;
        target.imgTop = null;
    }
}
