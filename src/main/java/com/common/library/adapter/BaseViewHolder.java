/*
 * Wraps one row view and caches child lookups by id in a SparseArray, so findViewById runs once
 * per id per holder. The setters fetch a child through getView, change it and return this so calls
 * can be chained. Image setters go through loadImage to ImageLoader, and BaseRecyclerAdapter fills
 * dataPosition at bind time with the row's index into its data.
 */
package com.common.library.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.util.ImageLoader;

/**
 * RecyclerView 通用视图持有器
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

	/** SparseArray */
	private SparseArray<View> views;

	private View rootView;

	/**
	 * Set in onBindItem; setOnClickListener reads it when building its listener, so it must run
	 * after the bind.
	 */
	public int dataPosition;

	public BaseViewHolder(View itemView) {
		super(itemView);
		this.rootView = itemView;
		this.views = new SparseArray<>();
	}

	/**
	 * 为TextView设置内容
	 */
	public BaseViewHolder setText(int viewId, CharSequence value) {
		TextView tv = getView(viewId);
		// A null or empty value is shown as an empty string.
		tv.setText(TextUtils.isEmpty(value) ? "" : value);
		return this;
	}

	/**
	 * 为TextView设置内容
	 */
	public BaseViewHolder setTextRes(int viewId, int resId) {
		TextView tv = getView(viewId);
		tv.setText(resId);
		return this;
	}

	/**
	 * 为TextView设置文字颜色
	 */
	public BaseViewHolder setTextColor(int viewId, int resColor) {
		TextView tv = getView(viewId);
		// getColor(int, Theme) exists from API 23 (M), and older versions use the deprecated
		// one-argument form; resColor is a color resource id, not a color value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			tv.setTextColor(tv.getContext().getResources().getColor(resColor, null));
		} else {
			//noinspection deprecation
			tv.setTextColor(tv.getContext().getResources().getColor(resColor));
		}
		return this;
	}

	/**
	 * 为ImageView设置资源
	 */
	public BaseViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		// A negative id is ignored and the current image stays; 0 is still passed on.
		if (drawableId >= 0) {
			view.setImageResource(drawableId);
		}
		return this;
	}

	/**
	 * 设置控件的可见性
	 */
	public BaseViewHolder setVisibility(int viewId, int visibility) {
		View view = getView(viewId);
		view.setVisibility(visibility);
		return this;
	}

	public BaseViewHolder setBackgroundColor(int viewId, int resColor) {
		View view = getView(viewId);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			//noinspection deprecation
			view.setBackgroundColor(view.getResources().getColor(resColor));
		} else {
			view.setBackgroundColor(view.getResources().getColor(resColor, null));
		}
		return this;
	}

	public BaseViewHolder setBackgroundResource(int viewId, int resid) {
		View view = getView(viewId);
		view.setBackgroundResource(resid);
		return this;
	}

	/**
	 * 设置图片
	 * 
	 * @param viewId 视图Id
	 * @param url 图片URL
	 */
	public BaseViewHolder setImage(int viewId, String url) {
		loadImage(viewId, url, 0, false);
		return this;
	}

	/**
	 * 设置图片
	 * 
	 * @param viewId 视图Id
	 * @param url 图片URL
	 * @param placeholder 占位图
	 */
	public BaseViewHolder setImageWithPlaceholder(int viewId, String url, int placeholder) {
		ImageView view = getView(viewId);
		loadImage(viewId, url, placeholder, false);
		return this;
	}

	/**
	 * 加载图片
	 * 
	 * @param viewId 视图Id
	 * @param url 图片URL
	 * @param resId 占位图
	 * @param circle 是否显示圆型图片
	 * 
	 * @return BaseViewHolder
	 */
	public BaseViewHolder loadImage(int viewId, String url, int resId, boolean circle) {
		ImageView view = getView(viewId);
		// circle chooses ImageLoader.loadCircle over load, and resId is passed through as the
		// placeholder.
		if (circle) {
			ImageLoader.loadCircle(view, url, resId);
		} else {
			ImageLoader.load(view, url, resId);
		}
		return this;
	}

	/**
	 * 设置视图点击监听
	 */
	@SuppressWarnings({"deprecation", "rawtypes"})
	@Deprecated
	public BaseViewHolder setOnClickListener(ItemViewListener.ItemClickListener itemClickListener, int... ids) {
		// The listener captures dataPosition at this moment and this holder as its tag, and all
		// the given ids share one listener instance.
		ItemViewListener itemViewListener = new ItemViewListener(dataPosition, this);
		itemViewListener.setClickListener(itemClickListener);
		for (int id : ids) {
			getView(id).setOnClickListener(itemViewListener);
		}
		return this;
	}

	/**
	 * 通过viewId获取控件
	 * 
	 * @return T
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// An id that is not found caches null, and a null entry is looked up again on the next
		// call; the unchecked cast means a wrong view type fails with ClassCastException where the
		// caller uses the result.
		if (view == null) {
			view = rootView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
