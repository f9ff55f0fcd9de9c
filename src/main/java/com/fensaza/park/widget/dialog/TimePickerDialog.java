/*
 * Picks a date from three wheels: years from 2018 to the current year, months 1 to 12, and days
 * sized to the chosen month. initViews sets looping and calls applyAnimation. That method fills
 * the wheels, turns them to today, and adds listeners that rebuild the day list whenever the year
 * or month wheel selects an item. A tap on either button dismisses the dialog. Only the confirm
 * button, when a listener is set, turns the wheel indexes back into year, month and day values.
 */
package com.fensaza.park.widget.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.OnItemSelectedListener;
import com.fensaza.park.widget.wheelview.WheelView;
import com.fensaza.park.widget.wheelview.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerDialog extends BaseDialog {
    private OnTimeSelectListener listener;
    /**
     * First year on the year wheel. Year equals index plus startYear, so it must be set before any
     * wheel index is converted.
     */
    private int startYear;

    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    @BindView(R.id.whell_year)
    WheelView mWhellYear;
    @BindView(R.id.whell_month)
    WheelView mWhellMonth;
    @BindView(R.id.whell_day)
    WheelView mWhellDay;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        mWhellYear.setLoop(false);
        // Months and days wrap around; the year list does not, so scrolling stops at 2018 and at
        // the current year.
        mWhellMonth.setLoop(true);
        mWhellDay.setLoop(true);
        setCancelable(true);
        applyAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_time_options;
    }

    @Override
    @OnClick
    protected void onClick(View v) {
        // Indexes are zero-based: year index 2, month index 0 and day index 14 give 2020, 1 and
        // 15.
        if (listener != null && R.id.btn_affirm == v.getId()) {
            listener.onTimeSelected(mWhellYear.getCurrentItem() + startYear, mWhellMonth.getCurrentItem() + 1, mWhellDay.getCurrentItem() + 1);
        }
        // Cancel and confirm both reach this line, so the dialog closes either way.
        dismiss();
    }

    /**
     * 获取某年某月的天数
     */
    private int getDaysInMonth(int year, int month) {
        // February gets 29 days whenever the year is divisible by 4, so 2020 gives 29 and 2019
        // gives 28.
        boolean isLeipYear = (year % 4 == 0);
        int result;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
                break;
            case 2:
                result = isLeipYear ? 29 : 28;
                break;
            // Covers months 4, 6, 9 and 11, and any value outside 1 to 12.
            default:
                result = 30;
                break;
        }
        return result;
    }

    private void setYearAdapter(int endYear) {
        List<String> results = new ArrayList<>();
        // Includes endYear: from 2018 to 2020 the list has three entries.
        for (int i = startYear; i <= endYear; i++) {
            results.add(i + " 年");
        }
        mWhellYear.setAdapter(new WheelViewAdapter<>(results, 0));
    }

    private void setMonthAdapter() {
        List<String> results = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            results.add(i + " 月");
        }
        mWhellMonth.setAdapter(new WheelViewAdapter<>(results, 0));
    }


    private void setDayAdapter(int year, int month) {
        int days = getDaysInMonth(year, month);
        List<String> results = new ArrayList<>();
        // Builds the labels for days 1 through days, for example 30 entries for month 4.
        for (int i = 1; i < days + 1; i++) {
            results.add(i + " 日");
        }
        mWhellDay.setAdapter(new WheelViewAdapter<>(results, 0));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applyAnimation() {
        // Set here rather than in the constructor, so onClick and the listeners see it only after
        // initViews has run.
        startYear = 2018;
        Calendar calendar = Calendar.getInstance();
        int endYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it is shifted to 1 to 12 to match getDaysInMonth and
        // the month labels.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        setYearAdapter(endYear);
        setMonthAdapter();
        // The wheels open on today.
        setDayAdapter(endYear, month);
        // Turns the year back into an index: in 2020 that is item 2.
        mWhellYear.setCurrentItem(endYear - startYear);
        mWhellMonth.setCurrentItem(month - 1);
        mWhellDay.setCurrentItem(day - 1);
        // Year changes matter for February. Both listeners read both wheels rather than using
        // position.
        mWhellYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                setDayAdapter(mWhellYear.getCurrentItem() + startYear, mWhellMonth.getCurrentItem() + 1);
            }
        });

        mWhellMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                setDayAdapter(mWhellYear.getCurrentItem() + startYear, mWhellMonth.getCurrentItem() + 1);
            }
        });
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the month as 1 to 12 and the day counting from 1.
     */
    public interface OnTimeSelectListener {
        public void onTimeSelected(int year, int month, int day);
    }
}
