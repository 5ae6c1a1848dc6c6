// Stand-in for the app's car cloud: the shared in-memory state (accounts, sessions, cars, remote
// commands, activations, message-centre notices, stored objects, pending IM pushes). Every request
// runs while holding this object's lock, so handlers need no locking of their own.
package carcloud;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudState {
    public static final String SESSION_COOKIE = "IOV_ACCOUNT_SESSIONID";
    /** IM app id and account type handed out with every login (any fixed pair works with the IM stand-in). */
    public static final int IM_APP_ID = 1400000001;
    public static final int IM_ACC_TYPE = 36862;

    /** How long a remote command or an ignition activation takes before its result is known. */
    public volatile long delayMillis = 1500;
    /** How long a login lasts; past it a request that needs the login is answered HTTP 401. */
    public volatile long sessionLifetimeMillis = 7L * 24 * 60 * 60 * 1000;
    /** The server's own URL (http://127.0.0.1:port), for the links it hands out. */
    public String baseUrl = "";

    public final Map<String, User> usersByPhone = new HashMap<>();
    public final Map<Integer, User> usersById = new HashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Car> cars = new LinkedHashMap<>();
    public final Map<String, Command> commands = new LinkedHashMap<>();
    public final Map<String, Activation> activations = new HashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    /** Uploaded objects, keyed "bucket/path". */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** Pending IM messages per IM identifier: each is the ext string of one message. */
    public final Map<String, List<String>> imQueue = new HashMap<>();
    /** Last SMS code sent per phone. */
    public final Map<String, String> lastCodes = new HashMap<>();
    /** Failed logins per phone since the last success or captcha. */
    public final Map<String, Integer> loginFailures = new HashMap<>();
    /** SMS codes sent per phone since the last captcha. */
    public final Map<String, Integer> smsSends = new HashMap<>();
    /** Operator notices for the home banner (system message URL). */
    public final List<Map<String, Object>> systemMessages = new ArrayList<>();
    /** The latest app release (update URL). */
    public final Map<String, Object> release = Json.map("versionCode", "1.0.0", "osType", "android",
            "updateTitle", "", "updateDescription", "", "foreUpdateFlag", 1, "whiteTable", "", "downLoadLink", "");

    final SecureRandom mRandom = new SecureRandom();
    private final List<Object[]> mTimers = new ArrayList<>();
    private int mNextUserId = 10001;

    // ---- accounts ---------------------------------------------------------------------------

    public static class User {
        public final int id;
        public final String phone;
        public String nickname = "";
        /** SRP salt and verifier of the login password (hex, as SRPUtils makes them). */
        public String salt;
        public String verifier;
        public String pinSalt;
        public String pinVerifier;
        public final String imIdentifier;
        public final String userSig;
        public String currentDin = "";
        /** Notification channels, e.g. enableCarAuthAPP → true. */
        public final Map<String, Boolean> channels = new LinkedHashMap<>();
        /** Real-name information (binding's personal authentication), empty until uploaded. */
        public final Map<String, Object> personal = new LinkedHashMap<>();
        /** Enterprise authentication information. */
        public final Map<String, Object> enterprise = new LinkedHashMap<>();
        /** Room for other areas' per-user data (email, spare phone, contacts, ...). */
        public final Map<String, Object> extra = new HashMap<>();

        User(int id, String phone, String userSig) {
            this.id = id;
            this.phone = phone;
            this.imIdentifier = "im" + id;
            this.userSig = userSig;
            for (String c : new String[]{"LostSMS", "LostAPP", "FlowUsageSMS", "FlowUsageAPP", "CarAuthSMS", "CarAuthAPP"}) {
                channels.put("enable" + c, Boolean.TRUE);
            }
        }
    }

    /** A client session (cookie IOV_ACCOUNT_SESSIONID); it carries SMS flows before login. */
    public static class Session {
        public final String token;
        public int userId;
        /** When the session began or last logged in (ms); it expires sessionLifetimeMillis later. */
        public long startedAt = System.currentTimeMillis();
        /** The running SMS flow (kind "reg", "reset", or another area's), or null. */
        public Flow flow;
        /** A pending SRP proof: what "login" or "pin" challenge was given, and for whom. */
        public Srp.Pending srp;
        /** When the PIN was last proven (ms), 0 if never. */
        public long pinVerifiedAt;
        /** Salt handed out by pin/get_set_params, waiting for the new PIN verifier. */
        public String pendingPinSalt;

        Session(String token) {
            this.token = token;
        }
    }

    public static class Flow {
        public final String kind;
        public final String phone;
        public String code;
        public int attempts;
        public boolean verified;
        public String salt;

        public Flow(String kind, String phone) {
            this.kind = kind;
            this.phone = phone;
        }
    }

    public User newUser(String phone) {
        User u = new User(mNextUserId++, phone, token(16));
        usersByPhone.put(phone, u);
        usersById.put(u.id, u);
        return u;
    }

    public Session newSession() {
        Session s = new Session(token(16));
        sessions.put(s.token, s);
        return s;
    }

    /** Ends every session of a user (password changed elsewhere); true when one was ended. */
    public boolean dropSessions(int userId) {
        boolean ended = false;
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().userId == userId) {
                it.remove();
                ended = true;
            }
        }
        return ended;
    }

    /** Sends a new 6-digit SMS code: printed as the phone's owner would read it, and kept for lastCode. */
    public String sendCode(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        lastCodes.put(phone, code);
        sms(phone, "您的验证码是 " + code + "，5分钟内有效。");
        return code;
    }

    public void sms(String phone, String text) {
        System.out.println("[carcloud] SMS to +86 " + phone + ": " + text);
    }

    public String token(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- cars -------------------------------------------------------------------------------

    public static class Car {
        public final String vin;
        public final String din;
        public int ownerId;
        public String carType = "";
        public String carTypeImageUrl = "";
        public String plateNumber = "";
        public String carNick = "";
        public Map<String, Object> reseller = new LinkedHashMap<>();
        /** 0 not authenticated, 1 authenticating, 2 authenticated, 3 bound, 4 authentication failed. */
        public int availableStatus;
        /** 0 none chosen, 1 personal, 2 enterprise. */
        public int authType;
        /** The auth type whose information was submitted, 0 while none was. */
        public int submitAuthInfo;
        public boolean activated;
        public boolean simInit;
        public boolean svlActive;
        public long svlUpdated;
        /** Remote services of the model: RDL (doors), RES (engine), ROLIGHTS (lights). */
        public final Map<String, Boolean> services = new LinkedHashMap<>();
        /** Data plan balances and pending packages (filled by the flow area), shown with needFlow=1. */
        public final List<Map<String, Object>> flow = new ArrayList<>();
        public final List<Map<String, Object>> notActiveTrafficPackages = new ArrayList<>();

        Car(String vin) {
            this.vin = vin;
            this.din = "DIN" + vin;
        }
    }

    public Car carByDin(String din) {
        for (Car c : cars.values()) {
            if (c.din.equals(din)) {
                return c;
            }
        }
        return null;
    }

    /** The user's car with this din; 11004 (no permission) when it is not theirs. */
    public Car carOf(User u, String din) throws ApiError {
        Car c = din == null ? null : carByDin(din);
        if (c == null || c.ownerId != u.id) {
            throw new ApiError(11004, "没有权限");
        }
        return c;
    }

    /** The user's car with this VIN; 11002 (wrong VIN) when it is not theirs. */
    public Car carOfVin(User u, String vin) throws ApiError {
        Car c = vin == null ? null : cars.get(vin.toUpperCase());
        if (c == null || c.ownerId != u.id) {
            throw new ApiError(11002, "车辆识别代码不正确");
        }
        return c;
    }

    public List<Car> carsOf(User u) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars.values()) {
            if (c.ownerId == u.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** Sets the car's status and tells the owner: a CERTIFICATION notice and a push cmd 5. */
    public void carStatus(Car car, int status, String messageStatus, String text) {
        car.availableStatus = status;
        notice(car, "CERTIFICATION", "车辆认证通知", text, Json.map("availableStatus", messageStatus),
                "CarAuth", 5, "type5data", Json.map("availableStatus", "10".equals(messageStatus) ? 5 : status));
        if (status == 2 && usersById.get(car.ownerId).currentDin.isEmpty()) {
            usersById.get(car.ownerId).currentDin = car.din;
        }
    }

    // ---- remote commands and activations ----------------------------------------------------

    public static class Command {
        public final String requestId;
        public final String din;
        public final String type;
        public final String state;
        public final long timestamp;
        public String status = "ONGOING";

        Command(String requestId, String din, String type, String state, long timestamp) {
            this.requestId = requestId;
            this.din = din;
            this.type = type;
            this.state = state;
            this.timestamp = timestamp;
        }
    }

    public static class Activation {
        public final String platformResponseId;
        public final String vin;
        public String status = "ONGOING";

        Activation(String id, String vin) {
            this.platformResponseId = id;
            this.vin = vin;
        }
    }

    public Command newCommand(String din, String type, String state) {
        long now = System.currentTimeMillis();
        for (Command c : commands.values()) {
            now = Math.max(now, c.timestamp + 1); // distinct timestamps keep the page cursor exact
        }
        Command c = new Command(token(12), din, type, state, now);
        commands.put(c.requestId, c);
        return c;
    }

    public Activation newActivation(String vin) {
        Activation a = new Activation(token(12), vin);
        activations.put(a.platformResponseId, a);
        return a;
    }

    // ---- message centre ---------------------------------------------------------------------

    public static class Notice {
        public final String uuid;
        public final String din;
        public final String vin;
        public final int ownerId;
        public final String type;
        public final String title;
        public final String context;
        public final long timestamp;
        public boolean remind = true;
        public final Map<String, Object> data;

        Notice(String uuid, Car car, String type, String title, String context, long timestamp, Map<String, Object> data) {
            this.uuid = uuid;
            this.din = car.din;
            this.vin = car.vin;
            this.ownerId = car.ownerId;
            this.type = type;
            this.title = title;
            this.context = context;
            this.timestamp = timestamp;
            this.data = data;
        }
    }

    /**
     * Files a message-centre notice for the car's owner, and, as the owner's channels allow, an SMS
     * (channel + "SMS") and an IM push of cmd (channel + "APP") whose data carries typeKey → typeData.
     */
    public Notice notice(Car car, String type, String title, String context, Map<String, Object> data,
                         String channel, int cmd, String typeKey, Map<String, Object> typeData) {
        long now = System.currentTimeMillis();
        for (Notice n : notices) {
            now = Math.max(now, n.timestamp + 1); // distinct timestamps keep the page cursor exact
        }
        Notice n = new Notice(token(12), car, type, title, context, now, data);
        notices.add(n);
        User u = usersById.get(car.ownerId);
        if (Boolean.TRUE.equals(u.channels.get("enable" + channel + "SMS"))) {
            sms(u.phone, title + "：" + context);
        }
        if (Boolean.TRUE.equals(u.channels.get("enable" + channel + "APP"))) {
            Map<String, Object> d = Json.map("type", cmd, "vin", car.vin, "din", car.din, "uuid", n.uuid);
            if (typeKey != null) {
                d.put(typeKey, typeData);
            }
            push(u, title, context, d);
        }
        return n;
    }

    // ---- IM pushes --------------------------------------------------------------------------

    /**
     * Queues one IM message for the user. Its ext is what TXPushManager.parsePushExtData reads:
     * {"title":..,"text":..,"type":cmd,"data":"<JSON text of data>"}, where data holds "type" (the
     * cmd) and the cmd's own object (type1data, type2data, type5data, type6Data).
     */
    public void push(User u, String title, String text, Map<String, Object> data) {
        Map<String, Object> ext = Json.map("title", title, "text", text, "type", data.get("type"),
                "data", Json.toJson(data));
        List<String> q = imQueue.get(u.imIdentifier);
        if (q == null) {
            q = new ArrayList<>();
            imQueue.put(u.imIdentifier, q);
        }
        q.add(Json.toJson(ext));
    }

    // ---- time -------------------------------------------------------------------------------

    /** Runs r (under the state lock) once delayMillis have passed; checked on every request. */
    public void later(Runnable r) {
        mTimers.add(new Object[]{System.currentTimeMillis() + delayMillis, r});
    }

    void tick() {
        long now = System.currentTimeMillis();
        List<Runnable> due = new ArrayList<>();
        for (Iterator<Object[]> it = mTimers.iterator(); it.hasNext(); ) {
            Object[] t = it.next();
            if ((Long) t[0] <= now) {
                due.add((Runnable) t[1]);
                it.remove();
            }
        }
        for (Runnable r : due) {
            r.run();
        }
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ---- objects ----------------------------------------------------------------------------

    /**
     * The stored object a URL names: http(s)://<bucket>.cos.<region>.myqcloud.com/<path> (as the app
     * builds it after an upload) or <server>/cos/<bucket>/<path>; null if none.
     */
    public byte[] object(String url) {
        if (url == null) {
            return null;
        }
        String rest = url.replaceFirst("^[a-zA-Z]+://", "");
        int slash = rest.indexOf('/');
        if (slash < 0) {
            return null;
        }
        String host = rest.substring(0, slash);
        String path = key(rest.substring(slash));
        if (host.contains(".cos.")) {
            return objects.get(key(host.substring(0, host.indexOf('.')) + "/" + path));
        }
        return path.startsWith("cos/") ? objects.get(path.substring(4)) : null;
    }

    /** An object key "bucket/path" with doubled and leading slashes dropped. */
    public static String key(String path) {
        return path.replaceAll("/+", "/").replaceFirst("^/", "");
    }
}
