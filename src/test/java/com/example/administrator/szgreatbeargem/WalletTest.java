/*
 * Exercises the merchant's wallet against the test server's ledger: the wallet totals, the two
 * ledger lists and the records they open, and withdrawals and their refusals. It also covers
 * binding a bank card behind a phone code and an expired login. Tests reach the wallet through
 * openWallet, which waits for the amounts, and bindCard writes a card straight into the store when
 * binding itself is not under test. Expected balances follow from the seeded ledger rows, so a
 * withdrawal shows up as a change in those sums. rows flattens list items into single strings for
 * comparison.
 */
package com.example.administrator.szgreatbeargem;

import android.view.View;
import android.widget.ListView;

import com.example.administrator.szgreatbeargem.activitys.BindingBankcActivity;
import com.example.administrator.szgreatbeargem.activitys.DetailsRefundsActivity;
import com.example.administrator.szgreatbeargem.activitys.GiveDetailsActivity;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.activitys.MyWalletActivity;
import com.example.administrator.szgreatbeargem.activitys.PurseDetailActivity;
import com.example.administrator.szgreatbeargem.activitys.ValidatePhoneActivity;
import com.example.administrator.szgreatbeargem.activitys.WithdrawCashActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its details and withdrawals; binding a bank card. */
public class WalletTest extends AppTest {

    /** The app as the merchant opens it, and the wallet from the "my" tab. */
    private MyWalletActivity openWallet() throws Exception {
        // Covers the usual path; the overload below is used when a test reopens the wallet from
        // the same main screen.
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        return openWallet(main);
    }

    /** The merchant's wallet, opened from the "my" tab, once its amounts have arrived. */
    private MyWalletActivity openWallet(MainActivity main) throws Exception {
        click(main, R.id.ll_myWallet);
        MyWalletActivity wallet = follow(main);
        // Waiting on the withdrawable amount lets callers read the wallet's figures right away.
        waitFor("the amounts", () -> text(wallet, R.id.tv_withdrawableAmount).length() > 0);
        return wallet;
    }


    private void bindCard(String card) throws Exception {
        // Skips the binding screens by adding a card row for merchant_id 1 directly. Only the last
        // four digits show later, so 6214830112345672 appears as 5672.
        server.store.table("bankcards").put(new JSONObject().put("merchant_id", 1)
                .put("bankName", "中国银行").put("name", "李明").put("card", card));
    }

