/*
 * Wires AuthOfCompanyBasicInfoFragment to its layout. The constructor assigns each view field and
 * loads the three option arrays from resources. It also gives the next-step button, the park
 * address row and the two selector rows a debouncing listener that forwards to target.onClick.
 * unbind clears the view fields and detaches the four listeners but keeps the option arrays.
 */
package com.fensaza.park.business.auth;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class AuthOfCompanyBasicInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as released.
     */
    private AuthOfCompanyBasicInfoFragment target;
    /**
     * The two selector rows have no field on the fragment, so these four references are how unbind
     * reaches every clickable view.
     */
    private View viewNextStep;
    private View viewParkAddress;
    private View viewBusinessHours;
    private View viewFeeDuration;

    public AuthOfCompanyBasicInfoFragment_ViewBinding(final AuthOfCompanyBasicInfoFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The quoted description names the field in that error.
        target.mEdtCompanyName = Utils.findRequiredViewAsType(view, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
        target.mEdtLegalPersonName = Utils.findRequiredViewAsType(view, R.id.edt_legal_person_name, "field 'mEdtLegalPersonName'",
                EditText.class);
        target.mEdtCompanyAddressName = Utils.findRequiredViewAsType(view, R.id.edt_company_address_name,
                "field 'mEdtCompanyAddressName'", EditText.class);
        // The button is both a field and a click source, so it is looked up once with
        // findRequiredView and then type-checked with castView.
        View nextStepView = Utils.findRequiredView(view, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
        target.mBtnNextStep = Utils.castView(nextStepView, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
        viewNextStep = nextStepView;
        // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
        // re-enable, which filters out a rapid double tap on next step.
        viewNextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View parkAddressView = Utils.findRequiredView(view, R.id.ll_park_address, "field 'llParkAddress' and method 'onClick'");
        target.llParkAddress = Utils.castView(parkAddressView, R.id.ll_park_address, "field 'llParkAddress'", LinearLayout.class);
        viewParkAddress = parkAddressView;
        viewParkAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtParkNum = Utils.findRequiredViewAsType(view, R.id.edt_park_num, "field 'mEdtParkNum'", EditText.class);
        target.mEdtParkMoney = Utils.findRequiredViewAsType(view, R.id.edt_park_money, "field 'mEdtParkMoney'", EditText.class);
        target.mTvParkAddress = Utils.findRequiredViewAsType(view, R.id.tv_park_address, "field 'mTvParkAddress'", TextView.class);
        target.mTvBusinessHours = Utils.findRequiredViewAsType(view, R.id.tv_business_hours, "field 'mTvBusinessHours'", TextView.class);
        target.mTvFreeDuration = Utils.findRequiredViewAsType(view, R.id.tv_free_duration, "field 'mTvFreeDuration'", TextView.class);
        target.mEdtFeeUpperLimit = Utils.findRequiredViewAsType(view, R.id.edt_fee_upper_limit, "field 'mEdtFeeUpperLimit'",
                EditText.class);
        viewBusinessHours = Utils.findRequiredView(view, R.id.ll_selector_business_hours, "method 'onClick'");
        viewBusinessHours.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewFeeDuration = Utils.findRequiredView(view, R.id.ll_selector_fee_duration, "method 'onClick'");
        viewFeeDuration.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The arrays are read through the bound view's context, from the same resources that the
        // fragment's @BindArray fields name.
        Resources resources = view.getContext().getResources();
        target.mFreeDurationOptions = resources.getStringArray(R.array.free_duration_options);
        target.mBusinessHoursStartOptions = resources.getStringArray(R.array.business_hours_start_options);
        target.mBusinessHoursEndOptions = resources.getStringArray(R.array.business_hours_end_options);
    }

    @Override
    public void unbind() {
        AuthOfCompanyBasicInfoFragment target = this.target;
        // Calling unbind twice throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtCompanyName = null;
        target.mEdtLegalPersonName = null;
        target.mEdtCompanyAddressName = null;
        target.mBtnNextStep = null;
        target.llParkAddress = null;
        target.mEdtParkNum = null;
        target.mEdtParkMoney = null;
        target.mTvParkAddress = null;
        target.mTvBusinessHours = null;
        target.mTvFreeDuration = null;
        target.mEdtFeeUpperLimit = null;

        // Removing the listeners stops the views from calling back into a fragment whose fields
        // are now null.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewParkAddress.setOnClickListener(null);
        viewParkAddress = null;
        viewBusinessHours.setOnClickListener(null);
        viewBusinessHours = null;
        viewFeeDuration.setOnClickListener(null);
        viewFeeDuration = null;
    }
}
