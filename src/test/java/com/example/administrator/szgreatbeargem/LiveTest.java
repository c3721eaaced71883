/*
 * Drives the assistant's side of live room 30101 through Robolectric against the test server. Each
 * test reaches the assistant's watch screen with assistantHome, then plays viewers: viewerSays
 * posts chat lines to the server's /api/im/sendMqChartRoom, and viewerEnters joins through the NIM
 * chat room service. Moderation goes through moderate, which long-presses a chat row and taps an
 * action in the latest popup, and then confirm, which presses tv_sure on the latest dialog.
 * Because both act on the latest popup or dialog, they must directly follow the step that raised
 * it. Results are checked on screen through the visibleTexts-based helpers and in the server
 * store's tables chatmessages, forbidden and orders.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity;
import com.example.administrator.szgreatbeargem.activitys.AssistantListActivity;
import com.example.administrator.szgreatbeargem.activitys.AssistantWatchActivity;
import com.example.administrator.szgreatbeargem.activitys.CreateOrderActivity;
import com.example.administrator.szgreatbeargem.activitys.ForbiddenListActivity;
import com.example.administrator.szgreatbeargem.utils.HttpConnectionUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRooms;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Assistant login, watching the live, its chat and moderation, the assistant and mute lists. */
public class LiveTest extends AppTest {

    /** The app's start → 助播登录 → the assistant's home, once the live plays. */
    private AssistantWatchActivity assistantHome() throws Exception {
        // whileTheAnchorRestsTheRestPanelShows also reaches the watch screen with liveHome(false),
        // so this helper adds only the wait for playback.
        AssistantWatchActivity watch = liveHome(false);
        // Both conditions must hold before a test starts: the room title on screen and the loading
        // overlay ll_loading GONE.
        waitFor("the live", () -> shown(watch).contains("翡翠玉石专场")
                && watch.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        return watch;
    }

    /**
     * Reads the activity's decor view only, so dialogs and popups are not included, since Android
     * gives them their own windows.
     */
    private static List<String> shown(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** A viewer's chat line, posted through the server as the buyer app does. */
    private JSONObject viewerSays(String accid, String name, String text) throws Exception {
        // The form fields mirror the buyer app's post. The screen renders a line as name, two
        // spaces, then text (for example "翠翠  今天有手镯吗"), which is the form the assertions look for.
        Map<String, String> form = new HashMap<>();
        form.put("roomid", "30101");
        form.put("fromAccid", accid);
        // ext carries the sender's display name and profile fields as a JSON string nested inside
        // the form.
        form.put("ext", new JSONObject().put("sex", "2").put("name", name).put("messageType", "1").put("vip", "3").toString());
        form.put("attach", text);
        // The server's JSON reply is returned so callers can check status or msg, for example
        // 您已被禁言 once the sender is muted.
        return new JSONObject(HttpConnectionUtil.postRequset(server.url() + "/api/im/sendMqChartRoom", form));
    }

    /** A viewer enters the chat room through the IM SDK, as the buyer app does. */
    private void viewerEnters(String accid, String name) {
        // Same room id as viewerSays, so entries and chat lines land in the room the assistant
        // watches.
        EnterChatRoomData data = new EnterChatRoomData("30101");
        data.setExtension(Collections.<String, Object>singletonMap("name", name));
        // Independent mode enters under the viewer's own accid rather than the logged-in
        // assistant's account.
        data.setIndependentMode(null, accid, "token");
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);
    }

    /** The texts of the chat lines the screen holds, shown or scrolled away. */
    private static List<String> chatLines(Activity watch) {
        // Reads from the adapter rather than child views, so lines scrolled off screen are
        // included. The list is empty while no adapter is set.
        ListView chat = watch.findViewById(R.id.im_msg_listview);
        List<String> lines = new ArrayList<>();
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            // Assumes every adapter item is a ChatRoomMessage; getContent is the bare text,
            // without the sender's name.
            lines.add(((ChatRoomMessage) chat.getAdapter().getItem(i)).getContent());
        }
        return lines;
    }

