/*
 * Lists earning records for one day, week or month at a time, with paging, moving to the previous
 * or next period, and a drawer that filters by team member. The period type comes from
 * "extra_statistics_type", and currentCalendar holds the start of the shown period, while
 * maxCalendar holds the newest period and disables forward moves. Every change of period or filter
 * resets to page 1 through onRefresh, and load-more raises pageIndex; both paths go through
 * loadEarningDetail. Each response replaces or extends the list, updates the totals and summary
 * text, and re-evaluates the next button. initViews must run before onInitialized because it
 * builds the adapters and currentCalendar that loading uses.
 */
package com.fensaza.park.business.mine.burse;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.EmptyView;
import com.common.library.adapter.LoadMoreView;
import com.common.library.ui.BaseFragment;
import com.common.library.util.DateUtils;
import com.common.library.util.DisplayUtil;
import com.common.library.widget.ArrowView;
import com.common.library.widget.CustomToolbar;
import com.e.a.i.d;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.SelectableAdapter;
import com.fensaza.park.model.EarningDetailListModel;
import com.fensaza.park.model.EarningDetailMainModel;
import com.fensaza.park.model.EarningDetailModel;
import com.fensaza.park.model.TeamMemberModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthEarningDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SelectableAdapter.SelectionListener {
    /**
     * 1-based page of the detail list: reset to 1 by onRefresh and raised by load-more.
     */
    private int pageIndex = 1;

    private boolean hasSelected;
    private SelectableAdapter<TeamMemberModel> memberAdapter;
    /**
     * Position of the filtered member in teamMembers, or -1 for no member filter.
     */
    private int selectedMemberIndex = -1;

    private EarningDetailModel earningDetail;
    private MonthEarningDetailAdapter detailAdapter;

    private int statisticsType;
    /**
     * currentCalendar is the start of the shown period; maxCalendar is a copy taken at init that
     * marks the newest period.
     */
    private Calendar currentCalendar, maxCalendar;

    /**
     * Member list from the server; selectedMemberIndex indexes into it, so it must be loaded
     * before a member is confirmed.
     */
    private List<TeamMemberModel> teamMembers;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    @BindView(R.id.tv_total_order_count)
    TextView mTvTotalOrderCount;

    @BindView(R.id.tv_total_earning)
    TextView mTvTotalEarning;

    @BindView(R.id.tv_earning_describe)
    TextView mTvEarningDescribe;

    @BindView(R.id.fl_last_page)
    FrameLayout mFlLastPage;

    @BindView(R.id.arrow_view_last_page)
    ArrowView mAvLastPage;

    @BindView(R.id.fl_next_page)
    FrameLayout mFlNextPage;

    @BindView(R.id.arrow_view_next_page)
    ArrowView mAvNextPage;

    @BindView(R.id.rv_container)
    RecyclerView mRvContainer;

    @BindView(R.id.rv_person_list)
    RecyclerView mRvPersonList;

    @BindView(R.id.btn_restart)
    Button mBtnReset;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @OnClick({R.id.ll_toolbar_right, R.id.fl_last_page, R.id.fl_next_page, R.id.btn_restart, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toolbar_right:
                mDrawerLayout.openDrawer(Gravity.END);
                break;

            // Moves the period first, then reloads page 1 for the new period.
            case R.id.fl_next_page:
                moveInterval(false);
                onRefresh();
                break;

            case R.id.fl_last_page:
                moveInterval(true);
                onRefresh();
                break;

            case R.id.btn_restart:
                // Clears the member filter, reloads without it, and also clears the adapter's
                // checked row so the drawer matches.
                selectedMemberIndex = -1;
                onRefresh();
                mDrawerLayout.closeDrawer(Gravity.END);
                memberAdapter.clearSelection();
                break;

            case R.id.btn_confirm:
                // Takes the checked row's position as the filter and reloads page 1 for that
                // member.
                selectedMemberIndex = memberAdapter.getSelectedPosition();
                onRefresh();
                mDrawerLayout.closeDrawer(Gravity.END);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1, and loadEarningDetail then replaces the list
        // instead of appending to it.
        pageIndex = 1;

        loadEarningDetail();
    }

    @Override
    public void onSelectionChanged(boolean hasSelected) {
        mBtnReset.setEnabled(hasSelected);
        mBtnConfirm.setEnabled(hasSelected);
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_earning_detail;
    }

    @Override
    public void initViews() {
        // Defaults to 1, which falls to the day branches (3 is month, 2 is week).
        statisticsType = getArguments().getInt("extra_statistics_type", 1);

        mToolbar.setTitle(R.string.title_month_earning_detail);
        mToolbar.setToolbarRightText(R.string.filter);

        mRvContainer.setLayoutManager(new LinearLayoutManager(context));
        // The empty view is added as a header view of the detail adapter.
        detailAdapter = new MonthEarningDetailAdapter(context, null, R.layout.item_month_earning_detail_list);
        EmptyView emptyView = new EmptyView(context, R.drawable.ic_no_earning, R.string.no_earning);
        emptyView.setContentGravity(Gravity.CENTER_HORIZONTAL).setPadding(0, DisplayUtil.dpToPx(context, 50.0F), 0, 0);
        detailAdapter.addHeaderView(emptyView);
        mRvContainer.setAdapter(detailAdapter);
        detailAdapter.attachLoadMore(mRvContainer, new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadAgain) {
                // loadAgain repeats the same page, for example after a failed load, so pageIndex
                // is raised only for a new page.
                if (!loadAgain) {
                    pageIndex++;
                }

                loadEarningDetail();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        initMemberList();
        initCalendar();

        // The list starts at the newest period, where moving forward is not allowed.
        mFlNextPage.setEnabled(false);
        mAvNextPage.setEnabled(false);
    }

    @Override
    public int getTitleRes() {
        return -1;
    }

    @Override
    public void onInitialized() {
        // Starts the first detail load and the member request side by side; the member request
        // only refills the drawer list.
        loadEarningDetail();

        ParkApiClient.getInstance().getTeamMemberStat(new ResultBeanCallback<ResultBean<List<TeamMemberModel>>>(context) {
            @Override
            public void a(d<ResultBean<List<TeamMemberModel>>> response) {
                teamMembers = response.a().getRs();

                refreshMemberList();
            }
        });
    }

    /**
     * 刷新团队成员列表
     */
    public void refreshMemberList() {
        memberAdapter.setData(teamMembers);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * 判断上(下)一个月(周, 天)按钮是否要置灰
     */
    private void updateNextPageButton() {
        // Moving forward is blocked while the shown period is the newest one. The comparison is by
        // day because initCalendar snaps both calendars to the period start at midnight.
        if (DateUtils.isSameDay(currentCalendar, maxCalendar)) {
            mFlNextPage.setEnabled(false);
            mAvNextPage.setEnabled(false);
        } else if (!mFlNextPage.isEnabled()) {
            mFlNextPage.setEnabled(true);
            mAvNextPage.setEnabled(true);
        }
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Sets the time to midnight, then snaps to the period start: Monday for week, and for
        // month the first day of the month, which overrides the Monday set just before. The result
        // is cloned as the newest allowed period.
        currentCalendar = DateUtils.getCalendar();
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        if (2 == statisticsType ||
                3 == statisticsType) {// 周(月)
            currentCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }
        if (3 == statisticsType) {// 月
            currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        maxCalendar = (Calendar) currentCalendar.clone();
    }

    /**
     * 获取明细列表
     */
    private void loadEarningDetail() {
        // -1 is sent as the member id when no member is filtered.
        long memberId = -1;
        if (-1 != selectedMemberIndex) {
            memberId = teamMembers.get(selectedMemberIndex).getUserId();
        }

        // Remembers which page this request was for. If another load changed pageIndex before the
        // response arrives, the stale response is dropped so it cannot overwrite or duplicate the
        // list.
        final int requestedPage = pageIndex;
        // The period start is sent in seconds, from the calendar's milliseconds divided by 1000.
        ParkApiClient.getInstance().getIncomeDetail(statisticsType, pageIndex,
                currentCalendar.getTimeInMillis() / 1000L,
                memberId,
                new ResultBeanCallback<ResultBean<EarningDetailModel>>(context) {
            @Override
            public void a(d<ResultBean<EarningDetailModel>> response) {
                if (requestedPage != pageIndex) {
                    return;
                }
                earningDetail = response.a().getRs();
                if (earningDetail != null && earningDetail.getPager() != null) {
                    List<EarningDetailListModel> accOrders = earningDetail.getPager().getPageList();

                    // Page 1 replaces the list and later pages append to it. A null page list on a
                    // later page adds nothing.
                    if (1 == pageIndex) {
                        detailAdapter.setData(accOrders);
                    } else if (accOrders != null) {
                        detailAdapter.getData().addAll(accOrders);
                    }

                    // The load-more footer is reset with a second flag that is true when no page
                    // list came back; a missing pager passes true as well.
                    detailAdapter.getLoadMoreView().reset(false, accOrders == null);
                } else {
                    detailAdapter.getLoadMoreView().reset(false, true);
                }

                detailAdapter.notifyDataSetChanged();

                // After a fresh load the list goes back to the top.
                if (1 == pageIndex) {
                    mRvContainer.scrollToPosition(0);
                }

                showTotals();

                updateNextPageButton();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs in onFinish so the swipe spinner stops for every outcome of the request.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 显示当前查询区间内的收益总额和人次
     */
    private void showTotals() {
        // Totals show 0 when the response or its summary object is missing.
        int totalOrderCount = 0;
        double totalEarning = 0;

        EarningDetailMainModel myEarningsDetailDTO = null;
        if (earningDetail != null) {
            myEarningsDetailDTO = earningDetail.getMyEarningsDetailDTO();
        }
        if (myEarningsDetailDTO != null) {
            totalOrderCount = myEarningsDetailDTO.getAcceptOrderCount();
            totalEarning = myEarningsDetailDTO.getTotalRevenueMoney();
        }

        mTvTotalOrderCount.setText(
                context.getString(R.string.order_count_with_unit, totalOrderCount));

        mTvTotalEarning.setText(context.getString(R.string.money, totalEarning));

        showEarningSummary(myEarningsDetailDTO);
    }

    /**
     * 显示当前收入摘要
     */
    private void showEarningSummary(EarningDetailMainModel myEarningsDetailDTO) {
        // With a member filter the summary starts with that member's name on its own line; without
        // one the title is empty.
        String title = "";
        if (-1 != selectedMemberIndex) {
            title = ((TeamMemberModel) memberAdapter.getData().get(selectedMemberIndex)).getRealName() + "\n";
        }

        String startDate = "";
        String endDate = "";
        if (myEarningsDetailDTO != null) {
            // The date part depends on the period type: month shows only the month, day shows one
            // date, and week shows a start-end range.
            if (3 == statisticsType) {
                startDate = DateUtils.formatByPattern(myEarningsDetailDTO.getTimeInterval(), "MM月");
            } else if (2 == statisticsType) {
                // The week's end date is built by converting the interval from seconds to
                // milliseconds and adding 6 days, so a week starting on a Monday ends on the
                // following Sunday.
                Date fromDate = new Date(myEarningsDetailDTO.getTimeInterval() * 1000L);
                startDate = DateUtils.formatByPattern(myEarningsDetailDTO.getTimeInterval(), "MM月dd日");
                endDate = DateUtils.formatDate(DateUtils.addDays(fromDate, 6), "-MM月dd日");
            } else {
                startDate = DateUtils.formatByPattern(myEarningsDetailDTO.getTimeInterval(), "MM月dd日");
            }
        }

        String reward = "奖励收入";

        mTvEarningDescribe.setText(context.getString(R.string.filter_earning_info, title, startDate, endDate, reward));
    }

    /**
     * @param last 是否是上一页
     */
    private void moveInterval(boolean last) {
        // Shifts currentCalendar by one period: a month for type 3, a week for type 2, and
        // otherwise a day. last=true moves back and false moves forward.
        switch (statisticsType) {
            case 3:
                currentCalendar.add(Calendar.MONTH, last ? -1 : 1);
                break;

            case 2:
                currentCalendar.add(Calendar.WEEK_OF_MONTH, last ? -1 : 1);
                break;

            default:
                currentCalendar.add(Calendar.DATE, last ? -1 : 1);
                break;
        }
    }

    /**
     * 初始化团队成员列表
     */
    private void initMemberList() {
        // Single-choice list of team members. Each row is a new TextView with a check-mark
        // drawable on the left, and its text is built from the member's name, accepted orders and
        // income.
        memberAdapter = new SelectableAdapter<>(
                context,
                null,
                true,
                new SelectableAdapter.ItemViewCustomizer<TeamMemberModel>() {
                    @Override
                    public TextView customizeView(TextView itemView) {
                        itemView = new TextView(context);
                        int padding = DisplayUtil.dpToPx(context, 5.0F);
                        itemView.setPadding(padding, padding, padding, padding);
                        itemView.setCompoundDrawablePadding(DisplayUtil.dpToPx(context, 5.0F));
                        itemView.setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.selector_check_yellow), null, null, null);
                        itemView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                        return itemView;
                    }

                    @Override
                    public void bindCustomView(TextView itemView, TeamMemberModel model) {
                        itemView.setText(
                                context.getString(R.string.filter_person_detail,
                                        model.getRealName(), model.getAcceptOrder(),
                                        context.getString(R.string.money, model.getIncomeMoney())));
                    }
                });
        memberAdapter.setSingleChoice(true);
        mRvPersonList.setLayoutManager(new LinearLayoutManager(context));
        mRvPersonList.setAdapter(memberAdapter);
        mRvPersonList.setNestedScrollingEnabled(false);
        // The reset and confirm buttons are enabled only while a row is checked, and the checked
        // state is also kept in hasSelected.
        memberAdapter.setSelectionListener(new SelectableAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                MonthEarningDetailFragment.this.hasSelected = hasSelected;
                mBtnReset.setEnabled(hasSelected);
                mBtnConfirm.setEnabled(hasSelected);
            }
        });
    }
}
