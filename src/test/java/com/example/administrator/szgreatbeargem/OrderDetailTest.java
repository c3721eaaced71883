/*
 * Follows single orders from the merchant's orders tab, or from a live room's order screen, into
 * their detail, logistics, return-trace and evaluation screens. Each test checks screen texts and
 * the orders table in the test server's store. tapRow logs in and opens the orders tab on its
 * first call only and keeps that screen in main, so follow(main) always refers to it. liveOrders
 * goes through liveSettings and a status row instead. Rows are located by goods number with
 * OrderTest's indexOf, row and tap.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity;
import com.example.administrator.szgreatbeargem.activitys.DeliveryLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.FillLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.LiveTelecastOrderActivity;
import com.example.administrator.szgreatbeargem.activitys.OrderDetailsActivity;
import com.example.administrator.szgreatbeargem.activitys.ReturnLogisticsActivity;
import com.example.administrator.szgreatbeargem.activitys.ViewEvaluationActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.example.administrator.szgreatbeargem.OrderTest.indexOf;
import static com.example.administrator.szgreatbeargem.OrderTest.row;
import static com.example.administrator.szgreatbeargem.OrderTest.tap;
import static com.example.administrator.szgreatbeargem.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One order seen closer: details, remark, shipping, logistics, after-sales progress, evaluation. */
public class OrderDetailTest extends AppTest {

    /**
     * Set on the first tapRow call. JUnit creates a new instance for each test, so each test logs
     * in once.
     */
    private MainActivity main;

    /** Taps a button on the row of this goods number in a page (0 all ... 5 after-sales) of the merchant's orders tab. */
    private void tapRow(int page, String goodsNo, int button) throws Exception {
        if (main == null) {
            main = openAsMerchant("13800138000");
            click(main, R.id.btn_order);
        }
        TCUserInfoMgr pages = TCUserInfoMgr.getInstance();
        // Only pages 0 and 4 have their own branch. Every other number, including 5 for
        // after-sales, gets the rejected fragment.
        Fragment shown = page == 0 ? pages.getAllOrderFragment() : page == 4 ? pages.getSuccessfulTradeFragment()
                : pages.getRejectedFragment();
        waitFor("the row of " + goodsNo, () -> indexOf(shown, goodsNo) >= 0);
        // indexOf is called again after the wait, so the tap uses the position the row has once it
        // exists.
        tap(row(shown, indexOf(shown, goodsNo)), button);
    }

    private static int rowCount(ListView list) {
        // Returns 0 while no adapter is set, so waits can poll before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void merchantOpensAnOrderAndShipsItFromThere() throws Exception {
        tapRow(0, "HT3306", R.id.ll_orderDetail);
        OrderDetailsActivity details = follow(main);
        // Order HT3306 is awaiting shipment, which is why the details screen offers btn_delivery.
        waitFor("the order", () -> text(details, R.id.tv_orderStatus).equals("待发货"));
        assertEquals("陈静", text(details, R.id.tv_name));
        assertEquals("HT3306和田白玉手镯", text(details, R.id.tv_goods_name));
        assertEquals("备注:客户要求周末前发出", text(details, R.id.tv_remarks));
        click(details, R.id.btn_delivery);
        FillLogisticsActivity fill = follow(details);
        // The courier spinner fills from the server; four entries mean it has loaded.
        waitFor("the couriers", () -> ((android.widget.Spinner) fill.findViewById(R.id.spinner)).getCount() == 4);
        type(fill, R.id.et_expno, "SF1302460000002");
        click(fill, R.id.btn_next);
        waitForToast("发货成功");
        // Shipping moves order 103 to co_order_status 3, the same value OrderTest expects when
        // shipping from the list.
        assertEquals(3, server.store.byId("orders", "103").getInt("co_order_status"));
    }

    @Test
    public void merchantChangesTheRemarkOnTheDetailsScreen() throws Exception {
        tapRow(0, "FC1024", R.id.ll_orderDetail);
        OrderDetailsActivity details = follow(main);
        waitFor("the order", () -> text(details, R.id.tv_orderStatus).equals("已发货"));
        click(details, R.id.ll_remark);
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // ll_red stores co_label 1. In OrderTest, ll_Yellow stores 2.
        content.findViewById(R.id.ll_red).performClick();
        ((EditText) content.findViewById(R.id.tv_remark)).setText("买家催件，跟进物流");
        content.findViewById(R.id.btn_sure).performClick();
        waitForToast("备注成功");
        waitFor("the new remark", () -> text(details, R.id.tv_remarks).equals("备注:买家催件，跟进物流"));
        assertEquals(1, server.store.byId("orders", "105").getInt("co_label"));
    }

    @Test
    public void merchantFollowsTheShipmentTrace() throws Exception {
        tapRow(0, "FC1024", R.id.btn_DeliveryLogistics);
        DeliveryLogisticsActivity logistics = follow(main);
        waitFor("the waybill", () -> text(logistics, R.id.tv_name).equals("运单号: SF1302458865231"));
        ImageView logo = logistics.findViewById(R.id.iv_ex_image);
        // The courier's logo counts as loaded once Glide has set a GlideDrawable.
        waitFor("the courier's logo", () -> logo.getDrawable() instanceof GlideDrawable);
        ListView trace = logistics.findViewById(R.id.lv_express_data);
        assertEquals(1, rowCount(trace));
        // getView with a null convertView builds row 0 directly, whether or not the list has laid
        // it out.
        assertTrue(visibleTexts(trace.getAdapter().getView(0, null, trace)).contains("商家已发货，运单号 SF1302458865231"));
    }

