/*
 * Account-safety screen. It shows the user's mobile number from the session and shows the update
 * and forget pay-password rows only when the session reports that a pay password is set. Clicks on
 * the three rows reach onClick through the listeners that AccountSafetyFragment_ViewBinding
 * attaches. They open the phone-editing screen directly, or one of the two pay-password screens
 * once the session's permission check returns true.
 */
package com.fensaza.park.business.mine.pay;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.AppRestartUtils;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.widget.ItemLayout;

public class AccountSafetyFragment extends BaseFragment {
    @BindView(R.id.il_phone_number)
    ItemLayout mPhoneNumber;
    @BindView(R.id.il_update_pay_pwd)
    ItemLayout mIlUpdatePayPwd;
    @BindView(R.id.il_forget_pay_pwd)
    ItemLayout mIlForgetPayPwd;

    @Override
    public void initViews() {
        // Reads straight from the UserSession singleton's user model. A null model here would
        // throw.
        mPhoneNumber.setContentText(UserSession.getInstance().getUserModel().getMobile());
        // Both pay-password rows use the same condition, so they are always shown or hidden
        // together.
        mIlUpdatePayPwd.setVisibility(UserSession.getInstance().isPayPasswordSet() ? View.VISIBLE : View.GONE);
        mIlForgetPayPwd.setVisibility(UserSession.getInstance().isPayPasswordSet() ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_safety;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public int getTitleRes() {
        return R.string.title_account_safety;
    }

    /**
     * No ids are listed here. The three row listeners are attached in the binding class, and each
     * forwards its clicked view to this method.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.il_phone_number:
                AppRestartUtils.startActivity(context, EditPhoneActivity.class);
                break;
            case R.id.il_update_pay_pwd:
                // The same check with the same two flags guards both pay-password rows. When it
                // returns false, the click does nothing here.
                if (UserSession.getInstance().checkPermission(context, true, true)) {
                    AppRestartUtils.startActivity(context, UpdatePayPasswordActivity.class);
                }
                break;
            case R.id.il_forget_pay_pwd:
                if (UserSession.getInstance().checkPermission(context, true, true)) {
                    AppRestartUtils.startActivity(context, ForgetPayPasswordActivity.class);
                }
                break;
        }
    }
}
