// Stand-in for the app's car cloud: one HTTP request as a handler sees it (path, headers, query,
// JSON body, cookies, the caller's session and logged-in user).
package carcloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    public final byte[] bytes;
    final CloudState mState;
    final Map<String, String> mHeaders = new HashMap<>();
    final Map<String, String> mQuery = new HashMap<>();
    final Map<String, String> mCookies = new HashMap<>();
    final Map<String, String> mPathParams = new HashMap<>();
    final List<String> mSetCookies = new ArrayList<>();
    private JsonObject mBody;

    Request(CloudState state, String method, String path, String rawQuery, Map<String, List<String>> headers,
            byte[] bytes) {
        mState = state;
        this.method = method;
        this.path = path;
        this.bytes = bytes;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                mHeaders.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    mQuery.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        // CookieInterceptor sends whole stored Set-Cookie lines joined by ';' (attributes and
        // "null" included), so every name=value piece is read and attributes are skipped.
        String cookie = header("Cookie");
        if (cookie != null) {
            for (String piece : cookie.split(";")) {
                int eq = piece.indexOf('=');
                if (eq > 0) {
                    String name = piece.substring(0, eq).trim();
                    if (!name.equalsIgnoreCase("Path") && !name.equalsIgnoreCase("Expires")) {
                        mCookies.put(name, piece.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String header(String name) {
        return mHeaders.get(name.toLowerCase());
    }

    public String query(String name) {
        return mQuery.get(name);
    }

    public String cookie(String name) {
        return mCookies.get(name);
    }

    /** A {name} segment of the route, or "*" for the rest matched by a trailing "/*". */
    public String pathParam(String name) {
        return mPathParams.get(name);
    }

    /** The JSON body; {} when there is none or it is not a JSON object. */
    public JsonObject body() {
        if (mBody == null) {
            mBody = new JsonObject();
            if (bytes != null && bytes.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        mBody = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: handlers that need a body answer with their own error
                }
            }
        }
        return mBody;
    }

    /** A string member of the body (numbers given as text too), or null. */
    public String str(String key) {
        return Json.str(body(), key);
    }

    public int integer(String key, int def) {
        return Json.integer(body(), key, def);
    }

    /** A required non-empty body string; else 12016 (invalid parameters). */
    public String need(String key) throws ApiError {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError(12016, "无效的参数: " + key);
        }
        return v;
    }

    /** A required non-empty header; else 12016. */
    public String needHeader(String name) throws ApiError {
        String v = header(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(12016, "无效的参数: " + name);
        }
        return v;
    }

    public void setCookie(String name, String value) {
        mSetCookies.add(name + "=" + value + "; Path=/");
    }

    /** The caller's session, found from the IOV_ACCOUNT_SESSIONID cookie; made (and its cookie set) when absent. */
    public CloudState.Session session() {
        CloudState.Session s = mState.sessions.get(cookie(CloudState.SESSION_COOKIE));
        if (s == null) {
            s = mState.newSession();
            setCookie(CloudState.SESSION_COOKIE, s.token);
            mCookies.put(CloudState.SESSION_COOKIE, s.token);
        }
        return s;
    }

    /** The logged-in user of this request, or null. */
    public CloudState.User optUser() {
        CloudState.Session s = mState.sessions.get(cookie(CloudState.SESSION_COOKIE));
        return s == null || s.userId == 0 ? null : mState.usersById.get(s.userId);
    }

    /** The logged-in user; else 11008 (not logged in), or HTTP 401 once the login outlived the session lifetime. */
    public CloudState.User user() throws ApiError {
        CloudState.User u = optUser();
        if (u == null) {
            throw new ApiError(11008, "登录态校验失败");
        }
        if (System.currentTimeMillis() - mState.sessions.get(cookie(CloudState.SESSION_COOKIE)).startedAt
                > mState.sessionLifetimeMillis) {
            throw new ApiError(401, 11008, "登录已过期");
        }
        return u;
    }
}
