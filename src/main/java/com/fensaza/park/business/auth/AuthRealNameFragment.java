/*
 * When the complete button is tapped, sends the entered real name and card number to
 * ParkApiClient.authIdentity. In the callback's a method it marks the cached user as real-name
 * verified, copies the name into its nickname, and finishes with RESULT_OK.
 */
package com.fensaza.park.business.auth;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.tagged.TaggedBase;
import com.common.library.ui.BaseFragment;
import com.e.a.i.d;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.ItemLayout;

//认证,实名认证
public class AuthRealNameFragment extends BaseFragment{
  /**
   * The getText() values of these two ItemLayout rows are what get sent as the name and the card
   * number.
   */
  @BindView(R.id.item_real_name)
  ItemLayout mItemRealName;
  @BindView(R.id.item_card)
  ItemLayout mItemCard;
  @BindView(R.id.btn_complete)
  Button mBtnComplete;

  @Override
  public void initViews() {
  }

  @Override
  public int getTitleRes() {
    return R.string.title_auth_real_name;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_auth_of_real_name;
  }

  @Override
  public void onInitialized() {

  }

  @OnClick({R.id.btn_complete})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_complete:
        // Both texts are read at click time and passed on with no check in this method.
        ParkApiClient.getInstance().authIdentity(context, mItemRealName.getText(), mItemCard.getText(),
            new ResultBeanCallback<ResultBean<TaggedBase>>(context) {
          @Override
          public void a(d<ResultBean<TaggedBase>> response) {
                UserModel userModel = UserSession.getInstance().getUserModel();
            // If no user is cached, only the result code and finish still happen.
            if (userModel != null) {
              userModel.setVerifyRealName(1);
              userModel.setNickName(mItemRealName.getText());
            }
                // The result code is set before finish, so it is in place when the screen closes.
                setResultCode(Activity.RESULT_OK);
                finish();
          }
        });
        break;
    }
  }
}
