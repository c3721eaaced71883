/*
 * Lists chat-room members who are muted and lets the user lift a mute from a row. Tapping a row's
 * relieve button opens a confirmation dialog. Confirming enters that row's chat room in
 * independent mode with the current user's IM account and token, then asks the chat-room service
 * to take the member off the muted list. When the service confirms, the row is removed and the
 * unmute is posted to the backend. The roomId field carries the room from the click to that final
 * request; if room entry or the unmute call fails, a toast is shown and the row stays.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.beans.ForbiddenList;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForbiddenListdapter extends BaseAdapter {

    /**
     * The list is shared with the caller and must be non-null for getCount. Rows are removed from
     * this same list when an unmute succeeds.
     */
    private List<ForbiddenList> mCitiesDatas;
    private LayoutInflater inflater;
    private Context context;
    private int characterType;

    /**
     * Set from the row tapped last, and set again to the unmuted row's room just before
     * noTalkReturn reads it for live_id.
     */
    String roomId;

    private boolean Press_Flag = false;

    public ForbiddenListdapter(Context context, List<ForbiddenList> mList, int characterType) {
        this.context = context;
        this.characterType = characterType;
        this.mCitiesDatas = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCitiesDatas.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mCitiesDatas.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View concertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_forbiddenlist_item, parent, false);
            holder = new ViewHolder();
            holder.llshow = (LinearLayout) concertView.findViewById(R.id.ll_one);
            holder.tittle = (TextView) concertView.findViewById(R.id.tv_tittle);
            holder.tvTime = (TextView) concertView.findViewById(R.id.tv_time);
            holder.image = (ImageView) concertView.findViewById(R.id.iv_image);
            holder.relieve = (TextView) concertView.findViewById(R.id.tv_relieve);
            concertView.setTag(holder);
        } else {
            holder = (ViewHolder) concertView.getTag();
        }

        final ForbiddenList usingHelp = mCitiesDatas.get(position);

        String avatar = usingHelp.getImageUrl();
        ScoreUtils.loadCircularPicture(context, avatar, R.drawable.icon_head_px_defau, holder.image);

        holder.tittle.setText(usingHelp.getName());

        // The row index is stored on the button at each bind, so a click reads the index of the
        // row that the recycled view currently shows.
        holder.relieve.setTag(position);
        holder.relieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag();
                final String name = mCitiesDatas.get(position).getName();
                roomId = mCitiesDatas.get(position).getRoomId();
                final String account = mCitiesDatas.get(position).getAccount();

                // Type 1 turns the dialog into a plain confirmation text instead of an input
                // field, and it is the only type whose confirm button acts.
                showBusinessName("确认解除" + name + "的禁言?", name, 1, roomId, account, position);
            }
        });
        return concertView;
    }

    public class ViewHolder {
        private LinearLayout llshow;
        private TextView tittle;
        private TextView tvTime;
        private ImageView image;
        private TextView relieve;
    }

    /**
     * 确认dialog
     *
     * @param hint
     * @param type
     */
    private void showBusinessName(String hint, final String name, final int type, final String roomId, final String setAccount, final int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is not cancelable, so back presses and outside taps do not close it; it
        // closes only through tv_clean or a type-1 confirm.
        dialog.setCancelable(false);

        dialog.show();

        // The layout is installed after show() because AlertDialog builds its own content the
        // first time it is shown, which would replace a view set beforehand.
        dialog.getWindow().setContentView(layout);
        // AlertDialog sets this flag when its own content has no text field; clearing it lets the
        // soft keyboard appear for et_input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView tvhint = (TextView) layout.findViewById(R.id.tv_hint);
        EditText input = (EditText) layout.findViewById(R.id.et_input);
        if (type == 1) {
            tvhint.setVisibility(View.VISIBLE);
            input.setVisibility(View.GONE);
            tvhint.setText(hint);
        } else {
            tvhint.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
            input.setHint(hint);
        }
        TextView tvBinding = (TextView) layout.findViewById(R.id.tv_clean);
        TextView sure = (TextView) layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    // The dialog closes before the asynchronous calls start, so their outcomes
                    // reach the user only as toasts.
                    dialog.dismiss();

                    final String account = TCUserInfoMgr.getInstance().getImaccid();
                    final String token = TCUserInfoMgr.getInstance().getImtoken();

                    final String creatorAccid = TCUserInfoMgr.getInstance().getCreatorAccid();

                    // The row's room is entered with an empty extension map. setMuted runs only
                    // after this entry succeeds.
                    EnterChatRoomData data3 = new EnterChatRoomData(roomId);
                    Map<String, Object> extension = new HashMap<String, Object>();
                    data3.setExtension(extension);

                    //设置第三方服务器申请的用于登录聊天室的通行证信息
                    data3.setIndependentMode(new ChatRoomIndependentCallback() {
                        @Override
                        public List<String> getChatRoomLinkAddresses(String roomId, String account) {
                            // The room's link addresses come from ScoreUtils, using the room id
                            // and the creator account read before entry.
                            return ScoreUtils.fetchChatRoomAddress(roomId, "account", creatorAccid);
                        }
                    }, account, token);

                    //调用通用接口，进入聊天室
                    NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data3, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
                        @Override
                        public void onSuccess(EnterChatRoomResultData param) {
                            // false removes the member from the muted list. The account passed is
                            // the row's member, not the logged-in user's.
                            setMuted(false, roomId, setAccount, name, position);
                        }

                        @Override
                        public void onFailed(int code) {
                            // If entry fails, the flow stops here: the row stays listed and
                            // nothing is sent to the backend.
                            Toast.makeText(context, "解除禁言失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Toast.makeText(context, "解除禁言失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void setMuted(boolean isAdd, final String roomId, final String account, final String name, final int position) {
        Log.e("roomId", roomId);
        Log.e("account", account);
        // MemberOption pairs the room with the member whose mute state changes.
        MemberOption option = new MemberOption(roomId, account);
        NIMClient.getService(ChatRoomService.class).markChatRoomMutedList(isAdd, option).setCallback(new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember param) {
                Toast.makeText(context, "禁言解除", Toast.LENGTH_SHORT).show();
                // The row is looked up by member when the SDK confirms, since earlier removals may
                // have shifted the position captured at click time.
                for (int i = 0; i < mCitiesDatas.size(); i++) {
                    // A row matches only when both account and room agree, so the same account
                    // listed under another room is kept.
                    if (account.equals(mCitiesDatas.get(i).getAccount()) && roomId.equals(mCitiesDatas.get(i).getRoomId())) {
                        mCitiesDatas.remove(i);
                        break;
                    }
                }
                // The list is redrawn even when no row matched, in which case it is unchanged.
                notifyDataSetChanged();
                // The field is set again to this callback's room so noTalkReturn reports the room
                // that was actually unmuted, even if another row was tapped while the call was in
                // flight.
                ForbiddenListdapter.this.roomId = roomId;
                noTalkReturn(name);
            }

            @Override
            public void onFailed(int code) {
                // On failure the row stays listed and the backend is not told.
                Toast.makeText(context, "解除禁言失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(context, "解除禁言失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 禁言返回接口
     *
     * @param name
     */
    private void noTalkReturn(String name) {
        // The endpoint's token parameter receives the user id.
        String token = TCUserInfoMgr.getInstance().getUserId();

        RequestParams params = new RequestParams(TCConstants.URL + "/api/forbidden_history/no_talk");
        params.addBodyParameter("token", token);
        // The backend identifies the member by display name, not by IM account.
        params.addBodyParameter("user_login", name);
        // Status "2" is the only value this adapter sends.
        params.addBodyParameter("status", "2");
        params.addBodyParameter("live_id", roomId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("noTalk", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Any status other than 200 shows the server's msg, and 403 also calls
                    // ScoreUtils.exitDialog. A reply that is not JSON or lacks these keys is only
                    // printed.
                    if (status != 200) {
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
                // The member is already gone from the list at this point, so only the backend
                // record is left unchanged.
                Toast.makeText(context, "网络异常，禁言记录未更新", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
