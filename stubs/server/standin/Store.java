/*
 * Stand-in back end's state (see StandInServer): kept in memory, seeded from standin-seed.json.
 * Records are JSON objects, with the field names the app reads.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Store {

    /** Accounts: merchants (type 2), anchors (3) and assistants (4). */
    public final JSONArray accounts;
    /** The app's version records, by "type/terminal". */
    public final JSONObject versions;
    /** Uploaded files by the name they are served under (/uploads/NAME). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** The last code sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    /** Bank cards sent for binding (setBank type 2), by account id, until the account's mobile is verified. */
    public final Map<Integer, JSONObject> pendingCards = new HashMap<>();
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, JSONObject> byToken = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId;

    private Store(JSONObject seed) throws JSONException {
        accounts = seed.getJSONArray("accounts");
        versions = seed.getJSONObject("versions");
        for (int i = 0; i < accounts.length(); i++) {
            lastId = Math.max(lastId, accounts.getJSONObject(i).getInt("id"));
        }
    }

    public static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin-seed.json")) {
            if (in == null) {
                throw new IOException("standin-seed.json is not on the class path");
            }
            return new Store(new JSONObject(new String(StandInServer.readAll(in), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * A table of records (goods, orders, addresses...), seeded on first use from standin-NAME.json (a JSON
     * array) where that file exists, else empty.
     */
    public JSONArray table(String name) {
        JSONArray table = tables.get(name);
        if (table == null) {
            try (InputStream in = Store.class.getResourceAsStream("/standin-" + name + ".json")) {
                table = in == null ? new JSONArray()
                        : new JSONArray(new String(StandInServer.readAll(in), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("standin-" + name + ".json", e);
            }
            for (int i = 0; i < table.length(); i++) {
                lastId = Math.max(lastId, table.optJSONObject(i).optInt("id"));
            }
            tables.put(name, table);
        }
        return table;
    }

    /** The record of the table with this id, or a refusal. */
    public JSONObject byId(String table, String id) throws JSONException {
        JSONArray records = table(table);
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).optString("id").equals(id)) {
                return records.getJSONObject(i);
            }
        }
        throw new StandInServer.Refusal(201, "没有这条记录");
    }

    public int nextId() {
        return ++lastId;
    }

    /** The account a token was issued to; an unknown token is refused with 403. */
    public JSONObject account(String token) {
        JSONObject account = byToken.get(token);
        if (account == null) {
            throw new StandInServer.Refusal(403, "登录已过期,请重新登录");
        }
        return account;
    }

    /** The account of this type whose field has this value, or null. */
    public JSONObject find(int type, String field, String value) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getInt("type") == type && account.optString(field).equals(value)) {
                return account;
            }
        }
        return null;
    }

    /** Issues a new token for the account; its earlier tokens stay valid. */
    public String issueToken(JSONObject account) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(random.nextInt(16)));
        }
        byToken.put(token.toString(), account);
        return token.toString();
    }

    public String newCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return code;
    }

    /** Refuses a code that is not the last one sent to the mobile. A checked code stays valid. */
    public void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new StandInServer.Refusal(201, "验证码错误");
        }
    }
}
