/*
 * Shows a customer's orders as an expandable list. Each group is one order, showing its store
 * name, store image, order number and status text; each child is one item of that order, found in
 * a map keyed by the order's id. A child row's bottom bar and its main action button are set from
 * the order's status code, and the button's label later decides which dialog a tap opens: cancel
 * with a reason, delete, or confirm receipt. A confirmed action flags the order with
 * setGroupSelected and posts to the server through xUtils. A reply code of 1 lets doDelete drop
 * every flagged order and refresh the list, while a code of 0, an unparsable reply or a network
 * error makes clearSelected unflag that order by id.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.OrderDetailsActivity;
import com.example.administrator.szgreatbeargem.application.MyApplication;
import com.example.administrator.szgreatbeargem.beans.MyOrder;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.fragment.AllOrderFragment;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AllOrderAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group list; every groupPosition in this adapter indexes into it. setList replaces it, and
     * doDelete removes entries from it in place.
     */
    private List<MyOrder> icons = new ArrayList<MyOrder>();
    private LayoutInflater inflater;
    /**
     * Read once when the adapter is built and sent as the openid body parameter of the cancel,
     * delete and finish requests.
     */
    private String openid =TCUserInfoMgr.getInstance().getUserId();
    /**
     * Read only in the status "3" branch of getChildView; nothing in this class assigns it.
     */
    private int iscomment;
    /**
     * Comes from the constructor and is checked only for status "3". Both 0 and 1 lead to the same
     * delete label there.
     */
    private int closecomment;
    /**
     * Maps an order id to that order's items. getChildrenCount and getChild both look up the list
     * with the id of icons.get(groupPosition).
     */
    private Map<String,List<MyOrder.Order>> mglist;
    /**
     * Overwritten on every getChild call, so it holds the item list of whichever group was looked
     * up last.
     */
    List<MyOrder.Order> childlist;

    /**
     * Keeps the caller's list and map objects themselves rather than copies, so removals made by
     * doDelete also change the caller's list.
     */
    public AllOrderAdapter(Context context, List<MyOrder> icons, Map<String,List<MyOrder.Order>> mglist,int closecomment) {

        this.context = context;
        this.icons = icons;
        this.mglist = mglist;
        this.closecomment = closecomment;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged afterwards for the list
     * to redraw.
     */
    public void setList(List<MyOrder> icons){
        this.icons = icons;

    }

    @Override
    public int getGroupCount() {
        return icons.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The child count is the size of the mapped item list. For example, an order with id "17"
        // that maps to three items shows three child rows.
        String groupId = icons.get(groupPosition).getId();

        return mglist.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return icons.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        childlist = mglist.get(icons.get(groupPosition).getId());
        return childlist.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. This fits hasStableIds returning false, since doDelete shifts
        // positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View concertView, ViewGroup parent) {

        GroupViewHolder holder;
        // A new row is inflated and its views are cached in a holder only when no recycled view is
        // passed in. Otherwise the holder stored in the view's tag is reused.
        if (concertView==null){
            holder = new GroupViewHolder();
            concertView = LayoutInflater.from(context).inflate(R.layout.allorder_group_item,parent,false);
            holder.ivCheckGroup=(ImageView) concertView.findViewById(R.id.iv_allorder_item_storeImage);

            holder.tvGroup=(TextView) concertView.findViewById(R.id.tv_allorder_item_shoppName);
            holder.orderStatus=(TextView) concertView.findViewById(R.id.tv_allorder_item_orderStause);
            holder.orderNummber=(TextView) concertView.findViewById(R.id.tv_allorder_item_orderNummber);
            concertView.setTag(holder);

        }else{
            holder=(GroupViewHolder)concertView.getTag();
        }

        String storeName = icons.get(groupPosition).getStoreName();
        // An empty store name leaves the text view as it already is.
        if (!TextUtils.isEmpty(storeName)){
            holder.tvGroup.setText(storeName);
        }

        String path = icons.get(groupPosition).getStoreImageUrl().toString();
        // The image view's tag is compared with the URL, and the load is skipped when they are
        // equal. Otherwise the tag is cleared and the image is requested with the launcher icon as
        // its placeholder.
        if (!path.equals(holder.ivCheckGroup.getTag())){
            holder.ivCheckGroup.setTag(null);
            ScoreUtils.loadIntoUseFitWidth(context,icons.get(groupPosition).getStoreImageUrl(), R.mipmap.ic_launcher, holder.ivCheckGroup);
        }
        holder.orderNummber.setText(icons.get(groupPosition).getOrderNummber());
        holder.orderStatus.setText(icons.get(groupPosition).getOrderStatus());
        return concertView;
    }

    class GroupViewHolder{
        ImageView ivCheckGroup;
        TextView tvGroup;
        TextView orderNummber;
        TextView orderStatus;

    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View concertView, ViewGroup parent) {

        ViewHolder holder;
        if (concertView==null){
            concertView =inflater.inflate(R.layout.adapter_allorder_item,parent,false);
            holder =new ViewHolder();
            holder.shangpinImage=concertView.findViewById(R.id.iv_allorder_item_shangpinImage);
            holder.shangpinName=concertView.findViewById(R.id.tv_allorder_item_shangpinName);
            holder.containFreight=concertView.findViewById(R.id.tv_allorder_item_containFreight);
            holder.shoppNummber=concertView.findViewById(R.id.tv_allorder_item_shoppNummber);
            holder.orderDetails=concertView.findViewById(R.id.ll_allorder_item_details);
            holder.remainingTime=concertView.findViewById(R.id.tv_remainingTime);
            holder.serviceCharge=concertView.findViewById(R.id.tv_serviceCharge);
            holder.totalPrice=concertView.findViewById(R.id.tv_allorder_item_sure_total);
            holder.buttom=concertView.findViewById(R.id.ll_allorder_item_buttom);
            holder.deleteOrder=concertView.findViewById(R.id.tv_allorder_item_deleteOrder);
            holder.llcancelOrder=concertView.findViewById(R.id.ll_cancelOrder);
            holder.lldelivery=concertView.findViewById(R.id.ll_delivery);
            holder.llDeliveryLogistics=concertView.findViewById(R.id.ll_DeliveryLogistics);
            holder.lldealDone=concertView.findViewById(R.id.ll_dealDone);
            holder.llreturnGoodsapplying=concertView.findViewById(R.id.ll_returnGoods_applying);
            holder.llreturnGoodsrefuse=concertView.findViewById(R.id.ll_returnGoods_refuse);
            holder.llreturnGoodshandle=concertView.findViewById(R.id.ll_returnGoods_handle);
            holder.cancelOrder=concertView.findViewById(R.id.tv_allorder_item_cancelOrder);
            holder.delivery=concertView.findViewById(R.id.tv_allorder_item_delivery);
            holder.DeliveryLogistics=concertView.findViewById(R.id.tv_allorder_item_DeliveryLogistics);
            holder.dealDeliveryLogistics=concertView.findViewById(R.id.tv_allorder_item_dealDeliveryLogistics);
            holder.Viewevaluation=concertView.findViewById(R.id.tv_allorder_item_Viewevaluation);
            holder.refuse=concertView.findViewById(R.id.btn_returnGoodsapplying_refuse);
            holder.agree=concertView.findViewById(R.id.btn_returnGoodsapplying_agree);
            holder.refuse_agree=concertView.findViewById(R.id.btn_refuse_agree);
            holder.refuse_deliverylogistics=concertView.findViewById(R.id.btn_refuse_deliverylogistics);
            holder.contacService=concertView.findViewById(R.id.btn_handle_contacService);
            holder.agreeRefund=concertView.findViewById(R.id.btn_handle_agreeRefund);
            holder.handle_deliverylogistics=concertView.findViewById(R.id.btn_handle_deliverylogistics);
            holder.returnGoodsLogistics=concertView.findViewById(R.id.btn_handle_returnGoodsLogistics);
            concertView.setTag(holder);
        }else {
            holder = (ViewHolder)concertView.getTag();
        }
        // getChild also refreshes childlist as a side effect. order and icons.get(groupPosition)
        // refer to the same group.
        MyOrder.Order child = (MyOrder.Order) getChild(groupPosition, childPosition);
        MyOrder order = icons.get(groupPosition);
        String path =child.getTradeImageUrl().toString();
        if (!path.equals(holder.shangpinImage.getTag())) {
            holder.shangpinImage.setTag(null);
            ScoreUtils.loadIntoUseFitWidth(MyApplication.getContext(),path, R.mipmap.ic_launcher, holder.shangpinImage);
        }
        String orderStatus = icons.get(groupPosition).getOrderStatus();
        String status = icons.get(groupPosition).getStatus();
        holder.shoppNummber.setText(child.getTotalNummber());

        // The total is the order's total, so every item row of the same order shows the same
        // amount.
        holder.totalPrice.setText("￥"+order.getTotalPrice());
        // Status codes: "0" shows the "取消订单" (cancel order) button, "1" hides the whole bottom
        // bar, "2" shows "确认收货" (confirm receipt), and "3" shows "删除订单" (delete order). Any other
        // value changes nothing in this block.
        if (!TextUtils.isEmpty(status)){
            if (status.equals("0")){
                holder.buttom.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.cancelOrder.setText("取消订单");
                holder.deleteOrder.setVisibility(View.GONE);
            }
            if (status.equals("1")){
                holder.buttom.setVisibility(View.GONE);
            }
            if (status.equals("2")){
                holder.buttom.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.cancelOrder.setText("确认收货");
                holder.deleteOrder.setVisibility(View.GONE);
            }
            if (status.equals("3")){
                // Every combination checked here, closecomment 0 or 1 and iscomment 0 or 1,
                // produces the same delete-order label.
                if(closecomment==0){
                    if (iscomment==1){
                        holder.buttom.setVisibility(View.VISIBLE);
                        holder.cancelOrder.setVisibility(View.VISIBLE);
                        holder.cancelOrder.setText("删除订单");
                        holder.deleteOrder.setVisibility(View.GONE);
                    }
                    if (iscomment==0){
                        holder.buttom.setVisibility(View.VISIBLE);
                        holder.cancelOrder.setVisibility(View.VISIBLE);
                        holder.cancelOrder.setText("删除订单");
                        holder.deleteOrder.setVisibility(View.GONE);
                    }
                }

                if(closecomment==1){
                    holder.buttom.setVisibility(View.VISIBLE);
                    holder.cancelOrder.setVisibility(View.VISIBLE);
                    holder.cancelOrder.setText("删除订单");
                    holder.deleteOrder.setVisibility(View.GONE);
                }
            }
        }
        // Runs after the status checks so that it takes priority. When the status text is "已取消"
        // (cancelled), the main button is hidden and the separate deleteOrder button is shown
        // instead.
        if (!TextUtils.isEmpty(orderStatus)){
            if (orderStatus.equals("已取消")){
                holder.buttom.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.GONE);
                holder.deleteOrder.setVisibility(View.VISIBLE);
            }
        }
        holder.shangpinName.setText(child.getTradeName());
        String freight = child.getFreight();
        // Freight text appears only when freight is non-empty. INVISIBLE rather than GONE keeps
        // the row layout unchanged when it is absent.
        if (!TextUtils.isEmpty(freight)){
            holder.containFreight.setVisibility(View.VISIBLE);
            holder.containFreight.setText("(含运费￥"+freight+")");
        }else {
            holder.containFreight.setVisibility(View.INVISIBLE);
        }
        // Opens OrderDetailsActivity with the group's order id as the "orderid" extra. The id is
        // read at click time from icons.get(groupPosition).
        holder.orderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderid = icons.get(groupPosition).getId();
                Log.e("orderid",orderid);
                Intent intent =new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderid",orderid);
                context.startActivity(intent);
            }
        });
        // The anonymous listener below can only capture a final local, so the holder is copied
        // into one.
        final ViewHolder finalHolder = holder;
        // The group position is stored in the button's tag, so a recycled row's listener reads the
        // position of its latest binding.
        holder.cancelOrder.setTag(groupPosition);
        holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 int position = (int)v.getTag();
                 // Chooses the action from the label set earlier in this method. For example,
                 // status "2" sets "确认收货", so a tap calls sureHite, while the cancel label goes to
                 // loginHite and the delete label to deleteHite.
                 String  str = finalHolder.cancelOrder.getText().toString();
                 if (str.equals("取消订单")){
                     loginHite(position);
                 }
                if (str.equals("删除订单")){
                    deleteHite(position);
                }
                if (str.equals("确认收货")){
                 sureHite(position);
                }
            }
        });
        holder.deleteOrder.setTag(groupPosition);
        holder.deleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the captured groupPosition parameter and reads the position
                // from the view's tag instead.
                int groupPosition =(int)v.getTag();
                deleteHite(groupPosition);
            }
        });

        return concertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Item rows do not react to selection. All interaction goes through the details area and
        // the buttons.
        return false;
    }


    /**
     * Caches the child row's views once when the row is inflated, so rebinding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder{
        private ImageView shangpinImage;
        private TextView shangpinName;
        private TextView containFreight;
        private TextView shoppNummber;
        private LinearLayout orderDetails;
        private TextView remainingTime;
        private TextView freight;
        private TextView serviceCharge;
        private TextView totalPrice;
        private LinearLayout buttom;
        private LinearLayout llcancelOrder;
        private Button cancelOrder;
        private LinearLayout lldelivery;
        private Button delivery;
        private LinearLayout llDeliveryLogistics;
        private Button DeliveryLogistics;
        private LinearLayout lldealDone;
        private Button dealDeliveryLogistics;
        private Button Viewevaluation;
        private LinearLayout llreturnGoodsapplying;
        private Button refuse;
        private Button agree;
        private LinearLayout llreturnGoodsrefuse;
        private Button refuse_agree;
        private Button refuse_deliverylogistics;
        private LinearLayout llreturnGoodshandle;
        private Button contacService;
        private Button agreeRefund;
        private Button handle_deliverylogistics;
        private Button returnGoodsLogistics;
        private Button deleteOrder;
    }
    /**
     * Shows the cancel reasons as a single-choice list with item 0, "不取消了" (don't cancel after
     * all), preselected. Picking that item only closes the dialog. Any other item passes its text
     * as the remark to surecancelHite, and the list dialog closes in both cases.
     */
    private void loginHite(final int position){
        final String[] items = new String[]{"不取消了","我不想买了","信息填写错误，重新拍","同城见面交易","其它原因"};
        AlertDialog.Builder builder =new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!items[which].equals("不取消了")) {
                    surecancelHite(position, items[which]);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    private void surecancelHite(final int position, final String remark) {
        // The order id is captured before the dialog opens, so the request uses this order even if
        // positions change later.
        final String id = icons.get(position).getId();
        Dialog showDialog = ScoreUtils.createConfirmDialog(context, "确定要取消该订单吗?", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order must be flagged before the request starts, because a
                        // successful reply removes orders only through doDelete, which looks for
                        // flagged groups.
                        icons.get(position).setGroupSelected(true);
                        onorderCancelt(openid,id,remark);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        showDialog.show();
    }
    /**
     * Posts openid, id and remark to the shop's order-cancel endpoint. A reply code of 1 removes
     * the flagged orders and shows the server's message. A code of 0 unflags this order and shows
     * the message.
     */
    public void onorderCancelt(String openid,final String id,String remark) {
        RequestParams params = new RequestParams("https://shop.example/app/index.php?i=5&c=entry&m=ewei_shopv2&do=mobile&r=appnews.order.op.cancel");
        params.addBodyParameter("openid",openid);
        params.addBodyParameter("id",id);
        params.addBodyParameter("remark",remark);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderCancelt",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Despite its name, this variable holds the server's status code, and getInt
                    // throws when the "code" field is missing.
                    int url = jsonObject.getInt("code");
                    if (url == 1) {
                        List<MyOrder> orderList = doDelete();
                        if (orderList.size() == 0) {
                        }
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    if (url == 0) {
                        clearSelected(id);
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    clearSelected(id);
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors also unflag the order, so it stays in the list and the
                // user can try again.
                Log.e("ex", "" + ex);
                clearSelected(id);
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Asks for confirmation before deleting. On confirm, the order is flagged and onorderDelete is
     * sent with userdeleted set to 2; the cancel button only closes the dialog.
     */
    private void deleteHite(final int position) {
        final String id = icons.get(position).getId();
        Dialog showDialog = ScoreUtils.createConfirmDialog(context, "确定要删除该订单吗?", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        icons.get(position).setGroupSelected(true);
                        onorderDelete(openid,id,2);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        showDialog.show();
    }
    /**
     * Posts openid, id and userdeleted (sent as a string) to the shop's order-delete endpoint.
     * Among the three actions, only this reply handler calls AllOrderFragment.showNoData when the
     * list becomes empty.
     */
    public void onorderDelete(String openid,final String id,int userdeleted) {
        RequestParams params = new RequestParams("https://shop.example/app/index.php?i=5&c=entry&m=ewei_shopv2&do=mobile&r=appnews.order.op.delete");
        params.addBodyParameter("openid",openid);
        params.addBodyParameter("id",id);
        params.addBodyParameter("userdeleted",String.valueOf(userdeleted));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderCancelt",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int url = jsonObject.getInt("code");
                    if (url == 1) {
                        List<MyOrder> orderList = doDelete();
                        // doDelete returns the adapter's own list after the removal, so an empty
                        // list here means the last order was just deleted.
                        if (orderList.size() == 0) {
                            AllOrderFragment.showNoData();
                        }
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    if (url == 0) {
                        clearSelected(id);
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    clearSelected(id);
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                clearSelected(id);
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Asks "确认已收到货了吗?" (have you received the goods?). On confirm, the order is flagged and the
     * finish request for its id is sent.
     */
    private void sureHite(final int position) {
        final String id = icons.get(position).getId();
        Dialog showDialog = ScoreUtils.createConfirmDialog(context, "确认已收到货了吗?", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        icons.get(position).setGroupSelected(true);
                        onorderFinish(openid,id);
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        showDialog.show();
    }
    /**
     * Posts openid and id to the shop's order-finish endpoint. A code of 1 removes the flagged
     * order from this list, and a code of 0 or any failure unflags it.
     */
    public void onorderFinish(String openid,final String id) {
        RequestParams params = new RequestParams("https://shop.example/app/index.php?i=5&c=entry&m=ewei_shopv2&do=mobile&r=appnews.order.op.finish");
        params.addBodyParameter("openid",openid);
        params.addBodyParameter("id",id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderFinish",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int url = jsonObject.getInt("code");
                    if (url == 1) {
                        List<MyOrder> orderList = doDelete();
                        if (orderList.size() == 0) {
                        }
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                    if (url == 0) {
                        clearSelected(id);
                        String message = jsonObject.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    clearSelected(id);
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                clearSelected(id);
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    // Removes every group flagged via setGroupSelected and refreshes the list.
    private List<MyOrder> doDelete() {
        // Flagged groups are gathered first and removed afterwards, because removing inside this
        // index loop would skip the element that follows each removal.
        List<MyOrder> toBeDeleteGroups = new ArrayList<MyOrder>();
        for (int i = 0; i < icons.size(); i++) {
            MyOrder group = icons.get(i);
            if (group.isGroupSelected()) {
                toBeDeleteGroups.add(group);
            }
        }


        // Removing groups shifts the positions of later ones. For example, removing group 1 of
        // three moves the old group 2 to position 1, and notifyDataSetChanged rebinds the rows so
        // their button tags get the new positions.
        icons.removeAll(toBeDeleteGroups);
        notifyDataSetChanged();
        return icons;
    }

    /**
     * Matches orders by id rather than by position, so the right order is unflagged even if
     * positions changed while the request was pending.
     */
    private void clearSelected(String id) {
        for (MyOrder group : icons) {
            if (id.equals(group.getId())) {
                group.setGroupSelected(false);
            }
        }
    }


}
