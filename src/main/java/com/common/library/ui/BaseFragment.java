package com.common.library.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.library.widget.CustomToolbar;

import butterknife.ButterKnife;

/**
 * Fragment基类：content of getLayoutId (under a CustomToolbar when useBaseLayout), views bound,
 * then initViews and onInitialized once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected String tag = TAG;
    protected Context context;
    protected Context mContext;
    protected CustomToolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : new FrameLayout(context);
        if (useBaseLayout()) {
            toolbar = new CustomToolbar(context);
            toolbar.setId(com.common.library.R.id.toolbar);
            content = BaseActivity.wrapWithToolbar(context, toolbar, content, getTitleRes());
        }
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onInitialized();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getTitleRes() {
        return 0;
    }

    public void initViews() {
    }

    public abstract void onInitialized();

    public boolean useBaseLayout() {
        return true;
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    /** Closes the page: the activity that hosts this fragment. */
    public void finish() {
        getActivity().finish();
    }

    /** Result of the page, for the screen that started it for a result. */
    public void setResultCode(int resultCode) {
        getActivity().setResult(resultCode);
    }

    public void setSoftInputMode(int mode) {
        getActivity().getWindow().setSoftInputMode(mode);
    }
}
