/*
 * Stand-in back end (see StandInServer): one order seen closer - its details with the after-sales progress,
 * the couriers (seeded from standin-couriers.json), shipping it, the shipping and return traces and the
 * buyer's evaluation, for the merchant (id) and for the anchor and the assistant (order_id).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class OrderDetailApi {

    private OrderDetailApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/api/merchant/order_info", request -> {
            JSONObject order = OrderApi.order(store, request, "id");
            JSONObject data = new JSONObject();
            AccountApi.copy(order, data, "consignee_name", "consignee_address", "consignee_mobile");
            data.put("goods_price", order.getString("co_total_price"));
            data.put("goods_pic", OrderApi.picture(server, order.getString("goods_image")));
            data.put("order_no", order.getString("co_order_no"));
            data.put("goods_no", order.getString("c_goods_no"));
            data.put("goods_name", order.getString("c_goods_name"));
            data.put("order_time", order.getString("co_add_time"));
            data.put("order_status", String.valueOf(order.getInt("co_order_status")));
            data.put("order_status_string", OrderApi.statusText(order));
            data.put("auto_cancel_time", String.valueOf(OrderApi.payTimeLeft(order)));
            JSONArray logs = logs(order);
            data.put("refund_logs", logs);
            data.put("refund_status", logs.length() == 0 ? "" : logs.getJSONObject(logs.length() - 1).getString("cop_order_status"));
            data.put("order_description", order.getString("co_description"));
            data.put("order_label", String.valueOf(order.getInt("co_label")));
            data.put("order_income_price", order.getString("co_total_price"));
            return data;
        });

        StandInServer.Endpoint liveDetails = request -> {
            JSONObject order = OrderApi.order(store, request, "order_id");
            JSONObject orderData = new JSONObject();
            orderData.put("co_cons_name", order.getString("consignee_name"));
            orderData.put("co_cons_address", order.getString("consignee_address"));
            orderData.put("co_cons_mobile", order.getString("consignee_mobile"));
            orderData.put("cgp_goods_image", OrderApi.picture(server, order.getString("goods_image")));
            AccountApi.copy(order, orderData, "co_order_no", "c_goods_name", "co_add_time", "co_description");
            orderData.put("co_one_price", order.getString("co_total_price"));
            orderData.put("co_order_status", String.valueOf(order.getInt("co_order_status")));
            orderData.put("cop_order_status", OrderApi.statusText(order));
            return new JSONObject().put("order_data", orderData).put("refund_type_string", order.optString("refund_type"))
                    .put("refund_logs", logs(order)).put("order_label", String.valueOf(order.getInt("co_label")));
        };
        server.on("/api/order_anchor/getOrderDetails", liveDetails);
        server.on("/api/order_assistant/getOrderDetailsAss", liveDetails);

        server.on("/api/order/exp", request -> {
            JSONArray couriers = new JSONArray();
            JSONArray table = store.table("couriers");
            for (int i = 0; i < table.length(); i++) {
                JSONObject courier = new JSONObject();
                AccountApi.copy(table.getJSONObject(i), courier, "exp_name", "abbr");
                couriers.put(courier);
            }
            return couriers;
        });

        server.on("/api/merchant/order_shipping", request ->
                ship(store, OrderApi.order(store, request, "id"), request.get("name"), request.get("no")));
        server.on("/api/order_anchor/sendExpress", request -> ship(store, OrderApi.order(store, request, "order_id"),
                request.get("co_send_plat_expname"), request.get("co_send_plat_expno")));
        server.on("/api/order_assistant/sendExpressAss", request -> ship(store, OrderApi.order(store, request, "order_id"),
                request.get("co_send_plat_expname"), request.get("co_send_plat_expno")));

        server.on("/api/merchant/order_shipping_info", request -> shipping(server, OrderApi.order(store, request, "id")));
        // The anchor's and the assistant's return logistics screen reads this same reply's return_info.
        server.on("/api/order_anchor/searchOrderExp", request -> shipping(server, OrderApi.order(store, request, "order_id")));
        server.on("/api/order_assistant/searchOrderExpAss", request -> shipping(server, OrderApi.order(store, request, "order_id")));

        server.on("/api/merchant/order_return_goods_shipping", request -> {
            JSONObject order = OrderApi.order(store, request, "id");
            if (order.optString("return_exp_no").isEmpty()) {
                throw new StandInServer.Refusal(201, "买家尚未寄回商品");
            }
            return new JSONObject().put("order_info", goods(server, order)).put("return_info", returnInfo(order))
                    .put("plat_shipping_info", trace(order.optJSONArray("return_trace")));
        });

        server.on("/api/merchant/order_evaluate", request -> evaluation(OrderApi.order(store, request, "id")));
        server.on("/api/order_anchor/getOrderEvaluate", request -> evaluation(OrderApi.order(store, request, "order_id")));
        server.on("/api/order_assistant/getOrderEvaluateAss", request -> evaluation(OrderApi.order(store, request, "order_id")));
    }

    /** The after-sales progress; each row shows the order's after-sales status now. */
    private static JSONArray logs(JSONObject order) throws JSONException {
        JSONArray logs = new JSONArray();
        JSONArray stored = order.optJSONArray("refund_logs");
        for (int i = 0; stored != null && i < stored.length(); i++) {
            JSONObject row = new JSONObject(stored.getJSONObject(i).toString());
            row.put("id", String.valueOf(i + 1));
            row.put("cas_status", String.valueOf(order.getInt("cas_status")));
            logs.put(row);
        }
        return logs;
    }

    private static JSONObject courier(Store store, String abbr) throws JSONException {
        JSONArray couriers = store.table("couriers");
        for (int i = 0; i < couriers.length(); i++) {
            if (couriers.getJSONObject(i).getString("abbr").equals(abbr)) {
                return couriers.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ship(Store store, JSONObject order, String abbr, String no) throws JSONException {
        JSONObject courier = courier(store, abbr);
        if (order.getInt("co_order_status") != 2 || !order.getString("co_send_plat_time").equals("0")) {
            throw new StandInServer.Refusal(201, "该订单不是待发货状态");
        }
        if (courier == null) {
            throw new StandInServer.Refusal(201, "请选择快递公司");
        }
        if (no.trim().isEmpty()) {
            throw new StandInServer.Refusal(201, "请填写物流单号");
        }
        long now = OrderApi.now();
        order.put("co_order_status", 3);
        order.put("co_send_plat_time", String.valueOf(now));
        order.put("exp_abbr", abbr);
        order.put("co_send_plat_expno", no.trim());
        order.put("send_trace", new JSONArray().put(new JSONObject()
                .put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000)))
                .put("remark", "商家已发货，" + courier.getString("exp_name") + " 运单号 " + no.trim())));
        return StandInServer.reply(200, "发货成功", null);
    }

    private static JSONObject shipping(StandInServer server, JSONObject order) throws JSONException {
        if (order.getString("co_send_plat_time").equals("0")) {
            throw new StandInServer.Refusal(201, "该订单尚未发货，暂无物流信息");
        }
        JSONObject courier = courier(server.store, order.getString("exp_abbr"));
        JSONObject info = goods(server, order);
        info.put("order_no", order.getString("co_order_no"));
        info.put("order_send_plat_expno", order.getString("co_send_plat_expno"));
        info.put("order_send_plat_img", courier == null ? "" : OrderApi.picture(server, courier.optString("logo")));
        return new JSONObject().put("order_info", info).put("send_to_plat", trace(order.optJSONArray("send_trace")))
                .put("return_info", returnInfo(order));
    }

    private static JSONObject goods(StandInServer server, JSONObject order) throws JSONException {
        return new JSONObject().put("goods_pic", OrderApi.picture(server, order.getString("goods_image")))
                .put("goods_no", order.getString("c_goods_no")).put("goods_name", order.getString("c_goods_name"))
                .put("goods_price", order.getString("co_total_price"));
    }

    private static JSONObject returnInfo(JSONObject order) throws JSONException {
        return new JSONObject().put("cas_seller_expname_name", order.optString("return_exp_name"))
                .put("cas_seller_expno", order.optString("return_exp_no"));
    }

    /** A trace, newest first (as stored). */
    private static JSONArray trace(JSONArray stored) {
        return stored == null ? new JSONArray() : stored;
    }

    private static JSONObject evaluation(JSONObject order) throws JSONException {
        JSONObject comment = order.optJSONObject("comment");
        if (comment == null) {
            throw new StandInServer.Refusal(201, "买家尚未评价");
        }
        JSONObject data = new JSONObject().put("comment", comment);
        if (order.has("reply")) {
            data.put("reply", order.getJSONObject("reply"));
        }
        return data;
    }
}
