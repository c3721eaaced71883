package com.example.administrator.szgreatbeargem;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.AuditFragment;
import com.example.administrator.szgreatbeargem.fragment.ForSaleFragment;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.UndercarriageFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C-J1..C-J14: the merchant's goods, from the goods tab, the editor, the detail and the shop preview. */
@Config(qualifiers = "w400dp-h3000dp")
public class GoodsTest extends AppTest {

    private MainActivity main;

    /** The goods tab of a merchant who logged in earlier, once its pages have loaded. */
    private GoodsFragment goodsTab() throws Exception {
        main = openAsMerchant("13800138000");
        click(main, R.id.btn_goods);
        GoodsFragment goods = TCUserInfoMgr.getInstance().getGoodsFragment();
        waitFor("the tab counts", () -> goods.setAudit().getText().toString().contains("("));
        return goods;
    }

    private static <T extends Fragment> T page(GoodsFragment goods, Class<T> type) {
        for (Fragment fragment : goods.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recyclerView);
    }

    /** The texts of a page's rows, once they show the text expected. */
    private List<String> rows(Fragment page, String expected) throws Exception {
        try {
            waitFor(expected, () -> visibleTexts(list(page)).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError(visibleTexts(list(page)).toString(), e);
        }
        return visibleTexts(list(page));
    }

    /** Taps a view of the list's row showing this goods number. */
    private void tapRow(RecyclerView list, String goodsNo, int id) throws Exception {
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
            return texts.contains("货号: " + a) && texts.indexOf("货号: " + a) < texts.indexOf("货号: " + b);
        });
    }

    /** Confirms the dialog a row's action opened. */
    private void confirm(String question) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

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
        assertTrue(audit.containsAll(java.util.Arrays.asList("￥2600", "货号: HT0003", "编辑", "删除")));
        assertFalse(audit.contains("上架"));

        click(main, R.id.btn_forSale);
        List<String> forSale = rows(page(goods, ForSaleFragment.class), "FC0001冰种飘花翡翠手镯");
        assertTrue(forSale.indexOf("FC0002糯种阳绿翡翠平安扣吊坠") < forSale.indexOf("FC0001冰种飘花翡翠手镯"));
        assertTrue(forSale.containsAll(java.util.Arrays.asList("续售", "下架", "浏览: 128", "收藏: 17")));
    }

    @Test
    public void thePriceSortOrdersTheVisibleTabHighFirstThenLowFirst() throws Exception {
        GoodsFragment goods = goodsTab();
        click(main, R.id.btn_forSale);
        RecyclerView forSale = list(page(goods, ForSaleFragment.class));
        above(forSale, "FC0002", "FC0001");
        click(main, R.id.ll_price);
        above(forSale, "FC0001", "FC0002");
        click(main, R.id.ll_price);
        above(forSale, "FC0002", "FC0001");
    }

    @Test
    public void theDrawersPriceRangeFiltersTheTabs() throws Exception {
        GoodsFragment goods = goodsTab();
        click(main, R.id.btn_forSale);
        ((EditText) goods.getView().findViewById(R.id.et_bottomPrice)).setText("1000");
        ((EditText) goods.getView().findViewById(R.id.et_ceilingPrice)).setText("2000");
        goods.getView().findViewById(R.id.tv_sure).performClick();
        RecyclerView forSale = list(page(goods, ForSaleFragment.class));
        waitFor("FC0001 filtered out", () -> !visibleTexts(forSale).contains("货号: FC0001"));
        assertTrue(visibleTexts(forSale).contains("货号: FC0002"));
    }

    @Test
    public void aPendingGoodsIsDeletedAfterConfirming() throws Exception {
        GoodsFragment goods = goodsTab();
        tapRow(list(page(goods, AuditFragment.class)), "HT0003", R.id.btn_delete);
        confirm("确定要删除此商品吗？");
        waitForToast("删除成功");
        waitFor("the new count", () -> goods.setAudit().getText().toString().equals("待审核商品(0)"));
        assertFalse(server.store.table("goods").toString().contains("HT0003"));
    }

    @Test
    public void goodsOnSaleAreTakenOffSale() throws Exception {
        GoodsFragment goods = goodsTab();
        click(main, R.id.btn_forSale);
        RecyclerView forSale = list(page(goods, ForSaleFragment.class));
        tapRow(forSale, "FC0001", R.id.btn_ForSale_undercarriage);
        confirm("确定要下架此商品吗？");
        waitForToast("下架成功");
        waitFor("FC0001 gone", () -> !visibleTexts(forSale).contains("货号: FC0001"));
        assertEquals(2, stored(1001).getInt("c_shelves_status"));
        assertEquals("下架商品(2)", goods.setUndercarriag().getText().toString());
    }

    @Test
    public void renewingGoodsOnSaleMovesThemToTheTop() throws Exception {
        GoodsFragment goods = goodsTab();
        click(main, R.id.btn_forSale);
        RecyclerView forSale = list(page(goods, ForSaleFragment.class));
        tapRow(forSale, "FC0001", R.id.btn_ForSale_renovate);
        waitForToast("续售成功");
        above(forSale, "FC0001", "FC0002");
        assertTrue(stored(1001).getLong("c_add_time") > System.currentTimeMillis() / 1000 - 60);
    }

    @Test
    public void goodsOffSaleArePutBackOnSale() throws Exception {
        GoodsFragment goods = goodsTab();
        click(main, R.id.btn_undercarriage);
        RecyclerView offSale = list(page(goods, UndercarriageFragment.class));
        tapRow(offSale, "FC0004", R.id.btn_undercarriage_grounding);
        confirm("确定要上架此商品吗？");
        waitForToast("上架成功");
        waitFor("FC0004 gone", () -> !visibleTexts(offSale).contains("货号: FC0004"));
        assertEquals(1, stored(1004).getInt("c_shelves_status"));
    }
}
