/*
 * Toolbar that inflates its own layout into itself, with three regions: a left region (image,
 * arrow, text), a centered title and a right region (image, text). Callers customize it through
 * getters that return the inner views, through setters that put text into the built-in views, or
 * through setters that swap a region's content for a caller-supplied view. Tapping the left region
 * calls onBackPressed when the toolbar was created with an Activity context.
 */
package com.common.library.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.R;

/**
 * toolbar 自定义布局 custom_toolbar.xml
 * 含有左边arrow标志，分左中右三个模块
 */
public class CustomToolbar extends Toolbar {
    /**
     * Kept for the left-region click; the back action happens only when this object is an Activity
     * instance.
     */
    private Context context;

    private LinearLayout leftContainer;
    private ImageView leftImage;
    private TextView leftText;
    private LinearLayout rightContainer;
    private ImageView rightImage;
    private TextView rightText;
    private FrameLayout titleContainer;
    private TextView titleText;
    private ArrowView arrowView;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaches the layout to this toolbar; it must come before the lookups below, which find
        // these ids among its children.
        inflate(getContext(), R.layout.custom_toolbar, this);

        //栏左边
        leftContainer = findViewById(R.id.ll_toolbar_left);
        leftImage = findViewById(R.id.iv_title_left);
        arrowView = findViewById(R.id.arrowView);
        leftText = findViewById(R.id.tv_title_left);
        //栏右边
        rightContainer = findViewById(R.id.ll_toolbar_right);
        rightImage = findViewById(R.id.iv_title_right);
        rightText = findViewById(R.id.tv_title_right);
        //栏中间
        titleContainer = findViewById(R.id.fl_toolbar_title);
        titleText = findViewById(R.id.tv_title);

        // The listener sits on the container, so it still fires after setToolbarLeftView replaces
        // the container's children.
        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity)
                    ((Activity) context).onBackPressed();
            }
        });
    }

    /**
     * Ids of 0 or below leave the text and visibility as they were; the TextView is returned
     * either way so the caller can attach a click listener.
     */
    public TextView setToolbarRightText(int stringId) {
        if(stringId > 0) {
            rightText.setText(stringId);
            rightText.setVisibility(View.VISIBLE);
        }

        return rightText;
    }

    public ArrowView setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
        return arrowView;
    }

    public ImageView getToolbarLeftImageView() {
        return leftImage;
    }

    public TextView getToolbarLeftTextView() {
        return leftText;
    }

    public LinearLayout getToolbarLeftView() {
        return leftContainer;
    }

    public ImageView getToolbarRightImageView() {
        return rightImage;
    }

    public TextView getToolbarRightTextView() {
        return rightText;
    }

    public LinearLayout getToolbarRightView() {
        return rightContainer;
    }

    public FrameLayout getToolbarTitleView() {
        return titleContainer;
    }

    /**
     * Writes into the custom title view and does not call super, so the Toolbar's own title is
     * left untouched; ids of 0 or below are ignored.
     */
    @Override
    public void setTitle(int stringId) {
        if(stringId > 0)
            titleText.setText(stringId);
    }

    public void setTitle(String title) {
        // Null or empty input clears the title to an empty string.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * A null view is ignored. Otherwise every child is removed, including the built-in image,
     * arrow and text, while the fields here still refer to those removed views.
     */
    public void setToolbarLeftView(View leftView) {
        if(null != leftView) {
            leftContainer.removeAllViews();
            leftContainer.addView(leftView);
        }
    }

    public void setToolbarRightView(View rightView) {
        if(null != rightView) {
            rightContainer.removeAllViews();
            rightContainer.addView(rightView);
        }
    }

    public void setToolbarTitleView(View titleView) {
        if(null != titleView) {
            titleContainer.removeAllViews();
            titleContainer.addView(titleView);
        }
    }
}
