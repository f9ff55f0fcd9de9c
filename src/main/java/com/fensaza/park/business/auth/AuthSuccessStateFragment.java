/*
 * Shows the result of an authentication: real-name details when authType is 0, otherwise the
 * parking auth record and its state. getTitleRes reads the arguments into a field and picks the
 * title. initViews then uses that field to choose loadRealNameInfo or loadAuthState, and both fill
 * the same header, name, details and scale views. While the parking auth is pending, a link opens
 * ParkMapActivity; a location picked there is sent with updateAddress, and then the state is
 * loaded again.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.model.AuthSuccessStateModel;
import com.fensaza.park.model.UserRealNameModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

//认证成功和认证中状态
public class AuthSuccessStateFragment extends BaseFragment {
    @BindView(R.id.iv_auth_success)
    ImageView ivAuthSuccess;
    @BindView(R.id.tv_auth_success_type)
    TextView tvAuthSuccessType;
    @BindView(R.id.tv_auth_success_var)
    TextView tvAuthSuccessVar;
    @BindView(R.id.tv_auth_success_details)
    TextView tvAuthSuccessDetails;
    @BindView(R.id.tv_auth_success)
    TextView tvAuthSuccess;
    /**
     * Filled by getTitleRes. initViews does nothing while this is null, so getTitleRes must run
     * before initViews.
     */
    private Bundle arguments;
    private int authType;
    /**
     * Indexed by getParkAuthType(): 0 gives an empty title, 1 the company title and 2 the personal
     * one. For example, type 2 with state 1 shows "个人认证成功".
     */
    private String[] authSuccessTitles = new String[]{"", "公司认证成功", "个人认证成功"};
    private String[] authPendingTitles = new String[]{"", "公司信息认证中", "个人信息认证中"};
    /**
     * The -1 at index 0 means no icon. showAuthState skips the header icon for type 0, and skips
     * the detail icon when the entry is -1.
     */
    private int[] headerIconResIds = new int[]{-1, R.drawable.ic_auth_success_of_company, R.drawable.ic_auth_success_of_person};
    private int[] detailIconResIds = new int[]{-1, R.drawable.ic_auth_success_company, R.drawable.ic_auth_success_person};
    @BindView(R.id.tv_update_location)
    TextView mTvUpdateLocation;

    @Override
    public void initViews() {
        // arguments is read in getTitleRes()
        if (arguments != null) {
            authType = arguments.getInt("authType", 0);
            // 0 is also the default when the key is missing. It shows real-name data and hides the
            // relocation link; any other value loads the parking auth state.
            if (authType == 0 ){//实名认证
                loadRealNameInfo();
                mTvUpdateLocation.setVisibility(View.GONE);
            }else{//停车场认证
                loadAuthState();
            }
        }
    }

    private void loadRealNameInfo() {
        ParkApiClient.getInstance().authIdentityInfo(new ResultBeanCallback<ResultBean<UserRealNameModel>>(context) {
            @Override
            public void a(d<ResultBean<UserRealNameModel>> response) {
                // Fills the shared views for the real-name case. The name row gets a right-hand
                // icon and gray text, the details row shows the ID number, and the scale line is
                // hidden.
                UserRealNameModel rs = response.a().getRs();
                ivAuthSuccess.setImageResource(R.drawable.ic_auth_success_of_realname);
                tvAuthSuccessType.setText("实名认证成功");
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_auth_success_real_name);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first; without that the icon would have empty bounds and not be
                // drawn.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvAuthSuccessVar.setCompoundDrawables(null, null, rightDrawable, null);
                tvAuthSuccessVar.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvAuthSuccessVar.setText(rs.getRealName());
                tvAuthSuccessDetails.setText(rs.getIdCardNo());
                tvAuthSuccess.setVisibility(View.GONE);
            }
        });
    }

    private void showAuthState(AuthSuccessStateModel rs) {
        // State 1 shows the success title, plus the matching header icon for types 1 and 2. Any
        // other state shows the pending title, the audit icon and the update-location link.
        // getParkAuthType() must be 0, 1 or 2, the only indices the four arrays have.
        if (1 == rs.getParkAuthState()) {
            tvAuthSuccessType.setText(authSuccessTitles[rs.getParkAuthType()]);
            if (rs.getParkAuthType() != 0){
                ivAuthSuccess.setImageResource(headerIconResIds[rs.getParkAuthType()]);
            }
        } else {
            tvAuthSuccessType.setText(authPendingTitles[rs.getParkAuthType()]);
            ivAuthSuccess.setImageResource(R.drawable.ic_tixian_audit_ing);
            mTvUpdateLocation.setVisibility(View.VISIBLE);
        }
        if (detailIconResIds[rs.getParkAuthType()] != -1) {
            Drawable rightDrawable = getResources().getDrawable(detailIconResIds[rs.getParkAuthType()]);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvAuthSuccessVar.setCompoundDrawables(null, null, rightDrawable, null);
        }
        // These are set in every state: the org name in dark text, the address as details, and
        // "停车场规模-约" followed by getParkNum(), so 120 gives "停车场规模-约120".
        tvAuthSuccessVar.setText(rs.getOrgName());
        tvAuthSuccessVar.setTextColor(getResources().getColor(R.color.color_444444));
        tvAuthSuccessDetails.setText(rs.getAddress());
        tvAuthSuccess.setVisibility(View.VISIBLE);
        tvAuthSuccess.setText("停车场规模-约" + rs.getParkNum());
    }

    private void loadAuthState() {
        ParkApiClient.getInstance().getParkAuthInfo(new ResultBeanCallback<ResultBean<AuthSuccessStateModel>>(context) {
            @Override
            public void a(d<ResultBean<AuthSuccessStateModel>> response) {
                AuthSuccessStateModel rs = response.a().getRs();
                showAuthState(rs);
            }
        });
    }

    @Override
    public int getTitleRes() {
        // Reads authType with a default of 0 and maps 0, 1 and 2 to three titles; no arguments, or
        // any other value, gives 0. It also stores the bundle in the arguments field that
        // initViews depends on.
        int titleRes = 0;
        arguments = getArguments();
        if (arguments != null) {
            int authType = arguments.getInt("authType", 0);
            if (authType == 0){//实名认证
                titleRes = R.string.title_auth_real_name;
            }else if (1 == authType) {
                titleRes = R.string.title_auth_individual;
            }else if (2 == authType) {
                titleRes = R.string.title_auth_personal;
            }
        }
        return titleRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_success;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map screen's result is handled: request 201, RESULT_OK and a non-null intent.
        // Missing coordinates default to 0.
        if (201 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            final String pickedLocation = data.getStringExtra("addressName");
            double gaodeLng = data.getDoubleExtra("gaodeLng", 0);
            double gaodeLat = data.getDoubleExtra("gaodeLat", 0);
            ParkApiClient.getInstance().updateAddress(context, pickedLocation, gaodeLng, gaodeLat, new ResultBeanCallback<ResultBean<Object>>(context) {
                @Override
                public void a(d<ResultBean<Object>> response) {
                    // Inside the callback's a method a toast is shown, and loadAuthState requests
                    // the record again so the views show the new address.
                    ToastUtils.showSuccess(mContext, "修改定位成功");
                    loadAuthState();
                }
            });
        }
    }

    @OnClick({R.id.tv_update_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_location://修改定位
                Intent mapIntent = new Intent(context, ParkMapActivity.class);
                // Request code 201 ties the result to the matching branch in onActivityResult.
                startActivityForResult(mapIntent, 201);
                break;
        }
    }
}
