/*
 * Drives the bank-card, pay-password and phone-number screens through Robolectric from a logged-in
 * start. The StandIns server and its BankApi view hold the backend state that each test seeds
 * first and checks at the end. setUp starts a fresh StandIns before every test, and tearDown
 * resets AppDriver and then stops it. Tests seed a user with user(), then chain the navigation
 * helpers (mine, accountSafety, addCard, row). Each helper clicks a view and then follows the
 * activity that click started. Every test asserts both what the screen shows and what the server
 * recorded.
 */
package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.park.business.mine.bankcard.BankcardFragment;
import com.fensaza.park.business.mine.bankcard.BusinessCardVerifyFragment;
import com.fensaza.stub.BankApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards, the pay password and the phone, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    /**
     * The one phone every test logs in with: user() registers it, mine() logs in with it and
     * complete() reads its SMS code, so all three depend on this single value.
     */
    private static final String PHONE = "13800138000";
    /**
     * Replaced in every setUp, so the helpers and assertions of one test all see that test's
     * server and nothing left by an earlier one.
     */
    private StandIns standIns;
    /**
     * Built on this run's api, so it must be rebuilt after each StandIns.start; tests use it to
     * seed cards and pay passwords and to read them back.
     */
    private BankApi bank;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        bank = BankApi.of(standIns.api);
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
        standIns.stop();
    }

    /** A user whose park auth passed (business: parkAuthType 1), with the pay password when given. */
    private ParkUser user(int authType, String payPassword) {
        // parkAuthState 1 marks the park auth as passed; authType 0 gives a personal user and 1 a
        // business user, and the tests below show the business path ending on a verify screen with
        // the new card unverified.
        ParkUser user = standIns.api.addUser(PHONE);
        user.parkAuthState = 1;
        user.parkAuthType = authType;
        // A null payPassword leaves the user without one, which is what
        // setPayPasswordWhenTheAppAsksForIt relies on to get the app's prompt.
        if (payPassword != null) bank.setPayPassword(user, payPassword);
        return user;
    }

    /** Logs in from the start and opens Mine from Home's toolbar. */
    private Activity mine() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // Every navigation step here is click then follow, because follow builds the activity the
        // click asked Robolectric to start.
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        return AppDriver.follow(home);
    }

    /** Mine's settings, then account safety. */
    private Activity accountSafety() throws Exception {
        Activity mine = mine();
        // Two hops: Mine's right title icon opens settings, and its account-safety item opens the
        // screen holding the pay-password and phone items.
        AppDriver.click(mine.findViewById(R.id.iv_title_right));
        Activity settings = AppDriver.follow(mine);
        AppDriver.click(settings.findViewById(R.id.itemLayout_account_safety));
        return AppDriver.follow(settings);
    }

    /** Types the new pay password twice on the setting screen, the second time after the given mistake. */
    private static void setPassword(Activity setting, String mistake, String password) throws Exception {
        EditText field = setting.findViewById(R.id.edt_password);
        // Without a mistake the password is typed twice, as entry and confirmation. With one the
        // sequence is password, mistake, password, password: the mismatching confirmation must
        // show the inconsistency notice, and the two entries after it set and confirm the
        // password. For example, mistake 135790 with password 246810 gives four setText calls.
        for (String entry : mistake == null ? new String[]{password, password} : new String[]{password, mistake, password, password}) {
            field.setText(entry);
            // Lets the field's text handling run before the next entry or the visibility check
            // reads the screen.
            AppDriver.settle(50);
            if (entry.equals(mistake)) {
                assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_password_inconformity).getVisibility());
            }
        }
        AppDriver.click(setting.findViewById(R.id.btn_complete));
        // The setting screen finishes itself once the server accepts the password, so isFinishing
        // is the sign of success.
        AppDriver.await("password set", 5000, setting::isFinishing);
    }

    /** The card list's add button, then the pay password "123456": the card number screen. */
    private Activity addCard() throws Exception {
        // Position 3 of Mine's info list is the bank-card cell in every test of this class.
        Activity cards = row(mine(), R.id.rv_mine_info, 3, R.id.ll_mine);
        AppDriver.click(cards.findViewById(R.id.cv_add_bank_card));
        Activity pwd = AppDriver.follow(cards);
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        // No button is clicked after the six digits are typed; the card-number screen is started
        // only after the check, so the test waits for the next started activity.
        AppDriver.await("step one", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        return AppDriver.follow(pwd);
    }

    /** Asks for the SMS code on step two, enters it and completes. */
    private void complete(Activity two) throws Exception {
        AppDriver.click(two.findViewById(R.id.tv_get_vcode));
        // The code button turns disabled once the send is made; waiting for that ensures the
        // server holds a code before smsCode(PHONE) reads it.
        AppDriver.await("SMS code sent", 5000, () -> !two.findViewById(R.id.tv_get_vcode).isEnabled());
        ((EditText) two.findViewById(R.id.edt_vcode)).setText(standIns.api.smsCode(PHONE));
        AppDriver.click(two.findViewById(R.id.btn_complete));
    }

    /** Clicks the view of the list's row, then builds what it started. */
    private static Activity row(Activity activity, int list, int position, int view) throws Exception {
        RecyclerView rv = activity.findViewById(list);
        // Rows exist only once the list's data has loaded and been laid out; clicking before then
        // would hit a null view holder.
        AppDriver.await("row " + position, 5000, () -> rv.findViewHolderForAdapterPosition(position) != null);
        AppDriver.click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(view));
        return AppDriver.follow(activity);
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void result(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself; receiveResult
        // passes the child's start intent, result code and data to the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The dialog on top, once drawn (a click on a view never drawn leaves ButterKnife's debouncer shut). */
    private static Dialog dialog() throws Exception {
        AppDriver.settle(100);
        // getLatestDialog returns the newest dialog even after it is dismissed, so callers that
        // need a visible one also check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listCards() throws Exception {
        ParkUser user = user(0, "123456");
        // The card is seeded straight on the server; the list must show only its last four digits
        // behind three masked groups.
        bank.bind(user, "6222020000001234", 1);
        Activity cards = row(mine(), R.id.rv_mine_info, 3, R.id.ll_mine);
        assertTrue(AppDriver.fragment(cards) instanceof BankcardFragment);
        // The list fills after a server call, so this waits; the bank-name check after it needs no
        // wait because the same load fills both.
        AppDriver.await("cards", 5000, () -> AppDriver.screenText(cards).contains("**** **** **** 1234"));
        assertTrue(AppDriver.screenText(cards).contains("工商银行"));
    }

    @Test
    public void businessUserAddsCardWithPayPasswordAndSmsCode() throws Exception {
        ParkUser user = user(1, "123456");
        Activity one = addCard();
        ((EditText) one.findViewById(R.id.edt_bank_card_no)).setText("6217000000005678");
        AppDriver.click(one.findViewById(R.id.btn_next_step));
        Activity two = AppDriver.follow(one);
        // The help icon opens the supported-bank list; picking row 1 and handing its result back
        // fills in the bank name on step two.
        AppDriver.click(two.findViewById(R.id.iv_bank_card_help));
        Activity types = AppDriver.follow(two);
        row(types, R.id.rv_support_bank_card_list, 1, R.id.ll_support_bank_card_item);
        result(types, two);
        assertTrue(AppDriver.screenText(two).contains("建设银行"));
        complete(two);
        // Completing step two starts the business verify screen rather than just finishing, so the
        // test waits for that start.
        AppDriver.await("verify screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Fragment verify = AppDriver.fragment(AppDriver.follow(two));
        assertTrue(verify instanceof BusinessCardVerifyFragment);
        BankApi.Card card = bank.cards(user).get(0);
        // The verify fragment receives the saved card's tid under extra_bank_card_vo, which ties
        // the screen to the card just added.
        assertEquals("the saved card is verified", card.tid, verify.getArguments().getLong("extra_bank_card_vo"));
        assertEquals("建设银行", card.bankName);
        assertEquals("**** **** **** 5678", card.cardNo);
        // State 0 is the not-yet-verified state: the verify test below moves a card from 0 to 1,
        // and a personal card is saved at 1 straight away.
        assertEquals(0, card.state);
    }

    @Test
    public void businessCardIsVerifiedByTheDepositedAmountNotAnyOther() throws Exception {
        ParkUser user = user(1, "123456");
        BankApi.Card card = bank.bind(user, "6228480000004321", 3);
        Activity cards = row(mine(), R.id.rv_mine_info, 3, R.id.ll_mine);
        // Tapping a card opens a dialog of card actions rather than a new screen; its verify
        // button leads on.
        row(cards, R.id.rv_bank_card_list, 0, R.id.cv_bank_card);
        AppDriver.click(dialog().findViewById(R.id.btn_bank_card_verify));
        Activity verify = AppDriver.follow(cards);
        EditText amount = verify.findViewById(R.id.edt_amount);
        AppDriver.click(verify.findViewById(R.id.btn_affirm));
        // With the amount empty, the page sets an error on the field and sends nothing.
        assertNotNull("an empty amount is refused on the page", amount.getError());
        // One cent more than the amount the server deposited is refused, so only the exact amount
        // verifies the card.
        amount.setText(String.valueOf(bank.depositedAmount(card.tid) + 0.01));
        AppDriver.click(verify.findViewById(R.id.btn_affirm));
        AppDriver.await("refused", 5000, () -> "金额不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, card.state);
        amount.setText(String.valueOf(bank.depositedAmount(card.tid)));
        // Idles between the new text and the next click, after the refused attempt, so the field
        // change and the click handling have both run.
        AppDriver.settle(100);
        AppDriver.click(verify.findViewById(R.id.btn_affirm));
        AppDriver.await("verified", 5000, verify::isFinishing);
        assertEquals(1, card.state);
    }

    @Test
    public void unbindCardAfterPayPassword() throws Exception {
        ParkUser user = user(0, "123456");
        bank.bind(user, "6222020000001111", 1);
        // Two cards, so the test can show that only the chosen row 1 (ending 2222) is removed.
        bank.bind(user, "6214830000002222", 4);
        Activity cards = row(mine(), R.id.rv_mine_info, 3, R.id.ll_mine);
        row(cards, R.id.rv_bank_card_list, 1, R.id.cv_bank_card);
        AppDriver.click(dialog().findViewById(R.id.btn_unbind_bank_card));
        Activity pwd = AppDriver.follow(cards);
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        // A correct password finishes the password screen; its result still has to be handed to
        // the card list, which then sends the unbind.
        AppDriver.await("password checked", 5000, pwd::isFinishing);
        result(pwd, cards);
        AppDriver.await("unbound", 5000, () -> bank.cards(user).size() == 1);
        assertEquals("**** **** **** 1111", bank.cards(user).get(0).cardNo);
        // The server side is already checked; this pause lets the list reload before its text is
        // searched for the removed card.
        AppDriver.settle(200);
        assertFalse(AppDriver.screenText(cards).contains("2222"));
    }

    @Test
    public void setPayPasswordWhenTheAppAsksForIt() throws Exception {
        ParkUser user = user(0, null);
        Activity mine = mine();
        // Without a pay password, the bank-card cell opens a prompt dialog instead of the card
        // list; its positive button leads to the setting screen.
        row(mine, R.id.rv_mine_info, 3, R.id.ll_mine);
        AppDriver.click(dialog().findViewById(R.id.btn_positive));
        setPassword(AppDriver.follow(mine), "135790", "246810");
        assertEquals("246810", bank.payPassword(user));
        // Checks the session flag as well as the server, since the app keeps its own copy of
        // whether a pay password is set.
        assertTrue(UserSession.getInstance().isPayPasswordSet());
    }

    @Test
    public void changePayPasswordAfterAWrongOne() throws Exception {
        ParkUser user = user(0, "123456");
        Activity safety = accountSafety();
        AppDriver.click(safety.findViewById(R.id.il_update_pay_pwd));
        Activity update = AppDriver.follow(safety);
        EditText old = update.findViewById(R.id.edt_password);
        // A wrong old password is checked as soon as six digits are typed, and the server's
        // refusal shows an error dialog.
        old.setText("111111");
        AppDriver.await("error dialog", 5000, () -> dialog() != null && dialog().isShowing());
        // The dialog's left button closes it and clears the field for another try.
        AppDriver.click(dialog().findViewById(R.id.btn_left));
        assertEquals("", old.getText().toString());
        old.setText("123456");
        // The right old password finishes the update screen and starts the setting screen.
        AppDriver.await("setting screen", 5000, update::isFinishing);
        setPassword(AppDriver.follow(update), null, "654321");
        assertEquals("654321", bank.payPassword(user));
    }

    @Test
    public void forgottenPayPasswordIsResetWithRealNameAndSmsCode() throws Exception {
        ParkUser user = user(0, "123456");
        // The name and ID number the forgot-password screen must match.
        user.realName = "张三";
        user.cardNo = "11010119900101123X";
        Activity safety = accountSafety();
        AppDriver.click(safety.findViewById(R.id.il_forget_pay_pwd));
        Activity forget = AppDriver.follow(safety);
        ((EditText) forget.findViewById(R.id.edt_name)).setText("张三");
        EditText id = forget.findViewById(R.id.edt_id_card_number);
        // Seventeen characters, one short of an eighteen-character ID, are refused on the page
        // with a toast before any request is sent.
        id.setText("11010119900101123");
        AppDriver.click(forget.findViewById(R.id.btn_next_step));
        assertEquals(forget.getString(R.string.hint_please_right_id_card_no), ShadowToast.getTextOfLatestToast());
        // A lowercase x against the stored uppercase X is expected to pass, so the check ignores
        // the letter's case.
        id.setText("11010119900101123x");
        AppDriver.settle(100);
        AppDriver.click(forget.findViewById(R.id.btn_next_step));
        AppDriver.await("code dialog", 5000, () -> dialog() != null && dialog().isShowing());
        // The dialog shows the phone masked, keeping its first three and last four digits.
        assertTrue(((TextView) dialog().findViewById(R.id.tv_send_vcode_mobile)).getText().toString().contains("138****8000"));
        // The code input is the first child of the vcode view group, not a view with its own id.
        EditText code = (EditText) ((ViewGroup) dialog().findViewById(R.id.vcode)).getChildAt(0);
        String sent = standIns.api.smsCode(PHONE);
        // Picks a code certain to differ from the one sent, so the wrong-code path always runs.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        // A wrong code clears the field and keeps the dialog open.
        AppDriver.await("wrong code cleared", 5000, () -> code.getText().length() == 0);
        code.setText(sent);
        AppDriver.await("setting screen", 5000, forget::isFinishing);
        setPassword(AppDriver.follow(forget), null, "777777");
        assertEquals("777777", bank.payPassword(user));
    }

    @Test
    public void changePhoneWithSmsCodeToTheNewNumber() throws Exception {
        ParkUser user = user(0, "123456");
        Activity safety = accountSafety();
        AppDriver.click(safety.findViewById(R.id.il_phone_number));
        Activity edit = AppDriver.follow(safety);
        // The current number is shown masked, keeping its first three and last four digits.
        assertTrue(AppDriver.screenText(edit).contains("138****8000"));
        String phone = "13900139000";
        ((EditText) edit.findViewById(R.id.et_edit_phone_number)).setText(phone);
        AppDriver.click(edit.findViewById(R.id.tv_edit_get_vcode));
        // Waits until the server holds a code for the new number, which shows the code went to
        // that number and not the old one.
        AppDriver.await("SMS code", 5000, () -> standIns.api.smsCode(phone) != null);
        EditText code = edit.findViewById(R.id.et_edit_vcode);
        code.setText(standIns.api.smsCode(phone).equals("0000") ? "1111" : "0000");
        AppDriver.click(edit.findViewById(R.id.btn_edit_phone_submit));
        AppDriver.await("refused", 5000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(standIns.api.smsCode(phone));
        AppDriver.settle(100);
        AppDriver.click(edit.findViewById(R.id.btn_edit_phone_submit));
        AppDriver.await("changed", 5000, edit::isFinishing);
        // The change must hold in the session and on the server: the same user now resolves by the
        // new number, and the old number resolves to nothing.
        assertEquals(phone, UserSession.getInstance().getUserModel().getMobile());
        assertEquals(user, standIns.api.user(phone));
        assertEquals(null, standIns.api.user(PHONE));
    }

    @Test
    public void personalCardIsLookedUpByItsNumber() throws Exception {
        ParkUser user = user(0, "123456");
        Activity one = addCard();
        EditText number = one.findViewById(R.id.edt_bank_card_no);
        number.setText("6200000000000000");
        AppDriver.click(one.findViewById(R.id.btn_next_step));
        // A number whose bank the server can't match is refused with a toast, and the screen stays
        // open.
        AppDriver.await("refused", 5000, () -> "暂不支持该银行的卡".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("6222020000009876");
        AppDriver.settle(100);
        AppDriver.click(one.findViewById(R.id.btn_next_step));
        AppDriver.await("step two", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity two = AppDriver.follow(one);
        assertTrue(AppDriver.screenText(two).contains("工商银行"));
        complete(two);
        AppDriver.await("saved", 5000, two::isFinishing);
        // A personal card is saved at state 1 at once, so step two simply finishes with no verify
        // screen.
        assertEquals(1, bank.cards(user).get(0).state);
    }
}
