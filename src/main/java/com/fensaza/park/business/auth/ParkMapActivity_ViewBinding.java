/*
 * Binds ParkMapActivity's annotated view fields and click handler to a layout view tree, in the
 * form ButterKnife expects. The constructor finds each required view by id and casts it into the
 * activity's field. It gives the six clickable views debouncing listeners, each forwarding to the
 * activity's onClick. unbind undoes this and must be called exactly once.
 */
package com.fensaza.park.business.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class ParkMapActivity_ViewBinding implements Unbinder {
    private ParkMapActivity target;

    /**
     * References to the clickable views are kept so unbind can remove their listeners after the
     * activity's fields have been cleared.
     */
    private View viewEtSearch;
    private View viewIvDelete;
    private View viewTvCity;
    private View viewTvCancel;
    private View viewTvConfirm;
    private View viewTvLocationTip;

    /**
     * Every view is required. A missing id or a view of the wrong type throws, and the descriptive
     * string names the field or method involved in the exception message.
     */
    public ParkMapActivity_ViewBinding(ParkMapActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        viewEtSearch = view;
        // The debouncing listener drops repeated taps that arrive before the previous click has
        // been handled, so for example a double tap on confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are looked up and cast in one step and get no listener.
        target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
        target.mTvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'mTvCurrentLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location_tip, "field 'mTvLocationTip' and method 'onClick'");
        target.mTvLocationTip = Utils.castView(view, R.id.tv_location_tip, "field 'mTvLocationTip'", TextView.class);
        viewTvLocationTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvLocationSearchList = Utils.findRequiredViewAsType(source, R.id.rv_location_search_list, "field 'mRvLocationSearchList'", RecyclerView.class);
        target.mRvCitySearchList = Utils.findRequiredViewAsType(source, R.id.rv_city_search_list, "field 'mRvCitySearchList'", RecyclerView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ParkMapActivity target = this.target;
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eleven bound fields so the activity no longer holds the views. Using one of
        // these fields after unbind gives a NullPointerException.
        target.mEtSearch = null;
        target.mEtCity = null;
        target.mTvCurrentLocation = null;
        target.mTvCancel = null;
        target.mTvCity = null;
        target.mTvConfirm = null;
        target.mTvLocationTip = null;
        target.mRvLocationSearchList = null;
        target.mRvCitySearchList = null;
        target.mIv = null;
        target.mIvDelete = null;

        // Removing the listeners drops the views' references back to this binding and, through it,
        // to the activity.
        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvLocationTip.setOnClickListener(null);
        viewTvLocationTip = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
    }
}
