/*
 * Search box that inflates an edit field with clear and cancel buttons into itself and reports
 * every text change to a QueryKeyChangeListener. The clear button follows whether there is text,
 * and the cancel button follows the field's focus. Losing focus also hides the keyboard and
 * silently empties the field. Listeners on the view tree observer hide the keyboard when the
 * surroundings scroll and drop the field's focus when the window loses focus. lastTypeTime, set on
 * each text change, ties typing to the scroll handler.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.util.KeyboardUtils;
import com.common.library.util.Logger;
import com.fensaza.park.R;

public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener {

    private static final String TAG = SearchView.class.getSimpleName();

    private LinearLayout searchContainer;
    private ImageView clearButton;
    private TextView cancelButton;
    private EditText searchEdit;

    /**
     * Millisecond time of the last reported text change, read by the scroll listener.
     */
    private long lastTypeTime;

    private QueryKeyChangeListener queryListener;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    public interface QueryKeyChangeListener {
        void onQueryKeyChanged(CharSequence key);
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_search_edittext, this, true);
        searchContainer = findViewById(R.id.ll_search_view);
        searchEdit = findViewById(R.id.edt_search_key);
        clearButton = findViewById(R.id.iv_clear);
        cancelButton = findViewById(R.id.tv_cancel);

        searchContainer.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);

        addListeners();
    }

    private void addListeners() {
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                // Scrolls within 100 ms of the last text change leave the keyboard open, so a
                // scroll caused by typing does not close it. Later scrolls hide it while the field
                // has focus.
                if (System.currentTimeMillis() - lastTypeTime >= 100
                        && searchEdit.hasFocus()) {
                    KeyboardUtils.hideSoftInput(getContext(), searchEdit);
                }
            }
        };

        windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Clearing focus here runs onFocusChange(false), which hides the keyboard and
                // empties the field.
                if (!hasFocus && searchEdit.hasFocus()) {
                    searchEdit.clearFocus();
                }
            }
        };

        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // addListeners already registered these listeners in the constructor, so removing before
        // adding keeps a single registration on this observer.
        observer.removeOnScrollChangedListener(scrollListener);
        observer.addOnScrollChangedListener(scrollListener);
        observer.removeOnWindowFocusChangeListener(windowFocusListener);
        observer.addOnWindowFocusChangeListener(windowFocusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        // Unregistered on detach; onAttachedToWindow registers them again if the view is attached
        // again.
        observer.removeOnScrollChangedListener(scrollListener);
        observer.removeOnWindowFocusChangeListener(windowFocusListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.info(TAG, "afterTextChanged：" + s);
        clearButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);

        // The listener receives the raw Editable, while getText returns a trimmed copy.
        lastTypeTime = System.currentTimeMillis();
        if (queryListener != null) {
            queryListener.onQueryKeyChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.info(TAG, "beforeTextChanged：" + s);
    }

    @Override
    public void clearFocus() {
        // The inner field is cleared first so that its focus listener runs and resets the box.
        searchEdit.clearFocus();
        super.clearFocus();
    }

    public String getText() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_view:
                searchEdit.requestFocus();
                KeyboardUtils.showSoftInput(getContext(), searchEdit);
                break;
            case R.id.iv_clear:
                searchEdit.setText("");
                break;
            case R.id.tv_cancel:
                // Losing focus empties the field with this watcher removed, so no change is
                // reported there. The listener is told about the empty key explicitly here
                // instead.
                searchEdit.clearFocus();

                if (queryListener != null) {
                    queryListener.onQueryKeyChanged("");
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        searchEdit.setCursorVisible(hasFocus);

        if (hasFocus) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getContext(), searchEdit);
            // Removing the watcher around setText keeps the clearing out of afterTextChanged, so
            // lastTypeTime and the listener are left untouched.
            searchEdit.removeTextChangedListener(this);
            searchEdit.setText("");
            clearButton.setVisibility(View.GONE);
            searchEdit.addTextChangedListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.info(TAG, "onTextChanged：" + s);
    }

    public void setOnQueryKeyChangeListener(QueryKeyChangeListener listener) {
        this.queryListener = listener;
    }
}
