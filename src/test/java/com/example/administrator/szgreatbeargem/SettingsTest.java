/*
 * Drives the merchant's system-settings screens end to end with Robolectric against the test
 * server inherited from AppTest, and checks both what the screens show and what the server's store
 * holds afterwards. Most tests start from openSettings, which waits for the asynchronous profile
 * before any click. Edits then go through one of three helpers: the shared input dialog
 * (answerDialog), the photo source dialog and picker result (pick), or the area list (pickArea).
 * Re-reading merchant() after each change shows the app really sent the update to the server
 * instead of only relabelling the screen. The anchor test creates its own account and token
 * instead of using the seeded merchant.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.AnchorSystemSetActivity;
import com.example.administrator.szgreatbeargem.activitys.ChangPassword;
import com.example.administrator.szgreatbeargem.activitys.IntroductionHosActivity;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.activitys.NewAddressActivity;
import com.example.administrator.szgreatbeargem.activitys.SystemSettingActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System settings: profile, avatar, shop name, address entry, change password, log out; the anchor's introduction. */
public class SettingsTest extends AppTest {


    /** My tab → 系统设置, once the profile has loaded. */
    private SystemSettingActivity openSettings(String mobile) throws Exception {
        MainActivity main = openAsMerchant(mobile);
        click(main, R.id.btn_my);
        click(main, R.id.ll_systemSetting);
        SystemSettingActivity settings = follow(main);
        // Comparing the phone label with the mobile makes sure the profile request has filled the
        // screen, so callers can assert on the other labels at once.
        waitFor("the profile", () -> text(settings, R.id.tv_phoneNummber).equals(mobile));
        return settings;
    }

    /**
     * Looks the seeded merchant up again on every call, so each assertion sees the store as it is
     * after the edit under test.
     */
    private JSONObject merchant() throws Exception {
        return server.store.find(2, "mobile", "13800138000");
    }

    /** Types into the latest input dialog and confirms. */
    private void answerDialog(String input) {
        // Only the most recent dialog is answered, so the dialog must be opened just before this
        // call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null input leaves the dialog's text alone, which the log-out confirmation uses because
        // it only needs the confirm button.
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(input);
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void theShopNameIsEditedAndKept() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        assertEquals("大熊珠宝旗舰店", text(settings, R.id.tv_BusinessName));
        assertEquals("广东省 深圳市 罗湖区", text(settings, R.id.tv_location));
        click(settings, R.id.ll_BusinessName);
        answerDialog("水贝珠宝行");
        // Label and store are checked only after the success toast, because the rename is sent
        // asynchronously.
        waitForToast("修改成功");
        assertEquals("水贝珠宝行", text(settings, R.id.tv_BusinessName));
        assertEquals("水贝珠宝行", merchant().getString("user_login"));
        // The area is checked too, to show that a rename leaves the stored location as it was.
        assertEquals("广东省 深圳市 罗湖区", merchant().getString("area"));
    }

