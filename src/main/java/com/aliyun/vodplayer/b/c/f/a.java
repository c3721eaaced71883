/*
 * Fetches a play authorization for one video on a background thread. It builds a request URL from
 * the stored key, secret, vid and token using helper objects, sends an HTTP GET and parses the
 * JSON reply. The PlayAuth and RequestId go to sendSuccessResult, and every failure goes to
 * sendFailResult with an error code. A reply carrying StatusCode counts as a request error; an
 * empty reply or bad JSON counts as a data error; any other exception counts as no network.
 */
package com.aliyun.vodplayer.b.c.f;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.utils.BaseRequest;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a extends BaseRequest {
    private static final String e = a.class.getSimpleName();
    /**
     * Held weakly so a pending request does not keep the Context alive; f.get() can return null
     * after collection, and that value is passed as is to getDescription.
     */
    private WeakReference<Context> f;
    private String b;
    private String c;
    private String d;
    private String a;

    public a(Context context, String vid, String accessKey, String accessSecret, String token, OnRequestListener onRequestListener) {
        super(context, onRequestListener);
        f = new WeakReference<Context>(context);
        a = vid;
        b = accessKey;
        c = accessSecret;
        d = token;
    }

    @Override
    public void runInBackground() {
        com.aliyun.vodplayer.c.b publicParams = new com.aliyun.vodplayer.c.b(b, c);
        c getPlayInfoParams = new c(a, d);
        com.aliyun.vodplayer.c.a requestSigner = new com.aliyun.vodplayer.c.a(b, c);
        Map<String,String> publicParamsMap = publicParams.a();
        // Added to the map before the URL-building call below reads it, so the version key is
        // present among the parameters that call receives.
        publicParamsMap.put("Version","2017-03-21");
        String url = requestSigner.a("https://vod.cn-shanghai.aliyuncs.com/", "GET", publicParamsMap, getPlayInfoParams.a());
        VcPlayerLog.d(e, "GetPlayAuthRequest url = " + url);
        try {
            String response = HttpClientUtil.doHttpGet(url);
            // 响应中含有 PlayAuth 凭证，不输出响应内容
            VcPlayerLog.d(e, "GetPlayAuthRequest response received");
            // TextUtils.isEmpty is true for both null and "", so either one ends here as a data
            // error with an empty request id.
            if (TextUtils.isEmpty(response)) {
                sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(f.get()), "");
            }else{
                JSONObject json = new JSONObject(response);
                // An error reply nests a second JSON document as a string under ResponseStr; it is
                // parsed again to read RequestId and Code. If ResponseStr is missing or is not
                // JSON, the JSONException handler below reports a data error instead.
                if (json.has("StatusCode")) {
                    //错误的返回，增加特殊处理
                    String responseStr = json.getString("ResponseStr");
                    JSONObject josnObjResponse = new JSONObject(responseStr);
                    String requestId = JsonUtil.getString(josnObjResponse, "RequestId");
                    VcPlayerLog.e(e, "GetPlayAuthRequest response fail :" + JsonUtil.getString(josnObjResponse, "Code"));
                    sendFailResult(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(f.get()), requestId);
                } else {
                    String requestId = JsonUtil.getString(json, "RequestId");
                    String playauth = JsonUtil.getString(json, "PlayAuth");
                    sendSuccessResult(playauth, requestId);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            sendFailResult(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(f.get()), "");
        } catch (Exception e) {
            e.printStackTrace();
            sendFailResult(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(f.get()), "");
        }
    }
}
