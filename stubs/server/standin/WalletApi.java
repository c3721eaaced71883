/*
 * Stand-in back end (see StandInServer): the wallet, the bank card and the address book.
 * The wallet is a ledger (table "wallet", seeded from standin-wallet.json): order income ("1"), refunds ("2")
 * and withdrawals ("3"), each settled or not; the amounts shown are sums over it. Withdrawals are kept in
 * "withdrawals" under the id of their ledger entry, bank cards in "bankcards" (a card sent for binding waits in
 * Store.pendingCards until /api/Timer/verify checks the merchant's mobile), addresses in "addresses", all
 * by the merchant's account id. The province/city/district tree is the seeded table "areas".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class WalletApi {

    private WalletApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/api/merchant/my_wallet", request -> {
            int merchant = merchant(store, request);
            JSONObject data = new JSONObject();
            data.put("no_clear_money", sum(store, merchant, false).toPlainString());
            BigDecimal put = BigDecimal.ZERO.setScale(2);
            for (JSONObject withdrawal : mine(store, "withdrawals", merchant)) {
                if (!withdrawal.getString("status").equals("2")) {
                    put = put.add(new BigDecimal(withdrawal.getString("price")));
                }
            }
            data.put("all_put_money", put.toPlainString());
            data.put("can_put_money", sum(store, merchant, true).toPlainString());
            return data;
        });

        server.on("/api/merchant/can_put_list", request -> ledger(store, merchant(store, request), true));

        server.on("/api/merchant/no_clear_list", request -> ledger(store, merchant(store, request), false));

        server.on("/api/user/setBank", request -> {
            JSONObject account = store.account(request.get("token"));
            int merchant = account.getInt("id");
            JSONObject card = first(mine(store, "bankcards", merchant));
            if (request.get("type").equals("2")) {
                if (request.get("bankName").isEmpty() || request.get("name").isEmpty()
                        || !request.get("card").matches("\\d{12,19}")) {
                    throw new StandInServer.Refusal(400, "请填写正确的银行卡信息");
                }
                store.pendingCards.put(merchant, new JSONObject().put("bankName", request.get("bankName"))
                        .put("name", request.get("name")).put("card", request.get("card")));
                return StandInServer.reply(200, "请验证手机号码以完成绑定", null);
            }
            if (card == null) {
                throw new StandInServer.Refusal(201, "请先绑定银行卡");
            }
            JSONObject data = new JSONObject();
            data.put("bankName", card.getString("bankName"));
            data.put("card", card.getString("card"));
            data.put("img", account.optString("avatar"));
            return data;
        });

        server.on("/api/merchant/put_money", request -> {
            int merchant = merchant(store, request);
            JSONObject card = first(mine(store, "bankcards", merchant));
            if (card == null) {
                throw new StandInServer.Refusal(201, "请先绑定银行卡");
            }
            String text = request.get("price");
            if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
                throw new StandInServer.Refusal(400, "请输入正确的提现金额");
            }
            BigDecimal price = new BigDecimal(text).setScale(2);
            if (price.compareTo(sum(store, merchant, true)) > 0) {
                throw new StandInServer.Refusal(400, "可提现余额不足");
            }
            store.table("wallet");
            store.table("withdrawals");
            int id = store.nextId();
            Date now = new Date();
            String number = card.getString("card");
            store.table("withdrawals").put(new JSONObject().put("id", id).put("merchant_id", merchant)
                    .put("price", price.toPlainString()).put("create_time", String.valueOf(now.getTime() / 1000))
                    .put("end_time", "").put("status", "0").put("status_str", "审核中")
                    .put("bank_title", card.getString("bankName") + " 尾号" + number.substring(number.length() - 4))
                    .put("bank_name", card.getString("name")));
            store.table("wallet").put(new JSONObject().put("id", id).put("merchant_id", merchant)
                    .put("settled", true).put("cub_order_id", "")
                    .put("cub_add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now))
                    .put("cub_price", "-" + price.toPlainString()).put("cub_type", "3")
                    .put("cub_type_str", "提现").put("pic", ""));
            return StandInServer.reply(200, "提现申请已提交", null);
        });

        server.on("/api/merchant/put_info", request -> {
            int merchant = merchant(store, request);
            for (JSONObject withdrawal : mine(store, "withdrawals", merchant)) {
                if (withdrawal.optString("id").equals(request.get("id"))) {
                    JSONObject data = new JSONObject();
                    AccountApi.copy(withdrawal, data, "price", "create_time", "bank_title", "bank_name", "status",
                            "status_str", "end_time");
                    // Its own "status" field: the whole reply is made here.
                    return StandInServer.reply(200, "成功", data);
                }
            }
            throw new StandInServer.Refusal(201, "没有这条提现记录");
        });

        server.on("/api/user/addAddress", request -> {
            int merchant = merchant(store, request);
            JSONArray addresses = store.table("addresses");
            String type = request.get("type");
            if (type.equals("5")) {
                JSONArray list = new JSONArray();
                for (JSONObject address : mine(store, "addresses", merchant)) {
                    JSONObject row = new JSONObject();
                    AccountApi.copy(address, row, "id", "name", "mobile", "area", "address");
                    row.put("default", address.getInt("default"));
                    if (address.getInt("default") == 1) {
                        JSONArray front = new JSONArray().put(row);
                        for (int i = 0; i < list.length(); i++) {
                            front.put(list.get(i));
                        }
                        list = front;
                    } else {
                        list.put(row);
                    }
                }
                return list;
            }
            if (type.equals("1") || type.equals("2")) {
                for (String field : new String[]{"name", "mobile", "area", "address"}) {
                    if (request.get(field).trim().isEmpty()) {
                        throw new StandInServer.Refusal(400, "请填写完整的地址信息");
                    }
                }
                JSONObject address;
                if (type.equals("1")) {
                    address = new JSONObject().put("id", store.nextId()).put("merchant_id", merchant)
                            .put("default", mine(store, "addresses", merchant).length == 0 ? 1 : 0);
                    addresses.put(address);
                } else {
                    address = own(store, merchant, request.get("id"));
                }
                for (String field : new String[]{"name", "mobile", "area", "address"}) {
                    address.put(field, request.get(field));
                }
                return StandInServer.reply(200, type.equals("1") ? "添加成功" : "修改成功", null);
            }
            if (type.equals("3")) {
                JSONObject chosen = own(store, merchant, request.get("id"));
                for (JSONObject address : mine(store, "addresses", merchant)) {
                    address.put("default", address == chosen ? 1 : 0);
                }
                return StandInServer.reply(200, "设置成功", null);
            }
            if (type.equals("4")) {
                JSONObject gone = own(store, merchant, request.get("id"));
                for (int i = 0; i < addresses.length(); i++) {
                    if (addresses.getJSONObject(i) == gone) {
                        addresses.remove(i);
                    }
                }
                JSONObject next = first(mine(store, "addresses", merchant));
                if (gone.getInt("default") == 1 && next != null) {
                    next.put("default", 1);
                }
                return StandInServer.reply(200, "删除成功", null);
            }
            throw new StandInServer.Refusal(400, "未知的操作类型");
        });

        server.on("/api/Timer/area", request -> store.table("areas"));
    }

    /** Binds the card that the merchant with this mobile sent for binding, once its code is verified. */
    static void bindPending(Store store, String mobile) throws JSONException {
        JSONObject account = store.find(2, "mobile", mobile);
        JSONObject pending = account == null ? null : store.pendingCards.remove(account.getInt("id"));
        if (pending == null) {
            return;
        }
        JSONObject card = first(mine(store, "bankcards", account.getInt("id")));
        if (card == null) {
            card = new JSONObject().put("merchant_id", account.getInt("id"));
            store.table("bankcards").put(card);
        }
        AccountApi.copy(pending, card, "bankName", "name", "card");
    }

    private static int merchant(Store store, StandInServer.Request request) throws JSONException {
        return store.account(request.get("token")).getInt("id");
    }

    /** The records of the table that belong to the merchant, in table order. */
    private static JSONObject[] mine(Store store, String table, int merchant) throws JSONException {
        JSONArray records = store.table(table);
        int count = 0;
        JSONObject[] found = new JSONObject[records.length()];
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).optInt("merchant_id") == merchant) {
                found[count++] = records.getJSONObject(i);
            }
        }
        return java.util.Arrays.copyOf(found, count);
    }

    private static JSONObject first(JSONObject[] records) {
        return records.length == 0 ? null : records[0];
    }

    private static JSONObject own(Store store, int merchant, String id) throws JSONException {
        for (JSONObject address : mine(store, "addresses", merchant)) {
            if (address.optString("id").equals(id)) {
                return address;
            }
        }
        throw new StandInServer.Refusal(201, "地址不存在");
    }

    /** The sum of the merchant's settled (withdrawable) or unsettled ledger entries. */
    private static BigDecimal sum(Store store, int merchant, boolean settled) throws JSONException {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JSONObject entry : mine(store, "wallet", merchant)) {
            if (entry.getBoolean("settled") == settled) {
                sum = sum.add(new BigDecimal(entry.getString("cub_price")));
            }
        }
        return sum;
    }

    /** The settled or unsettled ledger entries, newest first, all on one page. */
    private static JSONObject ledger(Store store, int merchant, boolean settled) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject[] entries = mine(store, "wallet", merchant);
        for (int i = entries.length - 1; i >= 0; i--) {
            if (entries[i].getBoolean("settled") == settled) {
                JSONObject row = new JSONObject();
                AccountApi.copy(entries[i], row, "id", "cub_order_id", "cub_add_time", "cub_price", "cub_type", "pic",
                        "cub_type_str");
                rows.put(row);
            }
        }
        return new JSONObject().put("total", rows.length()).put("data", rows);
    }
}
