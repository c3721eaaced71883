/*
 * Shows the user's saved addresses as rows, and always draws the first row as the default address
 * with the highlight colours and the chosen icon. Tapping a row's check icon posts a set-default
 * request and asks the owning activity to reload through postGetAddress. Delete opens a confirm
 * dialog, then posts a removal and drops the row when the server returns 200. Edit opens
 * ReviseAdressActivity with the row's bean. When the adapter is built with type 1, tapping a row
 * sends that address to the order refund endpoint and closes the screen. Every request uses the
 * token read at construction, toasts the server's msg, and on status 403 calls
 * ScoreUtils.exitDialog.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.AddressAdministrationActivity;
import com.example.administrator.szgreatbeargem.activitys.ReviseAdressActivity;
import com.example.administrator.szgreatbeargem.beans.CheckAdress;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.MD5Util;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * address列表
 */
public class AdressItemAdapter extends BaseAdapter {

    private List<CheckAdress> icons = new ArrayList<>();
    private AddressAdministrationActivity context;
    /**
     * Read once when the adapter is created and sent as the token on every request, so this
     * instance keeps the value it saw at construction.
     */
    String openid = TCUserInfoMgr.getInstance().getUserId();

    /**
     * Sent as the "id" of the order refund request; only type 1 uses it, through a row tap.
     */
    int id;
    /**
     * 1 turns on the refund action for row taps and closes the activity after a default address is
     * set; other values only manage addresses.
     */
    int type;
    private LayoutInflater inflater;
    ListView listview;

