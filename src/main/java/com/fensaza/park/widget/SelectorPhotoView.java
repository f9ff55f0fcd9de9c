/*
 * Grid of picked photos followed by one extra cell for adding a photo, backed by selectedPhotos.
 * The add cell opens a SelectorPhotoDialog set up with request codes 256 (album) and 512 (camera),
 * and onItemClick opens ImageDisplayActivity for a photo with request code 768. The hosting screen
 * must forward its onActivityResult here, which turns those results into addPhoto or removal
 * calls. addPhoto shows an ImageViewerDialog, and only that dialog's onFinished callback appends
 * to the list. The comma-joined getters read from that same list.
 */
package com.fensaza.park.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.ParkBase;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.ImageDisplayActivity;
import com.fensaza.park.event.UploadListenerAdapter;
import com.fensaza.park.helper.ImageUtils;
import com.fensaza.park.widget.dialog.ImageViewerDialog;
import com.fensaza.park.widget.dialog.SelectorPhotoDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectorPhotoView extends RecyclerView {

    private static final String TAG = SelectorPhotoView.class.getSimpleName();

    private Context context;
    private List<String> selectedPhotos;
    /**
     * Maximum number of photos; once it is reached, the add cell is hidden.
     */
    private int maxCount;
    private int spanCount;
    private PhotoAdapter adapter;

    private class PhotoAdapter extends BaseRecyclerAdapter<String>
            implements ItemViewListener.ItemClickListener<BaseViewHolder> {

        private SelectorPhotoDialog dialog;
        private int itemWidth;
        private int itemHeight;
        /**
         * Position of the photo last opened for preview; the 768 result removes the photo at this
         * position.
         */
        private int clickedPosition;
        /**
         * Output file of the latest camera request, read back when the 512 result arrives.
         */
        private String pendingPhotoPath;

        private PhotoAdapter (Context context, List<String> items) {
            super(context, items, R.layout.custom_selector_photo_list);
            // Square cells sized from the screen width. For example, 750 * 130 / 750 = 130 px.
            itemWidth = ParkApplication.screenWidth * 130 / 750;
            itemHeight = itemWidth;
        }

        private void launchCamera() {
            // Only an Activity can host the dialog; for any other context the tap does nothing.
            if (context instanceof Activity) {
                // Created once and reused. Each request gets a new output path built from imageDir
                // and the current time in milliseconds.
                if (dialog == null) {
                    dialog = new SelectorPhotoDialog((Activity) context, 256, 512);
                }
                pendingPhotoPath = ParkBase.imageDir
                        + context.getString(R.string.picture_name, System.currentTimeMillis());
                dialog.setOutputFile(pendingPhotoPath);
                dialog.show();
            }
        }

        @Override
        public int getItemCount() {
            // One more item than there are photos, because the last position is always the add
            // cell.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onItemClick(View v, int position, BaseViewHolder viewHolder) {
            switch (v.getId()) {
                case R.id.ll_photo_item :
                    // The last position is the add cell. Any other position is a photo whose list
                    // index equals its adapter position.
                    if (viewHolder.getPosition() == getItemCount() - 1) {
                        launchCamera();
                    } else {
                        clickedPosition = viewHolder.getPosition();
                        ImageDisplayActivity.launchWithOptions(context,
                                getData().get(viewHolder.getPosition()),
                                768, true);
                    }
                    break;
            }
        }

        @Override
        public void onBindItem(BaseViewHolder holder, int position) {
            holder.dataPosition = holder.getPosition() - getHeaderCount() - getPlaceholderCount();
            ImageView imageView = holder.getView(R.id.iv_photo);
            imageView.getLayoutParams().height = itemHeight;
            imageView.getLayoutParams().width = itemWidth;

            // Example with maxCount 3: three photos give four items, so position 3 is the add cell
            // and 3 == 3 hides it. With two photos it shows the camera icon and takes clicks.
            if (holder.getPosition() == getItemCount() - 1) {
                if (maxCount == getItemCount() - 1) {
                    holder.setVisibility(R.id.ll_photo_item, GONE);
                } else {
                    holder.setVisibility(R.id.ll_photo_item, VISIBLE);
                    holder.setImageResource(R.id.iv_photo, R.drawable.ic_take_photo);
                    holder.setOnClickListener(this, R.id.ll_photo_item);
                }
            } else {
                holder.setVisibility(R.id.ll_photo_item, VISIBLE);
                holder.setImage(R.id.iv_photo, getData().get(position));
            }
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {

        }

        public int getClickedPosition() {
            return clickedPosition;
        }

        public String getPendingPhotoPath() {
            return pendingPhotoPath;
        }
    }

    private ImageViewerDialog photoDialog;

    public SelectorPhotoView(Context context) {
        this(context, null);
    }

    public SelectorPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        setMaxCount(3);
        setSpanCount(4);
        // setSpanCount must run before this line because the layout manager reads spanCount only
        // here. Later setSpanCount calls do not change the grid.
        setLayoutManager(new GridLayoutManager(context, spanCount));
        // setMaxCount must run first because it creates selectedPhotos. That list is handed to the
        // adapter and later changed by addPhoto and onActivityResult.
        adapter = new PhotoAdapter(context, selectedPhotos);
        setAdapter(adapter);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, change nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 从相册选择
                case 256:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The album Uri is turned into a file path before it goes through the
                            // viewer dialog.
                            addPhoto(ImageUtils.getRealPathFromUri(context, uri));
                        }
                    }
                    break;
                // 拍照
                case 512:
                    addPhoto(adapter.getPendingPhotoPath());
                    break;
                // 在图片预览页删除
                case 768 :
                    int clickedPosition = adapter.getClickedPosition();
                    selectedPhotos.remove(clickedPosition);
                    adapter.notifyItemRemoved(clickedPosition);
                    // Rebinding the trailing cell lets it reappear. Removing one of three photos
                    // leaves three items, and 2 no longer equals maxCount, so the add cell shows
                    // again.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    break;
            }
        }
    }

    public void addPhoto(String path) {
        if (photoDialog == null) {
            // Created once. The list changes only when onFinished reports a path, not when the
            // dialog opens.
            photoDialog = new ImageViewerDialog(context, new UploadListenerAdapter() {
                @Override
                public void onFinished(String path, String key, int requestCode) {
                    selectedPhotos.add(path);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        photoDialog.show(path, true, 1024);
    }

    public String getAppendSelectedPhotosKey() {
        String keys = "";
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            StringBuilder sbSpot = new StringBuilder();
            for (String key : selectedPhotos) {
                sbSpot.append(key).append(",");
            }
            // Drops the trailing comma: ['a', 'b'] builds 'a,b,' and yields 'a,b'. An empty or
            // null list returns an empty string.
            keys = sbSpot.substring(0, sbSpot.length() - 1);
        }
        return keys;
    }

    public String getAppendSelectedPhotosPath() {
        String keys = "";
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            StringBuilder sbSpot = new StringBuilder();
            for (String key : selectedPhotos) {
                // Same joining, but each entry goes through UserSession.getFileName first.
                sbSpot.append(UserSession.getInstance().getFileName(key)).append(",");
            }
            keys = sbSpot.substring(0, sbSpot.length() - 1);
        }
        return keys;
    }

    public List<String> getSelectedPhotosPath() {
        // Returns the field itself, so callers share the list the grid is built from.
        return selectedPhotos;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (this.selectedPhotos == null) {
            // Only the first call creates the list, with the maximum as its initial capacity.
            // Later calls change the limit but keep the same list.
            this.selectedPhotos = new ArrayList<> (this.maxCount);
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