    @Test
    public void merchantSeesTheReturnTraceAndTheAfterSalesProgress() throws Exception {
        // Page 5 resolves to the rejected fragment, which lists the after-sales orders.
        tapRow(5, "FC1020", R.id.btn_pending_returnLogistics);
        ReturnLogisticsActivity returns = follow(main);
        waitFor("the return shipment", () -> text(returns, R.id.tv_express).equals("顺丰速运: SF1302459911220"));
        ListView trace = returns.findViewById(R.id.lv_express_data);
        assertEquals(2, rowCount(trace));

        // The second tapRow reuses main, since the first call already set it.
        tapRow(5, "FC1020", R.id.ll_orderDetail);
        OrderDetailsActivity details = follow(main);
        ListView progress = details.findViewById(R.id.progress_listview);
        // The progress list has four steps for this return; step 0 is the buyer's application.
        waitFor("the progress", () -> rowCount(progress) == 4);
        assertTrue(visibleTexts(progress.getAdapter().getView(0, null, progress)).contains("买家申请退货退款"));
        assertEquals("申请退款", text(details, R.id.tv_orderStatus));
    }

    @Test
    public void merchantReadsTheBuyersEvaluation() throws Exception {
        tapRow(4, "FC1019", R.id.btn_CheckToBeEvaluated);
        ViewEvaluationActivity evaluation = follow(main);
        // On this screen tv_goods_name holds the buyer's name.
        waitFor("the evaluation", () -> text(evaluation, R.id.tv_goods_name).equals("张丽"));
        assertEquals("种水很好，和直播间看到的一样，包装也很用心。", text(evaluation, R.id.tv_evaluation));
        assertEquals("客服回复: 感谢您的支持，欢迎再来直播间逛逛！", text(evaluation, R.id.tv_reply));
    }

    /** The live orders of linxiao's room, opened from a row of linxiao's (1) or xiaoyu's (2) settings. */
    private LiveTelecastOrderActivity liveOrders(int row, int characterType) throws Exception {
        // characterType 1 is turned into liveSettings' boolean; 2 gives the assistant's settings
        // for the same room.
        AnchorSystemSetActivity settings = liveSettings(characterType == 1);
        click(settings, row);
        LiveTelecastOrderActivity orders = follow(settings);
        // The room has four live orders, the same total OrderTest checks for it.
        waitFor("the live counts", () -> text(orders, R.id.tv_all).equals("4"));
        return orders;
    }

    @Test
    public void theAllTabOpensAfterEnteringFromAStatusRow() throws Exception {
        LiveTelecastOrderActivity orders = liveOrders(R.id.ll_Shipped, 1);
        // Entering from ll_Shipped opens another tab, so rb_all must move the pager back to page
        // 0.
        click(orders, R.id.rb_all);
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void assistantOpensALiveOrderAndItsShipment() throws Exception {
        LiveTelecastOrderActivity orders = liveOrders(R.id.ll_Shipped, 2);
        Fragment shipped = TCUserInfoMgr.getInstance().getShippedFragment();
        waitFor("the shipped live order", () -> indexOf(shipped, "LV2050") >= 0);
        tap(row(shipped, indexOf(shipped, "LV2050")), R.id.ll_orderDetail);
        OrderDetailsActivity details = follow(orders);
        waitFor("the order", () -> text(details, R.id.tv_orderStatus).equals("已发货"));
        assertEquals("王强", text(details, R.id.tv_name));
        click(details, R.id.btn_deliveryLogistics);
        DeliveryLogisticsActivity logistics = follow(details);
        waitFor("the waybill", () -> text(logistics, R.id.tv_name).equals("运单号: 75312046619001"));
    }

    @Test
    public void anchorShipsALiveOrderAndStaysOnTheLiveOrders() throws Exception {
        LiveTelecastOrderActivity orders = liveOrders(R.id.ll_PendingDelivery, 1);
        Fragment toShip = TCUserInfoMgr.getInstance().getPendingDeliveryFragment();
        waitFor("the live order to ship", () -> indexOf(toShip, "LV2052") >= 0);
        tap(row(toShip, indexOf(toShip, "LV2052")), R.id.btn_PendingDelivery);
        FillLogisticsActivity fill = follow(orders);
        waitFor("the couriers", () -> ((android.widget.Spinner) fill.findViewById(R.id.spinner)).getCount() == 4);
        type(fill, R.id.et_expno, "75312046620000");
        click(fill, R.id.btn_next);
        waitForToast("发货成功");
        // Unlike shipping from the merchant's tab, the fill screen only finishes here and starts
        // nothing, which leaves the live orders in front.
        assertTrue(fill.isFinishing());
        assertNull(shadowOf(fill).getNextStartedActivity());
        JSONObject order = server.store.byId("orders", "104");
        assertEquals(3, order.getInt("co_order_status"));
        // Both the new status and the typed waybill number are stored on order 104.
        assertEquals("75312046620000", order.getString("co_send_plat_expno"));
    }
}
