/*
 * Tests the merchant's anchor and assistant settings, along with anchor login, the anchor's live
 * screen and its settings. Checks on screen use the visible texts of the whole window. List rows
 * are found by their text, and the test then climbs to the ancestor that holds the wanted button.
 * Changes are checked through the server store's find, which looks up a numbered table by a field
 * value.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.AddAnchorActivity;
import com.example.administrator.szgreatbeargem.activitys.AddAssistantActivity;
import com.example.administrator.szgreatbeargem.activitys.AnchorSetActivity;
import com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.activitys.StartLiveActivityActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's anchor settings; anchor login, the anchor's live screen and its settings. */
public class AnchorTest extends AppTest {

    /** Merchant home → 我的 → 主播设置, once the rooms are listed. */
    private AnchorSetActivity anchorSettings() throws Exception {
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        // The settings link is clicked only after the merchant's profile has loaded into the user
        // info holder.
        waitFor("the merchant's nickname", () -> !TCUserInfoMgr.getInstance().getNickname().isEmpty());
        click(main, R.id.ll_anchorSet);
        AnchorSetActivity settings = follow(main);
        // The settings screen is usable once the first room's number is shown.
        waitFor("the rooms", () -> shown(settings).contains("8801"));
        return settings;
    }

    private static java.util.List<String> shown(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Clicks the button with this id in the list row that shows the text. */
    private static void clickInRow(Activity activity, String text, int id) {
        // Finds the first view whose text matches exactly; the row must be on screen, or the
        // assertion fails.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the text to the nearest ancestor that contains the id. This relies on the
        // button sitting in the same row as the text, since one higher up would belong to another
        // row.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    /**
     * Depth-first search in child order, returning the first exact match or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the confirm button of the dialog opened last.
     */
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private void fill(Activity screen, String name, String password) {
        type(screen, R.id.et_anchor, name);
        type(screen, R.id.et_inputPassword, password);
        // Both password fields get the same value, so only the server can refuse the form.
        type(screen, R.id.et_surePassword, password);
        click(screen, R.id.btn_next);
    }

    @Test
    public void roomsShowTheirAnchorsAndAssistants() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        java.util.List<String> texts = shown(settings);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "主播设置", "8801", "主播-linxiao", "助理-xiaoyu", "助理-ameng", "8802")));
    }

    @Test
    public void merchantAddsAnAnchorToTheChosenRoom() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        click(settings, R.id.ib_addAnchor);
        AddAnchorActivity add = follow(settings);
        Spinner rooms = add.findViewById(R.id.spinner);
        // The spinner fills only after the rooms arrive; two rooms are expected.
        waitFor("the rooms", () -> rooms.getCount() == 2);
        // Picks the second room; the assertion below expects the new anchor to carry that room's
        // id.
        rooms.setSelection(1);
        waitFor("the choice", () -> rooms.getSelectedItemPosition() == 1);
        fill(add, "sufei", "abc123");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JSONObject anchor = server.store.find(3, "user_login", "sufei");
        assertEquals("102", anchor.getString("live_id"));
        assertEquals("abc123", anchor.getString("user_pass"));
    }

    @Test
    public void aTakenAccountNameIsRefused() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        click(settings, R.id.ib_addAnchor);
        AddAnchorActivity add = follow(settings);
        waitFor("the rooms", () -> ((Spinner) add.findViewById(R.id.spinner)).getCount() == 2);
        fill(add, "xiaoyu", "abc123");
        waitForToast("该账号已存在");
        // A refused name keeps the form open.
        assertFalse(add.isFinishing());
        // No duplicate account may be created in the anchors' table.
        assertNull(server.store.find(3, "user_login", "xiaoyu"));
    }

    @Test
    public void merchantRenamesAnAnchor() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        clickInRow(settings, "主播-linxiao", R.id.btn_revise);
        AddAnchorActivity edit = follow(settings);
        // The edit form opens filled with the anchor's current name, without the role prefix shown
        // in the list.
        assertEquals("linxiao", ((TextView) edit.findViewById(R.id.et_anchor)).getText().toString());
        fill(edit, "linxiaoxiao", "new456");
        waitForToast("修改成功");
        assertEquals("new456", server.store.find(3, "user_login", "linxiaoxiao").getString("user_pass"));
    }

    @Test
    public void deletingAnAnchorRemovesItsAssistants() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        clickInRow(settings, "主播-linxiao", R.id.btn_delete);
        confirm();
        waitForToast("删除成功");
        waitFor("the row to go", () -> !shown(settings).contains("主播-linxiao"));
        assertNull(server.store.find(3, "user_login", "linxiao"));
        // Deleting an anchor also removes that anchor's assistant.
        assertNull(server.store.find(4, "user_login", "xiaoyu"));
    }

    @Test
    public void merchantAddsRenamesAndDeletesAnAssistant() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        clickInRow(settings, "主播-linxiao", R.id.btn_addAssistant);
        AddAssistantActivity add = follow(settings);
        // An over-long name is typed first and then replaced by fill; the check only asks that the
        // field stays editable.
        type(add, R.id.et_anchor, "xiaoman123456789");
        assertTrue(add.findViewById(R.id.et_anchor).isFocusable());
        fill(add, "xiaoman", "abc123");
        waitForToast("添加成功");
        JSONObject assistant = server.store.find(4, "user_login", "xiaoman");
        // The new assistant is tied to the anchor and room of the row it was added from.
        assertEquals("201", assistant.getString("anchor_id"));
        assertEquals("101", assistant.getString("live_id"));

        clickInRow(settings, "助理-xiaoyu", R.id.btn_AssistantRevise);
        AddAssistantActivity edit = follow(settings);
        fill(edit, "xiaoyu2", "xyz789");
        waitForToast("修改成功");
        assertEquals("xyz789", server.store.find(4, "user_login", "xiaoyu2").getString("user_pass"));

        clickInRow(settings, "助理-ameng", R.id.btn_assistantDelete);
        confirm();
        waitForToast("删除成功");
        waitFor("the row to go", () -> !shown(settings).contains("助理-ameng"));
        assertNull(server.store.find(4, "user_login", "ameng"));
    }

    @Test
    public void aHeaderTappedBeforeTheReloadAnswers() throws Exception {
        AnchorSetActivity settings = anchorSettings();
        // Resumes the screen as if the user came back to it, which makes it reload. The header
        // below is tapped before that reload finishes and must still answer.
        new android.app.Instrumentation().callActivityOnResume(settings); // back on the screen
        clickInRow(settings, "8802", R.id.ll_show);
        waitFor("the reload", () -> shown(settings).contains("主播-linxiao"));
    }

    @Test
    public void anchorLogsInGoesLiveAndLogsOut() throws Exception {
        StartLiveActivityActivity live = liveHome(true);
        // The anchor's home first shows the room as live.
        waitFor("the room's live state", () -> shown(live).contains("直播中"));
        click(live, R.id.btn_startLive);
        waitFor("the rest state", () -> shown(live).contains("主播休息中"));
        JSONObject room = server.store.byId("liverooms", "101");
        // One tap sets the room's status to 1 in the store, and a second tap sets it back to 2.
        assertEquals(1, room.getInt("status"));
        click(live, R.id.btn_startLive);
        waitFor("the live state", () -> shown(live).contains("直播中"));
        assertEquals(2, room.getInt("status"));

        // Adds two orders for the same anchor with times in seconds, now; the settings screen
        // reads the sales after they exist.
        server.store.table("orders").put(new JSONObject().put("id", 9101).put("anchor_accid", "anc201")
                .put("co_total_price", "3800.00").put("co_order_status", 2)
                .put("co_add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        server.store.table("orders").put(new JSONObject().put("id", 9102).put("anchor_accid", "anc201")
                .put("co_total_price", "500.00").put("co_order_status", 1)
                .put("co_add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        click(live, R.id.rl_set);
        AnchorSystemSetActivity settings = follow(live);
        waitFor("the sales", () -> shown(settings).containsAll(java.util.Arrays.asList("销量 4", "销售额 5808.00")));
        click(settings, R.id.ll_PendingDelivery);
        android.content.Intent orders = shadowOf(settings).getNextStartedActivity();
        // The pending-delivery link passes the character type and status code as extras to the
        // order screen it starts.
        assertEquals(1, orders.getIntExtra("characterType", 0));
        assertEquals(2, orders.getIntExtra("type", 0));
        click(settings, R.id.ll_out);
        confirm();
        waitForToast("已成功退出");
        // Logging out returns to the login screen, closes the live home, and leaves the room at
        // status 1.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(live.isFinishing());
        assertEquals(1, room.getInt("status"));
    }
}
