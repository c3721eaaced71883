/*
 * Tests the address book reached from the settings screen, along with its form, the area picker,
 * and filling in a contact from the phone's contacts. List rows are read by asking the list's
 * adapter to build each row view. The area picker is driven one level at a time through whichever
 * dialog is showing latest. Results are checked both on screen and in the server store's addresses
 * table, which the tests also edit to set up their cases.
 */
package com.example.administrator.szgreatbeargem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.AddressAdministrationActivity;
import com.example.administrator.szgreatbeargem.activitys.NewAddressActivity;
import com.example.administrator.szgreatbeargem.activitys.ReviseAdressActivity;
import com.example.administrator.szgreatbeargem.activitys.SystemSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book from the settings, and its area picker. */
public class AddressTest extends AppTest {

    /**
     * Kept so that openAddressBook reuses a settings screen a test has already opened, instead of
     * logging in again.
     */
    private SystemSettingActivity settings;

    /** The settings screen, once it has loaded the address book. */
    private SystemSettingActivity openSettings() throws Exception {
        MainActivity main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        click(main, R.id.ll_systemSetting);
        settings = follow(main);
        return settings;
    }

    private AddressAdministrationActivity openAddressBook() throws Exception {
        if (settings == null) {
            openSettings();
        }
        // The shop address appears only after the server answers; clicking earlier could open the
        // book before its data exists.
        waitFor("the shop address", () -> text(settings, R.id.tv_Fulladdress).length() > 0);
        click(settings, R.id.ll_Fulladdress);
        AddressAdministrationActivity book = follow(settings);
        // The list has no adapter until the addresses arrive.
        waitFor("the addresses", () -> list(book).getAdapter() != null);
        return book;
    }


    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listview);
    }

    private static View row(Activity activity, int position) {
        ListView list = list(activity);
        // Passing no recycled view makes the adapter build a fresh row, so rows can be read even
        // though the list is never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        // Reads the count from the adapter, not from visible children, for the same reason.
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            names.add(((TextView) row(activity, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private JSONObject address(String id) throws Exception {
        return server.store.byId("addresses", id);
    }

    /** Picks the row of the area picker's dialog that is showing. */
    private void pick(int position) throws Exception {
        // Each level of the area tree opens its own dialog, so the wait is for a dialog that is
        // showing and holds the city list.
        waitFor("the picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.city_listview) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView cities = (ListView) dialog.findViewById(R.id.city_listview);
        // Clicks by position, with no row view and the position as the item id.
        cities.performItemClick(null, position, position);
        // The picked level's dialog must close before the next pick, or the next pick would find
        // the old dialog.
        waitFor("the pick", () -> !dialog.isShowing());
    }

    @Test
    public void addressBookListsTheDefaultAddressFirst() throws Exception {
        // Changes the seeded default flags before anything loads, so the order shown comes from
        // the flag and not from the seed order.
        address("302").put("default", 1);
        address("301").put("default", 0);
        openSettings();
        waitFor("the shop address", () -> text(settings, R.id.tv_Fulladdress).equals("广东省广州市荔湾区华林玉器街 12 号"));
        AddressAdministrationActivity book = openAddressBook();
        assertEquals(Arrays.asList("周琳", "李明"), names(book));
        assertEquals("13712345678", ((TextView) row(book, 0).findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.VISIBLE, book.findViewById(R.id.tijiao).getVisibility());
    }

    @Test
    public void merchantAddsAnAddressPickedFromTheAreaTree() throws Exception {
        AddressAdministrationActivity book = openAddressBook();
        click(book, R.id.tijiao);
        NewAddressActivity form = follow(book);
        type(form, R.id.et_newaddress_name, "王芳");
        type(form, R.id.et_newaddress_phone, "13612345678");
        click(form, R.id.et_newaddress_area);
        // Three picks walk province, city and district; the form joins the three names.
        pick(2);
        pick(1);
        pick(2);
        assertEquals("广东省深圳市南山区", text(form, R.id.et_newaddress_area));
        type(form, R.id.et_newaddress_fullAddress, "科技园南路 66 号");
        click(form, R.id.tv_function);
        waitForToast("添加成功");
        assertTrue(form.isFinishing());
        JSONArray addresses = server.store.table("addresses");
        // A new address is appended, so it is the last row of the table.
        JSONObject added = addresses.getJSONObject(addresses.length() - 1);
        // The address is added with default 0 because the book already holds addresses.
        assertEquals("王芳 13612345678 广东省深圳市南山区 科技园南路 66 号 0", added.getString("name") + " "
                + added.getString("mobile") + " " + added.getString("area") + " " + added.getString("address")
                + " " + added.getInt("default"));
    }

    @Test
    public void areaPickerStopsWhereTheTreeHasNoNextLevel() throws Exception {
        AddressAdministrationActivity book = openAddressBook();
        click(book, R.id.tijiao);
        NewAddressActivity form = follow(book);
        click(form, R.id.et_newaddress_area);
        // Position 5 at the top level has no next level: a toast says so and the form keeps just
        // that one name.
        pick(5);
        waitForToast("没有可选的下一级");
        assertEquals("香港特别行政区", text(form, R.id.et_newaddress_area));
        click(form, R.id.et_newaddress_area);
        // Here the walk stops after two levels, so the area holds only a province and a city.
        pick(2);
        pick(2);
        assertEquals("广东省东莞市", text(form, R.id.et_newaddress_area));
    }

    @Test
    public void withoutAddressesTheFormOpensChecksItsFieldsAndTheFirstBecomesDefault() throws Exception {
        JSONArray addresses = server.store.table("addresses");
        // Empties the table so the settings screen finds no addresses.
        while (addresses.length() > 0) {
            addresses.remove(0);
        }
        openSettings();
        click(settings, R.id.ll_Fulladdress);
        // With no addresses, the settings link opens the new-address form directly rather than the
        // book.
        NewAddressActivity form = follow(settings);
        click(form, R.id.tv_function);
        waitForToast("请输入收货人姓名");
        type(form, R.id.et_newaddress_name, "李明");
        type(form, R.id.et_newaddress_phone, "0755123");
        click(form, R.id.tv_function);
        waitForToast("联系电话格式输入有误,请重新输入");
        type(form, R.id.et_newaddress_phone, "13800138000");
        click(form, R.id.tv_function);
        waitForToast("请选择所在地区");
        // None of the refused saves reached the server.
        assertEquals(0, addresses.length());
        click(form, R.id.et_newaddress_area);
        pick(0);
        pick(0);
        pick(3);
        type(form, R.id.et_newaddress_fullAddress, "中关村大街 1 号");
        click(form, R.id.tv_function);
        waitForToast("添加成功");
        // The first address saved into an empty book gets default 1.
        assertEquals("北京市北京城区海淀区 1", addresses.getJSONObject(0).getString("area") + " "
                + addresses.getJSONObject(0).getInt("default"));
    }

    @Test
    public void merchantEditsAnAddress() throws Exception {
        AddressAdministrationActivity book = openAddressBook();
        // Row 1 is the second address; its edit button opens the revise form already filled.
        row(book, 1).findViewById(R.id.ll_write).performClick();
        ReviseAdressActivity form = follow(book);
        assertEquals("周琳", text(form, R.id.et_newaddress_name));
        assertEquals("广东省广州市荔湾区", text(form, R.id.et_newaddress_area));
        // An empty phone must be refused by the revise form's own check.
        type(form, R.id.et_newaddress_phone, "");
        click(form, R.id.tv_function);
        waitForToast("手机电话格式输入有误,请重新输入");
        type(form, R.id.et_newaddress_phone, "13712345679");
        type(form, R.id.et_newaddress_fullAddress, "华林玉器街 16 号");
        click(form, R.id.tv_function);
        waitForToast("修改成功");
        assertTrue(form.isFinishing());
        assertEquals("13712345679 华林玉器街 16 号",
                address("302").getString("mobile") + " " + address("302").getString("address"));
    }

    @Test
    public void settingTheDefaultPutsItFirst() throws Exception {
        AddressAdministrationActivity book = openAddressBook();
        // The check icon on row 1 makes that address the default.
        row(book, 1).findViewById(R.id.ivCheckAdess).performClick();
        waitForToast("设置成功");
        assertEquals("1 0", address("302").getInt("default") + " " + address("301").getInt("default"));
        // openAddressBook reuses the settings screen and opens the book again; the new default
        // must now come first.
        assertEquals(Arrays.asList("周琳", "李明"), names(openAddressBook()));
    }

    @Test
    public void deletingTheDefaultMakesTheNextOneDefault() throws Exception {
        AddressAdministrationActivity book = openAddressBook();
        // Deletes row 0, which holds the current default, after the confirm dialog below.
        row(book, 0).findViewById(R.id.ll_clean).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("地址删除后无法恢复,确认要删除吗？", ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        waitForToast("删除成功");
        assertEquals(Arrays.asList("周琳"), names(book));
        assertEquals(1, server.store.table("addresses").length());
        // The remaining address takes over as default.
        assertEquals(1, address("302").getInt("default"));
    }

    /** The phone's contacts: one person and his number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"13598765432"});
                return phones;
            }
            MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME});
            people.addRow(new Object[]{"7", "陈晓"});
            return people;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void nameAndPhoneArePickedFromTheContacts() throws Exception {
        // Registers the provider so the app's contact lookups reach it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        // The form reads contacts only with this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddressAdministrationActivity book = openAddressBook();
        click(book, R.id.tijiao);
        NewAddressActivity form = follow(book);
        click(form, R.id.ll_checkPhone);
        // The form starts the contact picker for a result; the test answers it instead of a real
        // picker.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result URI ends in the id 7 that the provider's contact row carries.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("陈晓", text(form, R.id.et_newaddress_name));
        assertEquals("13598765432", text(form, R.id.et_newaddress_phone));
    }
}
