/*
 * Stand-in back end (see StandInServer): goods - a merchant's goods in their states (0 waiting for audit,
 * 1 on sale, 2 off sale), adding and editing them, state changes, the styles (categories), the attributes
 * (seed water, material) and the shop's reviews. Seeded from standin-goods*.json. No audit staff exist
 * here: added or edited goods wait for audit until someone changes their state on the server.
 * Seeded pictures and videos (and the orders' and couriers' seeded pictures) are served as a plain placeholder
 * picture.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Serves the goods endpoints over tables of the server's shared Store. Handlers acting on one
 * goods go through own, which refuses another merchant's ids. AddGoods and goodsEdit both pass the
 * form to fill, which checks it and resets the goods to state 0 at the current time. The index
 * counts each state, filters by status (3 is all, or only on sale for the shop preview), keyword,
 * style, day range and price, sorts by time or price (sort 1 and 3 ascending) and pages by
 * PER_PAGE, reading the page number from page_size. Last, register maps each seeded uploads/ name
 * without a file to PLACEHOLDER.
 */
final class GoodsApi {

    static final int PER_PAGE = 10;
    /** A small solid gold square (PNG), served for each seeded picture and video. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQ"
            + "kWg2AAAAFklEQVR42mM4scibJMQwqmFUw/DVAADPQ7UQeUjn+AAAAABJRU5ErkJggg==");

    private GoodsApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("/api/goods_anchor/index", request -> {
            JSONObject seller = store.account(request.get("token"));
            String status = request.get("status");
            // The shop preview (the only caller sending goods_id) shows what buyers see: goods on sale.
            boolean shop = !request.get("goods_id").isEmpty();
            String keyword = given(request, "keyword");
            String cid = given(request, "cid");
            Double from = number(given(request, "strattime"));
            Double to = number(given(request, "endtime"));
            Double low = number(given(request, "stratprice"));
            Double high = number(given(request, "endprice"));
            int[] counts = new int[3];
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject goods : goodsOf(store, seller)) {
                int state = goods.getInt("c_shelves_status");
                if (state >= 0 && state < 3) {
                    counts[state]++;
                }
                boolean listed = status.equals("3") ? !shop || state == 1 : status.equals(String.valueOf(state));
                long added = goods.getLong("c_add_time");
                double price = goods.getDouble("c_sell_price");
                if (listed && (goods.getString("c_goods_name").contains(keyword) || goods.getString("c_goods_no").contains(keyword))
                        && (cid.isEmpty() || goods.getString("c_cate_id").equals(cid))
                        && (from == null || added >= from) && (to == null || added < to + 24 * 3600)
                        && (low == null || price >= low) && (high == null || price <= high)) {
                    found.add(goods);
                }
            }
            String sort = request.get("sort");
            Comparator<JSONObject> order = sort.equals("3") || sort.equals("4")
                    ? Comparator.comparingDouble(goods -> goods.optDouble("c_sell_price"))
                    : Comparator.comparingLong(goods -> goods.optLong("c_add_time"));
            found.sort(sort.equals("1") || sort.equals("3") ? order : order.reversed());
            Double asked = number(request.get("page_size"));
            int page = asked == null || asked < 1 ? 1 : asked.intValue();
            JSONArray body = new JSONArray();
            for (int i = (page - 1) * PER_PAGE; i < Math.min(found.size(), page * PER_PAGE); i++) {
                body.put(item(server, found.get(i)));
            }
            JSONObject header = new JSONObject().put("check", counts[0]).put("added", counts[1]).put("out", counts[2]);
            return new JSONObject().put("header", header).put("total", found.size()).put("per_page", PER_PAGE)
                    .put("body", body);
        });

        server.on("/api/goods_anchor/goodsOut", request -> {
            JSONObject goods = own(store, request);
            int state = goods.getInt("c_shelves_status");
            switch (request.get("type")) {
                case "1":
                    onSale(state);
                    goods.put("c_shelves_status", 2);
                    return StandInServer.reply(200, "下架成功", null);
                case "2":
                    JSONArray all = store.table("goods");
                    for (int i = 0; i < all.length(); i++) {
                        if (all.getJSONObject(i) == goods) {
                            all.remove(i);
                        }
                    }
                    return StandInServer.reply(200, "删除成功", null);
                case "3":
                    onSale(state);
                    goods.put("c_add_time", String.valueOf(System.currentTimeMillis() / 1000));
                    return StandInServer.reply(200, "续售成功", null);
                case "4":
                    if (state != 2) {
                        throw new StandInServer.Refusal(201, "只有下架的商品可以上架");
                    }
                    goods.put("c_shelves_status", 1);
                    return StandInServer.reply(200, "上架成功", null);
                default:
                    throw new StandInServer.Refusal(201, "操作类型有误");
            }
        });

        server.on("/api/goods_anchor/goodsView", request -> {
            JSONObject goods = own(store, request);
            JSONObject data = new JSONObject();
            AccountApi.copy(goods, data, "id", "c_goods_name", "c_goods_no", "c_sell_price", "c_market_price", "c_cate_id",
                    "c_goods_size", "c_goods_weight", "c_goods_address", "c_seed_water_id", "c_goods_texture_id");
            data.put("c_cate_name", styleName(store, goods.getString("c_cate_id")));
            data.put("c_seed_water_title", attrTitle(store, "1", goods.getString("c_seed_water_id")));
            data.put("c_goods_texture_title", attrTitle(store, "2", goods.getString("c_goods_texture_id")));
            data.put("c_goods_video", server.url() + "/" + goods.getString("video"));
            JSONArray img = new JSONArray();
            JSONArray images = goods.getJSONArray("images");
            for (int i = 0; i < images.length(); i++) {
                img.put(new JSONObject().put("cgp_goods_image", server.url() + "/" + images.getString(i)));
            }
            return data.put("img", img);
        });

        server.on("/api/goods_anchor/addGoods", request -> {
            JSONObject goods = new JSONObject();
            goods.put("id", store.nextId());
            goods.put("merchant_id", store.account(request.get("token")).getInt("id"));
            fill(store, goods, request);
            goods.put("c_view", 0).put("c_sales", 0).put("c_favorite", 0);
            store.table("goods").put(goods);
            return StandInServer.reply(200, "上传成功,请等待审核", null);
        });

        // An edited goods goes back to audit.
        server.on("/api/goods_anchor/goodsEdit", request -> {
            fill(store, own(store, request), request);
            return StandInServer.reply(200, "修改成功,请等待审核", null);
        });

        server.on("/api/goods/goodsAttr", request -> store.table("goods-attrs"));

        server.on("/api/goods/categorys", request -> {
            JSONArray ads = new JSONArray();
            JSONArray seeded = store.table("goods-ads");
            for (int i = 0; i < seeded.length(); i++) {
                ads.put(new JSONObject().put("id", seeded.getJSONObject(i).getString("id"))
                        .put("image", server.url() + "/" + seeded.getJSONObject(i).getString("image")));
            }
            JSONArray categorys = new JSONArray();
            JSONArray styles = store.table("goods-styles");
            for (int i = 0; i < styles.length(); i++) {
                JSONObject style = styles.getJSONObject(i);
                JSONArray children = new JSONArray();
                for (int c = 0; c < style.getJSONArray("children").length(); c++) {
                    JSONObject child = style.getJSONArray("children").getJSONObject(c);
                    children.put(new JSONObject().put("id", child.getString("id")).put("name", child.getString("name"))
                            .put("pic", server.url() + "/" + child.getString("pic")));
                }
                categorys.put(new JSONObject().put("id", style.getString("id")).put("name", style.getString("name"))
                        .put("children", children));
            }
            return new JSONObject().put("ads", ads).put("categorys", categorys);
        });

        // The shop's reviews, newest first.
        server.on("/api/comment/show_all_to_user", request -> {
            List<JSONObject> comments = new ArrayList<>();
            JSONArray all = store.table("goods-comments");
            for (int i = 0; i < all.length(); i++) {
                comments.add(all.getJSONObject(i));
            }
            comments.sort(Comparator.comparingLong((JSONObject comment) -> comment.optLong("c_add_time")).reversed());
            Double size = number(request.get("page_size"));
            Double asked = number(request.get("page"));
            int perPage = size == null || size < 1 ? PER_PAGE : size.intValue();
            int page = asked == null || asked < 1 ? 1 : asked.intValue();
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * perPage; i < Math.min(comments.size(), page * perPage); i++) {
                JSONObject comment = comments.get(i);
                JSONObject shown = new JSONObject();
                AccountApi.copy(comment, shown, "id", "c_full_nikename", "c_add_time", "c_grade", "c_content", "answer");
                shown.put("avatar", server.url() + "/" + comment.getString("avatar"));
                JSONArray pictures = new JSONArray();
                for (int p = 0; p < comment.getJSONArray("content_img_url").length(); p++) {
                    pictures.put(server.url() + "/" + comment.getJSONArray("content_img_url").getString(p));
                }
                data.put(shown.put("content_img_url", pictures));
            }
            return new JSONObject().put("data", data).put("total", comments.size());
        });

        servePlaceholders(store);
    }

    /** A form value, "" where the app sent none, an empty one or the text "null". */
    private static String given(StandInServer.Request request, String name) {
        String value = request.get(name).trim();
        return value.equals("null") ? "" : value;
    }

