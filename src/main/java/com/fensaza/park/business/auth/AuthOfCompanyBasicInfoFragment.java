/*
 * Collects a company parking lot's basic details as the first page of the company authentication
 * pager and submits them. initViews prefills the form from the shared AuthModel in UserSession.
 * The two picker dialogs fill startHour, endHour and freeDuration, and the map activity fills
 * gaodeLng and gaodeLat. submitBasicInfo sends those values together with the trimmed text inputs.
 * Its callback stores the returned tid and moves the pager one page on, so tid carries from a
 * resumed draft through to the next submission.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ToastUtils;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.dialog.DoubleOptionsDialog;
import com.fensaza.park.widget.dialog.OptionsDialog;

import java.util.Arrays;

public class AuthOfCompanyBasicInfoFragment extends BaseFragment {
    // 免费时长选项
    @BindArray(R.array.free_duration_options)
    String[] mFreeDurationOptions;

    // 营业时间开始选项
    @BindArray(R.array.business_hours_start_options)
    String[] mBusinessHoursStartOptions;

    // 营业时间结束选项
    @BindArray(R.array.business_hours_end_options)
    String[] mBusinessHoursEndOptions;

    @BindView(R.id.edt_company_name)
    EditText mEdtCompanyName; // 公司名称
    @BindView(R.id.edt_legal_person_name)
    EditText mEdtLegalPersonName; // 法人名称
    @BindView(R.id.ll_park_address)
    LinearLayout llParkAddress; //停车场地址
    @BindView(R.id.edt_park_num)
    EditText mEdtParkNum; // 车位数
    @BindView(R.id.edt_park_money)
    EditText mEdtParkMoney; // 停车费
    @BindView(R.id.tv_park_address)
    TextView mTvParkAddress; // 停车场地址
    @BindView(R.id.tv_business_hours)
    TextView mTvBusinessHours; // 营业时间
    @BindView(R.id.tv_free_duration)
    TextView mTvFreeDuration; // 免费时长
    @BindView(R.id.edt_fee_upper_limit)
    EditText mEdtFeeUpperLimit; // 费用上限
    @BindView(R.id.edt_company_address_name)
    EditText mEdtCompanyAddressName;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep; // 下一步

    /**
     * startHour and endHour hold two-digit hour strings such as "08" and "18", without the ":00"
     * suffix. They stay null until they are prefilled or picked.
     */
    private String startHour;
    private String endHour;
    /**
     * Holds minutes as a string with the "分钟" suffix removed; it stays null until it is prefilled
     * with a positive value or picked.
     */
    private String freeDuration;
    /**
     * Record id sent with the submission. It stays 0 unless a parkAuthType 1 model supplies one or
     * a submit returns one.
     */
    private long tid;
    private OptionsDialog optionsDialog; // 免费时长选择对话框
    private DoubleOptionsDialog businessHoursDialog; // 营业时间选择
    /**
     * Set through newInstance, or read from the view's parent after the fragment is recreated; a
     * successful submit advances it by one page.
     */
    private ViewPager viewPager; // 页面切换控件
    private AuthModel authModel;
    /**
     * gaodeLng and gaodeLat come from the saved model or from the map activity result, and they
     * are sent unchanged.
     */
    private double gaodeLng;
    private double gaodeLat;

    private void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static AuthOfCompanyBasicInfoFragment newInstance(ViewPager goneViewPager) {
        AuthOfCompanyBasicInfoFragment basicInfoFragment = new AuthOfCompanyBasicInfoFragment();
        basicInfoFragment.setViewPager(goneViewPager);
        return basicInfoFragment;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_auth_of_basic_info;
    }

    @Override
    public void initViews() {
        authModel = UserSession.getInstance().getAuthModel();
        // Prefill happens only when parkAuthType is 1. With step 0 only tid is taken and the form
        // stays empty.
        if (authModel != null && 1 == authModel.getParkAuthType()) {
            tid = authModel.getTid();
            if (authModel.getStep() != 0) {
                mEdtCompanyName.setText(authModel.getCompanyName());
                if (!TextUtils.isEmpty(authModel.getCompanyName())) {
                    // Puts the cursor after the restored name so typing continues at its end.
                    mEdtCompanyName.setSelection(authModel.getCompanyName().length());
                }
                mTvParkAddress.setText(authModel.getAddress());
                // Park count and hourly fee are written whenever prefill runs, so a model holding
                // 0 shows "0" rather than an empty field.
                mEdtParkNum.setText(String.valueOf(authModel.getParkNum()));
                mEdtParkMoney.setText(String.valueOf(authModel.getParkFeeHouly()));
                gaodeLng = authModel.getGaodeLng();
                gaodeLat = authModel.getGaodeLat();
                if (!TextUtils.isEmpty(authModel.getLegalName())) {
                    mEdtLegalPersonName.setText(authModel.getLegalName());
                }
                if (!TextUtils.isEmpty(authModel.getOrgName())) {
                    // The park name input starts from orgName.
                    mEdtCompanyAddressName.setText(authModel.getOrgName());
                }
                // Hours are left-padded to two digits to match the picker strings. For example,
                // businessStart 8 and businessEnd 18 give "08" and "18", shown as 08:00 and 18:00.
                // A negative value on either side leaves both hours unset.
                if (authModel.getBusinessStart() >= 0 && authModel.getBusinessEnd() >= 0) {
                    if (authModel.getBusinessStart() < 10) {
                        startHour = "0" + String.valueOf(authModel.getBusinessStart());
                    } else {
                        startHour = String.valueOf(authModel.getBusinessStart());
                    }
                    if (authModel.getBusinessEnd() < 10) {
                        endHour = "0" + String.valueOf(authModel.getBusinessEnd());
                    } else {
                        endHour = String.valueOf(authModel.getBusinessEnd());
                    }
                    mTvBusinessHours.setText(getString(R.string.append_start_end_business_hours, startHour + ":00", endHour + ":00"));
                }
                // Only a positive free time or fee cap is shown, so a 0 leaves that field blank
                // and leaves freeDuration null.
                if (authModel.getFreeParkTime() > 0) {
                    freeDuration = String.valueOf(authModel.getFreeParkTime());
                    mTvFreeDuration.setText(freeDuration);
                }
                if (authModel.getHighParkFeeHouly() > 0) {
                    mEdtFeeUpperLimit.setText(String.valueOf(authModel.getHighParkFeeHouly()));
                }
            }
        }
        // Pan mode keeps the focused input visible by shifting the window instead of resizing it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @OnClick
    public void onClick(View v) {
        // Each case handles one view that AuthOfCompanyBasicInfoFragment_ViewBinding wires to this
        // method.
        switch (v.getId()) {
            case R.id.btn_next_step:
                submitBasicInfo();
                break;
            case R.id.ll_selector_fee_duration: // 免费时长
                showFreeDurationDialog();
                break;
            case R.id.ll_selector_business_hours: // 营业时间
                showBusinessHoursDialog();
                break;
            case R.id.ll_park_address://停车场地址
                // Request code 201 must match the check in onActivityResult, which reads the
                // picked address and coordinates.
                startActivityForResult(new Intent(mContext, ParkMapActivity.class), 201);
                break;
        }
    }


    // 显示免费时长选择
    private void showFreeDurationDialog() {
        // The dialog is built once and reused, so its selection listener keeps writing into this
        // fragment's fields each time it is opened later.
        if (optionsDialog == null) {
            optionsDialog = new OptionsDialog(mContext);
            optionsDialog.setOptions(Arrays.asList(mFreeDurationOptions));
            optionsDialog.setOnOptionSelectedListener(new OptionsDialog.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position) {
                    String freeDurationOption = mFreeDurationOptions[position];
                    // Stripping the unit leaves the number: an entry "30分钟" becomes "30", which is
                    // both shown and later sent.
                    freeDuration = freeDurationOption.replace("分钟", "");
                    mTvFreeDuration.setText(freeDuration);
                }
            });
        }
        optionsDialog.show();
    }

    // 显示营业时间选择
    private void showBusinessHoursDialog() {
        if (businessHoursDialog == null) {
            businessHoursDialog = new DoubleOptionsDialog(mContext);
            // The two wheels use separate lists, so startPosition indexes
            // mBusinessHoursStartOptions and endPosition indexes mBusinessHoursEndOptions.
            businessHoursDialog.setWheelAdapters(Arrays.asList(mBusinessHoursStartOptions), Arrays.asList(mBusinessHoursEndOptions));
            businessHoursDialog.setOnOptionsSelectedListener(new DoubleOptionsDialog.OnDoubleOptionsSelectedListener() {
                @Override
                public void onOptionsSelected(DoubleOptionsDialog dialog, int startPosition, int endPosition) {
                    String businessHourStartOption = mBusinessHoursStartOptions[startPosition];
                    String businessHourEndOption = mBusinessHoursEndOptions[endPosition];
                    // Removing ":00" leaves the hour: "09:00" and "18:00" become "09" and "18".
                    // Integer.valueOf then compares them as 9 and 18, so this pair is accepted.
                    String pickedStart = businessHourStartOption.replace(":00", "");
                    String pickedEnd = businessHourEndOption.replace(":00", "");
                    // If start is not before end, the dialog stays open with a hint. startHour and
                    // endHour keep the previous valid pick at that point.
                    if (Integer.valueOf(pickedStart) >= Integer.valueOf(pickedEnd)) {
                        ToastUtils.showHint(mContext, "开始时间必须小于结束时间");
                    } else {
                        startHour = pickedStart;
                        endHour = pickedEnd;
                        mTvBusinessHours.setText(getString(R.string.append_start_end_business_hours, businessHourStartOption, businessHourEndOption));
                        dialog.dismiss();
                    }
                }
            });
            businessHoursDialog.setMiddleText("至");
        }
        businessHoursDialog.show();
    }

    private void submitBasicInfo() {

        // No check is made before sending. Text inputs are trimmed, an empty input goes out as an
        // empty string, and startHour, endHour or freeDuration go out as null if they were never
        // prefilled or picked.
        ParkApiClient.getInstance().authCompanyPark(mContext,
                mEdtCompanyAddressName.getText().toString().trim(),
                mTvParkAddress.getText().toString().trim(),
                gaodeLng,
                gaodeLat,
                mEdtParkNum.getText().toString().trim(),
                mEdtParkMoney.getText().toString().trim(),
                tid,
                mEdtLegalPersonName.getText().toString().trim(),
                mEdtCompanyName.getText().toString().trim(),
                startHour,
                endHour,
                freeDuration,
                mEdtFeeUpperLimit.getText().toString().trim(),
                new ResultBeanCallback<ResultBean<Long>>(mContext) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Long>> response) {
                        // The value read through getRs() becomes this page's tid and is copied
                        // into the shared authModel, so a resubmit sends the same id.
                        tid = response.a().getRs().longValue();
                        authModel.setTid(tid);
                        // The parent is cast to ViewPager, which holds when this page's root view
                        // is added directly to the pager.
                        if (viewPager == null && getView() != null) {
                            viewPager = (ViewPager) getView().getParent();
                        }
                        // The pager advances from its current item rather than jumping to a fixed
                        // index, so the basic info page at 0 moves to 1.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201: 停车场地图选点返回
        if (201 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String address = data.getStringExtra("addressName");
            mTvParkAddress.setText(address);
            gaodeLng = data.getDoubleExtra("gaodeLng", 0);
            gaodeLat = data.getDoubleExtra("gaodeLat", 0);
        }
    }
}
