/*
 * Classification header that inflates its own title layout into itself, shows a title from XML,
 * and can override the left padding of the inner content layout. Attributes are loaded before
 * inflation because initViews applies them. setTitle updates both the field and the view, and
 * getTitle reads back what the view currently shows.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaza.park.R;

/**
 * @Description:{ 分类头 } <p>
 */

public class CustomClassifyTitleLayout extends LinearLayout {

    private String title;
    private int contentPaddingLeft;

    private LinearLayout contentLayout;
    private TextView titleView;

    public CustomClassifyTitleLayout(Context context) {
        this(context, null);
    }

    public CustomClassifyTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClassifyTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_classify_title_layout, this);
        contentLayout = findViewById(R.id.ll_content_layout);
        titleView = findViewById(R.id.tv_title);

        // -1 is the default meaning "attribute absent", so the padding from the inflated layout is
        // kept. Only the left padding changes; the other three sides are copied from the current
        // values.
        if (-1 == contentPaddingLeft) {
            contentPaddingLeft = contentLayout.getPaddingLeft();
        }
        contentLayout.setPadding(contentPaddingLeft,
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingRight(),
                contentLayout.getPaddingBottom());
        titleView.setText(title);
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomClassifyTitleLayout, defStyleAttr, 0);
        title = typedArray.getString(1);
        // The attribute is read as a rounded pixel size, with -1 as the not-set marker.
        contentPaddingLeft = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
    }

    public String getTitle() {
        // Reads the text from the view rather than the field, so it matches what is displayed.
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleView.setText(this.title);
    }
}