    /** Long-presses the chat row that shows the text and taps the action of the popup. */
    private void moderate(AssistantWatchActivity watch, String row, int action) throws Exception {
        // Only laid-out rows are child views, so the target line must be on screen. If several
        // rows match, each one is long-pressed and the last popup wins.
        ListView chat = watch.findViewById(R.id.im_msg_listview);
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (visibleTexts(chat.getChildAt(i)).contains(row)) {
                chat.getChildAt(i).findViewById(R.id.ll_aiTe).performLongClick();
            }
        }
        // The long press opens its popup asynchronously, so the test waits for one to register
        // with the application's shadow.
        waitFor("the popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // action is a view id inside the popup, such as R.id.tv_BannedtoPost or
        // R.id.tv_CreateOrder.
        popup.getContentView().findViewById(action).performClick();
    }

    private void confirm() {
        // Takes whichever dialog was shown last, so call this straight after the action that opens
        // the confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private <T extends Activity> T settingsRow(AssistantWatchActivity watch, int row) throws Exception {
        // Opens the settings screen, checks it was started for characterType 2 (the assistant),
        // taps the given row and returns the screen that row starts. T is inferred from the
        // caller's variable.
        click(watch, R.id.rl_OnLiveset);
        AnchorSystemSetActivity settings = follow(watch);
        assertEquals(2, settings.getIntent().getIntExtra("characterType", 0));
        click(settings, row);
        return follow(settings);
    }

    @Test
    public void assistantWatchesTheAnchorsLive() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        assertEquals(View.VISIBLE, watch.findViewById(R.id.rl_LiveOnLive).getVisibility());
        assertTrue(shown(watch).contains("关注128"));
        // The count is read before the entry, so the expected label is relative; for example, 5
        // before gives 观看6.
        int before = ChatRooms.onlineCount("30101");
        viewerEnters("buyer3010", "小林");
        waitFor("one viewer more", () -> text(watch, R.id.tv_ViewingNumber).equals("观看" + (before + 1)));