    public AdressItemAdapter(AddressAdministrationActivity context, List<CheckAdress> icons, int type, ListView listview, int id) {
        this.context = context;
        this.icons = icons;
        this.type = type;
        this.id = id;
        this.listview = listview;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Bound to the looper of the thread that creates the adapter. A message with what 0 scrolls
     * the list so row arg1 sits at the top, then rebinds every row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //1. 滚到一定位置的方法
                    listview.smoothScrollToPositionFromTop(msg.arg1, 0);
                    //2. 刷新布局
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_adress, parent, false);
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_detailed = (TextView) convertView.findViewById(R.id.detailedAdress);
            holder.write = (LinearLayout) convertView.findViewById(R.id.ll_write);
            holder.clean = (LinearLayout) convertView.findViewById(R.id.ll_clean);
            holder.ivCheckAdess = (ImageView) convertView.findViewById(R.id.ivCheckAdess);
            holder.iv_editor = (ImageView) convertView.findViewById(R.id.iv_editor);
            holder.iv_clean = (ImageView) convertView.findViewById(R.id.iv_clean);
            holder.tv_defaultAddress = (TextView) convertView.findViewById(R.id.tv_defaultAddress);
            holder.tv_edito = (TextView) convertView.findViewById(R.id.tv_editor);
            holder.tv_clean = (TextView) convertView.findViewById(R.id.tv_clean);
            holder.checkAdress = (LinearLayout) convertView.findViewById(R.id.ll_checkAdress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each text view is filled from the same bean at this position. tv_id shows the id that
        // the delete and set-default requests send.
        holder.tv_id.setText(icons.get(position).getId());
        holder.tv_name.setText(icons.get(position).getName());
        holder.tv_phone.setText(icons.get(position).getPhone());
        holder.tv_area.setText(icons.get(position).getArea());
        holder.tv_detailed.setText(icons.get(position).getXiangxiadress());

        // The chosen flag is rewritten on every bind, so only row 0 ever draws as default. A row
        // tapped at index 2 is lit at once by its click handler, but it goes back to the plain
        // look the next time it is bound.
        if (position == 0) {
            icons.get(position).setChick(true);
        } else {
            icons.get(position).setChick(false);
        }

        if (icons.get(position).isChick()) {
            holder.iv_editor.setImageResource(R.drawable.icon_edit_default);
            holder.iv_clean.setImageResource(R.drawable.icon_delete_defau);
            holder.tv_defaultAddress.setTextColor(context.getResources().getColor(R.color.allcolor));
            holder.tv_edito.setTextColor(context.getResources().getColor(R.color.allcolor));
            holder.tv_clean.setTextColor(context.getResources().getColor(R.color.allcolor));
            checkItem(true, holder.ivCheckAdess);

        } else {
            holder.iv_editor.setImageResource(R.drawable.icon_black_edit_default);
            holder.iv_clean.setImageResource(R.drawable.icon_black_delete_defaul);
            holder.tv_defaultAddress.setTextColor(context.getResources().getColor(R.color.sixcolor));
            holder.tv_edito.setTextColor(context.getResources().getColor(R.color.sixcolor));
            holder.tv_clean.setTextColor(context.getResources().getColor(R.color.sixcolor));
            checkItem(false, holder.ivCheckAdess);
        }

        // The position is stored in the tag, and the click handler reads it back from the view
        // instead of from the closure.
        holder.ivCheckAdess.setTag(position);
        holder.ivCheckAdess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                icons.get(position).setChick(true);
                // Lights the icon before the server replies. If the request fails,
                // postSetDefaultAddress puts the unchecked drawable back.
                checkItem(icons.get(position).isChick(), holder.ivCheckAdess);
                String id = icons.get(position).getId();
                // The loading dialog started here is stopped only inside the callbacks of
                // postSetDefaultAddress.
                ProgressDialogUtil.startLoad(context, "正在设置");
                postSetDefaultAddress(id, holder.ivCheckAdess, position);
            }
        });

        holder.checkAdress.setTag(position);//设置tag可以说具体的标记，写好了后面就好使用
        holder.checkAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                // Only type 1 acts on a row tap. It sends the area joined to the detailed address,
                // together with the adapter's id; the screen closes once the server accepts it.
                if (type == 1) {
                    String area = icons.get(p).getArea();
                    String xiangxiadress = icons.get(position).getXiangxiadress();
                    String address = area + xiangxiadress;
                    String address_name = icons.get(p).getName();
                    String address_mobile = icons.get(p).getPhone();
                    orderRefund(id, address, address_name, address_mobile);
                }

            }
        });
        // The edit button reads the captured position, not a tag. The bean is cast to
        // Serializable, so CheckAdress must implement it or the click throws ClassCastException.
        // It travels under key "address" inside a Bundle that is itself stored as extra
        // "address_id".
        holder.write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReviseAdressActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("address", (Serializable) icons.get(position));
                intent.putExtra("address_id", b);
                context.startActivity(intent);
            }
        });

        holder.clean.setTag(position);
        holder.clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read as the bean's String id and passed to the confirm dialog together
                // with the row index that will be removed on success.
                int position = (int) v.getTag();
                String id = icons.get(position).getId();
                dialog(id, position);
            }
        });

        return convertView;
    }

    /**
     * Sends the chosen return address for order id with agree "3". The reply is shown as a toast;
     * a 200 closes the screen, and a 403 opens the exit dialog.
     */
    private void orderRefund(int id, String address, String address_name, String address_mobile) {
        // The current time is formatted with millisecond precision, then
        // ScoreUtils.getStringToMsecDate turns it into api_time. The signature is MD5 applied
        // twice to api_time followed by the two fixed strings, and api_time and api_sign are sent
        // together.
        String patten = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(patten);
        String dateFormatStr = format.format(new Date());
        String api_time = ScoreUtils.getStringToMsecDate(dateFormatStr);
        String api_sign = MD5Util.md5(MD5Util.md5(api_time + "API_SECRET_PLACEHOLDER" + "API_ACCOUNT_PLACEHOLDER"));
        RequestParams params = new RequestParams(TCConstants.URL + "/api/merchant/order_refund");
        params.addBodyParameter("token", openid);
        params.addBodyParameter("id", String.valueOf(id));
        // Besides the address fields, the request always carries agree "3".
        params.addBodyParameter("agree", "3");
        params.addBodyParameter("address", address);
        params.addBodyParameter("address_name", address_name);
        params.addBodyParameter("address_mobile", address_mobile);
        params.addBodyParameter("api_time", api_time);
        params.addBodyParameter("api_sign", api_sign);
        params.addBodyParameter("api_account", "API_ACCOUNT_PLACEHOLDER");
        // The post runs asynchronously, so this method returns before any reply arrives. Unlike
        // delete and set-default, no loading dialog is started or stopped here.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("orderRefund", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing or the body
                    // is not JSON. That case lands in the catch, which only prints the trace and
                    // shows the user nothing.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // A 200 ends the hosting activity, which also ends this list.
                        context.finish();
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("ex", "" + ex);
                // Network or server errors show a fixed failure toast and leave the screen open.
                Toast.makeText(context, "退款申请提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //checkBox点亮的方法
    public static boolean checkItem(boolean isSelect, ImageView ivCheck) {
        // Only swaps the icon between the chosen and unchosen drawables and returns its input, so
        // a caller can use the result inline. It is static because it touches only the given view.
        if (isSelect) {
            ivCheck.setImageResource(R.drawable.icon_set_choose);
        } else {
            ivCheck.setImageResource(R.drawable.icon_choose_delete_defaul);
        }
        return isSelect;
    }

    //删除地址弹出对话框
    private void dialog(final String id, final int position) {
        // The confirm dialog reuses the dialog_input layout: the text field is hidden and the hint
        // carries the warning.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // The dialog cannot be dismissed by back or an outside tap, so only the two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is installed after show() has created the window, replacing the
        // AlertDialog's own content.
        dialog.getWindow().setContentView(layout);
        // Clearing this flag lets the window take soft-keyboard input, although the EditText in
        // this layout is hidden.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = (TextView) layout.findViewById(R.id.tv_hint);
        EditText input = (EditText) layout.findViewById(R.id.et_input);
        hint.setVisibility(View.VISIBLE);
        input.setVisibility(View.GONE);
        hint.setText("地址删除后无法恢复,确认要删除吗？");
        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader starts before the request and the dialog closes straight away. The
                // loader stays up until one of onPostData's callbacks stops it.
                ProgressDialogUtil.startLoad(context, "正在删除");
                onPostData(id, position);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts type "4" for the given address id. On 200 it removes the row that was tapped, and on
     * any other status, on a parse error or on a network error it stops the loader and shows a
     * message.
     */
    private void onPostData(String id, final int position) {
        Log.e("id2", id);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress");
        params.addParameter("token", openid);
        params.addParameter("id", id);
        params.addBodyParameter("type", "4");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        ProgressDialogUtil.stopLoad();
                        // Removing the entry shifts later rows down by one. notifyDataSetChanged
                        // then rebinds every row, so tags pick up the new positions and whatever
                        // is now row 0 is drawn as default.
                        icons.remove(position);
                        notifyDataSetChanged();
                    } else {
                        ProgressDialogUtil.stopLoad();
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProgressDialogUtil.stopLoad();
                    Toast.makeText(context, "地址清除失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                Toast.makeText(context, "地址清除失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts type "3" with the address id. Success stops the loader, calls the activity's
     * postGetAddress, toasts, and for type 1 closes the screen. Every failure path stops the
     * loader and resets the tapped icon to unchecked.
     */
    private void postSetDefaultAddress(String id, final ImageView ivCheckAdess, final int position) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/addAddress");
        params.addParameter("token", openid);
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", "3");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("postSetDefaultresult", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        ProgressDialogUtil.stopLoad();
                        context.postGetAddress();
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            context.finish();
                        }
                    } else {
                        ProgressDialogUtil.stopLoad();
                        // The captured icon may already be showing another row if the view was
                        // recycled before the reply arrived; the null check only guards against a
                        // missing view.
                        if (ivCheckAdess != null) {
                            ivCheckAdess.setImageResource(R.drawable.icon_choose_delete_defaul);
                        }
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ProgressDialogUtil.stopLoad();
                    Toast.makeText(context, "设置默认地址失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (ivCheckAdess != null) {
                        ivCheckAdess.setImageResource(R.drawable.icon_choose_delete_defaul);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ProgressDialogUtil.stopLoad();
                Toast.makeText(context, "设置默认地址失败，请稍后重试", Toast.LENGTH_SHORT).show();
                if (ivCheckAdess != null) {
                    ivCheckAdess.setImageResource(R.drawable.icon_choose_delete_defaul);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Holds the row's views, which are looked up once at inflation and stored in the row tag. The
     * check icon, the edit area and the delete area are the only views that get click handlers.
     */
    private class ViewHolder {
        private LinearLayout checkAdress, write, clean;
        private ImageView ivCheckAdess, iv_editor, iv_clean;
        private TextView tv_id, tv_name, tv_phone, tv_area, tv_detailed, tv_defaultAddress, tv_edito, tv_clean;
    }
}
