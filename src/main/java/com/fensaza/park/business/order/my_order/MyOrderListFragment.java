/*
 * Lists the user's parking orders page by page, with a right-hand drawer that filters by plate
 * number, start and end date, and status. initViews sets up the order adapter with an empty-state
 * header, load-more and pull-to-refresh, and builds the status chips. onInitialized copies the
 * drawer's current state into plateNumber, startTime, endTime and orderStatus, then requests page
 * pageIndex. Page 1 replaces the list and later pages are appended. Confirm, refresh and a
 * RESULT_OK for request 201 start again at page 1, while load-more advances one page. Reset clears
 * the filter fields but does not reload by itself.
 */
package com.fensaza.park.business.order.my_order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.EmptyView;
import com.common.library.adapter.LoadMoreView;
import com.common.library.ui.BaseFragment;
import com.common.library.util.DateUtils;
import com.common.library.util.DisplayUtil;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.adapter.OrderAdapter;
import com.fensaza.park.adapter.SelectableAdapter;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.model.Page;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.PlateNumberKeyboard;
import com.fensaza.park.widget.dialog.PlateNumberInputDialog;
import com.fensaza.park.widget.dialog.TimePickerDialog;

import java.util.Arrays;
import java.util.Locale;

/**
 * 我 - 订单列表页
 */
public class MyOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreView.OnLoadMoreListener {

