/*
 * Drives the login, sign-up and password-reset screens with typed text and clicks, as a user
 * would, then checks the outcome on the test server's store. A successful login is proved by
 * looking up the token the app saved in its preferences and reading that account's mobile number.
 * Refused input is proved by a toast, no started screen and, for a wrong password, an empty stored
 * token.
 */
package com.example.administrator.szgreatbeargem;

import android.content.Context;

import com.example.administrator.szgreatbeargem.activitys.InputCodeActivity;
import com.example.administrator.szgreatbeargem.activitys.InputPhoneActivity;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.activitys.NewRegisterActivity;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant login, sign-up, forgotten password and the mode switch, through the screens. */
public class AccountTest extends AppTest {

    /**
     * Empty string when the app has stored no token, which the wrong-password test relies on.
     */
    private String storedToken() {
        return app.getSharedPreferences("DXZSToken", Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * Waits because the login answer arrives asynchronously; the started screen is returned typed
     * to whatever the caller assigns.
     */
    private MainActivity logIn(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_Password, password);
        click(login, R.id.btn_login);
        return waitForScreen(login);
    }

    @Test
    public void merchantLogsIn() throws Exception {
        // With null, follow opens the first screen the application itself started.
        LoginActivity login = follow(null);
        logIn(login, "13800138000", "123456");
        JSONObject merchant = server.store.account(storedToken());
        assertEquals("13800138000", merchant.getString("mobile"));
    }

    @Test
    public void theChosenModesServerTakesTheLogin() throws Exception {
        // Points the online mode at the test server and breaks the default URL, so the login
        // succeeds only if the mode switch really took effect.
        System.setProperty("dxzs.server.online", server.url());
        TCConstants.URL = "http://localhost:1";
        LoginActivity login = follow(null);
        click(login, R.id.tv_mode);
        // Item 1 of the mode dialog selects the online mode, whose label the next line checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("线上模式", text(login, R.id.tv_mode));
        logIn(login, "13800138000", "123456");
        assertEquals("13800138000", server.store.account(storedToken()).getString("mobile"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = follow(null);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_Password, "654321");
        click(login, R.id.btn_login);
        waitForToast("账号或密码错误");
        // No screen may start after a refused login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", storedToken());
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() {
        LoginActivity login = follow(null);
        type(login, R.id.et_Password, "123456");
        click(login, R.id.btn_login);
        // This check runs straight after the click without waiting, so the screen must refuse the
        // empty phone itself, before any server call.
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** From the login screen's link through the phone, the code and the password screens. */
    private NewRegisterActivity passwordScreen(int link, String phone) throws Exception {
        LoginActivity login = follow(null);
        click(login, link);
        InputPhoneActivity inputPhone = follow(login);
        type(inputPhone, R.id.et_phone, phone);
        click(inputPhone, R.id.btn_next);
        InputCodeActivity inputCode = waitForScreen(inputPhone);
        // The server records each code it sends under the phone number; the request is
        // asynchronous, so the test waits before reading it.
        waitFor("the code", () -> server.store.codes.containsKey(phone));
        type(inputCode, R.id.et_code, server.store.codes.get(phone));
        click(inputCode, R.id.btn_sure);
        NewRegisterActivity newPassword = waitForScreen(inputCode);
        // Both password fields get the same value, and the button must then be enabled before it
        // is clicked.
        type(newPassword, R.id.et_surePassword, "abc12345");
        type(newPassword, R.id.et_inputPassword, "abc12345");
        assertTrue(newPassword.findViewById(R.id.btn_sure).isEnabled());
        click(newPassword, R.id.btn_sure);
        return newPassword;
    }

    @Test
    public void merchantSignsUpAndStaysLoggedIn() throws Exception {
        // Sign-up ends on the main screen with a stored token for the new account.
        NewRegisterActivity newPassword = passwordScreen(R.id.tv_Signup, "13900001111");
        MainActivity main = waitForScreen(newPassword);
        JSONObject merchant = server.store.account(storedToken());
        assertEquals("13900001111", merchant.getString("mobile"));
        assertEquals("abc12345", merchant.getString("user_pass"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        NewRegisterActivity newPassword = passwordScreen(R.id.tv_ForgetPassword, "13800138000");
        // A reset ends back on the login screen, where the new password must work.
        LoginActivity login = waitForScreen(newPassword);
        logIn(login, "13800138000", "abc12345");
        assertEquals("13800138000", server.store.account(storedToken()).getString("mobile"));
    }
}