    /**
     * Each adapter row is rendered with getView and its visible texts joined by single spaces, so
     * a row reads as type, time and signed amount; a list without an adapter gives no rows.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", visibleTexts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    @Test
    public void walletShowsTheSumsOfTheLedger() throws Exception {
        MyWalletActivity wallet = openWallet();
        // The figures are sums over the seeded ledger: 1999.00 + 1580.00 − 1000.00 = 2579.00
        // withdrawable, and 3680.00 + 2450.00 + 268.00 − 268.00 = 6130.00 still unsettled.
        assertEquals("2579.00", text(wallet, R.id.tv_withdrawableAmount));
        assertEquals("6130.00", text(wallet, R.id.tv_amountSettled));
        assertEquals("累计提现金额: ￥1000.00", text(wallet, R.id.accumulativePresentation));
    }

    @Test
    public void aBankCardIsBoundOnlyOnceThePhoneCodeIsRight() throws Exception {
        MyWalletActivity wallet = openWallet();
        // The profile must be loaded before binding starts, so the test waits until TCUserInfoMgr
        // holds the merchant's phone.
        waitFor("the profile", () -> "13800138000".equals(TCUserInfoMgr.getInstance().getPhone()));
        click(wallet, R.id.btn_next);
        WithdrawCashActivity withdraw = follow(wallet);
        // With no card on file, the withdraw screen shows a toast and offers its bind button.
        waitForToast("请先绑定银行卡");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.btn_bind).getVisibility());
        click(withdraw, R.id.btn_bind);
        BindingBankcActivity binding = follow(withdraw);
        click(binding, R.id.check);
        ListView banks = (ListView) binding.findViewById(R.id.listview);
        // After check is tapped, row 4 of the bank list is chosen, and its name must show as the
        // affiliated bank.
        banks.performItemClick(null, 4, 4);
        assertEquals("招商银行", text(binding, R.id.tv_affiliatedBank));
        type(binding, R.id.et_cardNumber, "6214830112345672");
        type(binding, R.id.et_name, "李明");
        click(binding, R.id.btn_next);
        // The phone screen appears after the card details are sent, so waitForScreen is used
        // instead of follow.
        ValidatePhoneActivity validate = waitForScreen(binding);
        waitFor("the code", () -> server.store.codes.containsKey("13800138000"));
        waitForToast("验证码已发送: " + server.store.codes.get("13800138000"));
        // A wrong code is made by adding a digit to the real one.
        type(validate, R.id.et_code, server.store.codes.get("13800138000") + "0");
        click(validate, R.id.btn_sure);
        waitForToast("验证码错误");
        // Between the two attempts the withdraw screen still asks for a card, which shows the
        // wrong code bound nothing.
        click(wallet, R.id.btn_next);
        follow(wallet);
        waitForToast("请先绑定银行卡");
        type(validate, R.id.et_code, server.store.codes.get("13800138000"));
        click(validate, R.id.btn_sure);
        waitForScreen(validate);
        // The first row of bankcards must hold exactly the bank, name and number typed on the
        // binding screen.
        JSONObject card = server.store.table("bankcards").getJSONObject(0);
        assertEquals("招商银行 李明 6214830112345672",
                card.getString("bankName") + " " + card.getString("name") + " " + card.getString("card"));

        click(wallet, R.id.btn_next);
        WithdrawCashActivity again = follow(wallet);
        waitFor("the card", () -> text(again, R.id.tv_card).length() > 0);
        assertEquals("招商银行", text(again, R.id.tv_bankName));
        // The card label shows the last four digits of 6214830112345672, which gives 5672.
        assertEquals("尾号5672储蓄卡", text(again, R.id.tv_card));
    }

    @Test
    public void withdrawalIsBookedAndShownInTheDetails() throws Exception {
        // The card is seeded before the app opens, so the withdraw screen finds it on its first
        // load.
        bindCard("6214830112345672");
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        MyWalletActivity wallet = openWallet(main);
        click(wallet, R.id.btn_next);
        WithdrawCashActivity withdraw = follow(wallet);
        assertEquals("可用余额￥2579.00", text(withdraw, R.id.tv_canSum));
        waitFor("the card", () -> withdraw.findViewById(R.id.btn_sure).getVisibility() == View.VISIBLE);
        // A lone decimal point is typed before the real amount, and 500.5 is still expected to go
        // through.
        type(withdraw, R.id.et_sum, ".");
        type(withdraw, R.id.et_sum, "500.5");
        click(withdraw, R.id.btn_sure);
        waitForToast("提现申请已提交");
        // A submitted withdrawal closes the withdraw screen.
        assertTrue(withdraw.isFinishing());

        MyWalletActivity reopened = openWallet(main);
        // The request is booked at once, even though it is still under review: 2579.00 − 500.50 =
        // 2078.50 withdrawable, and 1000.00 + 500.50 = 1500.50 withdrawn so far.
        assertEquals("2078.50", text(reopened, R.id.tv_withdrawableAmount));
        assertEquals("累计提现金额: ￥1500.50", text(reopened, R.id.accumulativePresentation));
        click(reopened, R.id.tv_walletDetail);
        PurseDetailActivity details = follow(reopened);
        ListView list = (ListView) details.findViewById(R.id.listview);
        waitFor("the ledger", () -> list.getAdapter() != null);
        // The newest row is the new withdrawal; the first word of a row is its type and the row
        // ends with the signed amount.
        assertEquals("提现", rows(list).get(0).split(" ")[0]);
        assertTrue(rows(list).get(0).endsWith(" -500.50"));
        list.performItemClick(null, 0, 0);
        GiveDetailsActivity record = follow(details);
        waitFor("the record", () -> text(record, R.id.tv_amountCash).length() > 0);
        assertEquals("￥500.50", text(record, R.id.tv_amountCash));
        assertEquals("审核中", text(record, R.id.tv_presentStatus));
        // The record shows the seeded card's bank and last four digits.
        assertEquals("中国银行 尾号5672", text(record, R.id.tv_bankCash));
        assertEquals("李明", text(record, R.id.tv_payee));
    }

    @Test
    public void withdrawableLedgerListsNewestFirstAndOpensItsRecords() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_walletDetail);
        PurseDetailActivity details = follow(wallet);
        ListView list = (ListView) details.findViewById(R.id.listview);
        waitFor("the ledger", () -> list.getAdapter() != null);
        // The withdrawable list is newest first, and its signed amounts add up to the 2579.00
        // shown on the wallet.
        assertEquals(Arrays.asList("提现 2026-11-28 09:05 -1000.00", "订单收入 2026-11-26 16:40 +1580.00",
                "订单收入 2026-11-24 10:15 +1999.00"), rows(list));
        // An income row opens the order screen with its order id, while a withdrawal row opens the
        // withdrawal record.
        list.performItemClick(null, 1, 1);
        DetailsRefundsActivity order = follow(details);
        assertEquals("107", order.getIntent().getStringExtra("id"));
        list.performItemClick(null, 0, 0);
        GiveDetailsActivity record = follow(details);
        waitFor("the record", () -> text(record, R.id.tv_presentStatus).length() > 0);
        assertEquals("已到账", text(record, R.id.tv_presentStatus));
        // This seeded withdrawal carries its own bank and card tail, independent of any card bound
        // in the test.
        assertEquals("招商银行 尾号6789", text(record, R.id.tv_bankCash));
    }

    @Test
    public void unsettledLedgerListsIncomeAndRefundsAndOpensTheirOrders() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_walletDetail);
        PurseDetailActivity details = follow(wallet);
        click(details, R.id.rb_settlementSettled);
        // Switching to the unsettled tab moves the underline to it before the list is read.
        assertEquals(View.VISIBLE, details.findViewById(R.id.view_settlementSettled).getVisibility());
        ListView list = (ListView) details.findViewById(R.id.listview);
        waitFor("the ledger", () -> list.getAdapter() != null);
        // The signed amounts of this list add up to the 6130.00 shown as unsettled on the wallet.
        assertEquals(Arrays.asList("退款 2026-12-02 08:50 -268.00", "订单收入 2026-12-01 13:27 +268.00",
                "订单收入 2026-11-30 20:18 +2450.00", "订单收入 2026-11-28 11:02 +3680.00"), rows(list));
        // The newest row is a refund, and it opens the order screen for its order id.
        list.performItemClick(null, 0, 0);
        DetailsRefundsActivity order = follow(details);
        assertEquals("112", order.getIntent().getStringExtra("id"));
    }

    @Test
    public void withdrawalsAreRefusedWithoutACardOverTheBalanceOrForNoAmount() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.btn_next);
        WithdrawCashActivity noCard = follow(wallet);
        waitForToast("请先绑定银行卡");
        type(noCard, R.id.et_sum, "100");
        // Clearing the toasts means the next wait can only pass on a new toast raised by the
        // confirm button.
        ShadowToast.reset();
        click(noCard, R.id.btn_sure);
        waitForToast("请先绑定银行卡");

        // The card is added while the wallet stays open, and the next withdraw screen picks it up
        // when it loads.
        bindCard("6214830112345672");
        click(wallet, R.id.btn_next);
        WithdrawCashActivity first = follow(wallet);
        // Confirming with an empty amount is refused before anything is sent.
        click(first, R.id.btn_sure);
        waitForToast("请输入正确的提现金额");
        // 2000 is within the 2579.00 balance, so this request is accepted.
        type(first, R.id.et_sum, "2000");
        click(first, R.id.btn_sure);
        waitForToast("提现申请已提交");
        // The wallet still shows the balance it loaded, so the user can ask for 2000 again.
        click(wallet, R.id.btn_next);
        WithdrawCashActivity second = follow(wallet);
        type(second, R.id.et_sum, "2000");
        click(second, R.id.btn_sure);
        // After the first 2000, only 579.00 remains, so the server refuses and the screen stays
        // open. The table then holds the seeded withdrawal and the first request, but not this
        // one.
        waitForToast("可提现余额不足");
        assertFalse(second.isFinishing());
        assertEquals(2, server.store.table("withdrawals").length());
    }

    @Test
    public void anExpiredLoginIsSentBackToTheLoginScreen() throws Exception {
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        // Replacing the user id with a value the server does not know makes the wallet's request
        // come back as an expired login.
        TCUserInfoMgr.getInstance().setUserId("expired");
        click(main, R.id.ll_myWallet);
        MyWalletActivity wallet = follow(main);
        waitForToast("登录已过期,请重新登录");
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button starts the login screen from the application, so the application's
        // started queue is watched.
        waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, follow(null).getClass());
        // The amount stays empty because the wallet never received its figures.
        assertEquals("", text(wallet, R.id.tv_withdrawableAmount));
    }

    @Test
    public void aRefundInTheLedgerOpensTheRefundedOrder() throws Exception {
        MyWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_walletDetail);
        PurseDetailActivity details = follow(wallet);
        click(details, R.id.rb_settlementSettled);
        ListView list = (ListView) details.findViewById(R.id.listview);
        waitFor("the ledger", () -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        DetailsRefundsActivity order = follow(details);
        // The order screen loads its details asynchronously, so the test waits for the refund
        // status before checking the other fields.
        waitFor("the order", () -> text(order, R.id.tv_orderStatus).equals("退款成功"));
        assertEquals("陈静", text(order, R.id.tv_consignee));
        assertEquals("紫水晶手链", text(order, R.id.tv_goods_name));
        assertEquals("￥268.00", text(order, R.id.tv_total));
    }
}