    /**
     * Labels for the status chips. Only labels that also appear in statusNames can become an
     * orderStatus filter.
     */
    @BindArray(R.array.order_status_array)
    String[] mOrderStatusArray;

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_plate_number_city)
    TextView mTvPlateNumberCity;
    @BindView(R.id.v_plate_number)
    View mVPlateNumber;
    @BindView(R.id.arrow_view)
    View mArrowViewPlateNumber;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_order_start_time)
    TextView mTvOrderStartTime;
    @BindView(R.id.tv_order_end_time)
    TextView mTvOrderEndTime;
    @BindView(R.id.rv_order_state)
    RecyclerView mRvOrderState;
    @BindView(R.id.btn_restart)
    Button mBtnRestart;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private PlateNumberInputDialog plateNumberDialog;
    private SelectableAdapter<String> statusAdapter;
    private OrderAdapter orderAdapter;

    private String plateNumber;
    /**
     * null means no status filter. onInitialized recomputes it on every request from the chip
     * selection.
     */
    private Integer orderStatus = null;
    /**
     * Seconds derived from the start-date text in onInitialized. It keeps its previous value when
     * the text is empty and is set back to 0 only by reset.
     */
    private int startTime;
    private int endTime;
    private String pickedDate;
    /**
     * Page to request next. It is set back to 1 by confirm and refresh, and raised by onLoadMore
     * when the call is not a retry.
     */
    private int pageIndex = 1;

    @Override
    public void initViews() {
        toolbar.setTitle(R.string.order_list);
        toolbar.setToolbarRightText(R.string.filter);
        mRvOrderList.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OrderAdapter(context, null);
        mRvOrderList.setAdapter(orderAdapter);
        EmptyView emptyHeaderView = new EmptyView(context);
        emptyHeaderView.setHint("暂无订单记录");
        emptyHeaderView.setHintColor(R.color.color_B9B9B9);
        emptyHeaderView.setIconResource(R.drawable.ic_empty);
        // The empty view is added as a header, so it sits above any rows the adapter holds.
        orderAdapter.addHeaderView(emptyHeaderView);
        orderAdapter.attachLoadMore(mRvOrderList, this);
        mRefreshLayout.setOnRefreshListener(this);

        // setupStatusList runs before statusNames is filled. This works because the labels are
        // only matched against statusNames later, in onInitialized.
        setupStatusList();
        statusNames.put(3, "已完成"); //订单完成
        statusNames.put(0, "进行中"); //运行中
        statusNames.put(-2, "申诉中"); //申诉中
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    public boolean useBaseLayout() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.order_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (201 == requestCode) {
                onRefresh();
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Confirming the filter starts again at page 1 so the new filter replaces the list
                // instead of being appended to it.
                pageIndex = 1;
                onInitialized();
                mDrawerLayout.closeDrawer(Gravity.END); //关闭右侧筛选器
                break;
            case R.id.btn_restart:
                // Reset only clears the filter state. The list stays as it is until the next
                // confirm or refresh.
                setPlateNumberFilter(false);
                break;
            case R.id.tv_order_end_time:
                pickDate(mTvOrderEndTime);
                break;
            case R.id.tv_order_start_time:
                pickDate(mTvOrderStartTime);
                break;
            case R.id.tv_plate_number:
                showPlateNumberDialog();
                break;
            case R.id.ll_toolbar_right:
                mDrawerLayout.openDrawer(Gravity.END); //打开右侧筛选器
                break;
        }
    }

    private void pickDate(final TextView timeView) {
        TimePickerDialog pickerDialog = new TimePickerDialog(context);
        pickerDialog.show();
        pickerDialog.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int year, int month, int day) {
                // The date is written without zero padding (month 5 and day 7 become "5-7").
                // onInitialized later parses this text with the "yyyy-MM-dd" pattern.
                pickedDate = String.format(Locale.CANADA, "%d-%d-%d", year, month, day);
                timeView.setText(pickedDate);
                mBtnRestart.setEnabled(true);
            }
        });
    }

    private void showPlateNumberDialog() {
        // The dialog is created once and reused. Later opens replay its animation before showing
        // it again.
        if (plateNumberDialog == null) {
            plateNumberDialog = new PlateNumberInputDialog(context, new PlateNumberKeyboard.InputCallback() {
                @Override
                public void onInputComplete(String prefix, String number) {
                    setPlateNumberFilter(true);
                    mTvPlateNumberCity.setText(prefix);
                    mTvPlateNumber.setText(number);
                    // The filter value joins the two parts: prefix "X" and number "12345" give
                    // "X12345".
                    plateNumber = prefix + number;
                    plateNumberDialog.dismiss();
                }
            });
        } else {
            plateNumberDialog.applyAnimation();
        }
        plateNumberDialog.show();
    }

    private void setPlateNumberFilter(boolean isVisible) {
        mVPlateNumber.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mArrowViewPlateNumber.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvPlateNumberCity.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Showing the plate filter only enables reset. Hiding it also clears every filter value
        // and the status selection, so reset and the plate views share one switch.
        if (isVisible) {
            mBtnRestart.setEnabled(true);
        } else {
            mTvPlateNumberCity.setText("");
            mTvPlateNumber.setText("");
            mBtnRestart.setEnabled(false);
            statusAdapter.clearSelection();
            //重置filter参数
            plateNumber = "";
            startTime = 0;
            endTime = 0;
            orderStatus = null;
            pickedDate = "";

            mTvOrderStartTime.setText("");
            mTvOrderEndTime.setText("");
        }
    }

    @Override
    public void onInitialized() {
        // statusAdapter is null until setupStatusList has run. Until then, orderStatus keeps its
        // previous value.
        if (null != statusAdapter) {
            // With no status selected, orderStatus is null: no filter.
            orderStatus = null;
            if (!TextUtils.isEmpty(statusAdapter.getSelectedItem())) {
                // Matches the selected label against statusNames. For example, selecting the
                // appeal label gives orderStatus -2. A label that has no entry leaves orderStatus
                // null.
                for (int index = 0; index < statusNames.size(); index++) {
                    if (statusAdapter.getSelectedItem().equals(statusNames.valueAt(index))) {
                        orderStatus = statusNames.keyAt(index);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mTvOrderStartTime.getText().toString())) {
            long startLongTime = DateUtils.parseTime(mTvOrderStartTime.getText().toString(), "yyyy-MM-dd");
            // Milliseconds are divided by 1000 and narrowed to int, so 1,700,000,000,000 ms
            // becomes 1,700,000,000 s, below the int limit of 2,147,483,647.
            startTime = (int)(startLongTime / 1000L);
        }
        if (!TextUtils.isEmpty(mTvOrderEndTime.getText().toString())) {
            long endLongTime = DateUtils.parseTime(mTvOrderEndTime.getText().toString(), "yyyy-MM-dd");
            endTime = (int)(endLongTime / 1000L);
        }

        ParkApiClient.getInstance().getParkOrderList(plateNumber, startTime, endTime, orderStatus, pageIndex, new ResultBeanCallback<ResultBean<Page<OrderModel>>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<Page<OrderModel>>> response) {
                Page<OrderModel> pageInfo = response.a().getRs();
                // On page 1 the list is replaced, and a null page clears it. On later pages rows
                // are appended, and a null page adds nothing.
                if (1 == pageIndex) {
                    if (pageInfo == null) {
                        orderAdapter.setData(null);
                    } else {
                        orderAdapter.setData(pageInfo.getPageList());
                    }
                } else {
                    if (pageInfo != null) {
                        orderAdapter.getData().addAll(pageInfo.getPageList());
                    }
                }

                orderAdapter.notifyDataSetChanged();
                if (pageInfo == null) {
                    orderAdapter.getLoadMoreView().reset(false, true);
                } else {
                    // The second argument is true when the adapter already holds at least
                    // getCount() rows. For example, with 25 in total, 20 rows gives false and 25
                    // rows gives true.
                    orderAdapter.getLoadMoreView().reset(false, orderAdapter.getDataCount() >= pageInfo.getCount());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator is cleared here, after the request ends, rather than in
                // the response branch.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setupStatusList() {
        statusAdapter = new SelectableAdapter<>(context, Arrays.asList(mOrderStatusArray), true, new SelectableAdapter.ItemViewCustomizer<String>() {
            @Override
            public TextView customizeView(TextView itemView) {
                // -2 is WRAP_CONTENT in both directions. Each chip gets 5dp margins above and
                // below and 15dp at the end, and 15dp by 5dp padding inside.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-2, -2);
                int innerPadding = DisplayUtil.dpToPx(context, 5.0F);
                layoutParams.setMargins(0, innerPadding, innerPadding * 3, innerPadding);
                // 设置TextView属性
                itemView = new TextView(context);
                itemView.setLayoutParams(layoutParams);
                itemView.setGravity(Gravity.CENTER);
                itemView.setPadding(3 * innerPadding, innerPadding, 3 * innerPadding, innerPadding);
                itemView.setBackgroundResource(R.drawable.selector_gray_yellow_radius_border);
                itemView.setTextColor(context.getResources().getColorStateList(R.color.selector_black_white_color));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                return itemView;
            }

            @Override
            public void bindCustomView(TextView itemView, String item) {
                itemView.setText(item);
            }
        });

        // Deselection is allowed, so tapping the selected chip again clears it and removes the
        // status filter on the next request.
        statusAdapter.setAllowDeselect(true);
        mRvOrderState.setNestedScrollingEnabled(false);
        statusAdapter.setSelectionListener(new SelectableAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                // A selection enables reset, but clearing the selection does not disable it again.
                if (hasSelected) {
                    mBtnRestart.setEnabled(true);
                }
            }
        });
        mRvOrderState.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvOrderState.setAdapter(statusAdapter);
    }

    @Override
    public void onLoadMore(boolean isRetry) {
        // A retry requests the same page again. Only a fresh load-more moves on to the next page.
        if (!isRetry) {
            pageIndex++;
        }
        onInitialized();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        onInitialized();
    }

    /**
     * Maps status codes to the chip labels they match. initViews fills only the codes 3, 0 and -2,
     * so any other label sends no status filter.
     */
    SparseArray<String> statusNames = new SparseArray<>();

}
