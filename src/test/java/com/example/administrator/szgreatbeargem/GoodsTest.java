/*
 * Drives the merchant's goods screens under Robolectric and checks each action both on screen and
 * in the test server's store. Most tests begin with goodsTab, which logs the merchant in, opens
 * the goods tab and waits for its counts. tab, rows, tapRow and above then work on a page's
 * RecyclerView, finding a row by its "货号: " label. confirm, pickFromMenu and answer drive the
 * dialogs and the result-started screens that an action opens. The very tall screen qualifier lets
 * each RecyclerView lay out more rows as children at once, and the row lookups scan only those
 * children.
 */
package com.example.administrator.szgreatbeargem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.activitys.DescriptionActivity;
import com.example.administrator.szgreatbeargem.activitys.EditorActivity;
import com.example.administrator.szgreatbeargem.activitys.EnterthemallActivity;
import com.example.administrator.szgreatbeargem.activitys.GoodsSearchActivity;
import com.example.administrator.szgreatbeargem.activitys.NewDescriptionActivity;
import com.example.administrator.szgreatbeargem.activitys.PreviewShopActivity;
import com.example.administrator.szgreatbeargem.activitys.ProductStyleActivity;
import com.example.administrator.szgreatbeargem.activitys.RecordVideoActivity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.AuditFragment;
import com.example.administrator.szgreatbeargem.fragment.ForSaleFragment;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.UndercarriageFragment;
import com.imnjh.imagepicker.PickerActivity;
import com.imnjh.imagepicker.SImagePicker;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's goods, from the goods tab, the editor, the detail and the shop preview. */
@Config(qualifiers = "w400dp-h3000dp")
public class GoodsTest extends AppTest {

    /**
     * The merchant's home screen, set by goodsTab or by the preview test; tab clicks on it, so
     * goodsTab must run before any tab call.
     */
    private MainActivity main;

    /** The goods tab of a merchant who logged in earlier, once its pages have loaded. */
    private GoodsFragment goodsTab() throws Exception {
        main = openAsMerchant("13800138000");
        click(main, R.id.btn_goods);
        GoodsFragment goods = TCUserInfoMgr.getInstance().getGoodsFragment();
        // Waits for a bracketed count such as "待审核商品(1)" on the audit label, the sign used here
        // that the tab's counts have arrived.
        waitFor("the tab counts", () -> goods.setAudit().getText().toString().contains("("));
        // The extra half second lets replies still in flight land before a test reads the lists.
        settle();
        return goods;
    }

    /**
     * Returns the first fragment of the given type held by the goods fragment's child manager; a
     * missing page fails with an AssertionError naming the type rather than returning null.
     */
    private static <T extends Fragment> T page(GoodsFragment goods, Class<T> type) {
        for (Fragment fragment : goods.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Every page keeps its rows in a view with id recyclerView; the page must already have a view,
     * which is why callers show its tab first.
     */
    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    /** Switches to a tab and waits until its loads have landed. */
    private RecyclerView tab(GoodsFragment goods, int button, Class<? extends Fragment> type) throws Exception {
        // The tab is clicked first so its page exists and has a view before it is looked up.
        click(main, button);
        RecyclerView list = list(page(goods, type));
        // Any text counts as loaded, including the empty view's "暂无商品", which shows inside the
        // list.
        waitFor("the rows", () -> visibleTexts(list).size() > 0);
        settle();
        return list;
    }

    /** The texts of a page's rows, once they show the text expected. */
    private List<String> rows(Fragment page, String expected) throws Exception {
        // The texts are read again after the wait, so the caller gets the state at return.
        waitFor(expected, () -> visibleTexts(list(page)).contains(expected));
        return visibleTexts(list(page));
    }

    /** Taps a view of the list's row showing this goods number. */
    private void tapRow(RecyclerView list, String goodsNo, int id) throws Exception {
        // Only rows laid out as children are scanned, matching the exact label "货号: " plus the
        // number; the first matching row is clicked, and nothing is clicked if none matches.
        waitFor("row " + goodsNo, () -> visibleTexts(list).contains("货号: " + goodsNo));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleTexts(row).contains("货号: " + goodsNo)) {
                row.findViewById(id).performClick();
                return;
            }
        }
    }

