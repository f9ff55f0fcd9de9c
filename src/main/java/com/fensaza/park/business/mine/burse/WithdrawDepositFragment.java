/*
 * Lets the user pick one of their bank cards and enter an amount to withdraw from the balance
 * passed in the arguments, then hands card and amount to the pay-password screen. The arguments
 * also supply the card list and a count; the text watcher validates the amount only when that
 * count is 1, toggling an over-balance warning and the submit button. The card picker is a
 * drop-down popup built on first open, and its item clicks come back to onItemClick. When the
 * pay-password screen returns RESULT_OK for request 201, this screen reports RESULT_OK and closes.
 */
package com.fensaza.park.business.mine.burse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.adapter.BaseViewHolder;
import com.common.library.adapter.ItemViewListener;
import com.common.library.ui.BaseFragment;
import com.common.library.ui.ShellActivity;
import com.common.library.util.KeyboardUtils;
import com.common.library.widget.ArrowView;
import com.fensaza.park.ParkApplication;
import com.fensaza.park.R;
import com.fensaza.park.adapter.WithdrawBankCardAdapter;
import com.fensaza.park.business.mine.pay.ValidatePayPwdFragment;
import com.fensaza.park.helper.StringTailUtils;
import com.fensaza.park.model.MyBankCardVo;
import com.fensaza.park.view.SimpleTextWatcher;
import com.fensaza.park.widget.DropDownPopupWindow;

import java.util.List;

/**
 * 提现
 */
public class WithdrawDepositFragment extends BaseFragment implements ItemViewListener.ItemClickListener<BaseViewHolder> {

