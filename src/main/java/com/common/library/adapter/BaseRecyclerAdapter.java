/*
 * Lays out a RecyclerView list as header views, then either the data rows or, when the data is
 * empty, the placeholder views, then the footer views; a load-more view is added as one more
 * footer. Fixed views live in SparseArrayCompat maps whose keys double as view types, so
 * getItemViewType returns a key and createItemViewHolder looks the view up by it, while data rows
 * all inflate the one layoutId. RecyclerView callbacks forward to overridable onItem and
 * canRecycleItem methods. An observer registered on the adapter itself sees each change notice and
 * calls notifyDataSetChanged when the list switches between empty and filled.
 */
package com.common.library.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器基类
 * <p>
 * 支持头部View、底部View和占位View（数据为空时显示），并可附加加载更多视图。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

	protected static final String TAG = BaseRecyclerAdapter.class.getSimpleName();
	/** Context */
	protected Context context;
	/** 头部View的缓存 */
	private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
	/** 底部View的缓存 */
	private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
	/** 占地View的缓存 */
	private SparseArrayCompat<View> placeholderViews = new SparseArrayCompat<>();

	/** 数据源 */
	private List<T> data;
	/** 布局ID */
	private int layoutId;
	/** LayoutInflater */
	private LayoutInflater inflater;
	private View inflatedView;

	private LoadMoreView loadMoreView;

	private DataObserver dataObserver;

	/**
	 * The list is kept by reference, so edits to the caller's list show up once the adapter is
	 * notified; the observer is registered on this adapter, so it receives this adapter's own
	 * notify calls.
	 */
	public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
		this.context = context;
		this.data = datas;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;

		// Created before registration so that the registered observer is non-null.
		this.dataObserver = new DataObserver();

		// 注册数据变化观察者
		registerAdapterDataObserver(dataObserver);
	}

	/**
	 * Placeholders count only when data is empty, so the list shows either data rows or
	 * placeholders, never both. Example: 1 header, 0 data, 1 placeholder and 1 footer give 3
	 * items; with 4 data items the count is 1 + 4 + 1 = 6.
	 */
	@Override
	public int getItemCount() {
		return getHeaderCount() + getDataCount() + getFooterCount() + getPlaceholderCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Positions are tested in layout order: headers cover [0, H), placeholders [H, H+P), and
		// footers start at H+D+P; anything else is a data row.
		if (isHeader(position)) {
			// View types for fixed views are the keys stored in their maps, and createItemViewHolder
			// looks them up by those keys.
			return headerViews.keyAt(position);
		} else if (isPlaceholder(position)) {
			return placeholderViews.keyAt(position - getHeaderCount());
		} else if (isFooter(position)) {
			return footerViews.keyAt(position - getHeaderCount() - getDataCount() - getPlaceholderCount());
		}
		// Data rows get the default type from RecyclerView.Adapter, which is 0 for every row, so
		// all rows share one view type and one layout.
		return super.getItemViewType(position - getHeaderCount() - getPlaceholderCount());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		onItemRecycled((BaseViewHolder) holder);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindItem((BaseViewHolder) holder, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		onBindItemWithPayloads((BaseViewHolder) holder, position, payloads);
	}

	@Override
	public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
		return canRecycleItem((BaseViewHolder) holder);
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		onItemAttached((BaseViewHolder) holder);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		onItemDetached((BaseViewHolder) holder);
	}

	/**
	 * Builds the default load-more footer tied to this RecyclerView's scroll events; each call
	 * adds another footer.
	 */
	public void attachLoadMore(RecyclerView recyclerView, final LoadMoreView.OnLoadMoreListener listener) {
		setLoadMoreView(new DefaultLoadMoreView(context, recyclerView), listener);
	}

	/**
	 * 设置占位View（数据为空时显示），会替换之前设置的占位View
	 */
	public void addHeaderView(View headerView) {
		// Clearing first keeps at most one placeholder, stored under key 200000, and passing null
		// removes it.
		placeholderViews.clear();
		if (headerView != null) {
			placeholderViews.put(200000, headerView);
		}
	}

	/**
	 * 视图附加时，头部、底部和占位View在瀑布流布局中占满整行
	 */
	public void onItemAttached(BaseViewHolder holder) {
		int type = holder.getItemViewType();
		// Fixed views get full span so they stretch across every column of a
		// StaggeredGridLayoutManager; other layout managers' params are left as they are.
		if (headerViews.get(type) != null || footerViews.get(type) != null || placeholderViews.get(type) != null) {
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
			}
		} else {
			super.onViewAttachedToWindow(holder);
		}
	}

	/**
	 * 显示数据
	 */
	public void onBindItem(BaseViewHolder holder, int position) {
		// Fixed views are left unbound.
		if (isHeader(position) || isFooter(position) || isPlaceholder(position)) {
			return;
		}

		// dataPosition is the layout position minus headers and placeholders, which is the index
		// into data.
		holder.dataPosition = holder.getLayoutPosition() - getHeaderCount() - getPlaceholderCount();
		if (itemClickListener != null) {
			// A new listener is built on every bind so that it carries this bind's position, and
			// the holder is passed as its tag.
			ItemViewListener itemViewListener = new ItemViewListener(holder.getLayoutPosition(), holder);
			itemViewListener.setClickListener(itemClickListener);
			holder.itemView.setOnClickListener(itemViewListener);
		}

		convert(holder, data.get(position));
	}

	public void onBindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
		if (isHeader(position) || isFooter(position) || isPlaceholder(position)) {
			return;
		}

		// The default three-argument bind delegates to onBindViewHolder(holder, position), which
		// this class routes to onBindItem.
		super.onBindViewHolder(holder, position, payloads);
	}

	public abstract void convert(BaseViewHolder holder, T item); //这里的T，具体是由子类的泛型指定

	/**
	 * 重置数据源
	 */
	public void setData(List<T> datas) {
		this.data = datas;
	}

	public void addFooterView(View footerView) {
		if (footerView != null) {
			// Keys start at 300000 and grow with the current footer count, so the first footer
			// gets 300000 and the next 300001; no shown method removes a footer, so a key is never
			// reused.
			this.footerViews.put(300000 + getFooterCount(), footerView);
		}
	}

	public void setLoadMoreView(LoadMoreView loadMoreView, final LoadMoreView.OnLoadMoreListener listener) {
		this.loadMoreView = loadMoreView;
		// loadMoreView must be non-null here, because the listener is set on it right after it is
		// added as a footer.
		this.addFooterView(this.loadMoreView);
		this.loadMoreView.setLoadMoreListener(listener);
	}

	/**
	 * item 视图点击监听事件
	 */
	private ItemViewListener.ItemClickListener<BaseViewHolder> itemClickListener;

	/**
	 * 设置item 监听事件
	 */
	public void setOnItemClickListener(ItemViewListener.ItemClickListener<BaseViewHolder> itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 检查是否能够重用
	 */
	public boolean canRecycleItem(BaseViewHolder holder) {
		int type = holder.getItemViewType();
		if (isHeader(type) || isFooter(type) || isPlaceholder(type)) {
			return false;
		}

		// Fixed views return false, so RecyclerView will not recycle them when their transient
		// state blocked recycling; other holders get the adapter's default answer.
		return super.onFailedToRecycleView(holder);
	}

	/**
	 * 创建ViewHolder
	 */
	public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
		BaseViewHolder holder = null;
		// Fixed views are wrapped as they are, so each one can back only one holder at a time;
		// placeholders are stretched to fill the list and footers to full width.
		if (headerViews.get(type) != null) {
			holder = new BaseViewHolder(headerViews.get(type));
		} else if (placeholderViews.get(type) != null) {

			View placeholder = placeholderViews.get(type);
			placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			holder = new BaseViewHolder(placeholder);
		} else if (footerViews.get(type) != null) {
			View footerView = footerViews.get(type);
			footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder = new BaseViewHolder(footerView);
		} else {
			// The field always refers to the most recently inflated row.
			inflatedView = inflater.inflate(layoutId, parent, false);
			holder = new BaseViewHolder(inflatedView);
		}
		return holder;
	}

	public List<T> getData() {
		return data;
	}

	/**
	 * 已脱离可见范围
	 */
	public void onItemDetached(BaseViewHolder holder) {
		int type = holder.getItemViewType();
		if (isHeader(type) || isFooter(type) || isPlaceholder(type)) {
		} else {
			super.onViewDetachedFromWindow(holder);
		}
	}

	/**
	 * 视图即将被重用
	 */
	public void onItemRecycled(BaseViewHolder holder) {
		int type = holder.getItemViewType();
		if (isHeader(type) || isFooter(type) || isPlaceholder(type)) {
		} else {
			super.onViewRecycled(holder);
		}
	}

	public LoadMoreView getLoadMoreView() {
		return loadMoreView;
	}

	/**
	 * Header数量的统计
	 */
	public int getHeaderCount() {
		return headerViews.size();
	}

	/**
	 * 是否是头部
	 */
	public boolean isHeader(int position) {
		return getHeaderCount() > 0 && position >= 0 && position < getHeaderCount();
	}

	/**
	 * 底部View的数量
	 */
	public int getFooterCount() {
		return footerViews.size();
	}

	/**
	 * 是否是底部
	 */
	public boolean isFooter(int position) {
		// When footers exist, every position at or past the end of headers, data and placeholders
		// counts as a footer; the upper bound comes from getItemCount.
		return getFooterCount() > 0 && position >= getHeaderCount() + getDataCount() + getPlaceholderCount();
	}

	/**
	 * 返回占位View的数量（仅在没有数据时计入）
	 */
	public int getPlaceholderCount() {
		// Example: empty data with one stored placeholder gives 1; once data holds 3 items it
		// gives 0, though the placeholder stays stored.
		return (getDataCount() == 0 && placeholderViews.size() > 0) ? placeholderViews.size() : 0;
	}

	/**
	 * 是否是占位View
	 */
	public boolean isPlaceholder(int position) {
		return getPlaceholderCount() > 0 && position >= getHeaderCount() && position < getHeaderCount() + getPlaceholderCount();
	}

	/**
	 * 获取数据的数量
	 */
	public int getDataCount() {
		// A null list counts as empty, which brings up the placeholder.
		return data == null ? 0 : data.size();
	}

	/**
	 * 将数据位置偏移头部和占位View的数量后再通知
	 */
	private class DataObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			super.onChanged();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			// Counts are read when the notice arrives, after the data change, so they give the
			// offsets in the current layout.
			super.onItemRangeChanged(getHeaderCount() + getPlaceholderCount() + positionStart, itemCount);
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			super.onItemRangeMoved(getHeaderCount() + getPlaceholderCount() + fromPosition,
					getHeaderCount() + getPlaceholderCount() + toPosition,
					itemCount);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			super.onItemRangeChanged(getHeaderCount() + getPlaceholderCount() + positionStart, itemCount, payload);
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			int position = getHeaderCount() + getPlaceholderCount() + positionStart;
			// When the list was empty before this insert, notifyDataSetChanged() is called instead of the shifted ranged call.
			if (getDataCount() == itemCount) {
				//移除占位图
				BaseRecyclerAdapter.this.notifyDataSetChanged();
			} else {
				super.onItemRangeInserted(position, itemCount);
			}
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			// The count is read after the removal, so a value above 0 means the list just became
			// empty and placeholder rows must appear; a full refresh brings them in.
			if (getPlaceholderCount() > 0) {
				BaseRecyclerAdapter.this.notifyDataSetChanged();
				return;
			}
			super.onItemRangeRemoved(getHeaderCount() + getPlaceholderCount() + positionStart, itemCount);
		}
	}
}