    /** Waits until the list shows goods number a above goods number b. */
    private void above(RecyclerView list, String a, String b) throws Exception {
        waitFor(a + " above " + b, () -> {
            List<String> texts = visibleTexts(list);
            // The contains check is needed because a missing a gives indexOf -1, which is below
            // any index of b; a missing b puts -1 on the right, so the wait goes on until both
            // show in order.
            return texts.contains("货号: " + a) && texts.indexOf("货号: " + a) < texts.indexOf("货号: " + b);
        });
    }

    /** Confirms the dialog a row's action opened. */
    private void confirm(String question) {
        // Runs the main looper's pending work so the dialog the tap posted exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The hint must match the question exactly before tv_sure is pressed, so a wrong dialog
        // fails here instead of being confirmed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Picks the row of the bottom menu (SelectDialog) that a tap opened. */
    private static void pickFromMenu(int row) {
        // Idles the looper so the menu dialog exists; row serves as both position and id for
        // performItemClick and counts from the top, 0 being the first entry.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(row), row, row);
    }


    /** Answers the screen that the activity started for a result. */
    private static void answer(Activity activity, Class<?> started, Intent data) {
        // Takes the next intent started for a result and checks its target, then feeds RESULT_OK
        // and the data back through that same intent so its request code matches.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(started.getName(), intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data);
    }

    /** A file on the device, as the picker or the camera would give it. */
    private File deviceFile(String name) throws Exception {
        // The file lives in the app's cache directory and holds the bytes of the seeded upload
        // seed-1001a.png whatever its name, so clip.mp4 holds image bytes too.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), server.store.uploads.get("seed-1001a.png"));
        return file;
    }

    /** Lets the replies of uploads already made reach the screen. */
    private void settle() throws Exception {
        // A fixed pause of about 500 ms of wall-clock time, written as a wait on the clock;
        // nothing about the replies themselves is checked.
        long until = System.currentTimeMillis() + 500;
        waitFor("the replies", () -> System.currentTimeMillis() > until);
    }

    /** Waits until the screen shows all these texts. */
    private void shows(Activity screen, String... texts) throws Exception {
        // On timeout the AssertionError is rethrown with the texts actually shown as its message
        // and the original as its cause, so a failure tells what was on screen.
        View root = screen.getWindow().getDecorView();
        try {
            waitFor("the texts", () -> visibleTexts(root).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(visibleTexts(root).toString(), e);
        }
    }

    /**
     * Goes through goodsTab, so it logs in and sets main itself; the keyword, even an empty one,
     * is typed before tv_search is clicked.
     */
    private GoodsSearchActivity search(String keyword) throws Exception {
        goodsTab().getView().findViewById(R.id.rl_serach).performClick();
        GoodsSearchActivity search = follow(main);
        type(search, R.id.et_search, keyword);
        click(search, R.id.tv_search);
        return search;
    }

    /**
     * Records are looked up by id as a string; 1001 is the record that the screens show as FC0001.
     */
    private JSONObject stored(int id) throws Exception {
        return server.store.byId("goods", String.valueOf(id));
    }

    @Test
    public void theGoodsTabListsTheMerchantsGoodsByState() throws Exception {
        GoodsFragment goods = goodsTab();
        assertEquals("待审核商品(1)", goods.setAudit().getText().toString());
        assertEquals("在售商品(2)", goods.setForSale().getText().toString());
        assertEquals("下架商品(1)", goods.setUndercarriag().getText().toString());
        List<String> audit = rows(page(goods, AuditFragment.class), "HT0003和田白玉籽料手串");
        assertTrue(audit.containsAll(Arrays.asList("￥2600", "货号: HT0003", "编辑", "删除")));
        // Pending rows offer edit and delete but no 上架 action.
        assertFalse(audit.contains("上架"));

        click(main, R.id.btn_forSale);
        List<String> forSale = rows(page(goods, ForSaleFragment.class), "FC0001冰种飘花翡翠手镯");
        // Before any sort is chosen, FC0002 is listed above FC0001.
        assertTrue(forSale.indexOf("FC0002糯种阳绿翡翠平安扣吊坠") < forSale.indexOf("FC0001冰种飘花翡翠手镯"));
        assertTrue(forSale.containsAll(Arrays.asList("续售", "下架", "浏览: 128", "收藏: 17")));
    }

    @Test
    public void thePriceSortOrdersTheVisibleTabHighFirstThenLowFirst() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView forSale = tab(goods, R.id.btn_forSale, ForSaleFragment.class);
        above(forSale, "FC0002", "FC0001");
        // FC0001 costs 3880, and the range test shows that FC0002 lies within 1000–2000. So the
        // first tap, putting FC0001 on top, orders by high price first, and the second tap orders
        // by low price first.
        click(main, R.id.ll_price);
        above(forSale, "FC0001", "FC0002");
        click(main, R.id.ll_price);
        above(forSale, "FC0002", "FC0001");
    }

    @Test
    public void theDrawersPriceRangeFiltersTheTabsUntilReset() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView forSale = tab(goods, R.id.btn_forSale, ForSaleFragment.class);
        ((EditText) goods.getView().findViewById(R.id.et_bottomPrice)).setText("1000");
        ((EditText) goods.getView().findViewById(R.id.et_ceilingPrice)).setText("2000");
        goods.getView().findViewById(R.id.tv_sure).performClick();
        // FC0001 at 3880 falls outside 1000–2000 and goes, while FC0002 stays.
        waitFor("FC0001 filtered out", () -> !visibleTexts(forSale).contains("货号: FC0001"));
        assertTrue(visibleTexts(forSale).contains("货号: FC0002"));
        // A range with no match, confirmed twice, shows the empty view each time, until 重置.
        ((EditText) goods.getView().findViewById(R.id.et_bottomPrice)).setText("100000");
        ((EditText) goods.getView().findViewById(R.id.et_ceilingPrice)).setText("200000");
        for (int i = 0; i < 2; i++) {
            goods.getView().findViewById(R.id.tv_sure).performClick();
            // The list must hold nothing but the empty view's text, so a leftover row or a missing
            // empty view both fail.
            waitFor("no goods", () -> visibleTexts(forSale).equals(Collections.singletonList("暂无商品")));
            settle();
        }
        // Reset clears the range, and the full tab comes back.
        goods.getView().findViewById(R.id.tv_resetting).performClick();
        waitFor("the goods back", () -> visibleTexts(forSale).contains("货号: FC0001"));
    }

