/*
 * Stand-in back end (see StandInServer): orders - the merchant's, the anchor's and the assistant's order
 * lists with their counts, remarks, cancelling an unpaid order, agreeing to or refusing a return or a refund,
 * and the live orders an anchor or assistant creates for a viewer. Details, shipping, logistics and
 * evaluations are in OrderDetailApi.
 * Orders are seeded from standin-orders.json (buyers' orders of the seeded merchant; live orders carry the
 * anchor's IM account in anchor_accid). An unpaid order is cancelled when its payment time runs out.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OrderApi {

    /** Time a buyer has to pay an order, in seconds. */
    static final int PAY_TIME = 1800;
    /** Time a buyer has to answer a refusal, in seconds. */
    static final int ANSWER_TIME = 3 * 24 * 3600;
    /** After-sales status texts by cas_status. */
    static final String[] CAS = {"", "申请退货", "拒绝退货", "同意退货", "拒绝退款", "同意退款", "申请退款", "退款成功",
            "退款失败", "已取消退款", "仲裁中", "商品已退回", "平台介入"};
    private static final String[] STATUS = {"", "待付款", "待发货", "已发货", "交易成功", "退货", "退款", "已取消", "已关闭"};

    private OrderApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        OrderDetailApi.register(server);

        server.on("/api/merchant/order_list", request -> list(server, request, request.get("type")));
        server.on("/api/order_anchor/orderListAnc", request -> list(server, request, request.get("co_order_status")));
        server.on("/api/order_assistant/orderListAss", request -> list(server, request, request.get("co_order_status")));

        server.on("/api/merchant/order_remarks", request -> {
            JSONObject order = order(store, request, "id");
            order.put("co_label", Integer.parseInt(request.get("label")));
            order.put("co_description", request.get("desc"));
            return StandInServer.reply(200, "备注成功", null);
        });

        // The app reads this reply's text as "message" (its siblings read "msg"): both are sent.
        server.on("/api/merchant/order_cancel", request -> {
            JSONObject order;
            try {
                order = order(store, request, "id");
            } catch (StandInServer.Refusal refusal) {
                return StandInServer.reply(refusal.status, refusal.getMessage(), null).put("message", refusal.getMessage());
            }
            if (order.getInt("co_order_status") != 1) {
                return StandInServer.reply(201, "只有待付款的订单可以取消", null).put("message", "只有待付款的订单可以取消");
            }
            order.put("co_order_status", 7);
            return StandInServer.reply(200, "订单已取消", null).put("message", "订单已取消");
        });

        // agree 9: the merchant refunds the buyer; agree 4: refuses the refund, with a reason and proof pictures.
        server.on("/api/merchant/order_return_money", request -> {
            JSONObject order = order(store, request, "id");
            int status = order.getInt("co_order_status");
            int cas = order.getInt("cas_status");
            if (status != 5 && status != 6) {
                throw new StandInServer.Refusal(201, "该订单没有售后申请");
            }
            if (cas == 7 || cas == 9 || status == 5 && (cas == 1 || cas == 2 || cas == 3)) {
                throw new StandInServer.Refusal(201, "该售后申请当前不能处理: " + CAS[cas]);
            }
            if (request.get("agree").equals("9")) {
                order.put("cas_status", 7);
                log(order, "5", "商家同意退款，退款成功", "", "", null);
                return StandInServer.reply(200, "已同意退款", null);
            }
            if (request.get("agree").equals("4")) {
                refuse(order, request, 4, "商家拒绝了退款申请");
                return StandInServer.reply(200, "已拒绝退款申请", null);
            }
            throw new StandInServer.Refusal(201, "参数错误");
        });

        // agree 3: the merchant agrees to take the goods back at the address sent; agree 2: refuses the return.
        server.on("/api/merchant/order_refund", request -> {
            JSONObject order = order(store, request, "id");
            int cas = order.getInt("cas_status");
            if (order.getInt("co_order_status") != 5 || cas != 1 && cas != 2) {
                throw new StandInServer.Refusal(201, "该订单没有待处理的退货申请");
            }
            if (request.get("agree").equals("3")) {
                if (request.get("address").isEmpty() || request.get("address_name").isEmpty()
                        || request.get("address_mobile").isEmpty()) {
                    throw new StandInServer.Refusal(201, "请选择退货地址");
                }
                order.put("cas_status", 3);
                order.put("return_address", new JSONObject().put("name", request.get("address_name"))
                        .put("mobile", request.get("address_mobile")).put("address", request.get("address")));
                log(order, "3", "商家同意退货，等待买家寄回商品", "", "", null)
                        .put("cas_platform_name", request.get("address_name"))
                        .put("cas_platform_mobile", request.get("address_mobile"))
                        .put("cas_platform_address", request.get("address"));
                return StandInServer.reply(200, "已同意退货申请", null);
            }
            if (request.get("agree").equals("2") && cas == 1) {
                refuse(order, request, 2, "商家拒绝了退货申请");
                return StandInServer.reply(200, "已拒绝退货申请", null);
            }
            throw new StandInServer.Refusal(201, "参数错误");
        });

        server.on("/api/order_anchor/createOrder", request -> create(store, request));
        server.on("/api/order_assistant/createOrderAss", request -> create(store, request));
    }

    private static void refuse(JSONObject order, StandInServer.Request request, int cas, String what)
            throws JSONException {
        if (request.get("cop_msg").trim().isEmpty()) {
            throw new StandInServer.Refusal(201, "请填写拒绝理由");
        }
        order.put("cas_status", cas);
        JSONArray images = new JSONArray();
        for (String image : request.get("cop_img").split("\\|")) {
            if (!image.isEmpty()) {
                images.put(image);
            }
        }
        log(order, "2", what, "买家可在倒计时结束前申请平台介入", request.get("cop_msg"), images)
                .put("cas_last_time", ANSWER_TIME);
    }

    /** Appends a row to the order's after-sales progress. */
    static JSONObject log(JSONObject order, String code, String name, String subhead, String msg, JSONArray images)
            throws JSONException {
        JSONArray logs = order.optJSONArray("refund_logs");
        if (logs == null) {
            logs = new JSONArray();
            order.put("refund_logs", logs);
        }
        JSONObject first = logs.length() > 0 ? logs.getJSONObject(0) : new JSONObject();
        JSONObject row = new JSONObject().put("cop_order_status", code).put("status_name", name)
                .put("subhead_title", subhead).put("cop_add_time", String.valueOf(now()))
                .put("cop_price", first.optString("cop_price", order.getString("co_total_price")))
                .put("cop_why", "").put("cop_type", "").put("cop_msg", msg)
                .put("cop_img", images == null ? new JSONArray() : images);
        logs.put(row);
        return row;
    }

    private static JSONObject list(StandInServer server, StandInServer.Request request, String tab) throws JSONException {
        Store store = server.store;
        JSONObject account = store.account(request.get("token"));
        String keyword = request.get("keyword").trim();
        String orderType = request.get("order_type");
        long from = seconds(request.get("start_time"), 0);
        long to = seconds(request.get("end_time"), Long.MAX_VALUE - 86400) + 86399;
        double min = price(request.get("min_price"), 0);
        double max = price(request.get("max_price"), Double.MAX_VALUE);
        int[] counts = new int[6];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders(store)) {
            long added = Long.parseLong(order.getString("co_add_time"));
            double total = Double.parseDouble(order.getString("co_total_price"));
            if (!owns(store, account, order) || !orderType.isEmpty() && !orderType.equals(order.getString("order_type"))
                    || added < from || added > to || total < min || total > max
                    || !keyword.isEmpty() && !(order.getString("co_order_no") + " " + order.getString("c_goods_no")
                    + " " + order.getString("c_goods_name") + " " + order.getString("consignee_name")).contains(keyword)) {
                continue;
            }
            int bucket = bucket(order.getInt("co_order_status"));
            counts[0]++;
            if (bucket > 0) {
                counts[bucket]++;
            }
            if (tab.isEmpty() || tab.equals("0") || tab.equals(String.valueOf(bucket))) {
                rows.add(order);
            }
        }
        rows.sort((a, b) -> b.optString("co_add_time").compareTo(a.optString("co_add_time")));
        int size = request.get("page_size").isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(request.get("page_size"));
        int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            data.put(row(server, rows.get(i)));
        }
        JSONObject num = new JSONObject().put("all", counts[0]).put("dfk", counts[1]).put("dfh", counts[2])
                .put("receiving", counts[3]).put("vol", counts[4]).put("returns", counts[5]);
        return new JSONObject().put("total", rows.size()).put("order_num", num).put("data", data);
    }

    /** The tab an order shows under: 1 to pay ... 4 done, 5 after-sales; 0 for cancelled and closed. */
    private static int bucket(int status) {
        return status == 6 ? 5 : status <= 5 ? status : 0;
    }

    private static JSONObject row(StandInServer server, JSONObject order) throws JSONException {
        JSONObject row = new JSONObject();
        AccountApi.copy(order, row, "co_gid", "co_uid", "co_add_time", "c_goods_no", "co_order_no",
                "c_goods_name", "co_point_price", "co_total_price", "co_description", "co_send_plat_time");
        row.put("goods_image", picture(server, order.getString("goods_image")));
        row.put("id", order.getInt("id"));
        row.put("co_order_status", order.getInt("co_order_status"));
        row.put("order_status_string", statusText(order));
        row.put("co_label", order.getInt("co_label"));
        row.put("co_evaluate", order.getInt("co_evaluate"));
        row.put("auto_cancel_time", payTimeLeft(order));
        row.put("cas_status", order.getInt("cas_status"));
        row.put("after_sales_record", new JSONObject().put("cop_order_status", order.getInt("cas_status")));
        return row;
    }

    /** The URL the server serves a stored picture ("uploads/NAME") at; "" for none. */
    static String picture(StandInServer server, String path) {
        return path.isEmpty() ? "" : server.url() + "/" + path;
    }

    static String statusText(JSONObject order) throws JSONException {
        int status = order.getInt("co_order_status");
        return status == 5 || status == 6 ? CAS[order.getInt("cas_status")] : STATUS[status];
    }

    static long payTimeLeft(JSONObject order) throws JSONException {
        return order.getInt("co_order_status") == 1 ? Math.max(0, order.getLong("pay_deadline") - now()) : 0;
    }

    /** An anchor and the anchor's assistants have the live orders of the anchor's room. */
    static boolean owns(Store store, JSONObject account, JSONObject order) throws JSONException {
        int type = account.getInt("type");
        if (type == 2) {
            return order.getInt("merchant_id") == account.getInt("id");
        }
        String accid = account.optString(type == 3 ? "im_anc_accid" : "creator_accid");
        return !accid.isEmpty() && accid.equals(order.optString("anchor_accid"));
    }

    /** The order of the id sent under this name, if the token's account has it. */
    static JSONObject order(Store store, StandInServer.Request request, String idName) throws JSONException {
        JSONObject account = store.account(request.get("token"));
        for (JSONObject order : orders(store)) {
            if (order.optString("id").equals(request.get(idName)) && owns(store, account, order)) {
                return order;
            }
        }
        throw new StandInServer.Refusal(201, "订单不存在");
    }

    /** All orders, after cancelling those whose payment time ran out. */
    static List<JSONObject> orders(Store store) throws JSONException {
        JSONArray table = store.table("orders");
        List<JSONObject> orders = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            JSONObject order = table.getJSONObject(i);
            if (order.has("placed_ago")) {
                // A seeded unpaid order was placed this long before the server started.
                order.put("co_add_time", String.valueOf(now() - order.getLong("placed_ago")));
                order.remove("placed_ago");
            }
            if (order.getInt("co_order_status") == 1) {
                if (!order.has("pay_deadline")) {
                    order.put("pay_deadline", Long.parseLong(order.getString("co_add_time")) + PAY_TIME);
                }
                if (now() >= order.getLong("pay_deadline")) {
                    order.put("co_order_status", 7);
                }
            }
            orders.add(order);
        }
        return orders;
    }

    private static JSONObject create(Store store, StandInServer.Request request) throws JSONException {
        JSONObject account = store.account(request.get("token"));
        String accid = account.optString(account.getInt("type") == 3 ? "im_anc_accid" : "creator_accid");
        JSONObject anchor = accid.isEmpty() ? null : store.find(3, "im_anc_accid", accid);
        if (account.getInt("type") == 2 || anchor == null) {
            throw new StandInServer.Refusal(201, "只有主播或助理可以生成直播订单");
        }
        // From a chat line the screen sends the viewer's IM account: the buyer is found by it.
        String key = request.get("im_accid").isEmpty() ? "user_login" : "im_accid";
        JSONObject buyer = null;
        JSONArray buyers = store.table("buyers");
        for (int i = 0; i < buyers.length(); i++) {
            if (buyers.getJSONObject(i).optString(key).equals(request.get(key))) {
                buyer = buyers.getJSONObject(i);
            }
        }
        if (buyer == null) {
            throw new StandInServer.Refusal(201, "买家账号不存在");
        }
        double price = price(request.get("co_total_price"), 0);
        if (request.get("c_goods_name").trim().isEmpty() || price <= 0) {
            throw new StandInServer.Refusal(201, "请填写商品名称和价格");
        }
        orders(store);
        int id = store.nextId();
        long now = now();
        JSONObject order = new JSONObject().put("id", id).put("merchant_id", anchor.optInt("merchant_id"))
                .put("anchor_accid", accid).put("order_type", 1).put("co_gid", "").put("co_uid", buyer.getString("user_login"))
                .put("co_order_no", new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + String.format("%06d", id))
                .put("c_goods_no", request.get("c_goods_no")).put("c_goods_name", request.get("c_goods_name").trim())
                .put("goods_image", goodsImage(store, anchor.optInt("merchant_id"), request.get("c_goods_no")))
                .put("co_point_price", "0.00").put("co_total_price", String.format("%.2f", price))
                .put("co_add_time", String.valueOf(now)).put("pay_deadline", now + PAY_TIME).put("co_order_status", 1)
                .put("cas_status", 0).put("co_label", 0).put("co_description", "").put("co_send_plat_time", "0")
                .put("exp_abbr", "").put("co_send_plat_expno", "").put("send_trace", new JSONArray()).put("co_evaluate", 1)
                .put("consignee_name", buyer.getString("name")).put("consignee_address", buyer.getString("address"))
                .put("consignee_mobile", buyer.getString("mobile"));
        store.table("orders").put(order);
        return StandInServer.reply(200, "订单已生成，等待买家付款", null);
    }

    /** The first picture of the merchant's goods with this goods number, "" when the merchant has none. */
    private static String goodsImage(Store store, int merchantId, String goodsNo) throws JSONException {
        JSONArray goods = store.table("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject one = goods.getJSONObject(i);
            if (one.getInt("merchant_id") == merchantId && one.getString("c_goods_no").equals(goodsNo)) {
                return one.getJSONArray("images").getString(0);
            }
        }
        return "";
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long seconds(String value, long otherwise) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double price(String value, double otherwise) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
