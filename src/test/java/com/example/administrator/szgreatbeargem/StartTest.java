/*
 * Checks which screen the app opens at start-up: the login screen without a stored token, the main
 * screen with one. It also checks that each of the main screen's four tabs shows exactly one page,
 * and that the server's version entry leads to an update dialog. follow(null) takes the screen the
 * application started. Start-up is then re-run by writing a token into the DXZSToken preferences
 * and calling MyApplication.toNextActivity.
 */
package com.example.administrator.szgreatbeargem;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.application.MyApplication;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.HomeFragment;
import com.example.administrator.szgreatbeargem.fragment.MyFragment;
import com.example.administrator.szgreatbeargem.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app chooses its first screen; the main screen's tabs switch the page shown; the version check. */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenTheLoginScreenOpens() {
        // Without a token the first screen must be the login form, with its phone, password and
        // login views.
        LoginActivity login = follow(null);
        assertNotNull(login.findViewById(R.id.et_phone));
        assertNotNull(login.findViewById(R.id.et_Password));
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void withTokenTheMainScreenOpensAndItsTabsSwitch() {
        follow(null);
        // commit writes the token synchronously, so it is in place when toNextActivity runs.
        app.getSharedPreferences("DXZSToken", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        ((MyApplication) app).toNextActivity();
        MainActivity main = follow(null);
        // Each tab click is checked through shown, so a page left visible from a previous tab
        // fails the test.
        assertEquals(HomeFragment.class, shown(main).getClass());
        click(main, R.id.btn_goods);
        assertEquals(GoodsFragment.class, shown(main).getClass());
        click(main, R.id.btn_order);
        assertEquals(OrderFragment.class, shown(main).getClass());
        click(main, R.id.btn_my);
        assertEquals(MyFragment.class, shown(main).getClass());
        click(main, R.id.btn_home);
        assertEquals(HomeFragment.class, shown(main).getClass());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        // The version entry under 1/2 is given num 2 and a message, which must appear as the
        // dialog's text.
        server.store.versions.getJSONObject("1/2").put("num", 2).put("msg", "修复了已知问题");
        follow(null);
        app.getSharedPreferences("DXZSToken", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        ((MyApplication) app).toNextActivity();
        follow(null);
        // The version check runs asynchronously after the main screen opens, so the test waits for
        // the alert.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修复了已知问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        // A page counts as shown when it is not hidden and has a view; two such pages fail the
        // test, and none gives null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                assertTrue("two pages shown", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }
}