    private static Double number(String text) {
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JSONObject> goodsOf(Store store, JSONObject seller) throws JSONException {
        List<JSONObject> goods = new ArrayList<>();
        JSONArray all = store.table("goods");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("merchant_id") == seller.getInt("id")) {
                goods.add(all.getJSONObject(i));
            }
        }
        return goods;
    }

    /** The goods of the request's id, if it belongs to the token's merchant; else a refusal. */
    private static JSONObject own(Store store, StandInServer.Request request) throws JSONException {
        JSONObject seller = store.account(request.get("token"));
        JSONObject goods = store.byId("goods", request.get("id"));
        if (goods.getInt("merchant_id") != seller.getInt("id")) {
            throw new StandInServer.Refusal(201, "没有这件商品");
        }
        return goods;
    }

    private static void onSale(int state) {
        if (state != 1 && state != 3) {
            throw new StandInServer.Refusal(201, "只有在售商品可以下架或续售");
        }
    }

    /** One row of a goods list. */
    private static JSONObject item(StandInServer server, JSONObject goods) throws JSONException {
        JSONObject item = new JSONObject();
        AccountApi.copy(goods, item, "id", "c_cate_id", "c_add_time", "c_goods_name", "c_sell_price", "c_market_price",
                "c_goods_no");
        item.put("c_shelves_status", goods.getInt("c_shelves_status"));
        item.put("c_goods_img", server.url() + "/" + goods.getJSONArray("images").getString(0));
        item.put("c_goods_video", server.url() + "/" + goods.getString("video"));
        return item.put("c_view", goods.getInt("c_view")).put("c_sales", goods.getInt("c_sales"))
                .put("c_favorite", goods.getInt("c_favorite"));
    }

    /**
     * Fills a goods from the add/edit form. The app sends the seed-water attribute as wid and the material as
     * tid ("-8" for none), the pictures as paths joined with "|"; it waits for audit again.
     */
    private static void fill(Store store, JSONObject goods, StandInServer.Request request) throws JSONException {
        String price = request.get("price").trim();
        if (given(request, "code").isEmpty() || given(request, "name").isEmpty() || number(price) == null) {
            throw new StandInServer.Refusal(201, "请填写商品货号、描述和合作价");
        }
        if (styleName(store, request.get("cid")).isEmpty()) {
            throw new StandInServer.Refusal(201, "没有这个款式");
        }
        JSONArray images = new JSONArray();
        for (String image : request.get("img").split("\\|")) {
            if (!image.trim().isEmpty()) {
                images.put(relative(image.trim()));
            }
        }
        if (images.length() == 0 || given(request, "video").isEmpty()) {
            throw new StandInServer.Refusal(201, "请上传商品图片和短视频");
        }
        goods.put("c_goods_no", request.get("code").trim());
        goods.put("c_goods_name", request.get("name"));
        goods.put("c_sell_price", price);
        goods.put("c_market_price", price);
        goods.put("c_cate_id", request.get("cid"));
        goods.put("c_goods_size", request.get("size").trim());
        goods.put("c_goods_weight", request.get("weight").trim());
        goods.put("c_goods_address", request.get("address").trim());
        goods.put("c_seed_water_id", attrTitle(store, "1", request.get("wid")).isEmpty() ? "-8" : request.get("wid"));
        goods.put("c_goods_texture_id", attrTitle(store, "2", request.get("tid")).isEmpty() ? "-8" : request.get("tid"));
        goods.put("video", relative(request.get("video").trim()));
        goods.put("images", images);
        goods.put("c_shelves_status", 0);
        goods.put("c_add_time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** "uploads/NAME" of an uploaded file's URL or path. */
    private static String relative(String url) {
        int at = url.indexOf("uploads/");
        return at < 0 ? url : url.substring(at);
    }

    /** The name of a child style, "" for an unknown id. */
    private static String styleName(Store store, String id) throws JSONException {
        JSONArray styles = store.table("goods-styles");
        for (int i = 0; i < styles.length(); i++) {
            JSONArray children = styles.getJSONObject(i).getJSONArray("children");
            for (int c = 0; c < children.length(); c++) {
                if (children.getJSONObject(c).getString("id").equals(id)) {
                    return children.getJSONObject(c).getString("name");
                }
            }
        }
        return "";
    }

    /** The title of an attribute of this type (1 seed water, 2 material), "" for an unknown id or "-8". */
    private static String attrTitle(Store store, String type, String id) throws JSONException {
        JSONArray attrs = store.table("goods-attrs");
        for (int i = 0; i < attrs.length(); i++) {
            JSONObject attr = attrs.getJSONObject(i);
            if (attr.getString("cga_type").equals(type) && attr.getString("id").equals(id)) {
                return attr.getString("cga_title");
            }
        }
        return "";
    }

    /** Serves the placeholder picture under every seeded file name that nothing was uploaded under. */
    private static void servePlaceholders(Store store) {
        for (String table : new String[] {"goods", "goods-styles", "goods-ads", "goods-comments", "orders", "couriers"}) {
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("uploads/([^\"]+)")
                    .matcher(store.table(table).toString().replace("\\/", "/"));
            while (name.find()) {
                store.uploads.putIfAbsent(name.group(1), PLACEHOLDER);
            }
        }
    }
}
