/*
 * Stand-in for the app's server, which can't be had here: a small HTTPS server (the JDK's
 * HttpsServer on 127.0.0.1:443, certificate stubs/stub.p12) answering every /service/ path the app
 * calls on profiles.example, api.example, app.example and matrimony.example (stubs/hosts points
 * those names here). Its data is stubs/data.json, loaded by start(), kept in memory and changed
 * by the posts; every answer is computed from it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    /** The codes biodataall.php filters on: query parameter and profile field alike. */
    static final String[] CODES = {"mrgid", "cste", "age", "educ", "prof", "phys"};
    static HttpsServer server;
    /** The data in memory: the six lists and the members, each with its profile once created. */
    public static JSONObject data;

    /**
     * Loads data.json afresh and starts the server the first time. Call it after Robolectric's
     * set-up, which puts Conscrypt in front of the JDK's TLS.
     */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        if (server != null) {
            return;
        }
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/stub.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Backend::handle);
        server.start();
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        q.remove("pwd"); // a password counts only in a post body, never in a URL
        q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body;
        int code = 200;
        synchronized (Backend.class) {
            try {
                Object answer = path.startsWith("/image/prof/") ? Files.readAllBytes(Paths.get("stubs/placeholder.png"))
                        : answer(path.substring(path.lastIndexOf('/') + 1), q);
                if (answer == null) {
                    code = 404;
                    answer = "Not found";
                }
                body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException | RuntimeException e) {
                code = 500;
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to one service file, or null for 404: an unknown path, member or password. An
     * unknown user name logs in to an empty "user" list.
     */
    static Object answer(String file, Map<String, String> q) throws JSONException {
        JSONObject me = q.containsKey("sid") ? byRid(q.get("sid")) : member(q.get("unm"));
        JSONArray out = new JSONArray();
        switch (file) {
            case "login.php":
                if (me == null) {
                    return new JSONObject().put("user", out);
                }
                if (!me.getString("pwd").equals(q.get("pwd"))) {
                    return null;
                }
                JSONObject p = me.optJSONObject("profile");
                out.put(new JSONObject().put("rid", me.getInt("rid")).put("unm", me.getString("unm"))
                        .put("gen", p == null ? "" : p.getString("gen")).put("pho1", me.getString("pho1")));
                return new JSONObject().put("user", out);
            case "mrg.php":
                return new JSONObject().put("mrgid", data.getJSONArray("mrg"));
            case "cste.php":
            case "age.php":
            case "edu.php":
            case "profe.php":
            case "phy.php":
                String list = file.substring(0, file.length() - 4);
                return new JSONObject().put(list, data.getJSONArray(list));
            case "stus.php":
                if (me != null) {
                    out.put(new JSONObject().put("stus", me.getString("stus")));
                }
                return new JSONObject().put("user", out);
            case "update-token.php":
                return me == null ? null : me.put("token", q.get("token")).getString("unm");
            case "forget_request.php":
                me = byRid(q.get("uid"));
                return me == null ? null : me.put("forget", me.getInt("forget") + 1).getString("unm");
            case "profile.php":
                me = byRid(q.get("rid"));
                return me == null ? null : me.put("profile", new JSONObject(q)).getString("unm");
            case "searchprof.php":
                for (JSONObject m : members()) {
                    if (m.has("profile") && m.getString("unm").equalsIgnoreCase(q.get("unm"))) {
                        out.put(new JSONObject().put("rid", m.getInt("rid")).put("unm", m.getString("unm")));
                    }
                }
                return new JSONObject().put("prof", out);
            case "fav-request.php":
            case "delete-request.php":
                JSONArray favs = me.getJSONArray("favs");
                int rid = Integer.parseInt(q.get("rid"));
                int at = indexOf(favs, rid);
                if (at >= 0 && !"YES".equals(q.get("stus"))) {
                    favs.remove(at);
                } else if (at < 0 && "YES".equals(q.get("stus"))) {
                    favs.put(rid);
                }
                return "Done";
            case "view-favourite.php":
                for (int i = 0; i < me.getJSONArray("favs").length(); i++) {
                    out.put(card(byRid(me.getJSONArray("favs").getString(i))));
                }
                return new JSONObject().put("fav", out);
            case "biodataall.php":
                for (JSONObject m : members()) {
                    JSONObject prof = m.optJSONObject("profile");
                    if (prof != null && prof.getString("gen").equalsIgnoreCase(q.get("gen"))
                            && prof.getString("nri").equalsIgnoreCase(q.get("nri")) && matches(prof, q)) {
                        out.put(card(m).put("fval", fval(me, m)));
                    }
                }
                return new JSONObject().put("biodata", out);
            case "latest-profile.php":
                List<JSONObject> all = members();
                // Members join at the end of the data, so the newest come first.
                for (int i = all.size() - 1; i >= 0; i--) {
                    JSONObject prof = all.get(i).optJSONObject("profile");
                    if (prof != null && !prof.getString("gen").equals(me.getJSONObject("profile").getString("gen"))) {
                        out.put(card(all.get(i)));
                    }
                }
                return new JSONObject().put("latest", out);
            case "view-profile.php":
                JSONObject m = byRid(q.get("rid"));
                if (m == null || !m.has("profile")) {
                    return null;
                }
                JSONObject prof = new JSONObject(m.getJSONObject("profile").toString());
                for (String k : new String[]{"rid", "unm", "pho1", "pho2", "pho3"}) {
                    prof.put(k, m.get(k));
                }
                prof.put("mstus", card(m).getString("mstus"));
                prof.put("fval", fval(me, m));
                return new JSONObject().put("prof", out.put(prof));
            case "notification.php":
                return new JSONObject().put("noti", me.getJSONArray("noti"));
            default:
                return null;
        }
    }

    /** True when each filter of the query is empty or lists the profile's code. */
    static boolean matches(JSONObject prof, Map<String, String> q) {
        for (String c : CODES) {
            String codes = q.getOrDefault(c, "");
            if (!codes.isEmpty() && !Arrays.asList(codes.split(",")).contains(prof.optString(c))) {
                return false;
            }
        }
        return true;
    }

    /** The fields the lists of profiles show; mstus is the title of the marital code. */
    static JSONObject card(JSONObject m) throws JSONException {
        JSONObject prof = m.getJSONObject("profile");
        String mstus = "";
        JSONArray mrg = data.getJSONArray("mrg");
        for (int i = 0; i < mrg.length(); i++) {
            if (mrg.getJSONObject(i).getString("id").equals(prof.optString("mrgid"))) {
                mstus = mrg.getJSONObject(i).getString("titl");
            }
        }
        return new JSONObject().put("rid", m.getInt("rid")).put("pho1", m.getString("pho1")).put("unm", m.getString("unm"))
                .put("bdte", prof.optString("bdte")).put("sernm", prof.optString("sernm")).put("mstus", mstus);
    }

    /** "YES" when m is among the favourites of the member me, else "NO". */
    static String fval(JSONObject me, JSONObject m) throws JSONException {
        return me != null && indexOf(me.getJSONArray("favs"), m.getInt("rid")) >= 0 ? "YES" : "NO";
    }

    static List<JSONObject> members() {
        List<JSONObject> all = new ArrayList<>();
        JSONArray members = data.optJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            all.add(members.optJSONObject(i));
        }
        return all;
    }

    /** The member with this user name, any case; null if none. */
    public static JSONObject member(String unm) {
        for (JSONObject m : members()) {
            if (m.optString("unm").equalsIgnoreCase(unm)) {
                return m;
            }
        }
        return null;
    }

    static JSONObject byRid(String rid) {
        for (JSONObject m : members()) {
            if (m.optString("rid").equals(rid)) {
                return m;
            }
        }
        return null;
    }

    static int indexOf(JSONArray rids, int rid) throws JSONException {
        for (int i = 0; i < rids.length(); i++) {
            if (rids.getInt(i) == rid) {
                return i;
            }
        }
        return -1;
    }

    static Map<String, String> params(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }
}
