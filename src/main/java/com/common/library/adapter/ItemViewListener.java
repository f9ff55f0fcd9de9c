/*
 * One listener object that can serve as text watcher, click, long-click and checked-change
 * listener, forwarding each event to a typed callback with the position and tag it was built with.
 * Position and tag are fixed at construction, so a row that rebinds to another position needs a
 * new instance. Clicks prefer clickListener and otherwise go to clickCallback when the network is
 * available. Long clicks prefer longClickCallback and otherwise go to longClickListener under the
 * same network check; a network error is shown when that check fails.
 */
package com.common.library.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.common.library.util.NetworkUtils;

/**
 * 视图点击监听
 */
@SuppressWarnings({"rawtypes", "Convert2Diamond"})
public class ItemViewListener implements TextWatcher, View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

    // Set once in the constructor and passed unchanged to every callback.
    private int position;
    private Object tag;
    @SuppressWarnings("deprecation")
    private ItemClickListener clickListener;
    private ItemClickCallback clickCallback;
    private ItemLongClickListener longClickListener;
    private ItemLongClickCallback longClickCallback;
    private CheckedChangeListener checkedListener;
    private TextChangeListener textWatcher;

    public ItemViewListener(int position, Object tag) {
        this.position = position;
        this.tag = tag;
    }

    /**
     * 数据项点击监听
     */
    @Deprecated
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterItemTextChanged(s, position, tag);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeItemTextChanged(s, start, count, after, position, tag);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onItemCheckedChanged(buttonView, isChecked, position, tag);
        }
    }

    @Override
    public void onClick(View v) {
        // The raw-typed call passes tag as the item unchecked, so a listener's T must match the
        // tag's real type or the listener fails with ClassCastException.
        if (clickListener != null) {
            //noinspection unchecked
            clickListener.onItemClick(v, position, tag);
        } else if (clickCallback != null) {
            // 网络检测
            if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                //noinspection unchecked
                clickCallback.onItemClick(v, position, tag);
            } else {
                NetworkUtils.showNetworkError(v.getContext());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when no listener handles the event or the network is down, so the long
        // click is not consumed.
        if (longClickCallback != null) {
            //noinspection unchecked
            return longClickCallback.onItemLongClick(v, position, tag);
        } else if (longClickListener != null) {
            // 网络检查
            if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                //noinspection unchecked
                return longClickListener.onItemLongClick(v, position, tag);
            }
            // Reached only when the network check failed, and then falls through to return false.
            NetworkUtils.showNetworkError(v.getContext());
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onItemTextChanged(s, start, before, count, position, tag);
        }
    }

    // Listener and Callback interfaces come in pairs with matching signatures; which one of a pair
    // is set decides whether the network is checked first.
    public interface ItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }

    public interface ItemClickCallback<T> {
        void onItemClick(View v, int position, T item);
    }

    public interface ItemLongClickListener<T> {
        boolean onItemLongClick(View v, int position, T item);
    }

    public interface ItemLongClickCallback<T> {
        boolean onItemLongClick(View v, int position, T item);
    }

    public interface CheckedChangeListener<T> {
        void onItemCheckedChanged(CompoundButton checkBox, boolean isChecked, int position, T item);
    }

    public interface TextChangeListener<T> {

        void beforeItemTextChanged(CharSequence s, int start, int count, int after, int position, T item);

        void onItemTextChanged(CharSequence s, int start, int before, int count, int position, T item);

        void afterItemTextChanged(Editable s, int position, T item);
    }
}
