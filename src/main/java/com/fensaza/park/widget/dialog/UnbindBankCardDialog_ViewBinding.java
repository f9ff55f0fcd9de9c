/*
 * Finds six views in the source view: the outside area, the inner layout, the verify and unbind
 * buttons, the divider and the cancel button. It stores them in the unbind dialog's fields. The
 * outside view and the three buttons send taps to the dialog's onClick through debouncing
 * listeners, so a tap on the outside view also reaches onClick and closes the dialog. unbind,
 * allowed once, nulls all six fields and detaches the four listeners.
 */
package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.park.R;

public class UnbindBankCardDialog_ViewBinding implements Unbinder {
  private UnbindBankCardDialog target;

  /**
   * References kept only so unbind can detach each click listener.
   */
  private View viewOutside;

  private View viewBankCardVerify;

  private View viewUnbindBankCard;

  private View viewCancel;

  public UnbindBankCardDialog_ViewBinding(final UnbindBankCardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_outside, "field 'mVOutSide' and method 'onClick'");
    // The outside area is a plain View field, so no cast is needed.
    target.mVOutSide = view;
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlInside = Utils.findRequiredViewAsType(source, R.id.ll_inside, "field 'mLlInside'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bank_card_verify, "field 'mBtnBankcardVerify' and method 'onClick'");
    target.mBtnBankcardVerify = Utils.castView(view, R.id.btn_bank_card_verify, "field 'mBtnBankcardVerify'", Button.class);
    viewBankCardVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider gets no listener; it is bound so the dialog's constructor can show it.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    view = Utils.findRequiredView(source, R.id.btn_unbind_bank_card, "field 'mBtnUnbindBankCard' and method 'onClick'");
    target.mBtnUnbindBankCard = Utils.castView(view, R.id.btn_unbind_bank_card, "field 'mBtnUnbindBankCard'", Button.class);
    viewUnbindBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnbindBankCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mVOutSide = null;
    target.mLlInside = null;
    target.mBtnBankcardVerify = null;
    target.mVLine = null;
    target.mBtnUnbindBankCard = null;
    target.mBtnCancel = null;

    // Each listener holds the dialog, so detaching them stops the views from referencing it.
    viewOutside.setOnClickListener(null);
    viewOutside = null;
    viewBankCardVerify.setOnClickListener(null);
    viewBankCardVerify = null;
    viewUnbindBankCard.setOnClickListener(null);
    viewUnbindBankCard = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
