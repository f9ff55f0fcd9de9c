/*
 * Shows the service phone number and the email fetched through OurInfoManager, and dials the phone
 * number when its row is tapped. The info is requested once in initViews to fill the rows and
 * again on each tap, so the dial intent uses the number from that later fetch.
 */
package com.fensaza.park.business.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseFragment;
import com.common.library.util.AppRestartUtils;
import com.fensaza.park.R;
import com.fensaza.park.model.OurInfoModel;
import com.fensaza.park.widget.ItemLayout;
import com.fensaza.park.manager.OurInfoManager;

/**
 * 关于我们
 */
public class AboutOurFragment extends BaseFragment {
    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.il_service_tel) ItemLayout mIlServiceTel;
    @BindView(R.id.il_email) ItemLayout mIlEmail;

    @Override
    public void initViews() {
        // The rows are filled inside the callback, so they keep their layout content until the
        // info arrives.
        OurInfoManager.getInstance().fetchInfo(context, new OurInfoManager.OurInfoCallback() {
            @Override
            public void onInfoLoaded(OurInfoModel ourInfoModel) {
                mIlServiceTel.setContentText(ourInfoModel.getCustomerTel());
                mIlEmail.setContentText(ourInfoModel.getCompanyEmail());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_our;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_about_our;
    }

    @Override
    public void onInitialized() {
    }

    /**
     * Only the phone row is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.il_service_tel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.il_service_tel:
                OurInfoManager.getInstance().fetchInfo(context, new OurInfoManager.OurInfoCallback() {
                    @Override
                    public void onInfoLoaded(OurInfoModel ourInfoModel) {
                        // getDialIntent builds the intent from the fetched number, and
                        // startActivity hands it to the system.
                        startActivity(AppRestartUtils.getDialIntent(ourInfoModel.getCustomerTel()));
                    }
                });
                break;
        }
    }
}
