package com.example.administrator.szgreatbeargem;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.AuditFragment;
import com.example.administrator.szgreatbeargem.fragment.ForSaleFragment;
import com.example.administrator.szgreatbeargem.fragment.GoodsFragment;
import com.example.administrator.szgreatbeargem.fragment.UndercarriageFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
