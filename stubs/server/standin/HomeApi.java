/*
 * Stand-in back end (see StandInServer): the home dashboard's and the My tab's sales figures, and the merchant application.
 * The figures come from the "orders" table (records as the order endpoints keep them: merchant_id = the
 * merchant's account id, order_type 1 live / 2 mall, co_add_time in Unix seconds, co_order_status, cas_status,
 * co_total_price, co_point_price). Settle-in applications are kept in the "merchant_applications" table and
 * approved at once: the account's user_type (3 live, 4 mall, 5 both) says where it is settled.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // The home page: all orders, live orders and mall orders of the range, and the panels the merchant has.
        server.on("/version/v1/merchant/index", request -> {
            JSONObject account = store.account(request.get("token"));
            JSONObject figures = new JSONObject();
            figures(store, account, request, 0, "all_order_", figures);
            figures(store, account, request, 1, "live_order_", figures);
            figures(store, account, request, 2, "shop_order_", figures);
            return new JSONObject().put("user_type", userType(account)).put("data", figures);
        });

        // The My tab: all orders of the range; no dates means all time.
        server.on("/api/merchant/index", request -> {
            JSONObject figures = new JSONObject();
            figures(store, store.account(request.get("token")), request, 0, "order_", figures);
            return new JSONObject().put("data", figures);
        });

        // type 2 applies for the mall, anything else for live selling; the stand-in approves at once.
        server.on("/api/goods/addMerchant", request -> {
            JSONObject account = store.account(request.get("token"));
            boolean mall = request.get("type").equals("2");
            int userType = userType(account);
            boolean live = userType == 3 || userType == 5 || !mall;
            boolean inMall = userType == 4 || userType == 5 || mall;
            if (userType == (live && inMall ? 5 : inMall ? 4 : 3)) {
                throw new StandInServer.Refusal(201, "您已提交过该入驻申请");
            }
            JSONObject application = new JSONObject();
            application.put("id", store.nextId());
            application.put("merchant", account.getInt("id"));
            application.put("type", mall ? "2" : "1");
            for (String field : new String[]{"name", "card", "address", "mobile", "card_img", "card_img2", "img",
                    "pic", "area"}) {
                application.put(field, request.get(field));
            }
            store.table("merchant_applications").put(application);
            account.put("user_type", live && inMall ? 5 : inMall ? 4 : 3);
            return StandInServer.reply(200, "申请已提交,审核通过", null);
        });
    }

    /** The account's settled types: 3 live selling, 4 the mall, 5 both; 2 (a plain merchant) before any. */
    static int userType(JSONObject account) {
        return account.optInt("user_type", 2);
    }

    /**
     * The merchant's paid orders (status 2-6) of the order type (0 any) added from the start day's 00:00 to the
     * end day's end: count, sales, service charge and the percentage refunded (cas_status 7).
     */
    private static void figures(Store store, JSONObject account, StandInServer.Request request, int orderType,
                                String prefix, JSONObject into) throws JSONException {
        long start = request.get("start_time").isEmpty() ? Long.MIN_VALUE : Long.parseLong(request.get("start_time"));
        long end = request.get("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.get("end_time")) + 86399;
        JSONArray orders = store.table("orders");
        int count = 0;
        int refunded = 0;
        double sales = 0;
        double charge = 0;
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            long added = order.optLong("co_add_time");
            int status = order.optInt("co_order_status");
            if (order.optInt("merchant_id") == account.optInt("id") && added >= start && added <= end
                    && status >= 2 && status <= 6 && (orderType == 0 || order.optInt("order_type") == orderType)) {
                count++;
                sales += order.optDouble("co_total_price", 0);
                charge += order.optDouble("co_point_price", 0);
                refunded += order.optInt("cas_status") == 7 ? 1 : 0;
            }
        }
        into.put(prefix + "count", String.valueOf(count));
        into.put(prefix + "price_sum", String.format(Locale.US, "%.2f", sales));
        into.put(prefix + "point_price_sum", String.format(Locale.US, "%.2f", charge));
        into.put(prefix + "refund", String.format(Locale.US, "%.2f", count == 0 ? 0 : 100.0 * refunded / count));
    }
}
