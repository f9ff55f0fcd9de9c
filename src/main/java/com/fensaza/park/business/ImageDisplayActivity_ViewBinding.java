/*
 * Connects ImageDisplayActivity to its layout. The constructor binds the action layout, the pager
 * and the dot container to fields, and it attaches debounced click listeners to arrow_view and
 * tv_delete that both call target.onClick. The activity has no fields for those two clickable
 * views, so this binding keeps them in viewArrow and viewDelete in order to detach their listeners
 * later. unbind nulls the three fields and removes both listeners, and it throws
 * IllegalStateException if called again after the target was cleared.
 */
package com.fensaza.park.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class ImageDisplayActivity_ViewBinding implements Unbinder {
  private ImageDisplayActivity target;

  private View viewArrow;

  private View viewDelete;

  public ImageDisplayActivity_ViewBinding(final ImageDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mLlActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'mLlActionLayout'", LinearLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mLlPointLayout = Utils.findRequiredViewAsType(source, R.id.ll_point_layout, "field 'mLlPointLayout'", LinearLayout.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.arrow_view, "method 'onClick'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target check comes first, so a repeated call fails before any listener is touched.
   */
  @Override
  public void unbind() {
    ImageDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlActionLayout = null;
    target.mVpContainer = null;
    target.mLlPointLayout = null;

    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
