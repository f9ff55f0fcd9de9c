/*
 * For a logged-in user, requests the index data from ParkApiClient and shows it in three areas:
 * the first banner image, a vertical question list and a horizontal news strip. initViews must run
 * first, because it creates newsAdapter and newsHelper, which refreshData relies on. onInitialized
 * sends the request only when UserSession holds a user model. The callback stores the result in
 * homeModel and then calls refreshData.
 */
package com.fensaza.park.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.library.adapter.EmptyView;
import com.common.library.ui.BaseFragment;
import com.common.library.util.ImageLoader;
import com.common.library.widget.MyRecyclerView;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.adapter.BannerAdapter;
import com.fensaza.park.adapter.QAndAAdapter;
import com.fensaza.park.helper.CenterScaleHelper;
import com.fensaza.park.model.HomeModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

/**
 * 主页
 */
@Deprecated
public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    ImageView mBanner;

    @BindView(R.id.rv_question)
    MyRecyclerView mRvQuestion;

    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    private CenterScaleHelper newsHelper;

    private BannerAdapter newsAdapter;
    private HomeModel homeModel;

    /**
     * Does nothing until homeModel is set. The banner and question sections are skipped when their
     * list is null or empty, but the news adapter always receives the message list, so a null or
     * empty list also replaces what the strip showed before.
     */
    public void refreshData() {
        if (homeModel != null) {
            //banner
            if (homeModel.getBanner() != null && homeModel.getBanner().size() > 0) {
                // Only the first banner entry is displayed, even when the list holds more.
                HomeModel.Index banner = (HomeModel.Index) homeModel.getBanner().get(0);
                ImageLoader.load(mBanner, banner.getPicUrl());
            }
            //常见问题
            if (homeModel.getList() != null && homeModel.getList().size() > 0) {
                // A new layout manager and adapter are set on every refresh, so the question list
                // is rebuilt from the current model each time.
                mRvQuestion.setLayoutManager(new LinearLayoutManager(context));
                QAndAAdapter adapter = new QAndAAdapter(context, homeModel.getList());
                mRvQuestion.setAdapter(adapter);
            }
            //最新消息
            newsAdapter.setData(homeModel.getMsg());
            newsAdapter.notifyDataSetChanged();
            if (homeModel.getMsg() != null && homeModel.getMsg().size() > 0) {
                // The target is the message count times 100; for example, 3 messages give position
                // 300.
                newsHelper.setCurrentPosition(homeModel.getMsg().size() * 100);//滚到中间位置
            }
        }
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        // The width uses the screen width. For example, 750 × 580 / 750.0 gives 580.
        float newsItemWidth = ParkApplication.screenWidth * 580 / 750.0F;
        mRvNews.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with null data, and refreshData later supplies the message list.
        newsAdapter = new BannerAdapter(context, null);
        mRvNews.setAdapter(newsAdapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setHint("暂无消息");
        emptyView.setHintColor(R.color.color_B9B9B9);
        emptyView.setIconResource(R.drawable.ic_empty);
        newsAdapter.addHeaderView(emptyView);
        newsHelper = new CenterScaleHelper();
        // The helper gets the item width computed above before it is attached to mRvNews.
        newsHelper.setItemSize(newsItemWidth).attachToRecyclerView(mRvNews);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {
        // Without a logged-in user no request is made, and the views keep their initial state.
        if (UserSession.getInstance().getUserModel() != null) {
            ParkApiClient.getInstance().getIndexB(new ResultBeanCallback<ResultBean<HomeModel>>(context) {
                @Override
                public void a(com.e.a.i.d<ResultBean<HomeModel>> response) {
                    // The new result replaces the previous model, and all three sections are then
                    // redrawn from it.
                    homeModel = response.a().getRs();
                    refreshData();
                }
            });
        }
    }
}
