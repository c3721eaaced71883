/*
 * Binds live chat-room messages to a ListView and offers a long-press menu for acting on the
 * sender of one message. getView draws each row from the message's remote extension (name, sex,
 * vip); when characterType is 2, a long press stores the row index in sendPosition and, through
 * the main-thread handler, opens a popup whose buttons are wired in getChildView. Those buttons
 * read listMessage.get(sendPosition) to mute the sender, delete their messages, open an order
 * screen, or reply with an @ mention. Muting chains a server request, a NIM chat-room mute and a
 * second server record, in that order. notifyDataSetChanged also resizes the list to fit the
 * newest few rows and scrolls to the last one.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.CreateOrderActivity;
import com.example.administrator.szgreatbeargem.application.MyApplication;
import com.example.administrator.szgreatbeargem.beans.Container;
import com.example.administrator.szgreatbeargem.beans.TCChatEntity;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.views.CommonPopupWindow;
import com.example.administrator.szgreatbeargem.views.TCInputTextMsgDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TCChatMsgListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, CommonPopupWindow.ViewInterface {
    public static final int TYPE_TEXT_SEND = 0;
    public static final int TYPE_TEXT_RECV = 1;
    private static final int MAXITEMCOUNT = 50;
    private static final int MAXLISTVIEWHEIGHT = 450;
    /**
     * Used by redrawListViewHeight as the most rows measured when sizing the list, together with
     * MAXLISTVIEWHEIGHT as the pixel cap.
     */
    private static final int ITEMCOUNT = 7;   // 显示的聊天条数最多为7条
    private static final int MAXANIMATORCOUNT = 8;
    private static final int ANIMATORDURING = 8000;
    private static String TAG = TCChatMsgListAdapter.class.getSimpleName();
    /**
     * Receiver stored by setCalback; the shown code only assigns it.
     */
    public VuleCalBack calback;
    /**
     * Index of the row last long-pressed, shared state between the long-click listener and every
     * popup button; each action reads the message at this index when it runs, so a later long
     * press changes which message a pending action uses.
     */
    int sendPosition;
    private Activity context;
    String roomId; // 房间id
    EnterChatRoomData data;
    int characterType;// 用户角色
    String creator_accid;// 房间拥有者id
    String account;// 用户id
    private Container container;
    private List<ChatRoomMessage> listMessage = null;
    /**
     * Message bound most recently by getView, which is also called by redrawListViewHeight while
     * measuring, so it does not reliably match the visible or pressed row.
     */
    private ChatRoomMessage item;
    private ArrayList<TCChatEntity> myArray = new ArrayList<TCChatEntity>();
    private ListView mListView;
    private LayoutInflater inflater;
    private LinkedList<AnimatorSet> mAnimatorSetList;
    private LinkedList<AnimatorInfo> mAnimatorInfoList;
    /**
     * Read once when the adapter is built; sent as the "token" body field of the two mute
     * requests.
     */
    private String token = TCUserInfoMgr.getInstance().getUserId();
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private CommonPopupWindow popupWindow;
    private boolean mScrolling = false;
    private int mTotalHeight;
    /**
     * Read once at construction and used as the sender name in the extension of @ replies built by
     * sensitiveWord.
     */
    String cal_ancher_name = TCUserInfoMgr.getInstance().getCardname();
    private LinearLayout layout;
    /**
     * Handler created on the thread that builds the adapter, so messages posted from the worker
     * threads below run there; what 0 opens the moderation popup over the LinearLayout in obj, and
     * what 1 shows the reply dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showDownPop((LinearLayout) msg.obj, R.layout.dialog_choicebox);
                    break;
                case 1:
                    // Stretches the reply dialog to the full display width, lets back or outside
                    // touch cancel it, and asks for the soft keyboard to be visible as soon as it
                    // opens.
                    WindowManager windowManager = context.getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
                    lp.width = display.getWidth(); //设置宽度
                    mInputTextMsgDialog.getWindow().setAttributes(lp);
                    mInputTextMsgDialog.setCancelable(true);
                    mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    mInputTextMsgDialog.show();
                    break;
            }
        }
    };

    /**
     * Keeps objects by reference, so callers add messages to that same list and then call
     * notifyDataSetChanged; also registers this adapter as the list's scroll listener.
     */
    public TCChatMsgListAdapter(Activity context, ListView listview, List<ChatRoomMessage> objects, String roomId, EnterChatRoomData data, int characterType, String account, String creator_accid) {
        this.context = context;
        this.roomId = roomId;
        this.data = data;
        this.characterType = characterType;
        this.creator_accid = creator_accid;
        this.account = account;
        mListView = listview;
        inflater = LayoutInflater.from(context);
        listMessage = objects;
        mAnimatorSetList = new LinkedList<AnimatorSet>();
        mAnimatorInfoList = new LinkedList<AnimatorInfo>();
        mListView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as id, so ids shift whenever messages are inserted before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a new row only when there is no view to recycle; the holder is stored under the
        // R.id.tag_first key and read back from the same key.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_msg_item, null);
            holder.tvGrade = convertView.findViewById(R.id.tv_grade);  // 等级
            holder.fromNick = convertView.findViewById(R.id.FromNick1);
            holder.llAiTe = convertView.findViewById(R.id.ll_aiTe);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);

        }

        // Each of the grade, colour and text values below is set on both branches, so a recycled
        // row never keeps values from the message it showed before.
        item = listMessage.get(position);
        Map<String, Object> map = item.getRemoteExtension();

        // Without a remote extension the row shows only the message content, with no grade.
        if (map != null) {
            // String.valueOf turns a missing key into the text "null", so a row without a name
            // shows "null" and a missing sex falls to the default colour.
            String sex = String.valueOf(map.get("sex"));
            String name = String.valueOf(map.get("name"));
            Object o = map.get("vip");
            // No vip entry shows "V1"; otherwise the value is appended, so a vip of 3 shows "V3".
            if (o == null) {
                holder.tvGrade.setText("V1");
            } else {
                String vip = String.valueOf(map.get("vip"));//等级
                holder.tvGrade.setText("V" + vip);
            }
            // The name is followed by two spaces and the content, and only the name is coloured:
            // name "Ann" with content "hi" gives "Ann  hi" with characters 0 to 3 coloured by sex.
            SpannableString spanString = new SpannableString(name + "  " + item.getContent());
            spanString.setSpan(new ForegroundColorSpan(calcNameColor(sex)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.fromNick.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
            holder.fromNick.setText(spanString);
        } else {
            holder.tvGrade.setText("");
            holder.fromNick.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
            holder.fromNick.setText(item.getContent());
        }
        // The position is stored on the view so the listener reads the row's current index even
        // after the row has been recycled for another message.
        holder.llAiTe.setTag(position);
        TCChatMsgListAdapter.ViewHolder viewHolder = holder;
        holder.llAiTe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sendPosition = (int) v.getTag();
                // Only characterType 2 gets the menu; other roles long-press with no effect. The
                // popup is requested from a worker thread through the handler, so it is always
                // shown on the handler's thread.
                if (characterType == 2) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.obj = viewHolder.llAiTe;
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }).start();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        return convertView;
    }

    /**
     * Maps the extension's sex text to a colour: "1" gives colorSendName2, "2" gives girl, and "0"
     * or any other value gives ae. The argument must not be null, which holds for callers that
     * build it with String.valueOf.
     */
    private int calcNameColor(String sex) {
        int color;
        switch (sex) {
            case "1":
                color = MyApplication.getContext().getResources().getColor(R.color.colorSendName2);
                break;
            case "2":
                color = MyApplication.getContext().getResources().getColor(R.color.girl);
                break;
            case "0":
                color = MyApplication.getContext().getResources().getColor(R.color.ae);
                break;
            default:
                color = MyApplication.getContext().getResources().getColor(R.color.ae);
                break;
        }
        return color;
    }

    // 设置回调
    public void setCalback(VuleCalBack calback) {
        this.calback = calback;
    }

    public void showDownPop(LinearLayout view, int layout) {
        // Builds a new popup only when none exists or the last one is closed, so repeated long
        // presses do not stack popups. This adapter is passed as the ViewInterface, and its
        // getChildView wires the buttons of the given layout.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new CommonPopupWindow.Builder(context, view)
                    .setView(layout)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .create(view);
            // The negative y offset of popup height plus anchor height moves the popup from below
            // the anchor to above it.
            popupWindow.showAsDropDown(view, 0, -(popupWindow.getHeight() + view.getMeasuredHeight()));
        }
    }

    /**
     * Shows a non-cancelable confirmation for type 1 (create an order for the named user) or type
     * 2 (mute the named user); any other type leaves the layout's default visibility and texts.
     * Only the two buttons can close it.
     */
    @SuppressLint("SetTextI18n")
    private void showBusinessName(final int type, final int position, final String name, final String sex) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        // Clears FLAG_ALT_FOCUSABLE_IM so the soft keyboard can show for the input field of the
        // custom content view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView hint = layout.findViewById(R.id.tv_hint);
        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvEndHite = layout.findViewById(R.id.tv_endHite);
        EditText input = layout.findViewById(R.id.et_input);
        // Both known types hide the input field and build the sentence from hint, coloured name
        // and ending text.
        if (type == 2) {
            hint.setVisibility(View.VISIBLE);
            input.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvEndHite.setVisibility(View.VISIBLE);
            hint.setText("确认要禁止");
            tvName.setText(name);
            tvName.setTextColor(calcNameColor(sex));
            tvEndHite.setText("发言?");
        } else if (type == 1) {
            hint.setVisibility(View.VISIBLE);
            input.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvEndHite.setVisibility(View.VISIBLE);
            hint.setText("确认要为");
            tvName.setText(name);
            tvName.setTextColor(calcNameColor(sex));
            tvEndHite.setText("创建订单?");
        }
        TextView tvBinding = layout.findViewById(R.id.tv_clean);
        TextView sure = layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 opens CreateOrderActivity with the message's sender account as SessionId
                // plus the room, role and creator extras; type 2 starts the mute chain in noTalk.
                // The dialog closes in both cases.
                if (type == 1) {
                    String SessionId = listMessage.get(position).getFromAccount();
                    Intent intent = new Intent(context, CreateOrderActivity.class);
                    intent.putExtra("user_login", name);
                    intent.putExtra("SessionId", SessionId);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("characterType", characterType);
                    intent.putExtra("creator_accid", creator_accid);
                    context.startActivity(intent);
                }
                if (type == 2) {
                    noTalk(name);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called with the inflated popup view; only dialog_choicebox has buttons to wire, any
        // other layout is left as is.
        switch (layoutResId) {

            case R.layout.dialog_choicebox:
                final TextView bannedtoPost = view.findViewById(R.id.tv_BannedtoPost);
                final TextView tvClearPost = view.findViewById(R.id.tv_clearPost);
                final TextView createOrder = view.findViewById(R.id.tv_CreateOrder);
                final TextView tv_sendNews = view.findViewById(R.id.tv_sendNews);
                bannedtoPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mute asks for confirmation only when the message has an extension with a
                        // non-empty name; the popup closes either way.
                        Map<String, Object> map = listMessage.get(sendPosition).getRemoteExtension();
                        if (map != null) {
                            String name = String.valueOf(map.get("name"));
                            String sex = String.valueOf(map.get("sex"));
                            if (!TextUtils.isEmpty(name)) {
                                showBusinessName(2, sendPosition, name, sex);
                            }
                        }
                        popupWindow.dismiss();

                    }
                });
                // Closes the popup first, then asks the server to delete the messages of the
                // pressed message's sender in this room.
                tvClearPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popupWindow.dismiss();
                        final String fromAcc = listMessage.get(sendPosition).getFromAccount();
                        deleteMessage(fromAcc, roomId);
                    }
                });
                // Reply opens an input dialog prefilled with "@name " for a message with an
                // extension; messages without one only close the popup.
                tv_sendNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Map<String, Object> map = listMessage.get(sendPosition).getRemoteExtension();
                        if (map != null) {
                            final String name = String.valueOf(map.get("name"));
                            if (!TextUtils.isEmpty(name)) {
                                Log.e("name", name);
                                // The target account is read from sendPosition when the text is
                                // sent, not when the dialog opens, so a long press in between
                                // redirects the reply.
                                mInputTextMsgDialog = new TCInputTextMsgDialog("@" + name + " ", context, R.style.InputDialog);
                                mInputTextMsgDialog.setmOnTextSendListener(new TCInputTextMsgDialog.OnTextSendListener() {
                                    @Override
                                    public void onTextSend(String msg, boolean tanmuOpen) {
                                        // 点击发送按钮后，回调此方法，msg为输入的值
                                        String SessionId = listMessage.get(sendPosition).getFromAccount();
                                        sensitiveWord(msg, SessionId);
                                    }
                                });
                                // The dialog is shown via the handler's what 1 from a worker
                                // thread, so its window setup runs on the handler's thread.
                                showInputMsgDialog();
                            }
                        }
                    }
                });
                createOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Map<String, Object> map = listMessage.get(sendPosition).getRemoteExtension();
                        if (map != null) {
                            String name = String.valueOf(map.get("name"));
                            String sex = String.valueOf(map.get("sex"));
                            if (!TextUtils.isEmpty(name)) {
                                showBusinessName(1, sendPosition, name, sex);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Posts what 1 from a new thread so the reply dialog is configured and shown by the handler.
     */
    private void showInputMsgDialog() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Wraps a reply in an extension that names the current user as sender with sex "0", vip "1",
     * messageType "2" and the target's sessionId, serialises it to JSON with ScoreUtils.mapToJson,
     * and sends it with the typed text as attach.
     */
    public void sensitiveWord(String msg, String SessionId) {
        Map<String, Object> content = new HashMap<String, Object>(1);
        content.put("sex", "0");
        content.put("name", cal_ancher_name);
        content.put("sendNews", cal_ancher_name + " @你");
        content.put("sessionId", SessionId);
        content.put("messageType", "2");
        content.put("vip", "1");
        String jsonListTest = ScoreUtils.mapToJson(content);
        sendMqChartRoom(roomId, account, jsonListTest, msg);
    }

    /**
     * Posts one chat-room message to the server with the extension JSON in ext and the text in
     * attach. A JSON status other than 200 shows the server's msg; 403 also opens the exit dialog
     * on the application context. A body that is not JSON is only printed.
     */
    public void sendMqChartRoom(String roomid, String accid, String ext, String attach) {
        Log.e("ext", ext);
        Log.e("roomid", roomid);
        Log.e("accid", accid);
        Log.e("attach", attach);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/im/sendMqChartRoom");
        params.addQueryStringParameter("wd", "xUtils");
        params.addBodyParameter("roomid", roomid);
        params.addBodyParameter("fromAccid", accid);
        params.addBodyParameter("ext", ext);
        params.addBodyParameter("attach", attach);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("sendMqChartRoom", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(context, message);
                        if (status == 403) {
                            if (context != null) {
                                ScoreUtils.exitDialog(x.app());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The empty string appended keeps the log call from receiving null when the
                // exception has no message.
                Log.e("exError", ex.getMessage() + "");
                ScoreUtils.showToast(context, "消息发送失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 禁言
    private void noTalk(final String name) {
        // The sender account is captured before the request, so the mute targets the message
        // pressed now even if sendPosition changes before the reply arrives.
        final String fromAccount = listMessage.get(sendPosition).getFromAccount();
        RequestParams params = new RequestParams(TCConstants.URL + "/version/v1/Assistant/no_talk");
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("noTalk", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // 聊天室禁言
                        setMuted(true, roomId, fromAccount, name);


                    } else {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(context, message);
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
                ScoreUtils.showToast(context, "禁言失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 聊天室禁言
    private void setMuted(boolean isAdd, String roomId, String account, final String user_login) {
        Log.e("setMutedaccount", account);
        MemberOption option = new MemberOption(roomId, account);
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isAdd, option).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                ScoreUtils.showToast(context, "禁言成功");
                noTalkReturn(user_login);
            }

            @Override
            public void onFailed(int code) {
                ScoreUtils.showToast(context, "禁言失败");
            }

            @Override
            public void onException(Throwable exception) {
                ScoreUtils.showToast(context, "禁言失败");
            }
        });
    }

    // 禁言回传后台
    private void noTalkReturn(final String user_login) {
        Log.e("user_login", user_login);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/forbidden_history/no_talk");
        params.addBodyParameter("token", token);
        params.addBodyParameter("user_login", user_login);
        params.addBodyParameter("status", "1");
        params.addBodyParameter("live_id", roomId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("noTalkReturn", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(context, message);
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

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 删除发言
    public void deleteMessage(String accid, String roomid) {
        RequestParams params = new RequestParams(TCConstants.URL + "/api/mixed/deleteMessage");
        params.addBodyParameter("formAcc", accid);
        params.addBodyParameter("roomid", roomid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("deleteMessage", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(context, message);
                    } else {
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(context, message);
                        if (status == 403) {
                            if (context != null)
                                ScoreUtils.exitDialog(x.app());
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ScoreUtils.showToast(context, "删除发言失败");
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
     * 按最近的若干条消息重新计算listview的高度，最多ITEMCOUNT条、不超过MAXLISTVIEWHEIGHT。
     */
    private void redrawListViewHeight() {
        // Runs only while the last computed height is under the cap, so once the list has reached
        // 450 it is never measured again.
        final int maxheight = MAXLISTVIEWHEIGHT;
        int totalHeight = 0;
        int count = 0;
        int start = 0;
        if (listMessage.size() > 0 && mTotalHeight < maxheight) {
            // Walks from the newest message backwards, measuring at most ITEMCOUNT rows; getView
            // is called with a null convertView so each row is a fresh view.
            for (int i = listMessage.size() - 1; i >= start; i--) {
                if (count >= ITEMCOUNT) {
                    break;
                }
                // 计算每个条目的view高度
                View listItem = getView(i, null, mListView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(MAXLISTVIEWHEIGHT, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int totalItemHeight = listItem.getMeasuredHeight();
                totalHeight += totalItemHeight;
                // A row that would pass the cap clamps the total to 450 and stops without being
                // counted: with rows of 80 each, five rows give 400, the sixth gives 480, so the
                // total becomes 450 and count stays 5.
                if (totalHeight > maxheight) {
                    totalHeight = maxheight;
                    break;
                }
                count += 1;
            }
            mTotalHeight = totalHeight;
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            int divideHeight = mListView.getDividerHeight();
            // Adds one divider between each pair of counted rows: seven rows of 60 with a divider
            // of 1 give 6 * 1 + 420 = 426.
            params.height = divideHeight * (count - 1) + totalHeight;
            mListView.setLayoutParams(params);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        Log.v(TAG, "notifyDataSetChanged->scroll: " + mScrolling);
        // The height is recalculated after the base notification, and the jump to the last row is
        // posted so it runs after the list has laid out the new items.
        super.notifyDataSetChanged();
        redrawListViewHeight();
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(mListView.getCount() - 1);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only idle and touch scrolling change the flag; a fling leaves it as it was. The flag is
        // read only for logging in notifyDataSetChanged.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mScrolling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mScrolling = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Holds the views of one row so recycled rows skip findViewById; getView fills only tvGrade,
     * fromNick and llAiTe.
     */
    static class ViewHolder {
        public TextView fromNick;
        public TextView sendcontextLong;
        public TextView sendContext;
        public TextView tvGrade;
        View view;
        LinearLayout llAiTe;
    }

    /**
     * Holds only a creation time, set in the constructor and changeable through setCreateTime.
     */
    class AnimatorInfo {
        long createTime;


        public AnimatorInfo(long uTime) {
            this.createTime = uTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Single-method callback type for the calback field.
     */
    public interface VuleCalBack {
        public void finsh(String calculate);
    }
}
