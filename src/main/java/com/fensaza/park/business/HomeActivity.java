/*
 * Home screen that switches among three states: not logged in, logged in but not
 * park-authenticated, and authenticated with order lists. Each switch rebuilds the pager adapter
 * and restyles the action button. EventBus login and auth events drive the switches, and pending
 * flags let onResume replay a switch that could not be applied when its event arrived. The action
 * button's visible text doubles as the state: onActionButtonClick picks its branch by comparing
 * that text with string resources. In the order state the activity starts the order service,
 * passes itself to OrderFacade as loader callback and listener, and keeps the radio tabs and pager
 * pages in step. onCreate registers on the bus and binds the voice service; onDestroy undoes both
 * and releases OrderFacade.
 */
package com.fensaza.park.business;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.AppManager;
import com.common.library.adapter.FragmentStatePagerTabAdapter;
import com.common.library.model.CountModel;
import com.common.library.model.ErrorLogSubscriber;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.ui.BaseActivity;
import com.common.library.ui.ShellActivity;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.Logger;
import com.e.a.i.d;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.ServerConnectCallback;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.auth.AuthCenterFragment;
import com.fensaza.park.business.login.LoginFragment;
import com.fensaza.park.business.message.MessageFragment;
import com.fensaza.park.business.mine.MineFragment;
import com.fensaza.park.business.order.HomeHaveOrderListFragment;
import com.fensaza.park.business.order.HomeWaitOrderListFragment;
import com.fensaza.park.business.order.OrderFacade;
import com.fensaza.park.business.order.OrderHandleProxy;
import com.fensaza.park.business.order.OrderServiceManager;
import com.fensaza.park.business.order.VoiceManager;
import com.fensaza.park.business.order.service.VoiceService;
import com.fensaza.park.view.ActionCallback;
import com.fensaza.park.event.ErrorEvent;
import com.fensaza.park.event.LoginStatusEvent;
import com.fensaza.park.event.AuthStateChangedEvent;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.model.StatisticsModel;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.manager.DeviceIdProvider;
import com.fensaza.park.widget.SearchView;
import com.fensaza.park.widget.dialog.CommonDialog;
import com.fensaza.push.PushManager;
import com.fensaza.push.huawei.HuaWeiPushManager;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ServerConnectCallback, OrderHandleProxy.OrderLoadCallback, ActionCallback {

    @BindView(R.id.ll_toolbar_left)
    LinearLayout mLlToolbarLeft;

    @BindView(R.id.ll_toolbar_right)
    LinearLayout mLlToolbarRight;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rg_order_options)
    RadioGroup mRgOrderOptions;

    @BindView(R.id.rb_wait_order)
    RadioButton mRbWaitOrder;

    @BindView(R.id.rb_have_order)
    RadioButton mRbHaveOrder;

    @BindView(R.id.ll_business_info_layout)
    LinearLayout mLlBusinessInfoLayout;

    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;

    @BindView(R.id.tv_bonus)
    TextView mTvBonus;

    @BindView(R.id.tv_emergency_fee)
    TextView mTvEmergencyFee;

    @BindView(R.id.tv_today_business)
    TextView mTvTodayBusiness;

    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(R.id.btn_action)
    Button mBtnAction;

    @BindView(R.id.v_line_action)
    View mVLineAction;

    @BindView(R.id.ll_action_layout)
    LinearLayout mLlActionLayout;

    @BindView(R.id.vp_order_container)
    ViewPager mVpOrderContainer;

    /**
     * Each show*Ui method creates a new adapter and sets it on the pager, so the pages always
     * match the current state.
     */
    private FragmentStatePagerTabAdapter pagerAdapter;

    /**
     * Recreated by every showOrderUi call, after the previous one is removed, so repeated calls
     * never stack listeners.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    /**
     * Null until the first showOrderUi; code that can run outside the order state must check, as
     * onVerified does.
     */
    private HomeWaitOrderListFragment waitOrderFragment;

    private HomeHaveOrderListFragment haveOrderFragment;

    /**
     * Set when the voice service connects and cleared when it disconnects.
     */
    private VoiceService.VoiceBinder voiceBinder;

    /**
     * The pending flags are set by LoginStatusEvent and cleared once the matching UI has been
     * applied, or for pendingOffline when a later login arrives; onResume replays whichever is
     * still set.
     */
    private boolean pendingOffline;

    private boolean pendingOnline;

    /**
     * Last statIncome result, overwritten by each successful onTriggered request.
     */
    private StatisticsModel statistics;

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    /**
     * The button ends up reading btn_login, which onActionButtonClick matches in order to open the
     * login screen.
     */
    private void showNotLoginUi() {
        mLlBusinessInfoLayout.setVisibility(View.GONE);
        mLlActionLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mVLineAction.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgOrderOptions.setVisibility(View.GONE);
        pagerAdapter = new FragmentStatePagerTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeNotLoginFragment());
        mVpOrderContainer.setAdapter(pagerAdapter);
        mBtnAction.setText(R.string.btn_login);
        mBtnAction.setSelected(false);
        mBtnAction.setBackgroundResource(R.drawable.selector_btn_default_bg);
    }

    private void showAuthUi() {
        mLlBusinessInfoLayout.setVisibility(View.GONE);
        mLlActionLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mVLineAction.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mRgOrderOptions.setVisibility(View.GONE);
        pagerAdapter = new FragmentStatePagerTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeAuthPosterFragment());
        mVpOrderContainer.setAdapter(pagerAdapter);
        // Button label by auth state: no user gives login, 0 gives in review, -1 gives failed, and
        // any other value, such as 2, gives the auth label. The last two both fall to the
        // auth-info branch of onActionButtonClick.
        UserModel userModel = UserSession.getInstance().getUserModel();
        if (userModel == null) {
            mBtnAction.setText(R.string.btn_login);
        } else if (userModel.getParkAuthState() == 0) {
            mBtnAction.setText(R.string.btn_auth_ing);
        } else if (-1 == userModel.getParkAuthState()) {
            mBtnAction.setText(R.string.btn_auth_failed);
        } else {
            mBtnAction.setText(R.string.btn_auth);
        }
        mBtnAction.setSelected(false);
        mBtnAction.setBackgroundResource(R.drawable.selector_btn_default_bg);
    }

    private void showOrderUi() {
        OrderServiceManager serviceManager = OrderServiceManager.getInstance();
        // The service is started and bound on every entry to the order state. Keep-alive is the
        // inverse of the receiving flag, matching the start and pause branches of
        // onActionButtonClick.
        serviceManager.startAndBind(context);
        boolean isWorking = UserSession.getInstance().isRevOrderEnabled();
        serviceManager.setKeepAlive(!isWorking);
        mLlBusinessInfoLayout.setVisibility(View.VISIBLE);
        mLlActionLayout.setBackgroundColor(getResources().getColor(R.color.color_FBFBFB));
        mVLineAction.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.GONE);
        mRgOrderOptions.setVisibility(View.VISIBLE);
        waitOrderFragment = HomeWaitOrderListFragment.newInstance();
        haveOrderFragment = HomeHaveOrderListFragment.newInstance();
        pagerAdapter = new FragmentStatePagerTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(waitOrderFragment, haveOrderFragment);
        mVpOrderContainer.setAdapter(pagerAdapter);
        if (isWorking) {
            mBtnAction.setText(R.string.btn_pause_order);
            mBtnAction.setSelected(true);
            mBtnAction.setBackgroundResource(R.drawable.shape_circle_primary_border);
        } else {
            mBtnAction.setText(R.string.btn_start_order);
            mBtnAction.setSelected(false);
            mBtnAction.setBackgroundResource(R.drawable.selector_btn_default_bg);
        }
        // Zeros the figures first, so earlier numbers are not shown while the statIncome request
        // from onTriggered is still pending.
        showStatistics(0, 0, 0);
        // Loads the orders, fetches statistics, then registers as the facade listener.
        OrderFacade.getInstance().loadOrders(this, HomeActivity.this);
        onTriggered();
        OrderFacade.getInstance().setListener(HomeActivity.this);
        mVpOrderContainer.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The radio listener is detached while checking, so check() does not call
                // onCheckedChanged, which would set the pager item a second time.
                mRgOrderOptions.setOnCheckedChangeListener(null);
                mRgOrderOptions.check(position == 0 ? R.id.rb_wait_order : R.id.rb_have_order);
                mRgOrderOptions.setOnCheckedChangeListener(HomeActivity.this);
                updateOrderTabStyle();
                // After a page switch with a non-empty search, the page just left gets an empty
                // query. Landing on page 0 posts code 1, because the search listener uses code 1
                // for page 1.
                if (!TextUtils.isEmpty(mSearchView.getText())) {
                    OrderFacade.getInstance().postMessage(mVpOrderContainer.getCurrentItem() == 0 ? 1 : 2, "");
                }
                mSearchView.clearFocus();
            }
        };
        // Same detach-and-check pattern, starting on the waiting tab to match page 0.
        mRgOrderOptions.setOnCheckedChangeListener(null);
        mRgOrderOptions.check(R.id.rb_wait_order);
        mRgOrderOptions.setOnCheckedChangeListener(HomeActivity.this);
        updateOrderTabStyle();
        mVpOrderContainer.addOnPageChangeListener(pageChangeListener);
        mSearchView.setOnQueryKeyChangeListener(new SearchView.QueryKeyChangeListener() {
            @Override
            public void onQueryKeyChanged(CharSequence query) {
                // Page 0 (waiting) gets code 2 and page 1 (in progress) gets code 1; the query is trimmed first.
                OrderFacade.getInstance().postMessage(mVpOrderContainer.getCurrentItem() == 0 ? 2 : 1, query.toString().trim());
            }
        });
    }

    private void onActionButtonClick() {
        // Button text is the state. btn_login, btn_start_order, btn_pause_order and btn_auth_ing
        // each have a branch; any other label, such as auth or auth failed, falls to the last
        // branch.
        if (getString(R.string.btn_login).equals(mBtnAction.getText())) {
            Bundle args = new Bundle();
            args.putString("extra_come_from", "HomeActivity");
            ShellActivity.startWithArgs(context, LoginFragment.class, args);
        } else if (getString(R.string.btn_start_order).equals(mBtnAction.getText())) {
            // The button flips to pause only when onMessage arrives. onError is empty, so a failed
            // request leaves the button as it was.
            OrderFacade.getInstance().setMessageCallback(context, new OrderHandleProxy.MessageCallback() {
                @Override
                public void onMessage(String data) {
                    UserSession.getInstance().setIfRevOrder(1);
                    mBtnAction.setText(R.string.btn_pause_order);
                    mBtnAction.setSelected(true);
                    mBtnAction.setBackgroundResource(R.drawable.shape_circle_primary_border);
                    // The loading indicator shown here is hidden again in onOrdersLoaded.
                    showLoading();
                    OrderFacade.getInstance().initWithMode(context, 2);
                    OrderServiceManager.getInstance().setKeepAlive(false);
                }

                @Override
                public void onError(String message, int code, String data) {

                }
            });
        } else if (getString(R.string.btn_pause_order).equals(mBtnAction.getText())) {
            // On confirmation, this clears the receiving flag, restores the start label, stops the
            // waiting list from taking orders and sets keep-alive, mirroring the start branch.
            OrderFacade.getInstance().removeMessageCallback(context, new OrderHandleProxy.MessageCallback() {
                @Override
                public void onMessage(String data) {
                    UserSession.getInstance().setIfRevOrder(0);
                    mBtnAction.setText(R.string.btn_start_order);
                    mBtnAction.setSelected(false);
                    mBtnAction.setBackgroundResource(R.drawable.selector_btn_default_bg);
                    waitOrderFragment.stopReceiving();
                    OrderServiceManager.getInstance().setKeepAlive(true);
                }

                @Override
                public void onError(String message, int code, String data) {

                }
            });
        } else if (getString(R.string.btn_auth_ing).equals(mBtnAction.getText())) {
            new CommonDialog.Builder(context)
                    .setMessage(R.string.btn_auth_ing_hint)
                    .setTextSize(R.dimen.text_size_small)
                    .setMessageTextColorRes(R.color.color_666666)
                    .setLineSpacing(0, 1.2f)
                    .setPositiveButton(R.string.btn_confirm, null)
                    .setPositiveTextColorRes(R.color.color_F7931E)
                    .show();
        } else {
            // The auth info is stored in the session before AuthCenterFragment opens with request
            // code 201, which onActivityResult handles.
            ParkApiClient.getInstance().getAuthMsg(new ResultBeanCallback<ResultBean<AuthModel>>(context, true) {
                @Override
                public void a(d<ResultBean<AuthModel>> response) {
                    AuthModel authModel = response.a().getRs();
                    UserSession.getInstance().setAuthModel(authModel);
                    ShellActivity.startForResult(mContext, AuthCenterFragment.class, 201);
                }
            });
        }
    }

    private void updateOrderTabStyle() {
        // The bold tab follows the radio group's checked id, not the pager's current item.
        boolean isWaitOrderPage = R.id.rb_wait_order == mRgOrderOptions.getCheckedRadioButtonId();
        mRbWaitOrder.setTypeface(Typeface.defaultFromStyle(isWaitOrderPage ? Typeface.BOLD : Typeface.NORMAL));
        mRbHaveOrder.setTypeface(Typeface.defaultFromStyle(isWaitOrderPage ? Typeface.NORMAL : Typeface.BOLD));
    }

    /**
     * Does nothing without a user model. pendingOnline then stays true, and onResume tries again.
     */
    private void onLoggedIn() {
        UserModel user = UserSession.getInstance().getUserModel();
        if (user != null) {
            UserSession.getInstance().reconnectIfNeeded();
            // Registers for server connection callbacks before choosing the UI; onLoggedOut and
            // onDestroy remove the registration.
            NettyClientBootstrap.getInstance().addOnServerConnectCallback(HomeActivity.this);
            // Only auth state 1 opens the order lists; every other state shows the auth poster.
            if (user.getParkAuthState() == 1) {
                showOrderUi();
            } else {
                showAuthUi();
            }
            UserSession.getInstance().startPendingIntent(context);
            pendingOnline = false;
            PushManager.getInstance().register(this, String.valueOf(user.getUserId()));
            UserSession.getInstance().promptPayPasswordIfNeeded(context);
        }
    }

    /**
     * The order service is stopped on every call, but the UI reset and callback removal run only
     * while AppManager reports this activity as current. Otherwise pendingOffline stays set and
     * onResume repeats the whole call.
     */
    private void onLoggedOut() {
        OrderServiceManager.getInstance().stopOrderService(context);
        if (AppManager.getInstance().currentActivity() == this) {
            NettyClientBootstrap.getInstance().removeOnServerConnectCallback(this);
            showNotLoginUi();
            pendingOffline = false;
        }
    }

    @Override
    public void onConnected() {

    }

    /**
     * Both fees go through the fee_with_RMB format, and all three numbers are also passed to the
     * session's order notification. showOrderUi calls this with zeros, for example, which resets
     * the notification as well.
     */
    public void showStatistics(int orderCount, double bonus, double emergencyFee) {
        mTvOrderCount.setText(String.valueOf(orderCount));
        mTvBonus.setText(context.getString(R.string.fee_with_RMB, bonus));
        mTvEmergencyFee.setText(context.getString(R.string.fee_with_RMB, emergencyFee));
        UserSession.getInstance().showOrderNotification(context, orderCount, bonus, emergencyFee);
    }

    @Override
    public void onOrdersLoaded(List<OrderModel> workingOrders, List<OrderModel> waitOrders) {
        Logger.info(tag, "已认证——初始化订单数据和离线消息数据：完成");
        // Both fragments exist here: loadOrders is called only from showOrderUi after they are
        // created, or from onVerified after a null check.
        haveOrderFragment.setOrders(workingOrders);
        waitOrderFragment.showInitialOrders(waitOrders);
        hideLoading();
    }

    @Override
    public void onVerified(boolean verifySucceed, boolean withRetry) {
        Logger.info(tag, "HomeActivity收到Token验证结果：isSucceed=" + verifySucceed + " isReconnect=" + withRetry);
        // Reloads only when verification succeeded on a reconnect, both fragments exist and the
        // activity is not finishing. observeOn runs the map body on the main thread, whatever
        // thread delivered this callback.
        if (verifySucceed && withRetry && null != haveOrderFragment && null != waitOrderFragment && !isFinishing()) {
            Observable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean init) throws Exception {
                            // Authenticated users reload orders with this activity as callback;
                            // others only get the facade's init.
                            if (UserSession.getInstance().isAuthed()) {
                                Logger.info(tag, "已认证：断线重连后重新初始化拉取数据");
                                OrderFacade.getInstance().loadOrders(context, HomeActivity.this);
                            } else {
                                Logger.info(tag, "未认证：断线重连后拉取离线消息");
                                OrderFacade.getInstance().init(context);
                            }
                            return true;
                        }
                    })
                    .subscribe(new ErrorLogSubscriber());
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void initViews() {
        // The granted and denied branches do the same thing, so the device id is read and a token
        // fetched whatever the user answers.
        PermissionRequest.getInstance(getApplicationContext())
                .setPermissions(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE"
                )
                .setRequestCode(201)
                .setCallback(new PermissionResultCallback() {
                    @Override
                    public void onGranted(String[] permissions, int requestCode) {
                        DeviceIdProvider.newInstance().start(context, new DeviceIdProvider.DeviceIdCallback() {
                            @Override
                            public void onImeiReady(String imei) {
                                ParkApiClient.getInstance().fetchToken(context, imei);
                            }
                        });
                    }

                    @Override
                    public void onDenied(String[] permissions, int requestCode) {
                        DeviceIdProvider.newInstance().start(context, new DeviceIdProvider.DeviceIdCallback() {
                            @Override
                            public void onImeiReady(String imei) {
                                ParkApiClient.getInstance().fetchToken(context, imei);
                            }
                        });
                    }
                })
                .request();
        // Starts in the not-logged-in state; a LoginStatusEvent switches it later.
        showNotLoginUi();
        PushManager.getInstance().initHuawei(this, new HuaWeiPushManager.TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // The push token is stored in the session when the push client delivers it.
                UserSession.getInstance().setPushToken(token);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 201 comes back from AuthCenterFragment and
        // forces the in-review label whatever the stored state is. Code 202 comes from the login
        // opened by the toolbar and continues to the profile screen.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    showAuthUi();
                    mBtnAction.setText(R.string.btn_auth_ing);
                    break;
                case 202:
                    ShellActivity.start(context, MineFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish the activity; it launches the restart intent instead.
        startActivity(AppRestartUtils.createRestartIntent());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page listener is detached while moving the pager, so onPageSelected's radio sync,
        // search message and focus clearing do not run for tab clicks.
        mVpOrderContainer.removeOnPageChangeListener(pageChangeListener);
        mVpOrderContainer.setCurrentItem(R.id.rb_wait_order == checkedId ? 0 : 1);
        mVpOrderContainer.addOnPageChangeListener(pageChangeListener);
        updateOrderTabStyle();
    }

    @OnClick({R.id.ll_toolbar_left, R.id.ll_toolbar_right, R.id.btn_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_toolbar_left:
                // When logged out, login opens with result code 202, so a successful login
                // continues to MineFragment through onActivityResult.
                if (UserSession.getInstance().isLoggedIn()) {
                    ShellActivity.start(context, MineFragment.class);
                } else {
                    Bundle args = new Bundle();
                    args.putString("extra_come_from", "HomeActivity");
                    ShellActivity.startWithArgsForResult(context, LoginFragment.class, args, 202);
                }
                break;
            case R.id.ll_toolbar_right:
                ShellActivity.start(HomeActivity.this, MessageFragment.class);
                break;
            case R.id.btn_action:
                onActionButtonClick();
                break;
            default:
                break;
        }
    }

    /**
     * Hands the bound binder to VoiceManager; on disconnect, all queued audio is cancelled along
     * with clearing the binder.
     */
    private ServiceConnection voiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            voiceBinder = (VoiceService.VoiceBinder) service;
            VoiceManager.getInstance().setBinder(voiceBinder);
            Logger.info(tag, "Service与Activity建立连接");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            voiceBinder = null;
            VoiceManager.getInstance().cancelAllAudio();
            Logger.info(tag, "Service与Activity断开连接");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration and the voice binding made here are undone in onDestroy.
        EventBus.getDefault().register(this);
        bindService(new Intent(this, VoiceService.class), voiceConnection, BIND_AUTO_CREATE);
        Logger.info(tag, "-------------------------启动HomeActivity------------------------------------");
    }

    @Override
    protected void onDestroy() {
        // Teardown unbinds voice, leaves the bus, detaches from and releases OrderFacade, drops
        // the connection callback and unbinds the order service before the base class runs.
        unbindService(voiceConnection);
        EventBus.getDefault().unregister(this);
        OrderFacade.getInstance().removeListener(HomeActivity.this);
        OrderFacade.getInstance().release();
        NettyClientBootstrap.getInstance().removeOnServerConnectCallback(this);
        OrderServiceManager.getInstance().unbindOrderService(context);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(AuthStateChangedEvent event) {
        // The role id and receiving flag are updated before showOrderUi, which reads the receiving
        // flag from the session.
        if (UserSession.getInstance().isAuthed()) {
            UserSession.getInstance().getUserModel().setParkRoleId(1);
            UserSession.getInstance().setIfRevOrder(1);
            showOrderUi();
        } else {
            showAuthUi();
        }
    }

    @Subscribe
    public void onEvent(LoginStatusEvent statusEvent) {
        // Status 2 and 3 log out and 1 logs in; other values are ignored. Flags are set before the
        // call, so whatever the call cannot apply is retried in onResume.
        switch (statusEvent.getStatus()) {
            case 2:
            case 3:
                pendingOffline = true;
                onLoggedOut();
                break;
            case 1:
                pendingOffline = false;
                pendingOnline = true;
                onLoggedIn();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(ErrorEvent errorEvent) {
        // Code 1 marks the session error state; codes 2 and 3 read the device id again and refresh
        // the token; other codes are ignored.
        switch (errorEvent.getCode()) {
            case 1:
                UserSession.getInstance().setErrorState(context, true);
                break;
            case 2:
            case 3:
                DeviceIdProvider.newInstance().start(context, new DeviceIdProvider.DeviceIdCallback() {
                    @Override
                    public void onImeiReady(String imei) {
                        ParkApiClient.getInstance().refreshToken(context, imei);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(CountModel event) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline is replayed before online, so when both flags are set, the logged-in UI is what
        // remains.
        if (pendingOffline) {
            onLoggedOut();
        }
        if (pendingOnline) {
            onLoggedIn();
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onRetry() {
        Logger.info(tag, "已认证——初始化订单数据和离线消息数据：开始");
        // The loading indicator shown here is hidden in onOrdersLoaded.
        showLoading();
    }

    @Override
    public void onTriggered() {
        // On success, the stored count, award total and thank-fee total are shown as order count,
        // bonus and emergency fee.
        ParkApiClient.getInstance().statIncome(new ResultBeanCallback<ResultBean<StatisticsModel>>(context, false) {
            @Override
            public void a(d<ResultBean<StatisticsModel>> response) {
                statistics = response.a().getRs();
                showStatistics(statistics.getNum(), statistics.getAwardAll(), statistics.getThankFeeAll());
            }
        });
    }
}