    @BindView(R.id.ll_bankcard)
    LinearLayout mLlBankCard;
    @BindView(R.id.tv_bankcard)
    TextView mTvBankcard;
    @BindView(R.id.arrow_view)
    ArrowView mArrowView;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_balance_action)
    TextView mTvBalanceAction;
    @BindView(R.id.tv_exceed_max)
    TextView mTvExceedMax;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Created on the first showBankCardPopup and reused afterwards. onItemClick relies on it
     * existing, which holds because items can only be clicked inside it.
     */
    private DropDownPopupWindow mPopup;
    private RecyclerView mRvBankCard;
    private WithdrawBankCardAdapter mBankCardAdapter;
    /**
     * The available balance from the arguments; the amount check compares the typed value against
     * it.
     */
    private double mBalance;
    private List<MyBankCardVo> mBankCardList;
    /**
     * The card sent with the withdrawal. It starts as the first list entry and changes when a card
     * is picked in the popup.
     */
    private MyBankCardVo mSelectedBankCard;
    /**
     * Read from the arguments; only the value 1 turns on amount checking in the text watcher.
     */
    private int mDrawCashNum;

    @Override
    public int getTitleRes() {
        return R.string.title_withdraw_deposit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_deposit;
    }

    @Override
    public void initViews() {
        Bundle extras = getArguments();
        // Without arguments, nothing here is set up: no balance, card, toolbar text or text
        // watcher.
        if (extras != null) {
            toolbar.setToolbarRightText(R.string.btn_detail);
            mBalance = extras.getDouble("extra_balance");
            @SuppressWarnings("unchecked")
            List<MyBankCardVo> bankCardList = (List<MyBankCardVo>) extras.getSerializable("extra_bank_card_list");
            mBankCardList = bankCardList;
            mDrawCashNum = extras.getInt("extra_draw_cash_num");
            mTvBalance.setText(getString(R.string.has_money, mBalance));
            // Preselects the first card; with a null or empty list the bank card text stays unset.
            updateBankCard(0);
            mEdtMoney.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    //需要判断是否能提现

                    if (1 == mDrawCashNum) {
                        //获取当前输入框的数值
                        double num = 0;
                        // Empty or non-numeric input counts as 0, so the button is disabled rather
                        // than an exception thrown. Example: "12." parses as 12.0, while "abc"
                        // becomes 0.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                num = Double.valueOf(s.toString());
                            } catch (NumberFormatException e) {
                                num = 0;
                            }
                        }

                        // Over the balance, the warning replaces the balance line and its action,
                        // and submit is disabled. The visibility check makes this happen only on
                        // the transition. Example: with a balance of 50, typing 60 shows the
                        // warning once, and further keystrokes above 50 change nothing.
                        if (num > mBalance) {
                            if (View.VISIBLE != mTvExceedMax.getVisibility()) {
                                mTvExceedMax.setVisibility(View.VISIBLE);
                                mTvBalance.setVisibility(View.GONE);
                                mTvBalanceAction.setVisibility(View.GONE);
                                mBtnComplete.setEnabled(false);
                            }
                        } else {
                            // At or below the balance, 0 disables submit and any positive amount
                            // enables it. A value that is neither 0 nor positive leaves the button
                            // as it was.
                            if (0 == num) {
                                if (mBtnComplete.isEnabled()) {
                                    mBtnComplete.setEnabled(false);
                                }
                            }
                            if (num > 0) {
                                if (!mBtnComplete.isEnabled()) {
                                    mBtnComplete.setEnabled(true);
                                }
                            }
                            // Leaving the over-balance state hides the warning and restores the
                            // balance line and its action.
                            if (View.GONE != mTvExceedMax.getVisibility()) {
                                mTvExceedMax.setVisibility(View.GONE);
                                mTvBalance.setVisibility(View.VISIBLE);
                                mTvBalanceAction.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * The popup is sized from the screen width and the screen height less the card row's bottom
     * edge, as measured at first open. Later opens reuse that size.
     */
    private void showBankCardPopup() {
        if (mPopup == null) {
            // init popup window
            mPopup = new DropDownPopupWindow(context, ParkApplication.screenWidth, ParkApplication.screenHeight
                    - mLlBankCard.getBottom());

            View view = LayoutInflater.from(context).inflate(R.layout.item_popup_select_bank_card, null);
            mRvBankCard = view.findViewById(R.id.rv_bank_card);
            mRvBankCard.setLayoutManager(new LinearLayoutManager(context));
            mBankCardAdapter = new WithdrawBankCardAdapter(context, mBankCardList);
            mBankCardAdapter.setOnItemClickListener(this);
            mRvBankCard.setAdapter(mBankCardAdapter);

            mPopup.setContentView(view);
            // Dismissing flips the arrow back, pairing with the flip after each show, so the arrow
            // tracks whether the popup is open.
            mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mArrowView.flip();
                }
            });
        }
        mPopup.showBelowAnchor(mLlBankCard, 0, 0);
        mArrowView.flip();
    }

    private void updateBankCard(int position) {
        // A position beyond the list is ignored and the previous selection is kept. A null entry
        // is stored as the selection but leaves the text unchanged.
        if (mBankCardList != null && mBankCardList.size() > position) {
            mSelectedBankCard = mBankCardList.get(position);
            if (mSelectedBankCard != null) {
                // Shows the bank name and the last four digits of the card number, with an empty
                // string as the middle format argument.
                mTvBankcard.setText(context.getString(R.string.bankcard_info_describe,
                        mSelectedBankCard.getBankName(), "", StringTailUtils.lastFour(mSelectedBankCard.getCardNo())));
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bankcard:
                // 隐藏软键盘
                KeyboardUtils.hideSoftInput((Activity) context);
                showBankCardPopup();
                break;
            case R.id.tv_balance_action:
                // Fills the field with the full balance through the money format, which also fires
                // the text watcher, then moves the cursor to the end.
                mEdtMoney.setText(context.getString(R.string.money, mBalance));
                mEdtMoney.setSelection(mEdtMoney.length());
                break;
            case R.id.btn_complete:
                // Sends the chosen card's id and the trimmed amount text; 201 is the request code
                // that onActivityResult checks.
                ValidatePayPwdFragment.launchWithdraw(context, mSelectedBankCard.getTid(), mEdtMoney.getText().toString()
                        .trim(), 201);
                break;
            case R.id.tv_title_right:
                // Opens the withdrawal history list.
                ShellActivity.start(context, WithdrawDepositDetailFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onItemClick(View v, int position, BaseViewHolder holder) {
        updateBankCard(position);
        mPopup.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay-password result for request 201 is handled. It passes success on to whoever
        // started this screen and then closes it.
        if (Activity.RESULT_OK == resultCode && 201 == requestCode) {
            // 提现成功
            setResultCode(Activity.RESULT_OK);
            finish();
        }
    }
}