        // The first back press must ask rather than leave, hence the check that the activity is
        // not finishing.
        AlertDialog asked = pressBack(watch);
        assertFalse(watch.isFinishing());
        // The negative button cancels. Idling the main looper then runs what the click posted.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second press must build a new dialog, compared by identity, before the positive button
        // really leaves.
        AlertDialog askedAgain = pressBack(watch);
        assertTrue("playing again after 取消", askedAgain != asked);
        askedAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watch.isFinishing());
    }

    /** The back key pressed and released; returns the confirm dialog it shows. */
    private static AlertDialog pressBack(Activity activity) {
        // Both down and up events are dispatched so that handlers acting on either of them fire.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // pressBack fails here unless the key handling left a showing alert dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void whenTheAnchorStopsTheRestPanelShows() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        Map<String, String> form = new HashMap<>();
        // Signs in as the anchor, the table-3 user whose user_login is linxiao, to call startPlay
        // from outside the app.
        form.put("token", server.store.issueToken(server.store.find(3, "user_login", "linxiao")));
        // type 2 is the value this test sends to stop the live; the assistant's screen must react
        // with the rest panel.
        form.put("type", "2");
        assertEquals(200, new JSONObject(HttpConnectionUtil.postRequset(server.url() + "/api/live/startPlay", form)).getInt("status"));
        waitFor("the rest panel", () -> watch.findViewById(R.id.rl_restNow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, watch.findViewById(R.id.rl_LiveOnLive).getVisibility());
    }

    @Test
    public void whileTheAnchorRestsTheRestPanelShows() throws Exception {
        // Room 101's status is set to 1 before the screen opens, so the screen loads the room
        // already resting.
        server.store.byId("liverooms", "101").put("status", 1);
        AssistantWatchActivity watch = liveHome(false);
        waitFor("the rest panel", () -> watch.findViewById(R.id.rl_restNow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, watch.findViewById(R.id.rl_LiveOnLive).getVisibility());
    }

    @Test
    public void assistantAndViewersChat() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        viewerSays("buyer3001", "翠翠", "今天有手镯吗");
        waitFor("the viewer's line", () -> shown(watch).contains("翠翠  今天有手镯吗"));
        click(watch, R.id.ll_sendMess);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("有的，马上上架");
        input.findViewById(R.id.tv_input_message_send).performClick();
        waitFor("the assistant's line", () -> shown(watch).contains("xiaoyu  有的，马上上架"));
        // The viewer's line was stored first at index 0 (assistantDeletesAViewersLines reads it
        // there), so index 1 is the assistant's line, sent as ass202.
        JSONArray stored = server.store.table("chatmessages");
        assertEquals("ass202", stored.getJSONObject(1).getString("fromAccid"));

        // A burst of twelve lines makes the list long enough that the view can be scrolled away
        // from its newest line.
        for (int i = 1; i <= 12; i++) {
            viewerSays("buyer3001", "翠翠", "第" + i + "句");
        }
        waitFor("the lines", () -> chatLines(watch).contains("第12句"));
        ((ListView) watch.findViewById(R.id.im_msg_listview)).setSelection(0); // scrolled up to the first line
        // Lets the scroll settle for 100 ms before the next line arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        viewerSays("buyer3001", "翠翠", "还有吊坠吗");
        // The new line must still come into view even though the list was left scrolled to its
        // top.
        waitFor("the line that came while scrolled up", () -> shown(watch).contains("翠翠  还有吊坠吗"));
    }

    @Test
    public void assistantMutesAViewerFromTheChat() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        viewerEnters("buyer3011", "阿杰");
        viewerSays("buyer3011", "阿杰", "假货吧");
        waitFor("the viewer's line", () -> shown(watch).contains("阿杰  假货吧"));
        moderate(watch, "阿杰  假货吧", R.id.tv_BannedtoPost);
        confirm();
        waitForToast("禁言成功");
        // The forbidden table already holds one record (401, lifted in
        // aMuteIsLiftedFromTheMuteList), so length 2 means the new mute sits at index 1.
        waitFor("the mute record", () -> server.store.table("forbidden").length() == 2);
        JSONObject mute = server.store.table("forbidden").getJSONObject(1);
        assertEquals("buyer3011", mute.getString("im_accid"));
        // Status 1 marks an active mute; aMuteIsLiftedFromTheMuteList expects 2 once a mute is
        // lifted.
        assertEquals(1, mute.getInt("status"));
        assertEquals("您已被禁言", viewerSays("buyer3011", "阿杰", "还在吗").getString("msg"));
        ForbiddenListActivity list = settingsRow(watch, R.id.ll_ban);
        waitFor("the muted viewer", () -> shown(list).contains("阿杰"));
    }

    @Test
    public void assistantDeletesAViewersLines() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        viewerSays("buyer3001", "翠翠", "广告广告");
        waitFor("the viewer's line", () -> shown(watch).contains("翠翠  广告广告"));
        moderate(watch, "翠翠  广告广告", R.id.tv_clearPost);
        // The toast reports how many lines were removed: one, since the viewer sent only one.
        waitForToast("已删除1条发言");
        // The stored line is flagged deleted, not removed, so the table's first record is still
        // that line.
        assertTrue(server.store.table("chatmessages").getJSONObject(0).getBoolean("deleted"));
        viewerSays("buyer3012", "小周", "在吗");
        // A fresh watch screen, built with the same intent, loads the room history from the
        // server.
        AssistantWatchActivity again = Robolectric.buildActivity(AssistantWatchActivity.class, watch.getIntent()).setup().get();
        // Waiting for the later line 在吗 makes sure the history has arrived before the deleted
        // line's absence is asserted.
        waitFor("the history", () -> chatLines(again).contains("在吗"));
        assertFalse(chatLines(again).contains("广告广告"));
    }

    @Test
    public void assistantRepliesToAViewerAndCreatesAnOrderForHer() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        viewerSays("buyer3001", "翠翠", "这只镯子多少钱");
        waitFor("the viewer's line", () -> shown(watch).contains("翠翠  这只镯子多少钱"));
        moderate(watch, "翠翠  这只镯子多少钱", R.id.tv_sendNews);
        // Checks that the latest dialog is the input dialog, by its field, and that it is showing.
        waitFor("the reply box", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.et_input_message);
        // Replying from the popup prefills the box with "@name " so that appended text follows the
        // mention.
        assertEquals("@翠翠 ", text.getText().toString());
        text.append("3800元");
        input.findViewById(R.id.tv_input_message_send).performClick();
        waitFor("the reply", () -> shown(watch).contains("xiaoyu  @翠翠 3800元"));
        JSONObject ext = server.store.table("chatmessages").getJSONObject(1).getJSONObject("ext");
        // ext ties the reply to the addressed viewer's account and carries the notice text
        // sendNews.
        assertEquals("buyer3001", ext.getString("sessionId"));
        assertEquals("xiaoyu @你", ext.getString("sendNews"));

        // The row is still on screen, so a second popup action can be taken from the same line.
        moderate(watch, "翠翠  这只镯子多少钱", R.id.tv_CreateOrder);
        confirm();
        CreateOrderActivity form = follow(watch);
        Intent order = form.getIntent();
        assertEquals("翠翠", order.getStringExtra("user_login"));
        assertEquals("buyer3001", order.getStringExtra("SessionId"));
        assertEquals("30101", order.getStringExtra("roomId"));
        type(form, R.id.et_goodsName, "紫罗兰手串");
        type(form, R.id.et_price, "1280");
        click(form, R.id.btn_create);
        waitForToast("订单已生成，等待买家付款");
        Activity orders = settingsRow(watch, R.id.ll_all);
        waitFor("the order in the room's live orders", () -> shown(orders).contains("紫罗兰手串"));
        JSONArray all = server.store.table("orders");
        // Both fields are joined into one assertion. The new order is the last row of the orders
        // table.
        assertEquals("anc201 李翠", all.getJSONObject(all.length() - 1).getString("anchor_accid") + " "
                + all.getJSONObject(all.length() - 1).getString("consignee_name"));
    }

    @Test
    public void assistantListIsSearchedAndAnEmptySearchListsEachOnce() throws Exception {
        AssistantListActivity list = settingsRow(assistantHome(), R.id.ll_check);
        waitFor("the assistants", () -> shown(list).containsAll(Arrays.asList("xiaoyu", "ameng")));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("am");
        // Search runs on the keyboard's search action, not on text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> !shown(list).contains("xiaoyu"));
        assertTrue(shown(list).contains("ameng"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait counts log entries under tag viewAss rather than anything on screen, so every
        // reply is in before the duplicate check.
        waitFor("both replies", () -> ShadowLog.getLogsForTag("viewAss").size() == 4);
        // Each name appearing once shows that the empty search's replies replaced the list rather
        // than appended to it.
        assertEquals(1, Collections.frequency(shown(list), "xiaoyu"));
        assertEquals(1, Collections.frequency(shown(list), "ameng"));
    }

    @Test
    public void aDeletedAssistantsSessionIsRefused() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        // The merchant is the table-2 user with this mobile number; editAuthor with type 2 and id
        // 202 targets the assistant who is logged in.
        String merchant = server.store.issueToken(server.store.find(2, "mobile", "13800138000"));
        Map<String, String> form = new HashMap<>();
        form.put("token", merchant);
        form.put("type", "2");
        form.put("id", "202");
        assertEquals(200, new JSONObject(HttpConnectionUtil.postRequset(server.url() + "/api/user/editAuthor", form)).getInt("status"));
        // Opening settings makes a request with the assistant's now-refused session; that request
        // must bring up the expiry notice.
        click(watch, R.id.rl_OnLiveset);
        follow(watch);
        waitFor("the expiry notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录状态已过期，请重新登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void aMuteIsLiftedFromTheMuteList() throws Exception {
        ForbiddenListActivity list = settingsRow(assistantHome(), R.id.ll_ban);
        waitFor("the muted viewer", () -> shown(list).contains("王先生"));
        ListView rows = list.findViewById(R.id.listview_assistant);
        // The seeded mute is the list's only row, at child 0.
        rows.getChildAt(0).findViewById(R.id.tv_relieve).performClick();
        confirm();
        waitForToast("禁言解除");
        waitFor("the row to go", () -> !shown(list).contains("王先生"));
        // The stored mute 401 moves to status 2 rather than being removed.
        waitFor("the record", () -> server.store.byId("forbidden", "401").getInt("status") == 2);
        // Once lifted, the same viewer's line is accepted with status 200.
        assertEquals(200, viewerSays("buyer3002", "王先生", "谢谢").getInt("status"));
    }

    @Test
    public void theAssistantsSettingsShowItsAnchor() throws Exception {
        AssistantWatchActivity watch = assistantHome();
        click(watch, R.id.rl_OnLiveset);
        AnchorSystemSetActivity settings = follow(watch);
        // The settings opened from the assistant's screen show the anchor linxiao, not the
        // assistant.
        waitFor("the anchor", () -> ((TextView) settings.findViewById(R.id.tv_user_login)).getText().toString().equals("linxiao"));
        assertTrue(shown(settings).contains("十年翡翠鉴赏经验"));
    }
}
