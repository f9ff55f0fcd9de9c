/*
 * Shows a list of image URLs full screen, one page per image. The static launch methods put the
 * URLs, the start position and an action flag into an Intent. initViews reads them back, creates a
 * Glide-loaded TouchImageView for each URL, adds dot indicators when there is more than one image,
 * and passes the views to the inner PagerAdapter. onPageSelected keeps the highlighted dot in step
 * with the page. Any click on an image or a bound control finishes the activity, and a tap on the
 * delete control sets RESULT_OK first.
 */
package com.fensaza.park.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.library.ui.BaseActivity;
import com.common.library.util.Logger;
import com.fensaza.park.R;
import com.fensaza.park.widget.TouchImageView;

import java.util.ArrayList;

public class ImageDisplayActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.ll_point_layout)
    LinearLayout mLlPointLayout;
    @BindView(R.id.ll_action_layout)
    LinearLayout mLlActionLayout;

    /**
     * loadImage fills this list and the adapter reads from it, so page i shows imageViews.get(i).
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * imageCount is the number of URLs. position is the current page: it starts from the intent
     * and is then updated by onPageSelected.
     */
    private int imageCount, position;
    /**
     * Holds one dot per image, and the dots are created only when there are at least two images.
     */
    private ArrayList<View> pointViews = new ArrayList<View>();

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the number of views actually created, not the number of URLs.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so comparing identities is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // The view is inserted at index 0. Any exception from addView is swallowed, and
                // the same view is still returned as the page object.
                container.addView(imageViews.get(position), 0);
            } catch (Exception e) {
            }
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews.get(position));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset to gray first, so only the selected page's dot ends up white.
        for (int i = 0; i < imageCount; i++) {
            pointViews.get(i).setBackgroundResource(R.drawable.icon_zhishiqi_gray);
        }
        pointViews.get(position).setBackgroundResource(R.drawable.icon_zhishiqi_white_solid);
        this.position = position;
    }

    public static void launchSingle(Context context, String imageUrl) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        // Single and list launches use request code 512. Only launchWithOptions lets the caller
        // choose the code and show the action layout.
        startViewer(context, imageUrls, 0, 512, false);
    }

    public static void launchWithOptions(Context context, String imageUrl, int requestCode, boolean showAction) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        startViewer(context, imageUrls, 0, requestCode, showAction);
    }

    public static void launchList(Context context, ArrayList<String> imageUrls, int position) {
        startViewer(context, imageUrls, position, 512, false);
    }

    private static void startViewer(Context context, ArrayList<String> imageUrls, int position, int requestCode, boolean showAction) {
        Intent intent = new Intent(context, ImageDisplayActivity.class);
        intent.putStringArrayListExtra("uris", imageUrls);
        intent.putExtra("position", position);
        intent.putExtra("showAction", showAction);
        // startActivityForResult needs an Activity. From any other Context the viewer starts
        // without a result, and requestCode is not used.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    // 添加一个显示图片的ImageView
    private void loadImage(String imageUrl) {
        // Each view gets this activity as its click listener, so tapping an image closes the
        // viewer.
        TouchImageView imageView = new TouchImageView(this);
        imageView.setOnClickListener(this);
        try {
            // Glide sizes the image to 800 by 800 pixels, center-cropped and without animation.
            // The view is added to imageViews only if this chain does not throw.
            Glide.with(context).load(imageUrl).override(800, 800).centerCrop().dontAnimate().into(imageView);
            imageViews.add(imageView);
        } catch (Exception e) {
            Logger.error("Exception", e.getMessage(), e);
        }
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // These are the extras startViewer wrote under the keys uris, position and showAction.
        imageUrls = intent.getStringArrayListExtra("uris");
        position = intent.getIntExtra("position", 0);
        boolean showAction = intent.getBooleanExtra("showAction", false);

        imageCount = imageUrls.size();
        // The views must exist before the adapter is set, because getCount reads imageViews.
        loadImages();
        if (imageCount > 1) {
            addPointIndicators();
        }
        mVpContainer.setAdapter(new ImagePagerAdapter());
        // The listener is added after setCurrentItem, so onPageSelected does not fire for the
        // starting page.
        mVpContainer.setCurrentItem(position);
        mVpContainer.addOnPageChangeListener(this);

        if (showAction) {
            mLlActionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_display;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Only tv_delete sets RESULT_OK. Every other click, including the arrow and the images,
        // finishes without setting a result here.
        switch (v.getId()) {
            case R.id.tv_delete:
                setResult(RESULT_OK);
                break;
        }
        finish();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onInitialized() {
    }

    /**
     * 添加ViewPager的小点标识
     */
    public void addPointIndicators() {
        for (int i = 0; i < imageCount; i++) {
            View indicator = new View(this);
            indicator.setBackgroundResource(R.drawable.icon_zhishiqi_gray);
            // Each dot is 15 by 15 pixels with 5 pixels of margin on each side, so n dots take 25n
            // pixels of width; for example, four images need 100.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(5, 0, 5, 0);
            indicator.setLayoutParams(params);
            mLlPointLayout.addView(indicator);
            pointViews.add(indicator);
        }
        // The starting dot is highlighted here because onPageSelected is not called for the
        // initial page.
        if (position > -1)
            pointViews.get(position).setBackgroundResource(R.drawable.icon_zhishiqi_white_solid);
    }

    public void loadImages() {
        for (int i = 0; i < imageCount; i++) {
            loadImage(imageUrls.get(i));
        }
    }
}
