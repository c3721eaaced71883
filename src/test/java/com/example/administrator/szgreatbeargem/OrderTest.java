/*
 * Tests the merchant's order lists and a live room's order screen: counts per tab, the filter
 * drawer, search, flags and remarks, cancelling, shipping, and refund and return decisions.
 * ordersTab logs in as the merchant and waits until the all count shows the 13 seeded orders. The
 * row helpers read each page's ListView adapter, building row views fresh with getView so that
 * rows off screen can be reached and tapped. Outcomes are read from toasts and from the orders
 * table through order(id). The static helpers rows, row, indexOf and tap are also used by
 * OrderDetailTest.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.administrator.szgreatbeargem.activitys.AddressAdministrationActivity;
import com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity;
import com.example.administrator.szgreatbeargem.activitys.CreateOrderActivity;
import com.example.administrator.szgreatbeargem.activitys.FillLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.LiveTelecastOrderActivity;
import com.example.administrator.szgreatbeargem.activitys.RefuseOrderDetailsActivity;
import com.example.administrator.szgreatbeargem.activitys.SearchShoppActivity;
import com.example.administrator.szgreatbeargem.beans.SellerOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists, their filters and search, and the actions on their rows. */
public class OrderTest extends AppTest {

    /** The merchant's orders tab, once its counts have come. */
    protected MainActivity ordersTab() throws Exception {
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_order);
        // The tab's counts come from the server; 13 is the seeded total, so their arrival marks
        // the lists as ready.
        waitFor("the order counts", () -> text(main, R.id.tv_all).equals("13"));
        return main;
    }


    /** The rows a list page shows, each as the texts a user sees on it. */
    protected static List<List<String>> rows(Fragment page) {
        // Every list page uses android.R.id.list, so the fragment's view must already exist.
        ListView list = page.getView().findViewById(android.R.id.list);
        List<List<String>> rows = new ArrayList<>();
        // Empty while the adapter is unset.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(visibleTexts(row(page, i)));
        }
        return rows;
    }

    /** The view of a row, as its list shows it. */
    protected static View row(Fragment page, int position) {
        ListView list = page.getView().findViewById(android.R.id.list);
        // A null convertView builds a new row each call. Clicks on it reach the listeners the
        // adapter sets, but it is not the view on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of a page whose goods line starts with this goods number. */
    protected View row(Fragment page, String goodsNo) throws Exception {
        // Waits until the row exists, then looks up its position again for the fetch.
        waitFor("the row of " + goodsNo, () -> indexOf(page, goodsNo) >= 0);
        return row(page, indexOf(page, goodsNo));
    }

    /**
     * Returns the first row any of whose texts starts with goodsNo, and -1 if none do. A prefix
     * such as HT3306 matches the line HT3306和田白玉手镯.
     */
    static int indexOf(Fragment page, String goodsNo) {
        List<List<String>> rows = rows(page);
        for (int i = 0; i < rows.size(); i++) {
            for (String text : rows.get(i)) {
                if (text.startsWith(goodsNo)) {
                    return i;
                }
            }
        }
        return -1;
    }

    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Idles the main looper so work posted by the click, such as a dialog or a started
        // activity, has happened before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected JSONObject order(int id) throws Exception {
        // The store keys orders by id as a string.
        return server.store.byId("orders", String.valueOf(id));
    }

    @Test
    public void merchantBrowsesOrdersByTabWithCounts() throws Exception {
        MainActivity main = ordersTab();
        // The five status counts add up to 12, so one of the 13 orders falls in none of these
        // tabs.
        assertEquals(Arrays.asList("13", "2", "2", "2", "2", "4"), Arrays.asList(text(main, R.id.tv_all),
                text(main, R.id.tv_dfk), text(main, R.id.tv_dfh), text(main, R.id.tv_receiving),
                text(main, R.id.tv_vol), text(main, R.id.tv_returns)));
        Fragment all = TCUserInfoMgr.getInstance().getAllOrderFragment();
        waitFor("13 rows", () -> rows(all).size() == 13);
        click(main, R.id.rb_obligation);
        Fragment toPay = TCUserInfoMgr.getInstance().getObligationFragment();
        waitFor("the unpaid orders", () -> rows(toPay).size() == 2);
        List<String> first = rows(toPay).get(0);
        // The row's texts are the failure message, so a mismatch shows what the row held.
        assertTrue(first.toString(), first.contains("待付款") && first.contains("LV2051和田玉籽料手串")
                && first.contains("合计 : ￥899.00"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_view_obligation).getVisibility());
        // Tapping the goods image opens a dialog with the enlarged picture, which Glide fills from
        // the server.
        tap(row(toPay, 0), R.id.iv_Goods_image);
        View picture = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ImageView enlarged = picture.findViewById(R.id.iv_goodImage);
        waitFor("the served picture", () -> enlarged.getDrawable() instanceof GlideDrawable);
        picture.findViewById(R.id.iv_exit).performClick();
        // iv_exit must dismiss the picture dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterShowsOnlyLiveOrdersInThePriceRange() throws Exception {
        MainActivity main = ordersTab();
        click(main, R.id.ll_screen);
        // A price range of 500 to 1000 plus the live-only choice narrows the 13 orders to 2: one
        // unpaid, one awaiting shipment, no returns.
        type(main, R.id.et_bottomPrice, "500");
        type(main, R.id.et_ceilingPrice, "1000");
        click(main, R.id.rb_live);
        click(main, R.id.tv_sure);
        waitFor("the filtered counts", () -> text(main, R.id.tv_all).equals("2"));
        assertEquals("1", text(main, R.id.tv_dfk));
        assertEquals("1", text(main, R.id.tv_dfh));
        assertEquals("0", text(main, R.id.tv_returns));
        // Resetting clears the drawer's choices and brings back all 13.
        click(main, R.id.tv_resetting);
        waitFor("all orders again", () -> text(main, R.id.tv_all).equals("13"));
    }

    @Test
    public void flaggingARowKeepsTheDrawersFilter() throws Exception {
        MainActivity main = ordersTab();
        click(main, R.id.ll_screen);
        click(main, R.id.rb_live);
        click(main, R.id.tv_sure);
        Fragment all = TCUserInfoMgr.getInstance().getAllOrderFragment();
        waitFor("the live orders", () -> rows(all).size() == 4);
        tap(row(all, "LV2050"), R.id.ivCheckGroup);
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        content.findViewById(R.id.ll_red).performClick();
        content.findViewById(R.id.btn_sure).performClick();
        ListView list = all.getView().findViewById(android.R.id.list);
        // Reads the adapter's SellerOrder to see the stored label, red being 1.
        waitFor("the flag", () -> ((SellerOrder) list.getAdapter().getItem(indexOf(all, "LV2050"))).getCo_label() == 1);
        // The list refreshed after flagging still holds the 4 live orders, so the drawer's filter
        // survived the refresh.
        assertEquals(4, rows(all).size());
    }

    @Test
    public void searchFindsOrdersByGoodsName() throws Exception {
        MainActivity main = ordersTab();
        click(main, R.id.et_search);
        SearchShoppActivity search = follow(main);
        EditText keyword = search.findViewById(R.id.et_search);
        // Searching with an empty field is refused with a toast and sends no request.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "翡翠");
        click(search, R.id.tv_search);
        ListView list = search.findViewById(android.R.id.list);
        waitFor("four hits", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            // Texts at index 2 of a result row are the goods line, which must contain the keyword.
            String goods = visibleTexts(list.getAdapter().getView(i, null, list)).get(2);
            assertTrue(goods, goods.contains("翡翠"));
        }
    }

    @Test
    public void merchantFlagsAndRemarksAnOrder() throws Exception {
        ordersTab();
        View row = row(TCUserInfoMgr.getInstance().getPendingDeliveryFragment(), "HT3306");
        tap(row, R.id.ivCheckGroup);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // The remark dialog opens prefilled with the order's current co_description.
        assertEquals("客户要求周末前发出", ((TextView) content.findViewById(R.id.tv_remark)).getText().toString());
        content.findViewById(R.id.ll_Yellow).performClick();
        ((EditText) content.findViewById(R.id.tv_remark)).setText("已约顺丰周六上门取件");
        content.findViewById(R.id.btn_sure).performClick();
        waitForToast("备注成功");
        // Yellow stores co_label 2 and the edited text replaces co_description.
        assertEquals(2, order(103).getInt("co_label"));
        assertEquals("已约顺丰周六上门取件", order(103).getString("co_description"));
    }

    @Test
    public void merchantCancelsAnUnpaidOrder() throws Exception {
        ordersTab();
        Fragment toPay = TCUserInfoMgr.getInstance().getObligationFragment();
        tap(row(toPay, "FC1023"), R.id.btn_allorder_item_cancelOrder);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(confirm).contains("确定要取消订单吗？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitForToast("订单已取消");
        // FC1023 is order 101; cancelling sets co_order_status 7.
        assertEquals(7, order(101).getInt("co_order_status"));
        waitFor("one unpaid order left", () -> rows(toPay).size() == 1);
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsPaymentTimeRunsOut() throws Exception {
        // placed_ago is set to 31 * 60 = 1860 before the tab opens, so the load finds the order
        // past its payment time.
        order(102).put("placed_ago", 31 * 60);
        MainActivity main = ordersTab();
        waitFor("one unpaid order left", () -> text(main, R.id.tv_dfk).equals("1"));
        // An expired order gets the same status 7 as a manual cancel.
        assertEquals(7, order(102).getInt("co_order_status"));
    }

    @Test
    public void merchantShipsAnOrderAndLandsOnTheShippedTab() throws Exception {
        ordersTab();
        tap(row(TCUserInfoMgr.getInstance().getPendingDeliveryFragment(), "HT3306"), R.id.btn_PendingDelivery);
        FillLogisticsActivity fill = follow(TCUserInfoMgr.getInstance().getOrderFragment().getActivity());
        // HT3306 is order 103, passed to the fill screen as the id extra.
        assertEquals(103, fill.getIntent().getIntExtra("id", 0));
        waitFor("the couriers", () -> ((android.widget.Spinner) fill.findViewById(R.id.spinner)).getCount() == 4);
        click(fill, R.id.btn_next);
        // Shipping with an empty waybill is refused by a toast before any request is sent.
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        type(fill, R.id.et_expno, "SF1302460000001");
        click(fill, R.id.btn_next);
        waitForToast("发货成功");
        JSONObject order = order(103);
        assertEquals(3, order.getInt("co_order_status"));
        // The spinner was left untouched, and the stored courier abbreviation is SF.
        assertEquals("SF", order.getString("exp_abbr"));
        assertEquals("SF1302460000001", order.getString("co_send_plat_expno"));
        MainActivity main = waitForScreen(fill);
        // The null check covers the main screen before its order tab's views exist.
        waitFor("the shipped tab", () -> main.findViewById(R.id.ll_view_Shipped) != null
                && main.findViewById(R.id.ll_view_Shipped).getVisibility() == View.VISIBLE);
    }

    @Test
    public void merchantRefusesAReturnWithAReason() throws Exception {
        ordersTab();
        tap(row(TCUserInfoMgr.getInstance().getRejectedFragment(), "HT3301"), R.id.btn_ReturnApplying_refuseApplying);
        RefuseOrderDetailsActivity refuse = follow(TCUserInfoMgr.getInstance().getOrderFragment().getActivity());
        assertEquals("拒绝退货申请", text(refuse, R.id.tv_title));
        click(refuse, R.id.btn_submit);
        // An empty reason is refused before submission.
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        type(refuse, R.id.et_reason, "商品已佩戴过，影响二次销售");
        click(refuse, R.id.btn_submit);
        waitForToast("已拒绝退货申请");
        // Refusing a return sets cas_status 2. Refusing a refund sets 4, agreeing to a refund 7,
        // and agreeing to a return 3.
        assertEquals(2, order(108).getInt("cas_status"));
        assertTrue(refuse.isFinishing());
    }

    @Test
    public void merchantRefusesARefundAfterThePlatformSteppedIn() throws Exception {
        ordersTab();
        tap(row(TCUserInfoMgr.getInstance().getRejectedFragment(), "ZB5102"), R.id.btn_Refunds_refusingRefunds);
        RefuseOrderDetailsActivity refuse = follow(TCUserInfoMgr.getInstance().getOrderFragment().getActivity());
        assertEquals("拒绝退款申请", text(refuse, R.id.tv_title));
        type(refuse, R.id.et_reason, "商品已发出，请先退回");
        click(refuse, R.id.btn_submit);
        waitForToast("已拒绝退款申请");
        assertEquals(4, order(109).getInt("cas_status"));
    }

    @Test
    public void merchantAgreesToRefundReturnedGoods() throws Exception {
        ordersTab();
        Fragment returns = TCUserInfoMgr.getInstance().getRejectedFragment();
        tap(row(returns, "FC1020"), R.id.btn_pending_approvalRefunds);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(confirm).contains("确定同意退款申请？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitForToast("已同意退款");
        assertEquals(7, order(110).getInt("cas_status"));
        waitFor("the row to show the refund", () -> visibleTexts(row(returns, "FC1020")).contains("退款成功"));
    }

    @Test
    public void aRowReusedFromARefundedOrderStillOffersToAgreeToARefund() throws Exception {
        ordersTab();
        Fragment all = TCUserInfoMgr.getInstance().getAllOrderFragment();
        View refunded = row(all, "LV2053");
        ListView list = all.getView().findViewById(android.R.id.list);
        // Passing LV2053's refunded row as convertView for FC1020's position checks that getView
        // sets the agree-refund action back, rather than keeping what the reused row showed.
        assertTrue(visibleTexts(list.getAdapter().getView(indexOf(all, "FC1020"), refunded, list)).contains("同意退款"));
    }

    @Test
    public void anchorSeesTheLiveRoomsOrdersAndCreatesOne() throws Exception {
        AnchorSystemSetActivity settings = liveSettings(true);
        click(settings, R.id.ll_all);
        LiveTelecastOrderActivity orders = follow(settings);
        waitFor("the live counts", () -> text(orders, R.id.tv_all).equals("4"));
        // The room's four live orders spread as one each over unpaid, to ship, receiving and
        // returns, with none completed.
        assertEquals(Arrays.asList("1", "1", "1", "0", "1"), Arrays.asList(text(orders, R.id.tv_dfk),
                text(orders, R.id.tv_dfh), text(orders, R.id.tv_receiving), text(orders, R.id.tv_vol),
                text(orders, R.id.tv_returns)));

        // The create form is started directly, with the extras a room screen would pass:
        // characterType 1, the buyer's name and the creator's accid.
        Intent create = new Intent(app, CreateOrderActivity.class).putExtra("characterType", 1)
                .putExtra("user_login", "陈静").putExtra("creator_accid", "anc201");
        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class, create).setup().get();
        type(form, R.id.et_goodsName, "南红玛瑙手串");
        type(form, R.id.et_goodsNo, "FC0001");
        type(form, R.id.et_price, "699");
        click(form, R.id.btn_create);
        waitForToast("订单已生成，等待买家付款");
        JSONObject made = server.store.table("orders").getJSONObject(server.store.table("orders").length() - 1);
        assertEquals("FC0001", made.getString("c_goods_no"));
        // The stored image is not typed in the form; it comes with goods number FC0001.
        assertEquals("uploads/seed-1001a.png", made.getString("goods_image"));
        // The typed price 699 is stored with two decimals as 699.00.
        assertEquals("699.00", made.getString("co_total_price"));
        assertEquals("anc201", made.getString("anchor_accid"));
        assertEquals(1, made.getInt("co_order_status"));

        // The same form is reused with a buyer name that has no account, and the server refuses
        // it.
        type(form, R.id.et_buyer, "路人甲");
        click(form, R.id.btn_create);
        waitForToast("买家账号不存在");
    }

    @Test
    public void merchantAgreesToAReturnWithAReturnAddress() throws Exception {
        ordersTab();
        tap(row(TCUserInfoMgr.getInstance().getRejectedFragment(), "HT3301"), R.id.btn_ReturnApplying_agreeApplying);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_sure).performClick();
        AddressAdministrationActivity book = waitForScreen(TCUserInfoMgr.getInstance().getOrderFragment().getActivity());
        assertEquals(108, book.getIntent().getIntExtra("id", 0));
        ListView addresses = book.findViewById(R.id.listview);
        waitFor("the addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // The pending status is saved so it can be restored after the refusal check.
        int pending = order(108).getInt("cas_status");
        // With cas_status forced to 3, no return application is pending, so choosing an address
        // must be refused and the address book stays open.
        order(108).put("cas_status", 3);
        // Row 1 is the second of the two addresses, the one whose fields end up in return_address.
        tap(addresses.getAdapter().getView(1, null, addresses), R.id.ll_checkAdress);
        waitForToast("该订单没有待处理的退货申请");
        assertFalse(book.isFinishing());
        // With the saved status restored, the same choice succeeds and finishes the address book.
        order(108).put("cas_status", pending);
        tap(addresses.getAdapter().getView(1, null, addresses), R.id.ll_checkAdress);
        waitForToast("已同意退货申请");
        assertEquals(3, order(108).getInt("cas_status"));
        JSONObject address = order(108).getJSONObject("return_address");
        assertEquals("周琳 13712345678 广东省广州市荔湾区华林玉器街 12 号", address.getString("name") + " "
                + address.getString("mobile") + " " + address.getString("address"));
        assertTrue(book.isFinishing());
    }
}
