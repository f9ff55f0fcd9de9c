package com.fensaza.park.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持选择的Adapter
 */
public class SelectableAdapter<T> extends BaseRecyclerAdapter<T> implements ItemViewListener.ItemClickListener<BaseViewHolder> {
    /**
     * 是否是单选
     */
    private boolean singleChoice;
    /**
     * 单选的位置
     */
    private int selectedPosition = -1;
    /**
     * 多选的位置列表
     */
    private SparseBooleanArray selectedPositions;
    /**
     * 是否允许反选
     */
    private boolean allowDeselect;
    /**
     * 是否支持自定义View的模式
     */
    private boolean customViewMode;
    /**
     * 自定义View的模式的model到View绑定
     */
    private ItemViewCustomizer<T> customizer;
    /**
     * 是否有选中的项目
     */
    private boolean selectionActive;
    /**
     * 选择项目变更的监听器，在方法内判断如果发生改变之后进行通知
     */
    private SelectionListener selectionListener;

    /**
     * Registers itself as the item click listener, so selection changes run through onItemClick
     * below.
     */
    public SelectableAdapter(Context context, List<T> data, boolean singleChoice, int defaultItemLayoutId) {
        super(context, data, defaultItemLayoutId);
        this.singleChoice = singleChoice;
        setOnItemClickListener(this);
    }

