/*
 * Seeds a merchant before each test, keeping its id in shop, then adds four of that shop's orders
 * and one of merchant 1 through order(). The tests check the figures the app derives from these
 * orders: today's or a picked range's on the home page, and all-time or since a start date on the
 * My tab. The orders differ in type, day, status, cas_status and amount, so each figure counts a
 * different subset, traced at the asserts. tapDay turns a date into touches on CalendarView at
 * positions fixed in dp. Other tests cover the help list, an expired session, the online service
 * page and a mall application.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.AboutDaXiongActivity;
import com.example.administrator.szgreatbeargem.activitys.ApplicationadActivity;
import com.example.administrator.szgreatbeargem.activitys.EnterthemallActivity;
import com.example.administrator.szgreatbeargem.activitys.OnlineServiceActivity;
import com.example.administrator.szgreatbeargem.activitys.UsingHelpActivity;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.widget.CalendarView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard and its date range, the My tab, usage help, the merchant application. */
public class HomeTest extends AppTest {

    /**
     * Id of the seeded merchant, read from the JSONObject that newMerchant returns.
     */
    private int shop;

    /** A shop settled for live selling and the mall, its buyers' orders, and one of another shop. */
    @Before
    public void seedOrders() throws Exception {
        // put returns the same object, so the chain ends by reading its id; user_type 5 is the
        // value under which the home test expects both the live and the mall panels.
        shop = newMerchant(server, "13900001234").put("user_type", 5).put("user_login", "翠玉轩").getInt("id");
        // Called A to E below, in order. A: today, type 1, status 2. B: today, type 2, status 4,
        // cas_status 7. C: yesterday, type 2, status 3. D: today, type 1, status 1. E: today, but
        // for merchant 1, so no figure of the shop counts it.
        order(shop, 1, 0, 2, 0, "1000.00", "50.00");
        order(shop, 2, 0, 4, 7, "500.00", "25.00");
        order(shop, 2, -1, 3, 0, "300.00", "15.00");
        order(shop, 1, 0, 1, 0, "900.00", "45.00");
        order(1, 1, 0, 2, 0, "800.00", "40.00");
    }

    private void order(int merchant, int type, int dayOffset, int status, int cas, String total, String point)
            throws Exception {
        // Adds dayOffset days to now, so 0 is now and -1 is the same time yesterday; the time is
        // stored as a string of whole seconds, and the id comes from the store's next id.
        Calendar added = Calendar.getInstance();
        added.add(Calendar.DAY_OF_MONTH, dayOffset);
        server.store.table("orders").put(new JSONObject().put("id", server.store.nextId())
                .put("merchant_id", merchant).put("order_type", type)
                .put("co_add_time", String.valueOf(added.getTimeInMillis() / 1000))
                .put("co_order_status", status).put("cas_status", cas)
                .put("co_total_price", total).put("co_point_price", point));
    }


