package com.fensaza.park.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.fensaza.park.R;

/**
 * Four views forward clicks to onClick: the outside area, verify, unbind and cancel. The dialog
 * treats any unlisted id as dismiss only.
 */
public class UnbindBankCardDialog_ViewBinding implements Unbinder {
  private UnbindBankCardDialog target;

  private View viewOutside;

  private View viewBankCardVerify;

  private View viewUnbindBankCard;

  private View viewCancel;

  public UnbindBankCardDialog_ViewBinding(final UnbindBankCardDialog target, View source) {
    this.target = target;

    View view;
    view = b.a(source, R.id.v_outside, "field 'mVOutSide' and method 'onClick'");
    // Stored as a plain View with no cast, like mVLine below.
    target.mVOutSide = view;
    viewOutside = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.mLlInside = b.a(source, R.id.ll_inside, "field 'mLlInside'", LinearLayout.class);
    view = b.a(source, R.id.btn_bank_card_verify, "field 'mBtnBankcardVerify' and method 'onClick'");
    target.mBtnBankcardVerify = b.b(view, R.id.btn_bank_card_verify, "field 'mBtnBankcardVerify'", Button.class);
    viewBankCardVerify = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    // Not clickable. The dialog only toggles its visibility.
    target.mVLine = b.a(source, R.id.v_line, "field 'mVLine'");
    view = b.a(source, R.id.btn_unbind_bank_card, "field 'mBtnUnbindBankCard' and method 'onClick'");
    target.mBtnUnbindBankCard = b.b(view, R.id.btn_unbind_bank_card, "field 'mBtnUnbindBankCard'", Button.class);
    viewUnbindBankCard = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = b.a(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = b.b(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnbindBankCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the check above.
    this.target = null;

    target.mVOutSide = null;
    target.mLlInside = null;
    target.mBtnBankcardVerify = null;
    target.mVLine = null;
    target.mBtnUnbindBankCard = null;
    target.mBtnCancel = null;

    // Each stored view loses its listener so it no longer references the dialog.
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