    /**
     * Passes -1 as the layout id because in this mode rows are TextViews built in code, not
     * inflated.
     */
    public SelectableAdapter(Context context, List<T> data, boolean singleChoice, ItemViewCustomizer<T> itemCustomizer) {
        this(context, data, singleChoice, -1);
        this.customViewMode = true;
        this.customizer = itemCustomizer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createItemViewHolder so that custom view mode skips layout inflation.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onItemClick(View view, int position, BaseViewHolder holder) {
        // Single choice keeps one index in selectedPosition; multiple choice keeps a per-position
        // flag in selectedPositions.
        if (singleChoice) {
            // 保存原来的选择位置
            int oldPosition = selectedPosition;
            // 如果之前选择的位置就是现在选择的位置
            if (selectedPosition == position) {
                // 允许反选
                if (allowDeselect) {
                    // Clicking the selected row again clears it only when deselecting is allowed;
                    // otherwise the click does nothing.
                    selectedPosition = -1;
                    notifyItemChanged(oldPosition);
                    // selectionActive only changes while a listener is set, and the listener hears
                    // only of transitions.
                    if (selectionListener != null && selectionActive) {
                        selectionActive = false;
                        selectionListener.onSelectionChanged(false);
                    }
                }
            } else {
                // 设置有新的选中的位置
                selectedPosition = position;
                // 更新旧位置和新位置的UI
                if (oldPosition > -1) {
                    // At -1 there was no earlier selection, so there is no old row to redraw.
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(selectedPosition);
                // 新的位置有选中的话之前没有选中的位置就发生了变化
                if (selectionListener != null && !selectionActive) {
                    selectionActive = true;
                    selectionListener.onSelectionChanged(true);
                }
            }
        } else {
            // 新建选中队列
            if (selectedPositions == null) {
                // Created on first use; the data size is only a capacity hint.
                selectedPositions = new SparseBooleanArray(getData().size());
            }
            // 反选当前位置，并且通知UI刷新
            selectedPositions.put(position, !selectedPositions.get(position));
            notifyItemChanged(position);
            // 看有没有选中的位置
            if (selectionListener != null) {
                // indexOfValue(true) is -1 when no row is selected. The listener fires only when
                // the selection goes from none to some, or from some to none, not on every click.
                if (selectionActive && -1 == selectedPositions.indexOfValue(true)
                        || !selectionActive && -1 != selectedPositions.indexOfValue(true)) {
                    // 上一次有选择和这一次没有选择的变更
                    // 上一次没有选择和这一次有选择的变更
                    selectionActive = !selectionActive;
                    selectionListener.onSelectionChanged(selectionActive);
                }
            }
        }
    }

    /**
     * Gives each non-null view the selected state of the holder's data position.
     */
    private void updateSelectedState(BaseViewHolder holder, View... views) {
        // 单独的更新item的UI
        for (View view : views) {
            if (null != view) {
                if (singleChoice) {
                    view.setSelected(holder.dataPosition == selectedPosition);
                } else {
                    if (selectedPositions == null) {
                        // Created here too because a row can be bound before any click.
                        selectedPositions = new SparseBooleanArray(getData().size());
                    }
                    view.setSelected(selectedPositions.get(holder.dataPosition));
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder holder, T model) {
        if (customViewMode) {
            if (null != customizer) {
                // The cast holds because createItemViewHolder builds a TextView for every row in this
                // mode.
                customizer.bindCustomView((TextView) holder.itemView, model);
            }

            // Selection state is applied only in custom view mode; in layout mode this method
            // binds nothing.
            updateSelectedState(holder, holder.itemView);
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setAllowDeselect(boolean allowDeselect) {
        this.allowDeselect = allowDeselect;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (customViewMode) {
            TextView customView = createDefaultView();
            if (null != customizer) {
                customView = customizer.customizeView(customView);
            }
            itemView = customView;

            return new BaseViewHolder(itemView);
        } else {
            return super.createItemViewHolder(parent, viewType);
        }
    }

    /**
     * 创建默认的View
     */
    private TextView createDefaultView() {
        TextView customView = new TextView(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        // 5dp margin on all four sides, converted to pixels for the device.
        int margin = DisplayUtil.dpToPx(context, 5.0F);
        params.setMargins(margin, margin, margin, margin);
        customView.setLayoutParams(params);

        return customView;
    }

    /**
     * 获取之前选中的单个对象
     *
     * @return 获取选中的项目
     */
    public T getSelectedItem() {
        // Returns null in multiple choice mode or when nothing is selected.
        if (singleChoice && null != getData() && selectedPosition != -1) {
            return getData().get(selectedPosition);
        } else {
            return null;
        }
    }

    /**
     * 获取之前选中的集合
     *
     * @return 获取选中的项目的集合
     */
    public List<T> getSelectedItems() {
        // Null in single choice mode; an empty list when nothing is selected in multiple choice
        // mode.
        List<T> selectedItems = null;

        if (!singleChoice && null != getData()) {
            selectedItems = new ArrayList<>();

            // Only positions inside the current data are read, so flags for positions past its end
            // are ignored.
            for (int i = 0; i < getDataCount(); i++) {
                if (selectedPositions != null && selectedPositions.get(i)) {
                    selectedItems.add(getData().get(i));
                }
            }
        }

        return selectedItems;
    }

    /**
     * 获取已选择的位置
     *
     * @return -1代表没有选中的对象
     */
    public int getSelectedPosition() {
        if (singleChoice && null != getData()) {
            return selectedPosition;
        } else {
            return -1;
        }
    }

    /**
     * 当前是否有选择的项目
     *
     * @return true代表有选择的项目
     */
    public boolean isSelectionActive() {
        return selectionActive;
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        // Clears both modes without calling the selection listener.
        selectionActive = false;
        selectedPosition = -1;
        if (null != selectedPositions) {
            selectedPositions.clear();
        }
        // A full refresh, because any row may have shown as selected.
        notifyDataSetChanged();
    }

    /**
     * Used only in custom view mode: first to shape the default TextView, then to bind each model
     * to it.
     */
    public interface ItemViewCustomizer<T> {
        /**
         * 定义View对象
         *
         * @param defaultItemView 默认的TextView实例
         * @return 新的View布局
         */
        TextView customizeView(TextView defaultItemView);

        /**
         * 自定义View绑定
         *
         * @param itemView item視圖
         * @param model    對於的數據模型
         */
        void bindCustomView(TextView itemView, T model);
    }

    /**
     * Called only when the selection goes from none to some or from some to none.
     */
    public interface SelectionListener {
        /**
         * 当列表的选择项目有与之前的选择变化的时候通知
         *
         * @param selected 是否有选中
         */
        void onSelectionChanged(boolean selected);
    }
}
