/*
 * On-screen keyboard for entering a vehicle plate: a prefix chosen from the city-code grid,
 * followed by characters typed on a second grid. Both grids use KeyAdapter with labels from
 * string-array resources, and only one grid is visible at a time. Picking a prefix shows the
 * letter grid, and tapping the selected-prefix label brings the prefix grid back. Typed characters
 * accumulate in plateNumberLetterView, and the confirm key passes prefix and characters to the
 * InputCallback once at least five are present. reset returns to the first prefix, empty
 * characters and the prefix grid.
 */
package com.fensaza.park.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.util.DisplayUtil;
import com.common.library.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;

import java.util.Arrays;
import java.util.List;

public class PlateNumberKeyboard extends LinearLayout implements View.OnClickListener{

    private RecyclerView cityCodeList;
    private RecyclerView letterList;

    private TextView selectedCityCodeView;
    private TextView plateNumberLetterView;

    /**
     * Loaded from resources in initCityCodes and initLetterCodes. The click handlers index these
     * arrays by adapter position, so the arrays and the adapter lists must keep the same order.
     */
    String[] cityCodes;
    String[] letterCodes;

    private InputCallback inputCallback;

    public interface InputCallback {
        void onInputComplete(String city, String number);
    }

    /**
     * Shared adapter for both grids, where the item text decides the width: the delete and confirm
     * keys are double width and every other key is single width.
     */
    private class KeyAdapter extends BaseRecyclerAdapter<String> {

        private int keyMargin;
        private int keyWidth;

        public KeyAdapter(Context context, List<String> items) {
            super(context, items, R.layout.custom_item_plate_number_list);
            keyMargin = DisplayUtil.dpToPx(PlateNumberKeyboard.this.getContext(), 10.0F);
            // Every key gets a tenth of the screen width minus the margin. For example, a width
            // of 1080 with a 30 px margin gives 108 - 30 = 78 px keys.
            keyWidth = ParkApplication.screenWidth / 10 - keyMargin;
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            TextView view = holder.getView(R.id.tv_plate_number_keyboard_item);
            if ("删除".equals(item)) {
                // Wide keys span two key slots plus the gap between them: 78 * 2 + 30 = 186 px.
                view.setWidth(keyWidth * 2 + keyMargin);
                view.setText(item);
            } else if ("确定".equals(item)) {
                view.setWidth(keyWidth * 2 + keyMargin);
                view.setText(item);
            } else {
                view.setWidth(keyWidth);
                view.setText(item);
            }
            view.setTextColor(context.getResources().getColor("I".equalsIgnoreCase(item) ?
                    R.color.white : R.color.color_333333));
            view.setBackgroundResource("I".equalsIgnoreCase(item) ?
                    R.drawable.shape_plate_number_i_radius_bg : R.drawable.shape_default_white_radius_bg);
        }
    }

    public PlateNumberKeyboard(Context context) {
        this(context, null);
    }

    public PlateNumberKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateNumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void setSelectedCity(String city) {
        selectedCityCodeView.setText(city);
    }

    /**
     * Showing the prefix grid animates only when it was not already visible, so repeated taps on
     * the prefix label do nothing. Hiding it always swaps visibility and runs the reverse
     * animations.
     */
    private void toggleCityPanel(final boolean showCity) {
        if (showCity) {
            if (cityCodeList.getVisibility() != VISIBLE) {
                cityCodeList.setVisibility(VISIBLE);
                letterList.setVisibility(GONE);

                cityCodeList.setAnimation(AnimationUtils.makeInAnimation(getContext(), true));
                letterList.setAnimation(AnimationUtils.makeOutAnimation(getContext(), true));
            }
        } else {
            cityCodeList.setVisibility(GONE);
            letterList.setVisibility(VISIBLE);
            cityCodeList.setAnimation(AnimationUtils.makeOutAnimation(getContext(), false));
            letterList.setAnimation(AnimationUtils.makeInAnimation(getContext(), false));
        }
    }

