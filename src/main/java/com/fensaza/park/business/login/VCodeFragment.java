/*
 * Handles the second login step: it sends an SMS code to the mobile number from the arguments,
 * waits 60 seconds before allowing a resend, and logs in as soon as the code field reports full
 * input. initViews must run before onInitialized, which reads mobile and starts countDownTimer,
 * both assigned there. After login the user model goes into UserSession and a LoginStatusEvent(1)
 * is posted. The screen then either returns RESULT_OK when "extra_come_from" is "HomeActivity", or
 * navigates by the "intercept" config or to HomeActivity.
 */
package com.fensaza.park.business.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.AppManager;
import com.common.library.ui.BaseFragment;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.event.LoginStatusEvent;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.VCodeEditText;

import org.greenrobot.eventbus.EventBus;

public class VCodeFragment extends BaseFragment {
    @BindView(R.id.ed_vcode)
    VCodeEditText mEdVcode;
    @BindView(R.id.tv_vcode_phone)
    TextView mTvVcodePhone;
    @BindView(R.id.tv_vcode_send)
    TextView mTvVcodeSend;
    private String mobile;
    /**
     * True while no countdown is running; each tick sets it false and onFinish sets it back to
     * true.
     */
    private boolean canResend = true;
    private CountDownTimer countDownTimer;
    private String comeFrom;

    @Override
    public void onInitialized() {
        // All whitespace is removed from the number before sending, so spaces between digit groups
        // never reach the server.
        ParkApiClient.getInstance().sendSmsCode(context, mobile.replaceAll("\\s", ""), "2", new ResultBeanCallback<ResultBean<Object>>(context, false) {
            @Override
            public void a(com.e.a.i.d<ResultBean<Object>> response) {
                // The countdown starts only when the callback's a method runs, not at the moment
                // the request is sent.
                countDownTimer.start();
            }
        });
    }

    @Override
    public int getTitleRes() {
        return R.string.login;
    }

    @Override
    public void initViews() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
            comeFrom = getArguments().getString("extra_come_from");
        }

        mTvVcodePhone.setText("验证码已发送至" + mobile);
        // Counts 60 000 ms in 1 000 ms steps; onTick shows whole seconds left, so 42 700 ms
        // remaining displays as 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer delivers its first tick right after start, so resend is blocked
                // almost at once.
                canResend = false;
                mTvVcodeSend.setText(Html.fromHtml(context.getString(R.string.login_vcode_count_down, millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                canResend = true;
                mTvVcodeSend.setText("点击重发");
            }
        };
        mEdVcode.setmRectColor(Color.parseColor("#FF7000"));
        mEdVcode.setPasswordInputCompleteListener(new VCodeEditText.PasswordInputCompleteListener() {
            @Override
            public void onInputComplete(CharSequence password) {
                verifyVCode();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vcode;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to mTvVcodeSend after the view is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vcode_send:
                // Blocks a second SMS request while the countdown runs; the timer restarts before
                // the request, so the label locks whatever the request's outcome.
                if (canResend) {
                    // 重新发送短信验证码
                    countDownTimer.start();
                    requestVCode();
                }
                break;
        }
    }

    /**
     * 登录校验
     */
    private void verifyVCode() {
        String vcode = mEdVcode.getText().toString().trim();
        // Sends the whitespace-stripped number, the trimmed code and the device id held by
        // UserSession.
        ParkApiClient.getInstance().login(context, mobile.replaceAll("\\s", ""), vcode, UserSession.getInstance().getDeviceId(), new ResultBeanCallback<ResultBean<UserModel>>(context, false) {
            @Override
            public void a(com.e.a.i.d<ResultBean<UserModel>> response) {
                UserModel userModel = response.a().getRs();
                UserSession.getInstance().setUserModel(userModel);
                // The OK result lets LoginFragment, which waits on request 201, close as well; in
                // this branch the event is posted after finish, in the other before navigation.
                if ("HomeActivity".equals(comeFrom)) {
                    setResultCode(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new LoginStatusEvent(1));
                } else {
                    EventBus.getDefault().post(new LoginStatusEvent(1));

                    InterceptConfig intercept = null;
                    Bundle args = getArguments();
                    if (args != null) {
                        // This is the config passed through from LoginFragment's arguments; a
                        // missing key gives null and a normal login.
                        intercept = (InterceptConfig) args.getSerializable("intercept");
                    }
                    // 正常登陆
                    if (intercept == null) {
                        // If a HomeActivity already exists, every other activity is closed to
                        // reveal it; otherwise a new one starts, and this screen finishes at the
                        // end either way.
                        if (AppManager.getInstance().hasActivity("HomeActivity")) {
                            AppManager.getInstance().finishAllExcept(HomeActivity.class);
                        } else {
                            mContext.startActivity(new Intent(mContext, HomeActivity.class));
                        }
                    } else {
                        UserSession.getInstance().navigate(mContext, intercept);
                    }

                    finish();
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                // super.onError handles every error first; only for code 1403 is the entered code
                // then cleared so it can be typed again.
                if (1403 == errorCode) {
                    mEdVcode.setText("");
                }
            }
        });
    }

    /**
     * Requests another SMS code; unlike onInitialized it does not start the countdown, which
     * onClick starts before calling it.
     */
    public void requestVCode() {
        ParkApiClient.getInstance().sendSmsCode(context,
                mobile.replaceAll("\\s", ""),
                "2",
                new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Object>> response) {

                    }
                });
    }
}
