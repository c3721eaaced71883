/*
 * Lists Assistant entries with an avatar and a name, plus edit and delete buttons on each row that
 * share one click listener. Edit opens AddAssistantActivity with the assistant's id and name.
 * Delete first shows a confirmation dialog, and on confirm posts the assistant id and the user
 * token to the server through xUtils. Only a status of 200 in the reply removes the matching
 * assistant from the list and refreshes the ListView. Any other status shows the server's message,
 * and 403 also calls ScoreUtils.exitDialog. The list belongs to the caller, so the removal is
 * visible to its owner too.
 */
package com.example.administrator.szgreatbeargem.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.AddAssistantActivity;
import com.example.administrator.szgreatbeargem.beans.Assistant;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssistantAdapter extends BaseAdapter {
    private Context context;
    private List<Assistant> mCitiesDatas;

    /**
     * Read once in the constructor from TCUserInfoMgr's user id and sent as the request token. A
     * user change after construction is not seen by this adapter.
     */
    private String token;
    private LayoutInflater inflater;//子布局填充器
    private static String location;


    public AssistantAdapter(Context context, List<Assistant> list) {
        this.context = context;
        this.mCitiesDatas = list;
        inflater = LayoutInflater.from(context);//对填充器进行实例化
        token = TCUserInfoMgr.getInstance().getUserId();
    }

    //返回有个item项，
    @Override
    public int getCount() {
        return this.mCitiesDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitiesDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        private TextView name;
        private CircleImageView BusinessHead;
        private Button assistantDelete;
        private Button assistantRevise;
    }

    /**
     * Both buttons get the same listener and carry the row position as their tag; the listener
     * tells them apart by view id.
     */
    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_assistant_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.tv_anchorName);
            viewHolder.BusinessHead = (CircleImageView) view.findViewById(R.id.iv_BusinessHead);
            viewHolder.assistantDelete = (Button) view.findViewById(R.id.btn_assistantDelete);
            viewHolder.assistantRevise = (Button) view.findViewById(R.id.btn_AssistantRevise);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Assistant mCountry = mCitiesDatas.get(position);
        String avatar = mCountry.getHeadPortrait();

        ScoreUtils.loadCircularPicture(context, avatar,  R.drawable.icon_head_px_defau, viewHolder.BusinessHead);
        viewHolder.name.setText("助理-"+mCountry.getName());
        viewHolder.assistantDelete.setOnClickListener(listener);
        viewHolder.assistantRevise.setOnClickListener(listener);
        // The tags are rewritten on every bind, so a recycled row's buttons point at the current
        // position, not at the one they were first bound to.
        viewHolder.assistantDelete.setTag(position);
        viewHolder.assistantRevise.setTag(position);
        return view;
    }

    /**
     * A single listener is shared by every row's buttons. A view id that is neither button falls
     * through the switch and does nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Edit: reads the assistant at the tagged position and starts AddAssistantActivity
                // from the adapter's context, with the aid, the name and a type extra of "4".
                case R.id.btn_AssistantRevise:
                    int optionspositionsex = (int) view.getTag();
                    final String assistantId = mCitiesDatas.get(optionspositionsex).getAid();
                    final  String assistantName = mCitiesDatas.get(optionspositionsex).getName();
                    Intent intent =new Intent(context, AddAssistantActivity.class);
                    intent.putExtra("assistantId",assistantId);
                    intent.putExtra("type","4");
                    intent.putExtra("assistantName",assistantName);
                    context.startActivity(intent);
                    break;
                case R.id.btn_assistantDelete:
                    // Delete does not contact the server yet. It opens the confirmation dialog
                    // with type 2, which shows the text as a message instead of an input field.
                    int optionspositionNumber = (int) view.getTag();
                    String name =mCitiesDatas.get(optionspositionNumber).getName();
                    showBusinessName("确定删除助理"+name+"吗?",2,optionspositionNumber);
                    break;
            }
        }
    };
    /**
     * Builds a dialog from dialog_input. Type 2 shows the hint as a message; any other type shows
     * an input field with the hint as its placeholder. Cancel only dismisses the dialog. Confirm
     * dismisses it and then sends the delete request.
     */
    private void showBusinessName(String hint, final int type,final int position) {
        // Read before the dialog is built, so position must still be a valid index into the list
        // at this moment.
        final Assistant assistant = mCitiesDatas.get(position);
         LinearLayout layout = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_input,
                        null);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // Back press and touches outside cannot close the dialog; only its two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), once the dialog's window exists.
        dialog.getWindow().setContentView(layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the dialog's EditText.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView hintTv;
        final EditText inputEt;
        hintTv = layout.findViewById(R.id.tv_hint);
        inputEt =  layout.findViewById(R.id.et_input);
        if (type == 2) {
            hintTv.setVisibility(View.VISIBLE);
            inputEt.setVisibility(View.GONE);
            hintTv.setText(hint);
        } else {
            hintTv.setVisibility(View.GONE);
            inputEt.setVisibility(View.VISIBLE);
            inputEt.setHint(hint);
        }
        TextView tvBinding =  layout.findViewById(R.id.tv_clean);
        final TextView sure =  layout.findViewById(R.id.tv_sure);
        tvBinding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The row was fixed when the dialog opened; its id is read at this click.
                final  String anchorId =assistant.getAid();
                editAuthor(token,anchorId,position);
            }
        });
    }
    /**
     * 删除助理
     */
    private void editAuthor(final String token, final String id,final int position) {
        // Posts token, type "2" and id to /api/user/editAuthor under TCConstants.URL. When the
        // reply arrives, the row is found again by its aid rather than by position, so rows that
        // shifted in the meantime do not cause the wrong entry to be removed.
        Log.e("id",id);
        RequestParams params = new RequestParams(TCConstants.URL + "/api/user/editAuthor");
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", "2");
        params.addBodyParameter("id", id);
        // The request runs asynchronously; the list is changed only inside the callback.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("editAuthor",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // On 200, the first assistant whose aid equals id is removed and the search
                    // stops. Example: aids [a1, a2, a3] and id a2 removes index 1, leaving [a1,
                    // a3].
                    if (status == 200) {
                        try {
                            String message = jsonObject.getString("msg");
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < mCitiesDatas.size(); i++) {
                                if (id.equals(mCitiesDatas.get(i).getAid())) {
                                    mCitiesDatas.remove(i);
                                    break;
                                }
                            }
                            AssistantAdapter.this.notifyDataSetChanged();
                            mCitiesDatas.size();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        String  message = jsonObject.getString("msg");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // 403 shows the server's message first and then hands over to
                        // ScoreUtils.exitDialog.
                        if(status==403){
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

                // Only a connection-reset error gets a toast; every other error is only logged.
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

}