    private void initViews() {
        // Inflated without a parent and then added, so the layout root becomes a child of this
        // LinearLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_plate_number_keyboard, null);
        selectedCityCodeView = rootView.findViewById(R.id.tv_selected_city_code);
        cityCodeList = rootView.findViewById(R.id.rv_city_code_list);
        letterList = rootView.findViewById(R.id.rv_letter_list);
        plateNumberLetterView = rootView.findViewById(R.id.tv_plate_number_letter);
        addView(rootView);

        // initCityCodes uses selectedCityCodeView, so the views must be looked up first. It also
        // sets the initial prefix to the first array entry, which requires a non-empty array.
        initCityCodes();
        initLetterCodes();

        selectedCityCodeView.setOnClickListener(PlateNumberKeyboard.this);
    }

    private void initCityCodes() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.m(FlexboxLayoutManager.JUSTIFY_CENTER);
        cityCodeList.setLayoutManager(flexboxLayoutManager);
        cityCodes = getResources().getStringArray(R.array.plate_number_city_code);
        KeyAdapter adapter = new KeyAdapter(getContext(), Arrays.asList(cityCodes));
        adapter.setOnItemClickListener(new ItemViewListener.ItemClickListener<BaseViewHolder>() {
            @Override
            public void onItemClick(View view, int position, BaseViewHolder holder) {
                // Choosing a prefix updates the label and switches to the letter grid for the rest
                // of the plate.
                setSelectedCity(cityCodes[position]);
                toggleCityPanel(false);
            }
        });
        cityCodeList.setAdapter(adapter);
        setSelectedCity(cityCodes[0]);
    }

    private void initLetterCodes() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.m(FlexboxLayoutManager.JUSTIFY_CENTER);
        letterList.setLayoutManager(flexboxLayoutManager);
        letterCodes = getResources().getStringArray(R.array.plate_number_letter_code);
        KeyAdapter adapter = new KeyAdapter(getContext(), Arrays.asList(letterCodes));
        adapter.setOnItemClickListener(new ItemViewListener.ItemClickListener<BaseViewHolder>() {
            @Override
            public void onItemClick(View view, int position, BaseViewHolder holder) {
                String key = letterCodes[position];
                CharSequence text = plateNumberLetterView.getText();
                // 删除 removes the last typed character and does nothing when the text is empty.
                if ("删除".equals(key)) {
                    if (text.length() > 0) {
                        plateNumberLetterView.setText(text.subSequence(0, text.length() - 1));
                    }
                } else if ("确定".equals(key)) {
                    // 确定 accepts five or six characters. With fewer it shows a throttled toast,
                    // and with no callback set nothing happens.
                    if (text.length() < 5) {
                        ToastUtils.showPlainToastThrottled(getContext(), "请输入正确车牌号");
                    } else if (inputCallback != null) {
                        inputCallback.onInputComplete(selectedCityCodeView.getText().toString(),
                                plateNumberLetterView.getText().toString());
                    }
                } else if (text.length() < 6 && !"I".equalsIgnoreCase(key)) {
                    plateNumberLetterView.setText(String.format("%s%s", plateNumberLetterView.getText(), key));
                }
            }
        });
        letterList.setAdapter(adapter);
    }

    /**
     * Relies on initCityCodes having filled cityCodes. The prefix grid is shown again for a fresh
     * entry.
     */
    public void reset() {
        setSelectedCity(cityCodes[0]);
        plateNumberLetterView.setText("");
        toggleCityPanel(true);
    }

    @Override
    public void onClick(View v) {
        // Only the prefix label is registered with this listener.
        switch (v.getId()) {
            case R.id.tv_selected_city_code :
                toggleCityPanel(true);
                break;
        }
    }

    public void setOnInputCallback(InputCallback t) {
        inputCallback = t;
    }
}
