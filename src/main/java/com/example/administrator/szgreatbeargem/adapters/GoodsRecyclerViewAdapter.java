/*
 * Binds each Goods item to a card in a BaseQuickAdapter list: text fields, the goods image, and
 * one of three button bars chosen by the item's shelf status. Button taps are not handled here.
 * Their ids are registered so the host's item-child click listener receives them.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.Goods;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.List;

public class GoodsRecyclerViewAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    /**
     * The layout must contain every view id used in convert, including all three button bars.
     */
    public GoodsRecyclerViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        String time = ScoreUtils.time(item.getAddTime());

        helper.setText(R.id.tv_add_time,time);
        // The title joins the order number and the goods name with no separator.
        helper.setText(R.id.tv_goods_name,item.getCo_order_no()+item.getGoodsName());
        helper.setText(R.id.tv_point_price,"￥"+item.getGoodsPrice());
        helper.setText(R.id.tv_ArtNo,"货号: "+item.getCo_order_no());
        helper.setText(R.id.tv_browse,"浏览: "+item.getC_view());
        helper.setText(R.id.tv_resale,"转售: "+item.getC_sales());
        helper.setText(R.id.tv_collection,"收藏: "+item.getC_favorite());
        // Registering a view id sends its clicks to the adapter's item-child click listener,
        // together with the row position.
        helper.addOnClickListener(R.id.ll_orderDetail);
        helper.addOnClickListener(R.id.btn_editor);
        helper.addOnClickListener(R.id.btn_delete);

        helper.addOnClickListener(R.id.btn_ForSale_renovate);
        helper.addOnClickListener(R.id.btn_ForSale_editor);
        helper.addOnClickListener(R.id.btn_ForSale_undercarriage);
        helper.addOnClickListener(R.id.btn_ForSale_delete);

        helper.addOnClickListener(R.id.btn_undercarriage_editor);
        helper.addOnClickListener(R.id.btn_undercarriage_grounding);
        helper.addOnClickListener(R.id.btn_undercarriage_delete);

        Glide.with(mContext).load(item.getGoodsImage()).into((ImageView) helper.getView(R.id.iv_Goods_image));

        // All three bars are hidden first because view holders are reused; without this, a bar
        // from a previous item would stay visible.
        helper.getView(R.id.ll_Tobeshipped_applyRefund).setVisibility(View.GONE);
        helper.getView(R.id.ll_goods_ForSale).setVisibility(View.GONE);
        helper.getView(R.id.ll_goods_undercarriage).setVisibility(View.GONE);
        // Status 0 shows ll_Tobeshipped_applyRefund, 1 and 3 both show ll_goods_ForSale, and 2
        // shows ll_goods_undercarriage; any other value leaves all three hidden.
        if(item.getC_shelves_status()==0){

            helper.setVisible(R.id.ll_Tobeshipped_applyRefund, true);
        }else if(item.getC_shelves_status()==1){

            helper.setVisible(R.id.ll_goods_ForSale, true);
        }else if(item.getC_shelves_status()==2){

            helper.setVisible(R.id.ll_goods_undercarriage, true);
        }
        else if(item.getC_shelves_status()==3){

            helper.setVisible(R.id.ll_goods_ForSale, true);
        }
    }
}