    @Test
    public void homeShowsTodaysPaidOrdersOfTheShop() throws Exception {
        MainActivity main = openAsMerchant("13900001234");
        // Today's count is 2, A and B; D's status 1 leaves it out, and E belongs to another
        // merchant.
        waitFor("today's figures", () -> text(main, R.id.tv_daySalesVolume).equals("2"));
        // 1000.00 + 500.00 from A and B, and service charge 50.00 + 25.00.
        assertEquals("1500.00", text(main, R.id.tv_dayGrossSales));
        assertEquals("75.00", text(main, R.id.tv_dayServiceCharge));
        // Only B of the two has a nonzero cas_status: 1 / 2 = 50.00%.
        assertEquals("50.00%", text(main, R.id.tv_dayRefundRate));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_live).getVisibility());
        // Live counts type 1 only, so just A's 1000.00.
        assertEquals("1000.00", text(main, R.id.tv_liveGrossSales));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mall).getVisibility());
        // Mall counts type 2, where B alone stands today with its nonzero cas_status, giving
        // 100.00%.
        assertEquals("100.00%", text(main, R.id.tv_mallRefundRate));
    }

    @Test
    public void aRangePickedInTheCalendarShowsThatRangesFigures() throws Exception {
        MainActivity main = openAsMerchant("13900001234");
        waitFor("today's figures", () -> text(main, R.id.tv_daySalesVolume).equals("2"));
        click(main, R.id.rl_checkTime);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.appoint_calendar);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The first tap sets the start of the range and the second sets its end.
        tapDay(calendar, yesterday);
        tapDay(calendar, Calendar.getInstance());
        dialog.findViewById(R.id.tv_sure).performClick();
        // Yesterday through today adds C to A and B: 3 orders and 1000 + 500 + 300 = 1800.00, with
        // B and C the two mall orders.
        waitFor("the range's figures", () -> text(main, R.id.tv_daySalesVolume).equals("3"));
        // The label shows the start date unpadded; the month gets one added because Calendar
        // counts months from zero.
        assertEquals(yesterday.get(Calendar.YEAR) + "." + (yesterday.get(Calendar.MONTH) + 1) + "."
                + yesterday.get(Calendar.DAY_OF_MONTH), text(main, R.id.tv_time));
        assertEquals("1800.00", text(main, R.id.tv_dayGrossSales));
        assertEquals("2", text(main, R.id.tv_mallSalesVolume));

        // An end picked in the dialog, then a later start: the picked end is kept, as the start.
        click(main, R.id.rl_checkTime);
        Dialog again = ShadowDialog.getLatestDialog();
        CalendarView calendarAgain = again.findViewById(R.id.appoint_calendar);
        tapDay(calendarAgain, yesterday);
        tapDay(calendarAgain, yesterday);
        tapDay(calendarAgain, Calendar.getInstance());
        // The dialog's start label is compared with the home label, which still shows yesterday
        // from the first range.
        assertEquals(text(main, R.id.tv_time), ((TextView) again.findViewById(R.id.tv_startTime)).getText().toString());

        // The server can't be reached: the old figures stay, and the user is told.
        TCConstants.URL = "http://localhost:1";
        again.findViewById(R.id.tv_sure).performClick();
        waitForToast("无法连接到服务器，请切换至移动网络重试。");
        assertEquals("1800.00", text(main, R.id.tv_dayGrossSales));
    }

    /** Taps the day's cell (this month or the last one) as a finger would. */
    private static void tapDay(CalendarView calendar, Calendar day) {
        float density = calendar.getResources().getDisplayMetrics().density;
        // The calendar must already be laid out, since its width is split into seven equal day
        // columns.
        float cell = calendar.getWidth() / 7f;
        // For a day in last month, a tap at the top strip's left, 22 dp down, moves back a month
        // first; the tap at its right after the day moves forward again.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            touch(calendar, cell / 2, 22 * density);
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index counted from Sunday's column of the first row: if the 1st is a Wednesday,
        // DAY_OF_WEEK 4 gives offset 3, and day 10 gets index 12.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Index 12 lands in column 12 % 7 = 5, so x = 5.5 cells, and in row 12 / 7 = 1, so y = (44
        // + 30 + 40 + 20) dp = 134 dp. The sum assumes 44 dp and 30 dp of headings, 40 dp per row,
        // and half a row to reach a row's middle.
        touch(calendar, cell * (index % 7 + 0.5f), (44 + 30 + 40 * (index / 7) + 20) * density);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            touch(calendar, cell * 6.5f, 22 * density);
        }
    }

    private static void touch(View view, float x, float y) {
        // Down and up come at the same point and instant with no move between, so the view gets a
        // tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void myTabShowsTheShopAndItsFiguresOfAllTime() throws Exception {
        MainActivity main = openAsMerchant("13900001234");
        click(main, R.id.btn_my);
        // All-time figures take A, B and C, but not D or E.
        waitFor("the shop and its figures", () -> text(main, R.id.tv_salesVolume).equals("销量 3")
                && text(main, R.id.tv_user_login).equals("翠玉轩"));
        // 1000 + 500 + 300 = 1800.00 and service 50 + 25 + 15 = 90.00; B alone of the three has a
        // nonzero cas_status, giving 33.33%.
        assertEquals("销售额 1800.00", text(main, R.id.tv_salesAmount));
        assertEquals("服务费 90.00", text(main, R.id.tv_serviceCharge));
        assertEquals("退款率 33.33%", text(main, R.id.tv_refundRate));
        click(main, R.id.ll_aboutDaXiong);
        AboutDaXiongActivity about = follow(main);
        assertEquals("关于", text(about, R.id.tv_title));
    }

    @Test
    public void aStartDatePickedOnTheMyTabLimitsTheFiguresAndAnEarlierEndIsRefused() throws Exception {
        // An extra order 6000 days back lifts the all-time count to 4; it drops out once the start
        // date is chosen, bringing the count back to 3.
        order(shop, 2, -6000, 4, 0, "200.00", "10.00");
        MainActivity main = openAsMerchant("13900001234");
        click(main, R.id.btn_my);
        waitFor("all-time figures", () -> text(main, R.id.tv_salesVolume).equals("销量 4"));
        click(main, R.id.tv_startTime);
        // Finishing the dialog unchanged keeps its default start, which the count of 3 shows lies
        // after that old order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        waitFor("figures since the start", () -> text(main, R.id.tv_salesVolume).equals("销量 3"));
        assertEquals("2013.03.23", text(main, R.id.tv_startTime));
        click(main, R.id.tv_endTime);
        // The end dialog, finished unchanged, gives an end that is not after the start, and it is
        // refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("结束时间必须大于开始时间，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineServiceShowsItsPage() {
        // Built straight from an intent carrying id 7, without any login.
        OnlineServiceActivity service = Robolectric.buildActivity(OnlineServiceActivity.class,
                new Intent(app, OnlineServiceActivity.class).putExtra("id", 7)).setup().get();
        assertEquals("在线客服", text(service, R.id.tv_title));
        click(service, R.id.iv_back);
        assertTrue(service.isFinishing());
    }

    @Test
    public void anExpiredSessionIsToldOnTheHomePage() throws Exception {
        follow(null);
        // commit writes the expired token at once, before the application is told to move on.
        app.getSharedPreferences("DXZSToken", 0).edit().putString("token", "expired").commit();
        ((com.example.administrator.szgreatbeargem.application.MyApplication) app).toNextActivity();
        follow(null);
        waitForToast("登录已过期,请重新登录");
    }

    @Test
    public void helpEntriesOpenOneAtATime() throws Exception {
        MainActivity main = openAsMerchant("13900001234");
        click(main, R.id.btn_my);
        click(main, R.id.ll_usingHelp);
        UsingHelpActivity help = follow(main);
        ListView list = help.findViewById(R.id.listview_help);
        // Entry 3 opens to show its rule title and text.
        list.getChildAt(3).findViewById(R.id.ll_one).performClick();
        // Idles the looper so the list redraws before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("提现规则"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("在“我的钱包”页面点击“提现”")));
        // Tapping entry 4 must close entry 3's text while opening its own, so only one answer
        // shows at a time.
        list.getChildAt(4).findViewById(R.id.ll_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        texts = visibleTexts(list);
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("在“我的钱包”页面点击“提现”")));
        assertTrue(texts.toString(), texts.contains("目前支持以下中国大陆地区的储蓄卡；工商银行、建设银行、交通银行、招商银行、农业银行、中国银行、光大银行、兴业银行、浦发银行、平安银行、广发银行、中信银行、民生银行、中国邮政储蓄银行。"));
    }

    /** A merchant who signed up and has applied for nothing yet. */
    static JSONObject newMerchant(standin.StandInServer server, String mobile) throws Exception {
        // The login name is 商家 plus the mobile from index 7 on, the last four digits of an
        // 11-digit number; a mobile ending 3333 gives 商家3333, as the application test expects.
        JSONObject merchant = new JSONObject().put("id", server.store.nextId()).put("type", 2).put("mobile", mobile)
                .put("user_pass", "123456").put("user_login", "商家" + mobile.substring(7)).put("avatar", "")
                .put("area", "浙江省杭州市西湖区").put("address", "");
        // Stored as an account and returned, so callers can add fields or read its id.
        server.store.accounts.put(merchant);
        return merchant;
    }

    @Test
    public void aMallApplicationWithBothIdPhotosSettlesTheShopInTheMall() throws Exception {
        JSONObject merchant = newMerchant(server, "13900003333");
        MainActivity main = openAsMerchant("13900003333");
        click(main, R.id.btn_my);
        waitFor("the profile", () -> text(main, R.id.tv_user_login).equals("商家3333"));
        click(main, R.id.ll_enterMall);
        EnterthemallActivity enter = follow(main);
        click(enter, R.id.btn_next);
        ApplicationadActivity apply = follow(enter);
        assertEquals("入驻大熊商城申请资料", text(apply, R.id.tv_title));
        assertEquals("浙江省杭州市西湖区", text(apply, R.id.tv_province));
        type(apply, R.id.et_name, "王小明");
        type(apply, R.id.et_IDnumber, "110105199003072346");
        type(apply, R.id.et_adress, "西湖区文三路 90 号");
        type(apply, R.id.et_phoneNumber, "13900003333");
        click(apply, R.id.btn_submit);
        // Submitting the filled form with no ID photos is refused, and the front photo is named
        // first.
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.iv_add);
        // The front and back photos are picked into their two image slots through
        // SettingsTest.pick.
        SettingsTest.pick(apply, 1, new byte[]{7});
        click(apply, R.id.iv_oppositeadd);
        SettingsTest.pick(apply, 0, new byte[]{8});
        // The activity keeps the two uploaded paths in private fields, and reflection reads them
        // to wait until both uploads have answered.
        Field front = ApplicationadActivity.class.getDeclaredField("Card_img_path");
        Field back = ApplicationadActivity.class.getDeclaredField("Card_img2_path");
        front.setAccessible(true);
        back.setAccessible(true);
        waitFor("both uploads", () -> front.get(apply) != null && back.get(apply) != null);
        click(apply, R.id.btn_submit);
        // A successful submit starts MainActivity.
        MainActivity home = waitForScreen(apply);
        assertEquals("申请已提交,审核通过", ShadowToast.getTextOfLatestToast());
        JSONArray applications = server.store.table("merchant_applications");
        JSONObject application = applications.getJSONObject(applications.length() - 1);
        // The stored application carries the merchant's id, type "2", and the back photo's path as
        // card_img2.
        assertEquals(merchant.getInt("id"), application.getInt("merchant"));
        assertEquals("2", application.getString("type"));
        assertEquals(back.get(apply), application.getString("card_img2"));
        // Once the shop is settled in the mall, the home page shows the mall panel and hides the
        // live one.
        waitFor("the mall panel", () -> home.findViewById(R.id.ll_mall).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.ll_live).getVisibility());
        // A second submit from the same screen is refused with an already-submitted toast.
        click(apply, R.id.btn_submit);
        waitForToast("您已提交过该入驻申请");
    }
}
