/*
 * Handles the first login step: it collects a phone number and agreement consent, then opens
 * VCodeFragment for a result with the number added to this fragment's own arguments. The Next
 * button is re-evaluated whenever the phone field reports complete input or the checkbox changes.
 * How the screen closes depends on "extra_come_from". When it is "HomeActivity" this fragment
 * stays open and closes itself on an OK result for request code 201; otherwise it finishes as soon
 * as the code screen starts.
 */
package com.fensaza.park.business.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.AppManager;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.fensaza.park.R;
import com.fensaza.park.business.H5Activity;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.widget.PhoneNumberEditText;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.ed_phone_number)
    PhoneNumberEditText mEdPhoneNumber;
    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;
    /**
     * Read from the "extra_come_from" argument in initViews; stays null when the fragment has no
     * arguments.
     */
    private String comeFrom;

    @Override
    public void onInitialized() {
    }

    @Override
    public int getTitleRes() {
        return R.string.login;
    }

    @Override
    public void initViews() {
        TextView rightTv = toolbar.getToolbarRightTextView();
        rightTv.setText(R.string.btn_skip);
        // The skip entry is given text and colour but stays hidden; onClick handles tv_title_right
        // by opening HomeActivity and closing every other activity.
        rightTv.setVisibility(View.GONE);
        rightTv.setTextColor(getResources().getColor(R.color.color_A9A9A9));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Set before the checkbox listener is attached, so this call does not run
        // updateNextButtonState.
        mCbAgreement.setChecked(true);
        mEdPhoneNumber.setInputCompleteListener(new PhoneNumberEditText.InputCompleteListener() {
            @Override
            public void onInputComplete(CharSequence text) {
                updateNextButtonState();
            }
        });

        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateNextButtonState();
            }
        });

        if (getArguments() != null) {
            comeFrom = getArguments().getString("extra_come_from");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 matches the request code used in goToVCodeFragment; this forwards RESULT_OK and
        // closes, which only matters when the fragment stayed open, that is when it came from
        // HomeActivity.
        if (Activity.RESULT_OK == resultCode && 201 == requestCode) {
            setResultCode(Activity.RESULT_OK);
            finish();
        }
    }

    private void updateNextButtonState() {
        // Enabled only while the agreement is checked and the field text is exactly 13 characters
        // long, inner spaces included, since the text is not trimmed here.
        mBtnNext.setEnabled(mCbAgreement.isChecked() && 13 == mEdPhoneNumber.getText().toString().length());
    }

    @OnClick
    public void onClick(View view) {
        // The three ids are wired to this method by LoginFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_next:
                goToVCodeFragment();
                break;
            case R.id.tv_login_rule:
                H5Activity.start(context, "https://docs.example/law_b.html");
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(context, HomeActivity.class));
                AppManager.getInstance().finishAllExcept(HomeActivity.class);
                break;
        }
    }

    private void goToVCodeFragment() {
        // Reuses the incoming arguments, so "extra_come_from" and any "intercept" config reach
        // VCodeFragment along with "mobile"; putString writes into this fragment's own bundle.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Stored trimmed but with inner spaces kept; VCodeFragment strips all whitespace before
        // each request.
        args.putString("mobile", mEdPhoneNumber.getText().toString().trim());
        ShellActivity.startWithArgsForResult(context, VCodeFragment.class, args, 201);

        if (!"HomeActivity".equals(comeFrom)) {
            finish();
        }
    }
}