    @Test
    public void aPendingGoodsIsDeletedAfterConfirming() throws Exception {
        GoodsFragment goods = goodsTab();
        // HT0003 is the one pending goods, so deleting it takes the audit count from 1 to 0.
        tapRow(list(page(goods, AuditFragment.class)), "HT0003", R.id.btn_delete);
        confirm("确定要删除此商品吗？");
        waitForToast("删除成功");
        waitFor("the new count", () -> goods.setAudit().getText().toString().equals("待审核商品(0)"));
        // The whole goods table is searched as text, so any record still naming HT0003 fails the
        // test.
        assertFalse(server.store.table("goods").toString().contains("HT0003"));
    }

    @Test
    public void goodsOnSaleAreTakenOffSale() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView forSale = tab(goods, R.id.btn_forSale, ForSaleFragment.class);
        tapRow(forSale, "FC0001", R.id.btn_ForSale_undercarriage);
        confirm("确定要下架此商品吗？");
        waitForToast("下架成功");
        waitFor("FC0001 gone", () -> !visibleTexts(forSale).contains("货号: FC0001"));
        // Taking FC0001 off sale stores c_shelves_status 2 for record 1001, and the off-sale count
        // goes from 1 to 2.
        assertEquals(2, stored(1001).getInt("c_shelves_status"));
        assertEquals("下架商品(2)", goods.setUndercarriag().getText().toString());
    }

    @Test
    public void renewingGoodsOnSaleMovesThemToTheTop() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView forSale = tab(goods, R.id.btn_forSale, ForSaleFragment.class);
        tapRow(forSale, "FC0001", R.id.btn_ForSale_renovate);
        waitForToast("续售成功");
        above(forSale, "FC0001", "FC0002");
        // c_add_time is in seconds, so it is compared with the clock divided by 1000, less a
        // 60-second margin.
        assertTrue(stored(1001).getLong("c_add_time") > System.currentTimeMillis() / 1000 - 60);
    }

    @Test
    public void goodsOffSaleArePutBackOnSale() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView offSale = tab(goods, R.id.btn_undercarriage, UndercarriageFragment.class);
        tapRow(offSale, "FC0004", R.id.btn_undercarriage_grounding);
        confirm("确定要上架此商品吗？");
        waitForToast("上架成功");
        waitFor("FC0004 gone", () -> !visibleTexts(offSale).contains("货号: FC0004"));
        // Putting FC0004 back on sale stores c_shelves_status 1 for record 1004.
        assertEquals(1, stored(1004).getInt("c_shelves_status"));
    }

    @Test
    public void aMerchantAddsGoodsWithPictureVideoAndStyle() throws Exception {
        GoodsFragment goods = goodsTab();
        goods.getView().findViewById(R.id.ib_addGoods).performClick();
        EditorActivity editor = waitForScreen(main);
        AdapterView<?> seedWater = (AdapterView<?>) editor.findViewById(R.id.gv_seedWater);
        // An adapter and three cells in the seed-water grid show that the editor's attribute lists
        // have loaded.
        waitFor("the attributes", () -> seedWater.getAdapter() != null && seedWater.getChildCount() == 3);
        type(editor, R.id.et_productCode, "FC0100");
        type(editor, R.id.et_Notice, "冰种翡翠如意吊坠");
        type(editor, R.id.et_cooperativePrice, "990");
        type(editor, R.id.et_placeProduction, "缅甸");
        // The upload count is taken before any picking, so the later wait can look for exactly two
        // more: one photo and one video.
        int uploads = server.store.uploads.size();

        click(editor, R.id.rl_babyPhoto);
        // Row 0 of the photo menu leads to the image picker, which is answered with one file path
        // in the picker's selection extra.
        pickFromMenu(0);
        answer(editor, PickerActivity.class, new Intent().putStringArrayListExtra(
                SImagePicker.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(
                        deviceFile("photo.png").getPath()))));
        click(editor, R.id.rl_merchandiseVideo);
        pickFromMenu(0);
        // Row 0 of the video menu leads to RecordVideoActivity, whose answer carries the file path
        // under "path".
        answer(editor, RecordVideoActivity.class, new Intent().putExtra("path", deviceFile("clip.mp4").getPath()));

        click(editor, R.id.ll_choiceStyle);
        // The intent is peeked, not taken, before follow, so the style screen's result can later
        // be delivered against this same request.
        Intent styleIntent = shadowOf(editor).peekNextStartedActivityForResult().intent;
        ProductStyleActivity styles = follow(editor);
        ListView categories = (ListView) styles.findViewById(R.id.recyclerView);
        waitFor("the styles", () -> categories.getChildCount() == 3);
        // Category 1 lists 翡翠吊坠 as its first child, and picking that child must finish the style
        // screen.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        AdapterView<?> children = (AdapterView<?>) styles.findViewById(R.id.childrenGridView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("翡翠吊坠", ((TextView) children.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        children.performItemClick(children.getChildAt(0), 0, 0);
        assertTrue(styles.isFinishing());
        // The style screen's result code and intent are handed to the editor with receiveResult,
        // against the peeked request.
        shadowOf(editor).receiveResult(styleIntent, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        assertEquals("翡翠吊坠", ((TextView) editor.findViewById(R.id.tv_goodsStyle)).getText().toString());

        // Seed-water cell 1 and flow-layout chip 1 are picked; the asserts below expect them
        // stored as ids 202 and 212.
        seedWater.performItemClick(seedWater.getChildAt(1), 1, 1);
        ((ViewGroup) editor.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        // Waits until both media uploads have landed and their replies have settled before
        // submitting.
        waitFor("the photo and video uploads", () -> server.store.uploads.size() == uploads + 2);
        settle();
        click(editor, R.id.btn_upload);
        waitForToast("上传成功,请等待审核");
        // After a successful add, the editor starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The new goods is the table's last record, and it waits in audit with c_shelves_status 0.
        JSONObject added = server.store.table("goods").getJSONObject(server.store.table("goods").length() - 1);
        assertEquals("FC0100", added.getString("c_goods_no"));
        assertEquals(0, added.getInt("c_shelves_status"));
        assertEquals("121", added.getString("c_cate_id"));
        assertEquals("202", added.getString("c_seed_water_id"));
        assertEquals("212", added.getString("c_goods_texture_id"));
        // Stored paths start with the 8-character "uploads/", as in "uploads/seed-1001a.png", so
        // substring(8) gives the upload's key.
        assertTrue(server.store.uploads.containsKey(added.getJSONArray("images").getString(0).substring(8)));
        assertTrue(server.store.uploads.containsKey(added.getString("video").substring(8)));
    }

    @Test
    public void theEditorNamesTheFirstMissingField() throws Exception {
        GoodsFragment goods = goodsTab();
        goods.getView().findViewById(R.id.ib_addGoods).performClick();
        EditorActivity editor = waitForScreen(main);
        click(editor, R.id.btn_upload);
        // With nothing filled in, the first missing field named is the goods number; once the
        // number and name are filled in, it is the photos.
        assertEquals("请填写商品货号", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.et_productCode, "FC0100");
        type(editor, R.id.et_Notice, "冰种翡翠如意吊坠");
        click(editor, R.id.btn_upload);
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMerchantOutsideTheMallIsAskedToEnterItFirst() throws Exception {
        // Sets the merchant's stored user_type to 3 before login. With that value, adding goods
        // opens a dialog whose confirm starts EnterthemallActivity.
        server.store.find(2, "mobile", "13800138000").put("user_type", 3);
        GoodsFragment goods = goodsTab();
        goods.getView().findViewById(R.id.ib_addGoods).performClick();
        waitFor("the entry dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(EnterthemallActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsOwnGoodsInEveryStateAndActsOnThem() throws Exception {
        // The keyword brings up the on-sale FC0001 and FC0002 and the off-sale FC0004, but not the
        // pending HT0003.
        GoodsSearchActivity search = search("翡翠");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerView);
        // tapRow also waits for the results, so the rows below are read after they have arrived,
        // while the confirm dialog is open.
        tapRow(found, "FC0004", R.id.btn_undercarriage_grounding);
        List<String> rows = visibleTexts(found);
        assertTrue(rows.contains("货号: FC0001") && rows.contains("货号: FC0002"));
        assertFalse(rows.contains("货号: HT0003"));
        confirm("确定要上架此商品吗？");
        waitForToast("上架成功");
        assertEquals(1, stored(1004).getInt("c_shelves_status"));
    }

    @Test
    public void anEmptySearchIsRefusedByTheScreen() throws Exception {
        // An empty keyword is refused with a toast, and no rows are loaded.
        GoodsSearchActivity search = search("");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void editedGoodsAreSavedAndGoBackToAudit() throws Exception {
        GoodsFragment goods = goodsTab();
        // Editing starts from an on-sale row, and the editor must first show that goods' stored
        // fields.
        tapRow(tab(goods, R.id.btn_forSale, ForSaleFragment.class), "FC0001", R.id.btn_ForSale_editor);
        EditorActivity editor = follow(main);
        shows(editor, "FC0001", "冰种飘花翡翠手镯", "3880", "圆条手镯", "圈口 56mm", "缅甸");
        // Lets the editor's loads settle before the price is changed.
        settle();
        type(editor, R.id.et_cooperativePrice, "3680");
        click(editor, R.id.btn_upload);
        waitForToast("修改成功,请等待审核");
        JSONObject edited = stored(1001);
        assertEquals("3680", edited.getString("c_sell_price"));
        // A saved edit sends the goods back to audit with status 0, and keeps its two images and
        // its seed water.
        assertEquals(0, edited.getInt("c_shelves_status"));
        // JSONArray.toString escapes slashes as \/, which the replace undoes before comparing.
        assertEquals("[\"uploads/seed-1001a.png\",\"uploads/seed-1001b.png\"]",
                edited.getJSONArray("images").toString().replace("\\/", "/"));
        assertEquals("202", edited.getString("c_seed_water_id"));
    }

    @Test
    public void aGoodsRowOpensItsDetailWithReviews() throws Exception {
        GoodsFragment goods = goodsTab();
        // From the goods tab, a row's detail area opens NewDescriptionActivity, with price, market
        // price, attributes, buyers' reviews and the shop's reply.
        tapRow(tab(goods, R.id.btn_forSale, ForSaleFragment.class), "FC0001", R.id.ll_orderDetail);
        NewDescriptionActivity detail = follow(main);
        shows(detail, "FC0001冰种飘花翡翠手镯", "3880", "市场价￥5200", "圆条手镯", "冰种", "翡翠", "王女士", "小林",
                "客服回复: 感谢支持，欢迎再来！");
    }

    @Test
    public void aSearchRowOpensTheOlderDetailScreen() throws Exception {
        GoodsSearchActivity search = search("FC0002");
        // From search, the same row area opens DescriptionActivity instead.
        tapRow((RecyclerView) search.findViewById(R.id.recyclerView), "FC0002", R.id.ll_orderDetail);
        DescriptionActivity detail = follow(search);
        shows(detail, "FC0002糯种阳绿翡翠平安扣吊坠", "翡翠吊坠", "糯种");
    }

    @Test
    public void theShopPreviewShowsWhatBuyersSee() throws Exception {
        // Starts from the My tab rather than goodsTab, so main is set here.
        main = openAsMerchant("13800138000");
        click(main, R.id.btn_my);
        main.findViewById(R.id.ll_previewShopp).performClick();
        PreviewShopActivity preview = follow(main);
        // The preview shows the two on-sale goods; the pending HT0003 and one other seeded name
        // must not appear.
        shows(preview, "大熊珠宝 · 翡翠和田玉直播商城", "冰种飘花翡翠手镯", "糯种阳绿翡翠平安扣吊坠");
        assertFalse(visibleTexts(preview.getWindow().getDecorView()).contains("豆种翡翠观音吊坠"));
        assertFalse(visibleTexts(preview.getWindow().getDecorView()).contains("和田白玉籽料手串"));
    }

    @Test
    public void actingOnGoodsGoneFromTheServerShowsItsRefusal() throws Exception {
        GoodsFragment goods = goodsTab();
        RecyclerView forSale = tab(goods, R.id.btn_forSale, ForSaleFragment.class);
        // The row must be on screen before the record is dropped, so the list was loaded while the
        // server still had the record.
        waitFor("row FC0001", () -> visibleTexts(forSale).contains("货号: FC0001"));
        // Removes the goods table's first record; renewing FC0001 afterwards brings the server's
        // refusal as a toast.
        server.store.table("goods").remove(0);
        tapRow(forSale, "FC0001", R.id.btn_ForSale_renovate);
        waitForToast("没有这条记录");
    }
}
