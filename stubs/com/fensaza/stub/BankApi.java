package com.fensaza.stub;

import com.fensaza.stub.ParkApiServer.Fail;
import com.fensaza.stub.ParkApiServer.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the park API's bank card, pay password and phone paths (served by ParkApiServer):
 * the banks whose cards can be bound (also the bank list for transfers, with the card number prefix
 * that identifies each), each user's bound cards, pay password and phone number, in memory.
 * SMS codes go through the ParkApiServer's gateway: pushType 4 (new phone), 5 (forgotten pay
 * password, sent when the real name checks out), 6 (a card's reserved phone).
 * It also plays the bank for a run: binding a business user's (parkAuthType 1) card deposits a
 * small amount on it, which the user reads ({@link #depositedAmount}) to verify the card.
 * Error codes: 1504 wrong pay password, 1403 wrong SMS code, 1500 any other refusal.
 */
public class BankApi {

    /** A bank card type that can be bound, with the Gson names of the app's SupportBankCardVo. */
    static class Bank {
        long tid;
        String bankName;
        String cardType;
        String restrictMoney = "单笔5万，单日20万";
        String state = "1";
        double onceLimitAmount = 50000;
        double oneDayLimitAmount = 200000;
        /** The card number prefix of the bank's cards. */
        transient String prefix;

        Bank(long tid, String bankName, String cardType, String prefix) {
            this.tid = tid;
            this.bankName = bankName;
            this.cardType = cardType;
            this.prefix = prefix;
        }
    }

    /** A bound card, with the Gson names of the app's MyBankCardVo (state 1 = verified). */
    public static class Card {
        public long tid;
        public String bankName;
        public String cardNo;
        public String cardType;
        public int state;
        transient long userId;
        /** What the bank deposited on a business card to verify it, in yuan. */
        transient double deposit;
    }

    /** The reply of getBankInfo.shtml, with the Gson names of the app's BankCardModel. */
    static class BankInfo {
        String bank_name;
        String bankno;
        long cardTypeId;
        String card_name;
        String card_type;
        String desc;
        boolean support;
    }


    private final ParkApiServer api;
    private final SecureRandom random = new SecureRandom();
    private final List<Bank> banks = Arrays.asList(
            new Bank(1, "工商银行", "储蓄卡", "622202"), new Bank(2, "建设银行", "储蓄卡", "621700"),
            new Bank(3, "农业银行", "储蓄卡", "622848"), new Bank(4, "招商银行", "储蓄卡", "621483"));
    private final List<Card> cards = new ArrayList<>();
    /** User id to pay password. */
    private final Map<Long, String> payPasswords = new HashMap<>();
    /** Users who proved who they are (the pay password or the forgotten-password code) and may set a new one. */
    private final Set<Long> mayResetPassword = new HashSet<>();
    private long lastCardId = 500;

    private BankApi(ParkApiServer api) {
        this.api = api;
    }

    static void install(ParkApiServer api) {
        BankApi bank = new BankApi(api);
        api.part(BankApi.class, bank);
        api.handle("/skymine/userBank/list", r -> bank.cards(r.user()));
        api.handle("/skymine/userBank/save", bank::save);
        api.handle("/skymine/userBank/delBank", bank::delete);
        api.handle("/skymine/userBank/authComponyBankCard", bank::verify);
        api.handle("/skymine/bank/getBankInfo.shtml", bank::bankInfo);
        api.handle("/mine/bank/listForTransferAccounts", r -> bank.banks);
        api.handle("/skymine/user/payPwd/validatePwd.shtml", bank::validatePassword);
        api.handle("/skymine/user/payPwd/setPwd.shtml", bank::setPassword);
        api.handle("/skymine/user/payPwd/validateRealName.shtml", bank::validateRealName);
        api.handle("/skymine/user/payPwd/validateCaptcha.shtml", bank::validateCaptcha);
        api.handle("/skymine/userInfo/modifyMobile", bank::modifyMobile);
    }

    /** The bank part of the stand-in installed on the server. */
    public static BankApi of(ParkApiServer api) {
        return api.part(BankApi.class);
    }

    /** The user's bound cards. */
    public synchronized List<Card> cards(ParkUser user) {
        List<Card> own = new ArrayList<>();
        for (Card card : cards) {
            if (card.userId == user.userId) own.add(card);
        }
        return own;
    }

    /** Binds a card of the bank type to the user; a business user's card waits for its deposit to be verified. */
    public synchronized Card bind(ParkUser user, String number, long bankId) throws Fail {
        Bank bank = bank(bankId);
        Card card = new Card();
        card.tid = ++lastCardId;
        card.userId = user.userId;
        card.cardNo = "**** **** **** " + number.substring(Math.max(0, number.length() - 4));
        card.bankName = bank.bankName;
        card.cardType = bank.cardType;
        card.state = user.parkAuthType == 1 ? 0 : 1;
        card.deposit = card.state == 0 ? (1 + random.nextInt(99)) / 100.0 : 0;
        cards.add(card);
        return card;
    }

    /** The amount the bank deposited on the card to verify it (0 for a card that needs none). */
    public synchronized double depositedAmount(long cardId) {
        for (Card card : cards) {
            if (card.tid == cardId) return card.deposit;
        }
        return 0;
    }

    /** The user's pay password, or null. */
    public synchronized String payPassword(ParkUser user) {
        return payPasswords.get(user.userId);
    }

    /** Sets the user's pay password. */
    public synchronized void setPayPassword(ParkUser user, String password) {
        payPasswords.put(user.userId, password);
        user.ifSetPwd = 1;
        mayResetPassword.remove(user.userId);
    }

    private Bank bank(long bankId) throws Fail {
        for (Bank bank : banks) {
            if (bank.tid == bankId) return bank;
        }
        throw new Fail(1500, "不支持的银行卡类型");
    }

    private Card card(ParkUser user, String cardId) throws Fail {
        for (Card card : cards(user)) {
            if (String.valueOf(card.tid).equals(cardId)) return card;
        }
        throw new Fail(1500, "银行卡不存在");
    }

    private synchronized Object save(Request r) throws Fail {
        ParkUser user = r.user();
        if (!api.checkSmsCode(r.param("mobile"), "6", r.param("captcha"))) {
            throw new Fail(1403, "验证码错误");
        }
        return bind(user, r.param("cardNo"), Long.parseLong(r.param("cardTypeId")));
    }

    private synchronized Object delete(Request r) throws Fail {
        cards.remove(card(r.user(), r.param("tid")));
        return null;
    }

    private synchronized Object verify(Request r) throws Fail {
        Card card = card(r.user(), r.param("bankCardId"));
        if (card.state == 1 || Math.abs(Double.parseDouble(r.param("amount")) - card.deposit) > 0.001) {
            throw new Fail(1500, card.state == 1 ? "银行卡已验证" : "金额不正确");
        }
        card.state = 1;
        return null;
    }

    private synchronized Object bankInfo(Request r) throws Fail {
        r.user();
        BankInfo info = new BankInfo();
        info.bankno = r.param("cardNo");
        for (Bank bank : banks) {
            if (info.bankno.startsWith(bank.prefix)) {
                info.bank_name = bank.bankName;
                info.card_name = bank.bankName + bank.cardType;
                info.card_type = bank.cardType;
                info.cardTypeId = bank.tid;
                info.support = true;
                return info;
            }
        }
        info.desc = "暂不支持该银行的卡";
        return info;
    }

    private synchronized Object validatePassword(Request r) throws Fail {
        ParkUser user = r.user();
        String password = payPasswords.get(user.userId);
        if (password == null) {
            throw new Fail(1500, "未设置支付密码");
        }
        if (!password.equals(r.param("payPwd"))) {
            throw new Fail(1504, "支付密码错误");
        }
        mayResetPassword.add(user.userId);
        return null;
    }

    private synchronized Object setPassword(Request r) throws Fail {
        ParkUser user = r.user();
        String password = r.param("newPwd");
        if (payPasswords.containsKey(user.userId) && !mayResetPassword.contains(user.userId)) {
            throw new Fail(1500, "请先验证支付密码");
        }
        if (!password.matches("\\d{6}")) {
            throw new Fail(1500, "支付密码须为6位数字");
        }
        setPayPassword(user, password);
        return null;
    }

    private synchronized Object validateRealName(Request r) throws Fail {
        ParkUser user = r.user();
        if (!r.param("realName").equals(user.realName) || !r.param("idCardNo").equalsIgnoreCase(user.cardNo)) {
            throw new Fail(1500, "姓名或身份证号不正确");
        }
        api.sendSmsCode(user.mobile, "5");
        return null;
    }

    private synchronized Object validateCaptcha(Request r) throws Fail {
        ParkUser user = r.user();
        if (!api.checkSmsCode(user.mobile, "5", r.param("captcha"))) {
            throw new Fail(1403, "验证码错误");
        }
        mayResetPassword.add(user.userId);
        return null;
    }

    private synchronized Object modifyMobile(Request r) throws Fail {
        ParkUser user = r.user();
        String mobile = r.param("mobile");
        if (!api.checkSmsCode(mobile, "4", r.param("captcha"))) {
            throw new Fail(1403, "验证码错误");
        }
        if (!api.changeMobile(user.mobile, mobile)) {
            throw new Fail(1500, "该手机号已注册");
        }
        return null;
    }
}
