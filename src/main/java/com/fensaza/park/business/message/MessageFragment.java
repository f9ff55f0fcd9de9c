/*
 * Hosts four message tabs above a ViewPager and keeps the tab row and the pager in step. A tap on
 * a tab text moves the pager through onClick, and the pager then calls onPageSelected, which
 * redraws every tab so that only the chosen one shows the indicator. onInitialized fetches the
 * messages and builds a fresh pager adapter each time it runs, and onRefresh and onLoadMore both
 * end by calling it again. initViews registers the page listener only after it has prepared the
 * drawables that onPageSelected uses.
 */
package com.fensaza.park.business.message;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.FragmentPagerTabAdapter;
import com.common.library.adapter.LoadMoreView;
import com.common.library.ui.BaseFragment;
import com.fensaza.park.R;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.model.MessageModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.List;

public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,
        LoadMoreView.OnLoadMoreListener {
    /**
     * Indicator drawn under the selected tab; this single instance moves between the four
     * TextViews as the page changes.
     */
    private Drawable indicatorDrawable;
    /**
     * Top icons of the four tabs, kept so each redraw in onPageSelected can reset a tab without
     * loading its resource again.
     */
    private Drawable orderIcon;
    private Drawable activityIcon;
    private Drawable notifyIcon;
    private Drawable customIcon;

    /**
     * Page counter starting at 1; onRefresh sets it back to 1 and onLoadMore raises it by one when
     * its flag is false.
     */
    private int currentPage = 1;
    @BindView(R.id.tv_message_order) TextView mTvMessageOrder;
    @BindView(R.id.tv_message_activity) TextView mTvMessageActivity;
    @BindView(R.id.tv_message_notify) TextView mTvMessageNotify;
    @BindView(R.id.tv_message_custom) TextView mTvMessageCustom;
    @BindView(R.id.vp_message) ViewPager mVpMessage;

    // Resets paging and reloads the messages.
    @Override
    public void onRefresh() {
        currentPage = 1;
        onInitialized();
    }

    /**
     * Scroll progress is not used; the tab row changes only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Marks the tab of the given page with the indicator drawable.
    @Override
    public void onPageSelected(int position) {
        // Each case puts the indicator as the bottom drawable of one tab and clears it from the
        // other three, keeping every top icon. A position outside 0 to 3 changes nothing.
        // setCompoundDrawables draws with the bounds already set on each drawable, which is why
        // initViews sets them.
        switch (position) {
            case 0:
                mTvMessageOrder.setCompoundDrawables(null, orderIcon, null, indicatorDrawable);
                mTvMessageActivity.setCompoundDrawables(null, activityIcon, null, null);
                mTvMessageNotify.setCompoundDrawables(null, notifyIcon, null, null);
                mTvMessageCustom.setCompoundDrawables(null, customIcon, null, null);
                break;
            case 1:
                mTvMessageActivity.setCompoundDrawables(null, activityIcon, null, indicatorDrawable);
                mTvMessageOrder.setCompoundDrawables(null, orderIcon, null, null);
                mTvMessageNotify.setCompoundDrawables(null, notifyIcon, null, null);
                mTvMessageCustom.setCompoundDrawables(null, customIcon, null, null);
                break;
            case 2:
                mTvMessageNotify.setCompoundDrawables(null, notifyIcon, null, indicatorDrawable);
                mTvMessageOrder.setCompoundDrawables(null, orderIcon, null, null);
                mTvMessageActivity.setCompoundDrawables(null, activityIcon, null, null);
                mTvMessageCustom.setCompoundDrawables(null, customIcon, null, null);
                break;
            case 3:
                mTvMessageCustom.setCompoundDrawables(null, customIcon, null, indicatorDrawable);
                mTvMessageOrder.setCompoundDrawables(null, orderIcon, null, null);
                mTvMessageActivity.setCompoundDrawables(null, activityIcon, null, null);
                mTvMessageNotify.setCompoundDrawables(null, notifyIcon, null, null);
                break;
        }
    }

    @Override
    public void onLoadMore(boolean b) {
        // With b false the counter moves forward before the reload; with b true it stays as it is.
        // Either way the messages are fetched again through onInitialized.
        if (!b) currentPage++;
        onInitialized();
    }

    /**
     * Scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void initViews() {
        // Each drawable gets bounds of its minimum size, because setCompoundDrawables in
        // onPageSelected uses those bounds, and a drawable with empty bounds draws nothing. The
        // page listener is added last, after every drawable exists.
        indicatorDrawable = context.getResources().getDrawable(R.drawable.ic_tab);
        indicatorDrawable.setBounds(0, 0, indicatorDrawable.getMinimumWidth(), indicatorDrawable
                .getMinimumHeight());

        orderIcon = context.getResources().getDrawable(R.drawable.ic_message_order);
        orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());

        activityIcon = context.getResources().getDrawable(R.drawable.ic_message_activity);
        activityIcon.setBounds(0, 0, activityIcon.getMinimumWidth(), activityIcon
                .getMinimumHeight());

        notifyIcon = context.getResources().getDrawable(R.drawable.ic_message_notify);
        notifyIcon.setBounds(0, 0, notifyIcon.getMinimumWidth(), notifyIcon
                .getMinimumHeight());

        customIcon = context.getResources().getDrawable(R.drawable.ic_message_custom);
        customIcon.setBounds(0, 0, customIcon.getMinimumWidth(), customIcon.getMinimumHeight());

        mVpMessage.addOnPageChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.message;
    }

    @Override
    public void onInitialized() {
        // The list from getRs on the response feeds four new pages, one per tab, each built from
        // that same list.
        ParkApiClient.getInstance().getMessage(new ResultBeanCallback<ResultBean<List<MessageModel>>>
                (context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<List<MessageModel>>> response) {
                List<MessageModel> messages = response.a().getRs();

                // A new adapter on the child fragment manager replaces the earlier one on every
                // reload, so a refresh rebuilds all four pages.
                FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter
                        (getChildFragmentManager());
                adapter.addFragment(MessageInfoFragment.newInstance(messages));
                adapter.addFragment(MessageInfoFragment.newInstance(messages));
                adapter.addFragment(MessageInfoFragment.newInstance(messages));
                adapter.addFragment(MessageInfoFragment.newInstance(messages));

                mVpMessage.setAdapter(adapter);
                // The limit equals the page count, here 4, so every page stays created while the
                // user switches tabs.
                mVpMessage.setOffscreenPageLimit(adapter.getCount());
            }
        });
    }

    @OnClick({R.id.tv_message_order, R.id.tv_message_activity, R.id.tv_message_notify, R.id
            .tv_message_custom})
    public void onClick(View view) {
        // Tab ids map to pager positions 0 to 3 in the same order as the cases in onPageSelected,
        // so the two switches must change together.
        switch (view.getId()) {
            case R.id.tv_message_order:
                mVpMessage.setCurrentItem(0);
                break;
            case R.id.tv_message_activity:
                mVpMessage.setCurrentItem(1);
                break;
            case R.id.tv_message_notify:
                mVpMessage.setCurrentItem(2);
                break;
            case R.id.tv_message_custom:
                mVpMessage.setCurrentItem(3);
                break;
        }
    }
}
