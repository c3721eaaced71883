/*
 * Binds each anchor of a live room to a list row that shows the avatar, the name, three action
 * buttons and, when present, a nested list of that anchor's assistants. One shared click listener
 * reads the row position from each button's tag. It then opens the add-assistant screen, opens the
 * anchor edit screen, or starts the delete flow. Deleting goes through a confirmation dialog and
 * then a POST to the server, and only a 200 status removes the row locally and refreshes the list.
 * A 403 status hands off to ScoreUtils.exitDialog.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.AddAnchorActivity;
import com.example.administrator.szgreatbeargem.activitys.AddAssistantActivity;
import com.example.administrator.szgreatbeargem.beans.AnchorShow;
import com.example.administrator.szgreatbeargem.beans.Assistant;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveRoomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Anchor rows in display order, held by reference. A successful delete removes from this list
     * directly, so the caller's list shrinks too.
     */
    private List<AnchorShow> mCitiesDatas;
    private LayoutInflater inflater;

    private String roomId;
    /**
     * Holds the user id from TCUserInfoMgr, read once in the constructor. It is sent as the token
     * parameter of the delete request, so a later user change in TCUserInfoMgr is not seen here.
     */
    private String token;

    /**
     * Keyed by anchor id. A missing key or an empty list hides the assistant section for that row.
     */
    private Map<String, List<Assistant>> assistantDataMap = new HashMap<>();

    public LiveRoomAdapter(Context context, List<AnchorShow> mCitiesDatas, Map<String, List<Assistant>> assistantDataMap, String roomId) {
        this.context = context;
        this.mCitiesDatas = mCitiesDatas;
        this.assistantDataMap = assistantDataMap;
        this.roomId = roomId;
        inflater = LayoutInflater.from(context);
        token = TCUserInfoMgr.getInstance().getUserId();
    }

    @Override
    public int getCount() {
        return mCitiesDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mCitiesDatas.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View concertView, ViewGroup parent) {
        LiveRoomAdapter.ViewHolder holder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored in the view tag.
        if (concertView == null) {
            concertView = inflater.inflate(R.layout.adapter_liveroomshow_item, parent, false);
            holder = new LiveRoomAdapter.ViewHolder();
            holder.BusinessHead = concertView.findViewById(R.id.iv_BusinessHead);
            holder.anchorName = concertView.findViewById(R.id.tv_anchorName);
            holder.addAssistant = concertView.findViewById(R.id.btn_addAssistant);
            holder.delete = concertView.findViewById(R.id.btn_delete);
            holder.revise = concertView.findViewById(R.id.btn_revise);
            holder.showAssistant = concertView.findViewById(R.id.ll_showAssistant);
            holder.gridAssistant = concertView.findViewById(R.id.listview_Assistant);
            concertView.setTag(holder);
        } else {
            holder = (LiveRoomAdapter.ViewHolder) concertView.getTag();
        }

        AnchorShow citiesData = mCitiesDatas.get(position);

        String avatar = citiesData.getHeadPortrait();
        // Only a non-empty avatar is loaded; otherwise the default head image is shown.
        if (!TextUtils.isEmpty(avatar)) {
            ScoreUtils.loadCircularPicture(context, avatar, R.drawable.icon_head_px_defau, holder.BusinessHead);
        } else {
            holder.BusinessHead.setImageResource(R.drawable.icon_head_px_defau);
        }
        holder.anchorName.setText("主播-" + citiesData.getName());

        // All three buttons share one listener that branches on view id. The position tags below
        // are set again on every bind, because a recycled row still carries the tags of the row it
        // showed before.
        holder.addAssistant.setOnClickListener(listener);
        holder.delete.setOnClickListener(listener);
        holder.revise.setOnClickListener(listener);

        holder.addAssistant.setTag(position);
        holder.delete.setTag(position);
        holder.revise.setTag(position);

        String id = citiesData.getId();
        // The lookup uses the anchor's id, e.g. an anchor with id "7" shows the list stored under
        // "7".
        List<Assistant> assistantList = assistantDataMap.get(id);
        if (assistantList != null && assistantList.size() > 0) {
            holder.showAssistant.setVisibility(View.VISIBLE);
            // A new AssistantAdapter is built on every bind. The ScoreUtils helper is called on
            // the nested ListView only after the adapter is attached.
            AssistantAdapter arr_adapter = new AssistantAdapter(context, assistantList);
            holder.gridAssistant.setAdapter(arr_adapter);
            ScoreUtils.setListViewHeightBasedOnChildren1(holder.gridAssistant);
        } else {
            // GONE removes the section from the layout, so rows without assistants reserve no
            // space for it.
            holder.showAssistant.setVisibility(View.GONE);
        }

        return concertView;
    }


    /**
     * Each case casts the tag back to int. It relies on getView having set each button's tag to
     * its row position.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_addAssistant:
                    int position2 = (int) v.getTag();
                    String anchorId = mCitiesDatas.get(position2).getId();
                    Log.e("anchorId", anchorId);
                    // The chosen anchor id travels through the TCUserInfoMgr singleton, not the
                    // intent. Only roomId is sent as an extra.
                    TCUserInfoMgr.getInstance().setAnchorId(anchorId);

                    Intent intent1 = new Intent(context, AddAssistantActivity.class);
                    intent1.putExtra("roomId", roomId);
                    context.startActivity(intent1);
                    break;
                case R.id.btn_delete:
                    int position3 = (int) v.getTag();
                    String anchorName = mCitiesDatas.get(position3).getName();
                    // Type 1 makes the dialog a plain confirmation. position3 is carried through
                    // to the request so that the matching row can be removed once the server
                    // agrees.
                    showBusinessName("确定删除主播" + anchorName+"吗?", 1, position3);
                    break;
                case R.id.btn_revise:
                    int position4 = (int) v.getTag();
                    String anchorId1 = mCitiesDatas.get(position4).getId();
                    String anchorName1 = mCitiesDatas.get(position4).getName();
                    Intent intent2 = new Intent(context, AddAnchorActivity.class);
                    intent2.putExtra("anchorId", anchorId1);
                    // AddAnchorActivity is opened with type 2 plus this anchor's id and name as
                    // extras.
                    intent2.putExtra("type",2);
                    intent2.putExtra("anchorName", anchorName1);
                    context.startActivity(intent2);
                    break;
            }
        }
    };


    /**
     * Shows a custom dialog whose text is mack. With type 1 it appears as a visible message and
     * the input is hidden; with any other type it becomes the hint of a visible input field.
     */
    private void showBusinessName(String mack, final int type, final int position) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_input, null);

        final Dialog dialog = new AlertDialog.Builder(context).create();

        // Not cancelable, so back presses and outside touches do not close it. Only the cancel and
        // confirm views dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown and would overwrite an earlier setContentView.
        dialog.getWindow().setContentView(layout);

        // AlertDialog sets this flag when it has no focusable content of its own. Clearing it lets
        // the EditText bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView hint = layout.findViewById(R.id.tv_hint);
        EditText input = layout.findViewById(R.id.et_input);
        if (type == 1) {
            hint.setVisibility(View.VISIBLE);
            input.setVisibility(View.GONE);
            hint.setText(mack);
        } else {
            hint.setVisibility(View.GONE);
            input.setVisibility(View.VISIBLE);
            input.setHint(mack);
        }

        TextView tvBinding = layout.findViewById(R.id.tv_clean);
        final TextView sure = layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then looks up the anchor id by the position captured when the
                // dialog opened and sends the delete request.
                if (type == 1) {
                    dialog.dismiss();
                    String anchorId = mCitiesDatas.get(position).getId();
                    editAuthor(token, anchorId,position);

                }
            }
        });
    }

    /**
     * Posts token, type "1" and the anchor id to /api/user/editAuthor under TCConstants.URL. The
     * row is removed only from the success callback.
     */
    private void editAuthor(String token, String id, int position) {

        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editAuthor");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "1");
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("editAuthor", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The body must be JSON with an integer status and a string msg. A parse error
                    // is only printed, so the row stays and no toast appears.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        try {
                            String message = jsonObject.getString("msg");
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            // position is the index captured when the dialog opened. The row is
                            // removed and the list redrawn only after the server reports 200.
                            mCitiesDatas.remove(position);
                            notifyDataSetChanged();
                            int size = mCitiesDatas.size();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // Every non-200 status shows the server's msg, and 403 also calls
                        // ScoreUtils.exitDialog.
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
                Log.e("ex", ex + "");
                // Only a failure whose text contains "Connection reset" gets a toast suggesting
                // mobile data; all other errors are just logged.
                if (ex.toString().contains("Connection reset")) {
                    Toast.makeText(context, "无法连接到服务器，请切换至移动网络重试。", Toast.LENGTH_SHORT).show();
                }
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
     * Caches a row's views so that getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        private CircleImageView BusinessHead;
        private TextView anchorName;
        private Button addAssistant;
        private Button delete;
        private Button revise;
        private LinearLayout showAssistant;
        private ListView gridAssistant;


    }
}
