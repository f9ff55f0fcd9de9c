/*
 * Shows two non-looping wheels of options side by side, with optional text between them, and
 * reports both selected positions when affirm is pressed. Callers fill the wheels with
 * setWheelAdapters and register a listener. Cancel always dismisses. Affirm with a listener leaves
 * dismissing to that listener, which receives the dialog. Affirm without a listener dismisses like
 * cancel.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.WheelView;
import com.fensaza.park.widget.wheelview.WheelViewAdapter;

import java.util.List;

public class DoubleOptionsDialog extends BaseDialog {
    private OnDoubleOptionsSelectedListener listener;


    @BindView(R.id.wheel_view_left)
    WheelView mLeftWheelView;

    @BindView(R.id.wheel_view_right)
    WheelView mRightWheelView;

    @BindView(R.id.tv_middle_conjunction)
    TextView mTvMiddleConjunction;


    public DoubleOptionsDialog(Context context) {
        super(context);
    }

    /**
     * Null or empty text hides the middle view. The method returns this so calls can be chained.
     */
    public DoubleOptionsDialog setMiddleText(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvMiddleConjunction.setVisibility(View.GONE);
        } else {
            mTvMiddleConjunction.setText(text);
            mTvMiddleConjunction.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Both lists share the element type T. Each call replaces both adapters, and the positions
     * reported later index into these lists.
     */
    public <T> DoubleOptionsDialog setWheelAdapters(final List<T> leftList, final List<T> rightList) {
        mLeftWheelView.setAdapter(new WheelViewAdapter<>(leftList, 0));
        mRightWheelView.setAdapter(new WheelViewAdapter<>(rightList, 0));

        return this;
    }

    public void setOnOptionsSelectedListener(OnDoubleOptionsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // The dialog is made non-cancelable, so the back key cannot close it; only the buttons
        // can.
        mLeftWheelView.setLoop(false);
        mRightWheelView.setLoop(false);
        setCancelable(false);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_affirm})
    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_affirm:
                // With a listener, the dialog stays open after affirm and the listener must
                // dismiss it. Without one, affirm just closes the dialog.
                if (null != listener) {
                    listener.onOptionsSelected(this, mLeftWheelView.getCurrentItem(), mRightWheelView.getCurrentItem());
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selector_business_hours;
    }


    public interface OnDoubleOptionsSelectedListener {
        void onOptionsSelected(DoubleOptionsDialog dialog, int leftPosition, int rightPosition);
    }
}
