/*
 * Plays a live stream for an assistant account and joins the matching NIM chat room, with chat
 * messages, welcome and mention banners and a viewer count on screen. onResume asks the server for
 * the account's state, and when that state is 2 it fetches stream and room details, builds the
 * AliVc player and enters the room. onPause tears the player and room down again. One main-thread
 * Handler drives the timed work: a five-second viewer-count poll, hiding each banner three seconds
 * after it appears, and a delayed reconnect after a player error. Several fields are static, so
 * every instance of this activity shares them.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.adapters.TCChatMsgListAdapter;
import com.example.administrator.szgreatbeargem.beans.Container;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;
import com.example.administrator.szgreatbeargem.utils.HttpConnectionUtil;
import com.example.administrator.szgreatbeargem.utils.ProgressDialogUtil;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.example.administrator.szgreatbeargem.utils.TCConstants;
import com.example.administrator.szgreatbeargem.utils.UpdateManager;
import com.example.administrator.szgreatbeargem.views.TCInputTextMsgDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jaeger.library.StatusBarUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AssistantWatchActivity extends BaseActivity implements View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener {
    @Bind(R.id.asspreview_view)
    SurfaceView previewView;
    @Bind(R.id.iv_start)
    ImageView ivStart;
    @Bind(R.id.tv_Signup)
    ImageView tvSignup;
    @Bind(R.id.rl_share)
    RelativeLayout rlShare;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    @Bind(R.id.rl_OnLiveshare)
    RelativeLayout rlOnLiveshare;
    @Bind(R.id.rl_OnLiveset)
    RelativeLayout rlOnLiveset;
    @Bind(R.id.rl_plus)
    RelativeLayout rlPlus;
    @Bind(R.id.rl_bottomMenu)
    RelativeLayout rlBottomMenu;
    @Bind(R.id.rl_LiveOnLive)
    RelativeLayout rlLiveOnLive;
    @Bind(R.id.rl_restNow)
    RelativeLayout rlRestNow;
    @Bind(R.id.iv_BusinessHead)
    CircleImageView ivBusinessHead;
    @Bind(R.id.tv_anchorName)
    TextView tvAnchorName;
    @Bind(R.id.tv_PayAttentionPpeople)
    TextView tvPayAttentionPpeople;
    @Bind(R.id.tv_ViewingNumber)
    TextView tvViewingNumber;
    @Bind(R.id.im_msg_listview)
    ListView imMsgListview;
    @Bind(R.id.ll_sendMess)
    LinearLayout llSendMess;
    @Bind(R.id.ll_cue)
    LinearLayout llCue;
    @Bind(R.id.tv_showWelcome)
    TextView tvShowWelcome;
    @Bind(R.id.ll_showWelcome)
    LinearLayout llShowWelcome;
    @Bind(R.id.tv_showAite)
    TextView tvShowAite;
    @Bind(R.id.ll_showAite)
    LinearLayout llShowAite;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.tv_cue)
    TextView tvCue;
    @Bind(R.id.spin_kit)
    SpinKitView spinKit;
    /**
     * Created in NetWatchdog() and started at once, then stopped in onDestroy. Its callbacks
     * restart or stop playback.
     */
    public NetWatchdog netWatchdog;
    private int wh;
    /**
     * Matched in onRequestPermissionsResult to tell this activity's storage request apart from
     * other permission results.
     */
    private final int permissionsRequestCode = 124;
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Null until initVodPlayer runs after getAssistant succeeds, and set back to null by
     * destroy_2. Every playback helper checks it for null before use.
     */
    private AliVcMediaPlayer mPlayer = null;
    /**
     * Stream address passed to prepareToPlay. getAssistant fills it from play_url and getPullSteam
     * from pull_url. The network callbacks restart playback only when it is non-empty.
     */
    String pull_url;
    /**
     * Backing list of the chat adapter. onResume replaces it, entering the room replaces it again,
     * notifyMsg trims and appends to it, and onMessageLoaded prepends history to it.
     */
    private LinkedList<ChatRoomMessage> items;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Static, as are both timers below, so their values outlive a single activity instance. timer
     * runs the viewer-count poll from onCurrent, and timer1 belongs to starrtTimer.
     */
    private static int autoCurrIndex = 0;
    private static Timer timer1 = new Timer();
    private static Timer timer = new Timer();
    private TCInputTextMsgDialog mInputTextMsgDialog;
    int ren = 1;
    private List<String> articles = new ArrayList<>();
    /**
     * A single TimerTask slot that both onCurrent and starrtTimer assign. stopTimer cancels it and
     * onClean drops it.
     */
    private TimerTask task;
    private int d;
    private long lastClickTime = 0;
    /**
     * Room id from getAssistant. It is used to pull history, to build the Container in
     * isMyMessage, to send messages and to leave the room.
     */
    private static String creator_room_id;
    /**
     * True while the chat list sits at its very top. New text messages then do not ask for a
     * scroll to the bottom, and tvHint offers a jump to the bottom.
     */
    boolean atTop = false;

    /**
     * Live id from getInfoWithId. Handler case 1 polls userNum only once this is non-empty.
     */
    private static String id;
    /**
     * This user's IM account, set in enterRoom. It is compared with the sessionId of incoming
     * mentions and sent as fromAccid.
     */
    private static String account;
    /**
     * Read fresh in onResume and passed to enterRoom for the room link addresses.
     */
    private static String creatorAccid;
    /**
     * Set in enterRoom from the stored card name and written as "name" into the room and message
     * extensions.
     */
    static String cal_ancher_name;
    /**
     * Order matters here. ButterKnife.bind must come before NetWatchdog and initView, because both
     * reach bound views (the watchdog from its callbacks). Loading the stream waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible, so a watcher's screen does not dim
        // during the stream.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        NetWatchdog();
        initView();
        initPermission(permission);
    }
    /**
     * Layout that must contain every view id bound in the fields above.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_assistantwatch;
    }
    /**
     * A switch between Wi-Fi and mobile data re-prepares the current URL with the loading view
     * shown. Losing the network only stops the player and shows a toast, and nothing here restarts
     * it once the network returns.
     */
    public void NetWatchdog() {
        netWatchdog = new NetWatchdog(AssistantWatchActivity.this);
        netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                // Before getAssistant has supplied a URL there is nothing to restart, so the
                // switch is ignored.
                if (!(TextUtils.isEmpty(pull_url))) {
                    llLoading.setVisibility(View.VISIBLE);
                    start();
                }
            }

            @Override
            public void on4GToWifi() {
                if (!(TextUtils.isEmpty(pull_url))) {
                    llLoading.setVisibility(View.VISIBLE);
                    start();
                }
            }

            @Override
            public void onNetDisconnected() {
                stop();
                ScoreUtils.showToast(AssistantWatchActivity.this, "网络不可用");
            }
        });
        netWatchdog.startWatch();
    }
    /**
     * Posts the session token and branches on data.type. Types 0 and 1 show the rest panel, and
     * type 2 shows the live panel and chains into getAssistant with the same token. Any other type
     * leaves both panels as they were. A non-200 status shows the server's msg and, for 403, the
     * exit dialog. A JSON error is only logged.
     */
    private void getInfoWithId() {
        final String token = TCUserInfoMgr.getInstance().getUserId();
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live_assistant/getInfoWithId");
        params.addBodyParameter("token", token);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getInfoWithId", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Stored in the static id so the five-second poll in handler case 1 can
                        // start asking for the viewer count.
                        id = dataObject.getString("id");
                        int type = dataObject.getInt("type");
                        if (type == 0) {
                            rlRestNow.setVisibility(View.VISIBLE);
                            rlLiveOnLive.setVisibility(View.GONE);
                        }
                        if (type == 2) {
                            rlLiveOnLive.setVisibility(View.VISIBLE);
                            rlRestNow.setVisibility(View.GONE);
                            TCUserInfoMgr.getInstance().getStreamName();
                            getAssistant(token);
                        }
                        if (type == 1) {
                            rlRestNow.setVisibility(View.VISIBLE);
                            rlLiveOnLive.setVisibility(View.GONE);
                        }
                    } else {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(AssistantWatchActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(AssistantWatchActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "无法连接到服务器，请退出重试", Toast.LENGTH_SHORT).show();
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
     * Asks the server for a pull address for the named stream, showing the loading view meanwhile.
     * On status 200 it stores pull_url and then calls getAssistant, whose own success replaces
     * pull_url with play_url. A failure hides the loading view and shows a toast.
     */
    private void getPullSteam(final String token, String app_name, String stream_name, String vhost, String type, String rp) {
        try {
            // The loading view call is wrapped so that an exception there is only logged and the
            // request still goes out.
            llLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(TCConstants.URL + "/api/aliyun/getPullSteam");
        params.addQueryStringParameter("wd", "xUtils");
        params.addBodyParameter("app_name", app_name);
        params.addBodyParameter("stream_name", stream_name);
        params.addBodyParameter("vhost", vhost);
        params.addBodyParameter("type", type);
        params.addBodyParameter("rp", rp);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("ggetPullSteam", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        pull_url = dataObject.getString("pull_url");
                        Log.e("pull_url111",pull_url);
                        getAssistant(token);
                    } else {
                        llLoading.setVisibility(View.GONE);
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(AssistantWatchActivity.this, message);
                        if (status == 403) {
                            ScoreUtils.exitDialog(AssistantWatchActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                try {
                    llLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ScoreUtils.showToast(AssistantWatchActivity.this, "播放失败");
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
     * On status 200 it takes play_url and creator_room_id, builds the player (which starts
     * preparing at once) and enters the chat room. It then fills the header with the title, the
     * avatar and the follower count. Any failure hides the loading view, and status 403 also opens
     * the exit dialog.
     */
    private void getAssistant(String token) {
        try {
            llLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(TCConstants.URL + "/api/live_assistant/getAssistant");
        params.addQueryStringParameter("wd", "xUtils");
        params.addBodyParameter("token", token);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getAssistant", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // initVodPlayer reads pull_url through start(), so this assignment has to
                        // come before that call.
                        pull_url = dataObject.getString("play_url");

                        // enterRoom and its history pull read this static field, so it is assigned
                        // before enterRoom runs.
                        creator_room_id=dataObject.getString("creator_room_id");
                        initVodPlayer();
                        enterRoom(creator_room_id, creatorAccid,"");
                        String title = dataObject.getString("title");
                        String avatar = dataObject.getString("avatar");
                        ScoreUtils.loadCircularPicture(AssistantWatchActivity.this, avatar, R.drawable.icon_head_px_defau, ivBusinessHead);
                        String cal_ancher_name=dataObject.getString("cal_ancher_name");
                        tvAnchorName.setText(title);
                        String live_count=dataObject.getString("live_count");
                        // The count is shown after a fixed label. live_count is read as a string,
                        // so no number formatting is applied.
                        tvPayAttentionPpeople.setText("关注"+live_count);
                    } else {
                        try {
                            llLoading.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String message = jsonObject.getString("msg");
                        ScoreUtils.showToast(AssistantWatchActivity.this, message);
                        if (status == 403) {
                            ScoreUtils.exitDialog(AssistantWatchActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                try {
                    llLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ScoreUtils.showToast(AssistantWatchActivity.this, "播放失败");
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
     * Creates the message input dialog, which reports sends back through onTextSend, and routes
     * six clickable views to onClick.
     */
    private void initView() {
        mInputTextMsgDialog = new TCInputTextMsgDialog("", this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        rlShare.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlOnLiveshare.setOnClickListener(this);
        rlOnLiveset.setOnClickListener(this);
        llSendMess.setOnClickListener(this);
        tvHint.setOnClickListener(this);
    }
    /**
     * Registers the surface callback first and creates the player afterwards. That is why each
     * callback checks mPlayer for null: a surface can appear before the player exists. Once the
     * player is built, start() prepares pull_url and onPrepared starts playback.
     */
    private void initVodPlayer() {
        previewView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(previewView.getHolder().getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // Each call builds a new player. onPause releases the previous one through destroy_2, so
        // every return to the screen builds a fresh player.
        mPlayer = new AliVcMediaPlayer(this, previewView);
        // Preparation begins here, before the listeners below are registered.
        start();
        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mPlayer.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
            @Override
            public void onPrepared() {
                // prepareToPlay only prepares the stream, and play is issued from this callback
                // through resume. Only then is the loading view hidden.
                resume();
                llLoading.setVisibility(View.GONE);
            }
        });
        mPlayer.setPcmDataListener(new MediaPlayer.MediaPlayerPcmDataListener() {
            @Override
            public void onPcmData(byte[] pcmData, int size) {
            }
        });
        mPlayer.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
            @Override
            public void onFrameInfoListener() {
            }
        });
        mPlayer.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
            @Override
            public void onError(int errorCode, String msg) {
                llLoading.setVisibility(View.GONE);
                ScoreUtils.showToast(AssistantWatchActivity.this, "播放出错:" + msg);
                // 拉流失败时稍后重新连接
                if (errorCode == 4008) {
                    llLoading.setVisibility(View.VISIBLE);
                    // Handler case 10 stops and re-prepares the same pull_url 20 seconds later.
                    // The loading view shown just above stays until onPrepared or another error
                    // hides it.
                    handler.sendEmptyMessageDelayed(10, 20000);
                }
            }
        });
        mPlayer.setCompletedListener(new MediaPlayer.MediaPlayerCompletedListener() {
            @Override
            public void onCompleted() {
                // End of stream switches to the rest panel and releases the player and room
                // through destroy_2. Watching again needs another resume, which repeats the state
                // request.
                llLoading.setVisibility(View.GONE);
                rlRestNow.setVisibility(View.VISIBLE);
                rlLiveOnLive.setVisibility(View.GONE);
                destroy_2();
            }
        });
        mPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
            @Override
            public void onSeekCompleted() {
            }
        });
        mPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
            @Override
            public void onStopped() {
            }
        });
        mPlayer.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
            @Override
            public void onCircleStart() {
            }
        });
    }
    /**
     * Enters the NIM chat room in independent mode with this user's IM account and token, sending
     * the extension map as member data. Link addresses come from ScoreUtils.fetchChatRoomAddress.
     * On success it resets items, registers the message observer, pulls up to 20 older text
     * messages and attaches the adapter and scroll listener. Failures only produce toasts and
     * leave the activity open without chat.
     */
    public void enterRoom(String roomid, final String creator_accid,String SessionId) {
        cal_ancher_name = TCUserInfoMgr.getInstance().getCardname();
        String head_pic = TCUserInfoMgr.getInstance().getHeadPic();
        account = TCUserInfoMgr.getInstance().getImaccid();
        String token = TCUserInfoMgr.getInstance().getImtoken();
        EnterChatRoomData data = new EnterChatRoomData(roomid);
        Map<String, Object> content = new HashMap<>(1);
        content.put("sex", "0");
        content.put("name", cal_ancher_name);
        // The key "send" carries the SessionId argument, which getAssistant passes as an empty
        // string.
        content.put("send", SessionId);
        content.put("vip", "1");
        data.setExtension(content);
        data.setIndependentMode(new ChatRoomIndependentCallback() {
            @Override
            public List<String> getChatRoomLinkAddresses(String roomId, String account) {
                return ScoreUtils.fetchChatRoomAddress(roomId, "account", creator_accid);
            }
        }, account, token);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                items = new LinkedList<ChatRoomMessage>();
                receiveMessag(true);
                MsgTypeEnum[] typeEnums = {MsgTypeEnum.text};
                long anchorTime = System.currentTimeMillis();
                // The pull is anchored at the current time and queries older messages, so the up
                // to 20 results arrive newest first. onMessageLoaded reverses them before
                // inserting.
                NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType(creator_room_id, anchorTime, 20, QueryDirectionEnum.QUERY_OLD, typeEnums)
                        .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                            @Override
                            public void onResult(int code, List<ChatRoomMessage> result, Throwable exception) {
                                if (code == 200 && result != null) {
                                    onMessageLoaded(result);
                                }
                            }
                        });
                // The adapter wraps the same items list that notifyMsg and onMessageLoaded change,
                // so those changes appear after notifyDataSetChanged.
                mChatMsgListAdapter = new TCChatMsgListAdapter(AssistantWatchActivity.this, imMsgListview, items, roomid, data, 2,account,creator_accid);
                imMsgListview.setAdapter(mChatMsgListAdapter);
                imMsgListview.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Top means row 0 with its top edge exactly at pixel 0, in a list longer
                        // than it shows, which sets atTop. Bottom means the last row's bottom edge
                        // equals the list height, which clears atTop and hides tvHint.
                        if (firstVisibleItem == 0 && visibleItemCount < totalItemCount) {
                            View firstVisibleItemView = imMsgListview.getChildAt(0);
                            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                                Log.d("ListView", "##### 滚动到顶部 #####");
                                atTop = true;
                            }
                        } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                            View lastVisibleItemView = imMsgListview.getChildAt(imMsgListview.getChildCount() - 1);
                            if (lastVisibleItemView != null && lastVisibleItemView.getBottom()== imMsgListview.getHeight()) {
                                Log.d("ListView", "##### 滚动到底部 ######");
                                atTop = false;
                                tvHint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            @Override
            public void onFailed(int code) {
                // Each failure code only picks the toast text. The player keeps running and no
                // retry is made.
                if (code == 13003) {
                    Toast.makeText(x.app(), "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(x.app(), "聊天室不存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(x.app(), "进入聊天室失败" + code, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onException(Throwable exception) {
                Toast.makeText(x.app(), "进入聊天室失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Schedules task on timer to post message 1 now and every 5 seconds after, recreating either
     * one if stopTimer cleared it. Handler case 1 then calls userNum.
     */
    public void onCurrent() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            };
        }
        // A cancelled Timer refuses new tasks. stopTimer therefore sets it to null, so the check
        // above builds a fresh one on the next resume.
        if (timer != null && task != null) {
            timer.schedule(task, 0, 5000);
        }
    }
    /**
     * Ignores a null message. Otherwise it appends through notifyMsg, where type 1 also refreshes
     * the adapter.
     */
    public void saveMessage(final ChatRoomMessage message, int type) {
        if (message == null) {
            return;
        } else {
            notifyMsg(message, type);
        }
    }
    /**
     * Posts to the main thread so that items is changed there only. Once items holds more than
     * 1000 entries, the oldest are removed down to 900 before the add. For example, 1001 entries
     * become 900, then 901 with the new message.
     */
    private void notifyMsg(final ChatRoomMessage entity, final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (items.size() > 1000) {
                    while (items.size() > 900) {
                        items.remove(0);
                    }
                }
                items.add(entity);
                if (type == 1) {
                    mChatMsgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Passing true registers incomingChatRoomMsg with the NIM observer service, and false
     * unregisters it, as destroy_2 does.
     */
    private void receiveMessag(boolean regist) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, regist);
    }
    /**
     * Drops null or empty batches and forwards the rest with type 2, which lets isMyMessage show
     * mention banners.
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            onIncomingMessage(messages, 2);
        }
    };
    /**
     * A message is kept only if isMyMessage accepts it and it is text. Each kept message is
     * appended with a refresh through saveMessage. While atTop is set, tvHint appears instead.
     * needScrollToBottom is overwritten per message, so the last kept text message decides whether
     * one more refresh runs at the end.
     */
    public void onIncomingMessage(List<ChatRoomMessage> messages, int type) {
        boolean needScrollToBottom = false;
        List<ChatRoomMessage> addedListItems = new ArrayList<>(messages.size());
        for (ChatRoomMessage message : messages) {
            if (!isMyMessage(message, type)) {
                continue;
            }
            if (message.getMsgType() == MsgTypeEnum.text) {
                if (atTop) {
                    saveMessage(message, 1);
                    addedListItems.add(message);
                    needScrollToBottom = false;
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    saveMessage(message, 1);
                    addedListItems.add(message);
                    needScrollToBottom = true;
                }
            }
        }
        if (needScrollToBottom) {
            mChatMsgListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Besides answering whether a message belongs to this room, it shows banners as side effects.
     * A mention banner appears when type is 2, sendNews is non-empty, sessionId equals account and
     * messageType is "2". An order cue appears for messageType "5", and a welcome banner for a
     * member-in notification whose sender has a name. It returns true only for chat room messages
     * whose session type and id match a Container built from creator_room_id.
     */
    public boolean isMyMessage(ChatRoomMessage message, int type) {
        Map<String, Object> mesMap = message.getRemoteExtension();
        if (mesMap != null) {
            // String.valueOf turns a missing key into the text "null", which is not empty, so the
            // isEmpty checks below reject only empty strings.
            String sessionId = String.valueOf(mesMap.get("sessionId"));
            String sendNews = String.valueOf(mesMap.get("sendNews"));
            String messageType = String.valueOf(mesMap.get("messageType"));
            String name = String.valueOf(mesMap.get("name"));
            if(type == 2){
                if (!TextUtils.isEmpty(sendNews)) {
                    if (!TextUtils.isEmpty(sessionId)) {
                        if (sessionId.equals(account)) {
                            if (messageType.equals("2")) {
                                llShowAite.setVisibility(View.VISIBLE);
                                tvShowAite.setText(sendNews);
                                // The mention banner is hidden by handler case 9 after this thread
                                // sleeps three seconds.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                            handler.sendEmptyMessage(9);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                }
            }
            // The order cue does not depend on the type argument, so both live and loaded messages
            // can trigger it.
            if (messageType.equals("5")) {
                ViewPagerData(name + " 已经支付订单");
            }
        }
        // Only chat room notification attachments go further. Ordinary text messages skip to the
        // ownership check below.
        ChatRoomNotificationAttachment attachment = message.getAttachment() instanceof ChatRoomNotificationAttachment ? (ChatRoomNotificationAttachment) message.getAttachment() : null;
        if (attachment!= null) {
            NotificationAttachment notificationAttachment = (NotificationAttachment) message.getAttachment();
            if (notificationAttachment != null) {
                NotificationType notificationType = notificationAttachment.getType();
                if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                    Map<String,Object> map = message.getChatRoomMessageExtension().getSenderExtension();
                    if (map != null) {
                        String name = String.valueOf(map.get("name"));
                        if (!TextUtils.isEmpty(name)) {
                            llShowWelcome.setVisibility(View.VISIBLE);
                            tvShowWelcome.setText("欢迎 "+name+"  " +"进入房间");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(3000);
                                        handler.sendEmptyMessage(8);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }
                } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {

                }
            }
        }
        // The return value depends only on session type and id. The banner branches above never
        // change it.
        Container container = new Container(AssistantWatchActivity.this, creator_room_id, SessionTypeEnum.ChatRoom);
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }
    /**
     * Reverses the newest-first history into oldest-first and inserts it before any messages
     * already received live, then refreshes the list.
     */
    private void onMessageLoaded(List<ChatRoomMessage> result) {
        Collections.reverse(result);
        if (result == null || result.isEmpty()) {
            return;
        }
        items.addAll(0, result);
        mChatMsgListAdapter.notifyDataSetChanged();
    }
    /**
     * Shows the text in the cue bar, and handler case 2 hides the bar three seconds later. Empty
     * text does nothing.
     */
    private void ViewPagerData(String orderHint) {
        if (!TextUtils.isEmpty(orderHint)) {
            try {
                llCue.setVisibility(View.VISIBLE);
                tvCue.setText(orderHint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        handler.sendEmptyMessage(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    private void setUpViewPager(final List<String> headerArticles) {

    }
    /**
     * After 1 second and then every 2 seconds, it posts message 4 with arg1 holding the next
     * index, wrapping to 0 after the last one. For example, with 3 articles and autoCurrIndex at
     * 2, it sets the index to -1 and sends arg1 0.
     */
    private void starrtTimer(final List<String> headerArticles) {
        timer1 = new Timer();
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 4;
                if (autoCurrIndex == headerArticles.size() - 1) {   //到最后一条后从头开始，下一个下标放入 message 的 arg1
                    autoCurrIndex = -1;
                }
                message.arg1 = autoCurrIndex + 1;
                handler.sendMessage(message);
            }
        };
        timer1.schedule(task, 1000, 2000);
    }
    /**
     * Leaves the room given by id. destroy_2 passes creator_room_id.
     */
    private void exitChatRoom(String charid) {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(charid);
    }
    /**
     * This and the three helpers below do nothing before initVodPlayer runs or after destroy_2 has
     * cleared mPlayer.
     */
    private void start() {
        if (mPlayer != null) {
            mPlayer.prepareToPlay(pull_url);
        }
    }
    private void pause() {
        if (mPlayer != null)
            mPlayer.pause();
    }
    private void stop() {
        if (mPlayer != null)
            mPlayer.stop();
    }
    private void resume() {
        if (mPlayer != null)
            mPlayer.play();
    }
    /**
     * Releases the player, unregisters the message observer and leaves the room. It can run
     * several times in a row, for example onPause followed by onClean in onDestroy. Only the
     * player part checks for this, through mPlayer being null.
     */
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
        receiveMessag(false);
        exitChatRoom(creator_room_id);
    }
    /**
     * Share and settings each have two buttons with the same action. Both settings buttons open
     * AnchorSystemSetActivity with characterType 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sendMess:
                showInputMsgDialog();
                break;
            case R.id.rl_set:
                Intent intent = new Intent(this, AnchorSystemSetActivity.class);
                intent.putExtra("characterType", 2);
                startActivity(intent);
                break;
            case R.id.rl_share:
                sendToFriends();
                break;

            case R.id.rl_OnLiveshare:
                sendToFriends();
                break;

            case R.id.rl_OnLiveset:
                Intent intent1 = new Intent(this, AnchorSystemSetActivity.class);
                intent1.putExtra("characterType", 2);
                startActivity(intent1);
                break;
            // Jumps to the last row and hides the hint. atTop is cleared later by the scroll
            // listener once the bottom edge is reached.
            case R.id.tv_hint:
                imMsgListview.setSelection(mChatMsgListAdapter.getCount() - 1);
                tvHint.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Stretches the dialog window to the display width and asks for the soft keyboard to be
     * visible before showing it.
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();

        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }
    /**
     * Offers a fixed plain-text message through the system share chooser.
     */
    private void sendToFriends() {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "复制此条消息打开晨光珠宝即可查看");
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享给朋友"));
    }
    /**
     * Built with the looper of the thread that creates the activity, which is the main thread, so
     * every case runs on the UI thread. Case 1 polls the viewer count, cases 2, 8 and 9 hide the
     * cue, welcome and mention bars, and case 10 restarts playback.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(id)) {
                        userNum(id);
                    }
                    break;
                case 2:
                    llCue.setVisibility(View.GONE);
                    break;
                case 8:
                    llShowWelcome.setVisibility(View.GONE);
                    break;
                case 9:
                    llShowAite.setVisibility(View.GONE);
                    break;
                case 10:
                    stop();
                    start();
                    break;
            }
        }
    };
    /**
     * Called from handler case 1. The request runs on a worker thread and the view is set through
     * handler. Any status other than 200, or no response, leaves the old count.
     */
    public void userNum(final String live_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // live_id is sent as a request header, not as a body field. The result is shown as
                // a label followed by data.num.
                Map<String, String> headers = new HashMap<>(1);
                headers.put("live_id", live_id);
                String response = HttpConnectionUtil.postRequset(TCConstants.URL + "/api/live/userNum", headers);
                if (response == null) {
                    return;
                }
                Log.e("response98989", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final int peopleNum = data.getInt("num");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvViewingNumber.setText("观看" + peopleNum);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Starts everything each time the activity comes forward: a fresh message list, the creator
     * account, the state request that may start playback and chat, and the viewer poll. onPause
     * tears these down, so the stream and room are rebuilt on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        items = new LinkedList<ChatRoomMessage>();
        creatorAccid = TCUserInfoMgr.getInstance().getCreatorAccid();
        getInfoWithId();
        onCurrent();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the poll before releasing the player and room, so no status request is sent for a
        // screen that is no longer shown.
        stopTimer();
        destroy_2();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pauses a player that is still playing. After onPause has run destroy_2, mPlayer is null
        // and this does nothing.
        savePlayerState();
    }
    /**
     * Pauses only when isPlaying reports true, leaving a preparing or stopped player as it is.
     */
    private void savePlayerState() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                pause();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onClean runs before the watchdog stops, so every pending handler message is removed
        // before network callbacks end.
        onClean();
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
    }
    /**
     * Cancels and clears both the timer and the task, so onCurrent can build fresh ones on the
     * next resume.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
    /**
     * Removes pending handler messages so that no banner hide, poll or reconnect runs after
     * destruction. It then cancels both timers and releases the player and room. task is only
     * dropped here, because cancelling a Timer already discards its scheduled tasks.
     */
    private void onClean() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (task != null) {
            task = null;
        }
        destroy_2();
    }
    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Ignores empty text. It then measures the UTF-8 byte length and refuses anything over 160
        // bytes with a toast. For example, 60 common Chinese characters take 180 bytes and are
        // refused, while 160 ASCII letters pass.
        if (msg.length() == 0)
            return;
        int byte_num;
        try {
            byte[] byte_num_utf8 = msg.getBytes("utf8");
            byte_num = byte_num_utf8.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        if (byte_num > 160) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        sensitiveWord(msg, "", "", 1);
    }
    /**
     * Builds the sender extension as JSON, with name from cal_ancher_name, messageType "1", sex
     * "0" and vip "1". It then sends the text with that extension through the server to
     * creator_room_id.
     */
    public void sensitiveWord(final String msg, String SessionId, final String orderno, final int type) {
        Map<String, Object> content = new HashMap<>(1);
        content.put("sex", "0");
        content.put("name", cal_ancher_name);
        content.put("messageType", "1");
        content.put("vip", "1");
        String jsonListTest = ScoreUtils.mapToJson(content);
        sendMqChartRoom(creator_room_id, account, jsonListTest, msg);
    }
    /**
     * Posts the room, sender accid, extension JSON and text to the server, with user_id fixed at
     * "0". Nothing is added to items here. A non-200 status shows the server's msg, and 403 opens
     * the exit dialog.
     */
    public void sendMqChartRoom(String roomid, String accid, String ext, final String attach) {
        TCConstants constants = new TCConstants();
        String url = TCConstants.URL + "/api/im/sendMqChartRoom";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("roomid", roomid);
        params.addBodyParameter("fromAccid", accid);
        params.addBodyParameter("ext", ext);
        params.addBodyParameter("attach", attach);
        params.addBodyParameter("user_id", "0");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("sendMqChartRoom", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String message = jsonObject.getString("msg");
                        Toast.makeText(x.app(), message, Toast.LENGTH_SHORT).show();
                        if (status == 403) {
                            ScoreUtils.exitDialog(x.app());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("exError", ex.getMessage() + "");
                Toast.makeText(x.app(), "消息发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * The back key pauses a playing stream and asks for confirmation. When mPlayer is null or not
     * playing, the key falls through to the default handling after any release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while playing pauses and asks for confirmation, and the screen stays until it
            // is answered. Otherwise the player and room are released.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    pause();
                    showComfirmDialog("当前主播正在直播，是否结束观看？", false);
                    return true;
                } else {
                    destroy_2();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * With isError false, the dialog offers confirm, which releases and finishes, and cancel,
     * which resumes playback. With isError true it offers only a confirm that finishes. Touches
     * outside do not close it, but since it is cancelable, the back key dismisses it without
     * resuming.
     */
    public void showComfirmDialog(String msg, Boolean isError) {
        if (this != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
            builder.setCancelable(true);
            builder.setTitle(msg);
            if (!isError) {
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        destroy_2();
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resume();
                    }
                });
            } else {
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }
    /**
     * From Android 6.0 on, it requests only the storage permissions not yet granted. When none are
     * missing, or on an older version, it goes straight to the update check.
     */
    public void initPermission(String[] permissions) {
        //版本判断，6.0以上才检测动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {//循环检测权限是否已经授权
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }
            if (!permissionList.isEmpty()) {
                //没有权限，重新请求授权
                startRequestPermission(permissionList);
                Toast.makeText(this, "如果拒绝授权,会导致应用无法正常使用", Toast.LENGTH_SHORT).show();
            } else {
                //权限已全部授权，检查更新
                onCkeckUpdata();
            }
        } else {
            //版本低于6.0的手机不需要动态授权，检查更新
            onCkeckUpdata();
        }
    }
    /**
     * Converts the missing permissions to an array and requests them under permissionsRequestCode.
     * An empty list sends no request.
     */
    private void startRequestPermission(List<String> permissionList) {
        if (!permissionList.isEmpty()) {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(this, permissions, permissionsRequestCode);
        }
    }
    /**
     * 检查更新
     */
    private void onCkeckUpdata() {
        //创建请求对象
        RequestParams params = new RequestParams(TCConstants.URL + "/api/Timer/versions");
        // type and terminal are fixed request values. The response goes to parseCkeckUpdata, and
        // onFinished stops any progress dialog whether the request succeeds or fails.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("terminal", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("CkeckUpdata", result);
                parseCkeckUpdata(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ProgressDialogUtil.stopLoad();
            }
        });
    }
    /**
     * 解析检查更新
     *
     * @param jsonData
     */
    private void parseCkeckUpdata(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            // On status 200 it hands the server version number, name, update flag and msg to
            // UpdateManager.checkUpdate. Other statuses and parse errors show nothing.
            if (status == 200) {
                JSONObject result = jsonObject.getJSONObject("data");
                int serverVersion = result.getInt("num");
                String name = result.getString("name");
                int updata = result.getInt("update");
                String urlName = result.getString("msg");

                UpdateManager updateManager = new UpdateManager(AssistantWatchActivity.this);
                updateManager.checkUpdate(serverVersion, "晨光助理", "", updata, urlName, name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks every result. Each granted permission starts another update check, so two grants
        // start two checks. A denied permission shows a toast and finishes the activity, while the
        // loop continues over the remaining results.
        if (requestCode == permissionsRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0){ //安全写法，如果小于0，肯定会出错了
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    switch (grantResult) {
                        case PackageManager.PERMISSION_GRANTED:
                            //权限允许（0）
                            onCkeckUpdata();
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            //权限拒绝（-1）
                            Toast.makeText(this, permissions[i] + "权限获取失败,可能会导致程序异常", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
