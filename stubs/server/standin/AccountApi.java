/*
 * Stand-in back end (see StandInServer): the account endpoints - login of merchants, anchors and
 * assistants, sign-up with a code, forgotten password, the phone check that binds a bank card, the user's
 * profile (and its edit) and the app's version.
 * No SMS exists: a sent code is told in the reply's msg.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the account handlers on the server, and each one works on the server's shared Store.
 * Login finds merchants (type 2) by mobile and other types by user_login. It compares the password
 * as plain text and issues a token, which userInfo and editUserInfo later resolve with
 * store.account. Verify, register and forgetPass each run store.checkCode on the mobile and code
 * before anything else, and verify then hands the mobile to WalletApi.bindPending. Handlers refuse
 * by throwing StandInServer.Refusal, each time with status 201 here.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/api/user/login", request -> {
            int type = Integer.parseInt(request.get("type"));
            JSONObject account = type == 2
                    ? store.find(2, "mobile", request.get("mobile"))
                    : store.find(type, "user_login", request.get("user_login"));
            if (account == null || !account.getString("user_pass").equals(request.get("user_pass"))) {
                throw new StandInServer.Refusal(201, "账号或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("token", store.issueToken(account));
            if (type == 3) {
                copy(account, data, "im_anc_accid", "im_anc_token", "creator_accid", "avatar", "stream_name");
            } else if (type == 4) {
                copy(account, data, "im_ass_accid", "im_ass_token", "stream_name", "creator_accid", "casl_ass_type");
            }
            return StandInServer.reply(200, "登录成功", data);
        });

        // 200 means the mobile is NOT registered yet; the forgotten-password screen goes on for any other status.
        server.on("/api/user/registerMobile", request -> store.find(2, "mobile", request.get("mobile")) == null
                ? StandInServer.reply(200, "该手机号尚未注册", null)
                : StandInServer.reply(201, "该手机号已注册", null));

        server.on("/api/Timer/sendCode", request -> {
            String mobile = request.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.Refusal(201, "手机号码格式有误");
            }
            if (request.get("type").equals("2") && store.find(2, "mobile", mobile) == null) {
                throw new StandInServer.Refusal(201, "该手机号尚未注册");
            }
            return StandInServer.reply(200, "验证码已发送: " + store.newCode(mobile), null);
        });

        server.on("/api/Timer/verify", request -> {
            store.checkCode(request.get("mobile"), request.get("code"));
            WalletApi.bindPending(store, request.get("mobile"));
            return StandInServer.reply(200, "验证成功", null);
        });

        server.on("/api/user/register", request -> {
            String mobile = request.get("mobile");
            store.checkCode(mobile, request.get("code"));
            if (store.find(2, "mobile", mobile) != null) {
                throw new StandInServer.Refusal(201, "该手机号已注册");
            }
            JSONObject merchant = new JSONObject();
            merchant.put("id", store.nextId());
            merchant.put("type", 2);
            merchant.put("mobile", mobile);
            merchant.put("user_pass", request.get("user_pass"));
            merchant.put("user_login", "商家" + mobile.substring(mobile.length() - 4));
            merchant.put("avatar", "");
            merchant.put("area", "");
            merchant.put("address", "");
            store.accounts.put(merchant);
            return StandInServer.reply(200, "注册成功", null);
        });

        server.on("/api/user/forgetPass", request -> {
            String mobile = request.get("mobile");
            store.checkCode(mobile, request.get("code"));
            JSONObject merchant = store.find(2, "mobile", mobile);
            if (merchant == null) {
                throw new StandInServer.Refusal(201, "该手机号尚未注册");
            }
            merchant.put("user_pass", request.get("user_pass"));
            return StandInServer.reply(200, "密码修改成功", null);
        });

        // type 1 (merchant) and type 2 (anchor) read their fields from the token's own record;
        // type 3 (assistant) reads its anchor's, under "anthor_" names.
        server.on("/api/user/userInfo", request -> {
            JSONObject account = store.account(request.get("token"));
            JSONObject data = new JSONObject();
            if (request.get("type").equals("3")) {
                JSONObject anchor = store.find(3, "id", account.optString("anchor_id"));
                if (account.getInt("type") != 4 || anchor == null) {
                    throw new StandInServer.Refusal(201, "主播不存在");
                }
                return data.put("anthor_avatar", anchor.optString("avatar")).put("anthor_username", anchor.optString("user_login"))
                        .put("anthor_address", anchor.optString("address")).put("anthor_des", anchor.optString("des"));
            }
            copy(account, data, "avatar", "user_login", "area", "address", "mobile", "title", "des");
            data.put("user_type", HomeApi.userType(account));
            return data;
        });

        // Saves the fields sent; an empty avatar keeps the current one (settings sends "" until an upload).
        server.on("/api/user/editUserInfo", request -> {
            JSONObject account = store.account(request.get("token"));
            for (String field : new String[]{"user_login", "sex", "avatar", "address", "des", "area"}) {
                if (request.params.containsKey(field) && !(field.equals("avatar") && request.get(field).isEmpty())) {
                    account.put(field, request.get(field));
                }
            }
            return StandInServer.reply(200, "修改成功", null);
        });

        server.on("/api/Timer/versions", request -> {
            JSONObject version = store.versions.optJSONObject(request.get("type") + "/" + request.get("terminal"));
            if (version == null) {
                throw new StandInServer.Refusal(201, "没有版本信息");
            }
            return version;
        });
    }

    /** Copies the fields as strings, "" where the record has none. */
    static void copy(JSONObject from, JSONObject to, String... fields) throws JSONException {
        for (String field : fields) {
            to.put(field, from.optString(field));
        }
    }
}
