/*
 * Stand-in back end (see StandInServer): live rooms, anchors, assistants, mutes and the chat.
 * Rooms are the table "liverooms"; anchors (type 3) and assistants (type 4) are accounts, the seeded ones
 * from standin-liveaccounts.json; "liveviewers" are the buyers seen in the rooms' chat (the buyer app is not
 * here): seeded, and each new sender of a line; "forbidden" is the mute history. Chat goes into the in-process
 * NetEase IM stand-in, which also answers the rooms' viewer counts.
 */
package standin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRooms;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class LiveApi {

    private LiveApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        JSONArray seeded = store.table("liveaccounts");
        for (int i = 0; i < seeded.length(); i++) {
            store.accounts.put(seeded.optJSONObject(i));
        }

        server.on("/api/live/selectlive", request -> {
            JSONObject merchant = role(store, request, 2);
            JSONArray rooms = new JSONArray();
            for (JSONObject room : records(store.table("liverooms"), "merchant_id", merchant.getString("id"))) {
                rooms.put(new JSONObject().put("id", room.getString("id")).put("title", room.getString("title")));
            }
            return rooms;
        });

        server.on("/api/user/setAuthor", request -> {
            JSONObject merchant = role(store, request, 2);
            JSONArray rooms = new JSONArray();
            for (JSONObject room : records(store.table("liverooms"), "merchant_id", merchant.getString("id"))) {
                JSONArray authors = new JSONArray();
                for (JSONObject anchor : records(store.accounts, "live_id", room.getString("id"))) {
                    if (anchor.getInt("type") != 3) {
                        continue;
                    }
                    JSONArray ass = new JSONArray();
                    for (JSONObject assistant : records(store.accounts, "anchor_id", anchor.getString("id"))) {
                        ass.put(person(assistant));
                    }
                    authors.put(person(anchor).put("ass", ass));
                }
                rooms.put(new JSONObject().put("live_id", room.getString("id")).put("code", room.getString("code"))
                        .put("author", authors));
            }
            return rooms;
        });

        server.on("/api/user/addAuthor", request -> {
            JSONObject merchant = role(store, request, 2);
            String login = request.get("user_login");
            if (login.isEmpty() || request.get("user_pass").isEmpty()) {
                throw new StandInServer.Refusal(201, "账号和密码不能为空");
            }
            unique(store, login, null);
            JSONObject account = new JSONObject();
            int id = store.nextId();
            account.put("id", id).put("merchant_id", merchant.getInt("id")).put("user_login", login)
                    .put("user_pass", request.get("user_pass")).put("avatar", "");
            if (request.get("type").equals("1")) {
                JSONObject room = ownRoom(store, merchant, request.get("live_id"));
                account.put("type", 3).put("live_id", room.getString("id")).put("im_anc_accid", "anc" + id)
                        .put("im_anc_token", secret()).put("creator_accid", "anc" + id)
                        .put("stream_name", "stream" + id).put("address", "").put("des", "");
            } else if (request.get("type").equals("2")) {
                JSONObject anchor = ownAccount(store, merchant, 3, request.get("id"));
                account.put("type", 4).put("anchor_id", anchor.getInt("id")).put("live_id", anchor.getString("live_id"))
                        .put("im_ass_accid", "ass" + id).put("im_ass_token", secret())
                        .put("creator_accid", anchor.getString("im_anc_accid"))
                        .put("stream_name", anchor.getString("stream_name")).put("casl_ass_type", "1");
            } else {
                throw new StandInServer.Refusal(201, "类型错误");
            }
            store.accounts.put(account);
            return StandInServer.reply(200, "添加成功", null);
        });

        server.on("/api/user/editAuthor", request -> {
            JSONObject merchant = role(store, request, 2);
            String type = request.get("type");
            JSONObject account = ownAccount(store, merchant, type.equals("1") || type.equals("3") ? 3 : 4,
                    request.get("id"));
            if (type.equals("1") || type.equals("2")) {
                for (int i = store.accounts.length() - 1; i >= 0; i--) {
                    JSONObject each = store.accounts.getJSONObject(i);
                    if (each == account || each.optString("anchor_id").equals(account.getString("id"))) {
                        each.put("deleted", true);
                        store.accounts.remove(i);
                    }
                }
                return StandInServer.reply(200, "删除成功", null);
            }
            if (request.get("user_login").isEmpty() || request.get("user_pass").isEmpty()) {
                throw new StandInServer.Refusal(201, "账号和密码不能为空");
            }
            unique(store, request.get("user_login"), account);
            account.put("user_login", request.get("user_login")).put("user_pass", request.get("user_pass"));
            return StandInServer.reply(200, "修改成功", null);
        });

        server.on("/api/live/startPlay", request -> {
            JSONObject room = roomOf(store, role(store, request, 3));
            boolean start = request.get("type").equals("1");
            room.put("status", start ? 2 : 1);
            return StandInServer.reply(200, start ? "开始直播" : "已结束直播", null);
        });

        // The stream the player opens: open while the room is live, refused when it isn't.
        server.stream("/live/play", request -> {
            JSONObject anchor = store.find(3, "stream_name", request.get("stream"));
            return anchor != null && roomOf(store, anchor).getInt("status") == 2;
        });

        // The room's live state (type: 2 live, 1 resting), for the assistant or the anchor.
        StandInServer.Endpoint liveState = request -> {
            JSONObject room = roomOf(store, role(store, request, request.path.contains("assistant") ? 4 : 3));
            return new JSONObject().put("id", room.getString("id")).put("type", room.getInt("status"));
        };
        server.on("/api/live_assistant/getInfoWithId", liveState);
        server.on("/api/live_anchor/getInfoWithId", liveState);

        server.on("/api/live_assistant/getAssistant", request -> {
            JSONObject anchor = anchorOf(store, role(store, request, 4));
            JSONObject room = roomOf(store, anchor);
            if (room.getInt("status") != 2) {
                throw new StandInServer.Refusal(201, "主播休息中");
            }
            return new JSONObject().put("play_url", server.url() + "/live/play?stream=" + anchor.getString("stream_name"))
                    .put("creator_room_id", room.getString("creator_room_id")).put("title", room.getString("title"))
                    .put("avatar", anchor.getString("avatar")).put("cal_ancher_name", anchor.getString("user_login"))
                    .put("live_count", room.getString("live_count"));
        });

        server.on("/api/live/userNum", request -> {
            JSONObject room = store.byId("liverooms", request.get("live_id"));
            return new JSONObject().put("num", ChatRooms.onlineCount(room.getString("creator_room_id")));
        });

        server.on("/api/user/viewAss", request -> {
            JSONObject anchor = request.get("type").equals("1") ? role(store, request, 3) : anchorOf(store, role(store, request, 4));
            JSONArray list = new JSONArray();
            for (JSONObject assistant : records(store.accounts, "anchor_id", anchor.getString("id"))) {
                if (assistant.getString("user_login").contains(request.get("keyword"))) {
                    list.put(new JSONObject().put("user_login", assistant.getString("user_login"))
                            .put("avatar", assistant.getString("avatar")));
                }
            }
            return list;
        });

        StandInServer.Endpoint noTalkList = request -> {
            JSONObject room = request.path.contains("assistant")
                    ? roomOf(store, role(store, request, 4)) : roomOf(store, role(store, request, 3));
            JSONArray matching = new JSONArray();
            for (JSONObject mute : records(store.table("forbidden"), "live_id", room.getString("creator_room_id"))) {
                if (mute.getInt("status") == 1 && mute.getString("user_login").contains(request.get("keyword"))) {
                    matching.put(new JSONObject().put("avatar", mute.getString("avatar"))
                            .put("user_login", mute.getString("user_login")).put("im_accid", mute.getString("im_accid"))
                            .put("live_id", room.getString("id")).put("creator_room_id", mute.getString("live_id")));
                }
            }
            int size = Integer.parseInt(request.get("page_size"));
            int from = (Integer.parseInt(request.get("page")) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = Math.max(from, 0); i < matching.length() && i < from + size; i++) {
                page.put(matching.get(i));
            }
            return new JSONObject().put("total", matching.length()).put("data", page);
        };
        server.on("/api/live_anchor/no_talk_list", noTalkList);
        server.on("/api/live_assistant/no_talk_list", noTalkList);

        server.on("/version/v1/Assistant/no_talk", request -> {
            moderator(store, request);
            return StandInServer.reply(200, "可以禁言", null);
        });

        server.on("/api/forbidden_history/no_talk", request -> {
            JSONObject room = roomOf(store, moderator(store, request));
            if (!room.getString("creator_room_id").equals(request.get("live_id"))) {
                throw new StandInServer.Refusal(201, "不是你的直播间");
            }
            JSONObject viewer = one(store.table("liveviewers"), "user_login", request.get("user_login"));
            if (viewer == null) {
                throw new StandInServer.Refusal(201, "没有这个观众");
            }
            JSONObject mute = null;
            for (JSONObject each : records(store.table("forbidden"), "live_id", request.get("live_id"))) {
                if (each.getString("user_login").equals(viewer.getString("user_login"))) {
                    mute = each;
                }
            }
            if (mute == null) {
                mute = new JSONObject().put("id", store.nextId()).put("live_id", request.get("live_id"))
                        .put("user_login", viewer.getString("user_login"));
                store.table("forbidden").put(mute);
            }
            boolean muted = request.get("status").equals("1");
            mute.put("im_accid", viewer.getString("im_accid")).put("avatar", viewer.getString("avatar"))
                    .put("status", muted ? 1 : 2).put("time", String.valueOf(System.currentTimeMillis() / 1000));
            return StandInServer.reply(200, muted ? "禁言成功" : "已解除禁言", null);
        });

        server.on("/api/im/sendMqChartRoom", request -> {
            String roomId = request.get("roomid");
            String from = request.get("fromAccid");
            if (one(store.table("liverooms"), "creator_room_id", roomId) == null) {
                throw new StandInServer.Refusal(201, "聊天室不存在");
            }
            if (from.isEmpty() || request.get("attach").isEmpty()) {
                throw new StandInServer.Refusal(201, "消息不能为空");
            }
            for (JSONObject mute : records(store.table("forbidden"), "live_id", roomId)) {
                if (mute.getInt("status") == 1 && mute.getString("im_accid").equals(from)) {
                    throw new StandInServer.Refusal(201, "您已被禁言");
                }
            }
            JSONObject ext = request.get("ext").isEmpty() ? new JSONObject() : new JSONObject(request.get("ext"));
            if (one(store.table("liveviewers"), "im_accid", from) == null) {
                store.table("liveviewers").put(new JSONObject().put("user_login", ext.optString("name"))
                        .put("avatar", "").put("im_accid", from));
            }
            Map<String, Object> extension = new HashMap<>();
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extension.put(key, ext.get(key));
            }
            store.table("chatmessages").put(new JSONObject().put("id", store.nextId()).put("roomid", roomId)
                    .put("fromAccid", from).put("ext", ext).put("attach", request.get("attach")).put("deleted", false));
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, request.get("attach"));
            message.setFromAccount(from);
            message.setRemoteExtension(extension);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
            return StandInServer.reply(200, "发送成功", null);
        });

        server.on("/api/mixed/deleteMessage", request -> {
            int deleted = 0;
            for (JSONObject message : records(store.table("chatmessages"), "roomid", request.get("roomid"))) {
                if (message.getString("fromAccid").equals(request.get("formAcc")) && !message.getBoolean("deleted")) {
                    message.put("deleted", true);
                    deleted++;
                }
            }
            if (deleted == 0) {
                throw new StandInServer.Refusal(201, "没有可删除的发言");
            }
            ChatRooms.recall(request.get("roomid"), request.get("formAcc"));
            return StandInServer.reply(200, "已删除" + deleted + "条发言", null);
        });

        // The paid live orders (status 2-6, as HomeApi counts) of the anchor's room (orders whose anchor_accid is
        // the anchor's IM account), placed from the start day to the end day inclusive (Unix seconds of each day's
        // 00:00; "" = no bound); refunds are those with after-sales status 7.
        StandInServer.Endpoint totals = request -> {
            JSONObject account = request.path.contains("assistant") ? role(store, request, 4) : role(store, request, 3);
            String accid = account.getInt("type") == 3 ? account.getString("im_anc_accid") : account.getString("creator_accid");
            long start = request.get("start_time").isEmpty() ? Long.MIN_VALUE : Long.parseLong(request.get("start_time"));
            long end = request.get("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.get("end_time")) + 86400;
            int count = 0;
            double price = 0, point = 0, refund = 0;
            for (JSONObject order : records(store.table("orders"), "anchor_accid", accid)) {
                long time = order.optLong("co_add_time");
                int status = order.optInt("co_order_status");
                if (time < start || time >= end || status < 2 || status > 6) {
                    continue;
                }
                count++;
                price += order.optDouble("co_total_price", 0);
                point += order.optDouble("co_point_price", 0);
                if (order.optInt("cas_status") == 7) {
                    refund += order.optDouble("co_total_price", 0);
                }
            }
            return new JSONObject().put("order_count", String.valueOf(count)).put("order_price_sum", money(price))
                    .put("order_point_price_sum", money(point)).put("order_refund", money(refund));
        };
        server.on("/api/order_anchor/getAncAssTotalList", totals);
        server.on("/api/order_assistant/getAncAssTotalList", totals);
    }

    /** The token's account, refused unless it is of the given type; a deleted account's token with 403. */
    private static JSONObject role(Store store, StandInServer.Request request, int type) throws JSONException {
        JSONObject account = store.account(request.get("token"));
        if (account.optBoolean("deleted")) {
            throw new StandInServer.Refusal(403, "账号已被删除,请重新登录");
        }
        if (account.getInt("type") != type) {
            throw new StandInServer.Refusal(201, "无权操作");
        }
        return account;
    }

    /** The token's anchor or assistant. */
    private static JSONObject moderator(Store store, StandInServer.Request request) throws JSONException {
        JSONObject account = role(store, request, store.account(request.get("token")).getInt("type"));
        if (account.getInt("type") != 3 && account.getInt("type") != 4) {
            throw new StandInServer.Refusal(201, "无权操作");
        }
        return account;
    }

    private static JSONObject anchorOf(Store store, JSONObject assistant) throws JSONException {
        JSONObject anchor = store.find(3, "id", assistant.getString("anchor_id"));
        if (anchor == null) {
            throw new StandInServer.Refusal(201, "主播不存在");
        }
        return anchor;
    }

    /** The room of an anchor, or of an assistant's anchor. */
    private static JSONObject roomOf(Store store, JSONObject account) throws JSONException {
        JSONObject anchor = account.getInt("type") == 4 ? anchorOf(store, account) : account;
        return store.byId("liverooms", anchor.getString("live_id"));
    }

    private static JSONObject ownRoom(Store store, JSONObject merchant, String id) throws JSONException {
        JSONObject room = one(store.table("liverooms"), "id", id);
        if (room == null || !room.getString("merchant_id").equals(merchant.getString("id"))) {
            throw new StandInServer.Refusal(201, "请选择直播间");
        }
        return room;
    }

    private static JSONObject ownAccount(Store store, JSONObject merchant, int type, String id) throws JSONException {
        JSONObject account = store.find(type, "id", id);
        if (account == null || !account.getString("merchant_id").equals(merchant.getString("id"))) {
            throw new StandInServer.Refusal(201, type == 3 ? "主播不存在" : "助理不存在");
        }
        return account;
    }

    /** Refuses a login name that another anchor or assistant than {@code self} already has. */
    private static void unique(Store store, String login, JSONObject self) throws JSONException {
        for (int type = 3; type <= 4; type++) {
            JSONObject other = store.find(type, "user_login", login);
            if (other != null && other != self) {
                throw new StandInServer.Refusal(201, "该账号已存在");
            }
        }
    }

    private static JSONObject person(JSONObject account) throws JSONException {
        return new JSONObject().put("id", account.getString("id")).put("user_login", account.getString("user_login"))
                .put("avatar", account.getString("avatar"));
    }

    private static Iterable<JSONObject> records(JSONArray table, String field, String value) throws JSONException {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            JSONObject record = table.getJSONObject(i);
            if (record.optString(field).equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    private static JSONObject one(JSONArray table, String field, String value) throws JSONException {
        Iterator<JSONObject> found = records(table, field, value).iterator();
        return found.hasNext() ? found.next() : null;
    }

    private static String secret() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