    @Test
    public void namesWithSensitiveWordsOrManyDigitsAreRefused() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        click(settings, R.id.ll_BusinessName);
        // The same dialog is answered three times in a row, which relies on a refused name leaving
        // the dialog open.
        answerDialog("微信珠宝");
        assertEquals("您的用户名包含有敏感词汇，请修改！", ShadowToast.getTextOfLatestToast());
        // Nine digits inside the name trip the digit-length rule; this test does not pin down the
        // exact limit.
        answerDialog("珠宝123456789");
        assertEquals("数字超过长度限制，请修改！", ShadowToast.getTextOfLatestToast());
        answerDialog("");
        assertEquals("商户名称不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three refused names reaches the server, so the stored name is still the
        // seeded one.
        assertEquals("大熊珠宝旗舰店", merchant().getString("user_login"));
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        click(settings, R.id.ll_aboutDaXiong);
        // Row 1 of the source dialog is chosen, and pick then answers with a file holding these
        // four bytes.
        pick(settings, 1, new byte[]{1, 2, 3, 4});
        waitForToast("修改成功");
        String avatar = merchant().getString("avatar");
        // The avatar URL must point into the server's uploads path, and the file name after its
        // last slash is the key under which the uploaded bytes are stored.
        assertTrue(avatar, avatar.startsWith(server.url() + "/uploads/"));
        assertArrayEquals(new byte[]{1, 2, 3, 4},
                server.store.uploads.get(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    /** Chooses the row of the open 拍照/相册 dialog, and answers the picker with a picture of these bytes. */
    static void pick(Activity activity, int row, byte[] picture) throws Exception {
        // The list is found by type anywhere in the dialog's view tree, not by an id.
        ListView rows = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        rows.performItemClick(null, row, row);
        // The for-result record supplies the intent to answer. If the same intent also heads the
        // plain started queue, it is removed there so it cannot be taken for a later screen
        // change.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null && started.filterEquals(picker.intent)) {
            shadowOf(activity).getNextStartedActivity();
        }
        // The bytes go into a real file in the activity's cache directory, so the path handed back
        // can be read.
        File file = File.createTempFile("picked", ".jpg", activity.getCacheDir());
        Files.write(file.toPath(), picture);
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result imitates the picker's own reply, a list with one ImageItem under its items
        // extra and its own result code.
        shadowOf(activity).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }


    @Test
    public void withoutAnAddressTheAddressRowOpensANewAddress() throws Exception {
        // A second merchant is created through HomeTest with a different mobile, so its account
        // has no address.
        HomeTest.newMerchant(server, "13900002222");
        SystemSettingActivity settings = openSettings("13900002222");
        click(settings, R.id.ll_Fulladdress);
        NewAddressActivity newAddress = follow(settings);
        // The address row is expected to pass type 2; 0 is only the fallback used when the extra
        // is missing.
        assertEquals(2, newAddress.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void thePasswordIsChangedWithACode() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        click(settings, R.id.ll_ChangePassword);
        ChangPassword change = follow(settings);
        // The password screen receives the phone from settings instead of asking for it.
        assertEquals("13800138000", change.getIntent().getStringExtra("phone"));
        click(change, R.id.tv_getCode);
        // The server keeps the last code for each mobile, and the test reads it back to type the
        // right one.
        waitFor("the code", () -> server.store.codes.containsKey("13800138000"));
        type(change, R.id.et_Password, "newpass88");
        type(change, R.id.et_code, server.store.codes.get("13800138000"));
        // With both fields filled, the confirm button has to be usable before it is clicked.
        assertTrue(change.findViewById(R.id.btn_login).isEnabled());
        click(change, R.id.btn_login);
        LoginActivity login = waitForScreen(change);
        // The stored password now holds the new value, so the change reached the server.
        assertEquals("newpass88", merchant().getString("user_pass"));
    }

    @Test
    public void loggingOutForgetsTheSession() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        click(settings, R.id.btn_next);
        // The prompt text shows the log-out confirmation, not the input dialog, is the one open.
        assertEquals("确定要退出登录吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        answerDialog(null);
        LoginActivity login = follow(settings);
        assertEquals("已成功退出", ShadowToast.getTextOfLatestToast());
        // Log-out must clear both the token in the DXZSToken preferences and the user id kept by
        // TCUserInfoMgr.
        assertEquals("", app.getSharedPreferences("DXZSToken", Context.MODE_PRIVATE).getString("token", ""));
        assertEquals("", TCUserInfoMgr.getInstance().getUserId());
    }

    @Test
    public void theAnchorEditsTheIntroduction() throws Exception {
        // The anchor is added straight to the store with a fresh id from nextId, type 3, and its
        // introduction in des.
        JSONObject anchor = new JSONObject().put("id", server.store.nextId()).put("type", 3)
                .put("user_login", "小熊主播").put("user_pass", "123456").put("avatar", "").put("address", "深圳")
                .put("des", "十年翡翠鉴定经验");
        server.store.accounts.put(anchor);
        // A token issued for this account is stored as the current user id, so the screens load
        // this anchor.
        TCUserInfoMgr.getInstance().setUserId(server.store.issueToken(anchor));
        // The anchor settings screen is launched directly with characterType 1 instead of being
        // reached from the main screen.
        AnchorSystemSetActivity set = Robolectric.buildActivity(AnchorSystemSetActivity.class,
                new Intent(app, AnchorSystemSetActivity.class).putExtra("characterType", 1)).setup().get();
        waitFor("the introduction", () -> text(set, R.id.tv_introductionhos).equals("十年翡翠鉴定经验"));
        click(set, R.id.ll_introductionhos);
        IntroductionHosActivity introduction = follow(set);
        // The edit screen loads the introduction again by itself, so the test waits for its field
        // to fill.
        waitFor("the introduction", () -> text(introduction, R.id.et_introduction).equals("十年翡翠鉴定经验"));
        type(introduction, R.id.et_introduction, "专注缅甸翡翠直播");
        click(introduction, R.id.btn_save);
        waitForToast("修改成功");
        // Only the introduction changes; the login name is checked to stay as it was.
        assertEquals("专注缅甸翡翠直播", anchor.getString("des"));
        assertEquals("小熊主播", anchor.getString("user_login"));
    }

    /** Picks a row of the area dialog that shows now. */
    private static void pickArea(int row) {
        // The area dialog reuses one list, city_listview, for each level, so each call reads the
        // latest dialog again.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.city_listview);
        rows.performItemClick(null, row, row);
    }

    @Test
    public void theLocationIsPickedFromTheAreaTree() throws Exception {
        SystemSettingActivity settings = openSettings("13800138000");
        click(settings, R.id.ll_location);
        // The dialog only appears once the area data has loaded, so the test waits for a dialog to
        // exist.
        waitFor("the provinces", () -> ShadowDialog.getLatestDialog() != null);
        // Rows 2, 1 and 2 walk province, city and district, and with the server's area tree they
        // reach the three parts checked below.
        pickArea(2);
        pickArea(1);
        pickArea(2);
        waitForToast("修改成功");
        // The new location is stored and shown with its parts joined without spaces, unlike the
        // seeded value checked in the rename test.
        assertEquals("广东省深圳市南山区", text(settings, R.id.tv_location));
        assertEquals("广东省深圳市南山区", merchant().getString("area"));
    }
}
