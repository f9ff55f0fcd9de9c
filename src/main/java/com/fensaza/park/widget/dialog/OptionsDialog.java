/*
 * Shows one non-looping wheel of options with cancel and affirm buttons. If a listener is set,
 * affirm reports the wheel's current position to it. Both buttons then dismiss the dialog, and it
 * cannot be cancelled with the back key.
 */
package com.fensaza.park.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.ui.BaseDialog;
import com.fensaza.park.R;
import com.fensaza.park.widget.wheelview.WheelView;
import com.fensaza.park.widget.wheelview.WheelViewAdapter;

import java.util.List;

public class OptionsDialog extends BaseDialog {
    private OnOptionSelectedListener listener;

    @BindView(R.id.whell_view)
    WheelView mWheelView;


    public OptionsDialog(Context context) {
        super(context);
    }

    /**
     * Each call replaces the adapter. The positions passed to the listener index into this list.
     */
    public <T> OptionsDialog setOptions(List<T> options) {
        mWheelView.setAdapter(new WheelViewAdapter<>(options, 0));
        return this;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        mWheelView.setLoop(false);
        setCancelable(false);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_affirm})
    @Override
    protected void onClick(View v) {
        // Only affirm reports a position, and only when a listener is set. Cancel never does.
        if (null != listener && R.id.btn_affirm == v.getId()) {
            listener.onOptionSelected(mWheelView.getCurrentItem());
        }

        // Runs for both buttons, after the listener call, so the listener does not need to dismiss
        // the dialog.
        dismiss();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_options;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

}
