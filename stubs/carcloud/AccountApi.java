// Stand-in for the app's car cloud: registration, password reset and SRP login
// (/v2/account/reg/*, /v2/account/reset/*, /v2/account/login/*).
package carcloud;

import com.google.gson.JsonObject;

public final class AccountApi {
    /** Codes an account may get without a captcha; later sends need one. */
    static final int FREE_SENDS = 3;
    /** Failed logins before the challenge asks for a captcha. */
    static final int FREE_FAILURES = 3;
    /** Wrong SMS codes before the flow must start again. */
    static final int CODE_ATTEMPTS = 5;

    private AccountApi() {
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        for (final String kind : new String[]{"reg", "reset"}) {
            // VerificationCodeRequest {phone, captcha{randStr, ticket}} → VerificationCodeResponse {}
            s.post("/v2/account/" + kind + "/submit_phone", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    String phone = phone(r);
                    checkAccount(st, kind, phone);
                    CloudState.Flow f = new CloudState.Flow(kind, phone);
                    f.code = sendCode(st, r, phone);
                    r.session().flow = f;
                    return Json.map();
                }
            });
            s.post("/v2/account/" + kind + "/resend", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    String phone = phone(r);
                    CloudState.Flow f = r.session().flow;
                    if (f == null || !f.kind.equals(kind) || !f.phone.equals(phone)) {
                        throw new ApiError(12005, "流程错误，需要重新发起流程");
                    }
                    f.code = sendCode(st, r, phone);
                    f.attempts = 0;
                    return Json.map();
                }
            });
            // SubmitVerificationCodeRequest {code} → SubmitVerificationCodeResponse {salt, group}
            s.post("/v2/account/" + kind + "/submit", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.Flow f = checkCode(r, kind);
                    f.salt = Srp.newSalt();
                    return Json.map("salt", f.salt, "group", Srp.GROUP);
                }
            });
            // SetPasswordRequest {verifier, nickname} → SetPasswordResponse {}
            s.post("/v2/account/" + kind + "/set_password", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.Session session = r.session();
                    CloudState.Flow f = session.flow;
                    if (f == null || !f.kind.equals(kind) || !f.verified) {
                        throw new ApiError(12005, "流程错误，需要重新发起流程");
                    }
                    String verifier = r.need("verifier");
                    CloudState.User u = st.usersByPhone.get(f.phone);
                    if (kind.equals("reg")) {
                        if (u != null) {
                            throw new ApiError(12006, "账号已注册");
                        }
                        u = st.newUser(f.phone);
                        u.nickname = r.str("nickname") == null ? "" : r.str("nickname");
                    } else {
                        // The old password's sessions end and their devices are told (push cmd 6,
                        // logoutReason 1 = password changed).
                        if (st.dropSessions(u.id)) {
                            st.push(u, "下线通知", "您的密码已修改，请重新登录",
                                    Json.map("type", 6, "type6Data", Json.map("logoutReason", 1)));
                        }
                    }
                    u.salt = f.salt;
                    u.verifier = verifier;
                    session.flow = null;
                    return Json.map();
                }
            });
        }

        // ChallengeRequest {countryCode, phone, captcha} → ChallengeResponse {salt, group, publicKey}
        s.post("/v2/account/login/challenge", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String phone = phone(r);
                Integer failures = st.loginFailures.get(phone);
                if (failures != null && failures >= FREE_FAILURES) {
                    if (!hasCaptcha(r)) {
                        throw new ApiError(12000, "需要图形验证");
                    }
                    st.loginFailures.remove(phone);
                }
                CloudState.User u = st.usersByPhone.get(phone);
                // An unknown phone gets a challenge too; its proof then fails like a wrong password.
                String salt = u == null ? Srp.newSalt() : u.salt;
                Srp.Pending p = Srp.challenge("login:" + phone, u == null ? 0 : u.id, salt, u == null ? null : u.verifier);
                r.session().srp = p;
                return Json.map("salt", salt, "group", Srp.GROUP, "publicKey", p.publicKey());
            }
        });

        // LoginRequest {clientPublicKey, evidenceMessage} → LoginResponse {evidenceMessage,
        // identifier, userSig, appId, accType}; sets the cookies userid, usersig, IOV_ACCOUNT_SESSIONID.
        s.post("/v2/account/login/authenticate", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Session session = r.session();
                Srp.Pending p = session.srp;
                if (p == null || !p.kind.startsWith("login:")) {
                    throw new ApiError(12005, "流程错误，需要重新发起流程");
                }
                session.srp = null;
                String phone = p.kind.substring("login:".length());
                String m2 = p.userId == 0 ? null : Srp.verify(p, r.str("clientPublicKey"), r.str("evidenceMessage"));
                if (m2 == null) {
                    Integer n = st.loginFailures.get(phone);
                    st.loginFailures.put(phone, n == null ? 1 : n + 1);
                    throw new ApiError(12012, "用户名或密码错误");
                }
                st.loginFailures.remove(phone);
                CloudState.User u = st.usersById.get(p.userId);
                session.userId = u.id;
                session.startedAt = System.currentTimeMillis();
                session.pinVerifiedAt = 0;
                r.setCookie("userid", String.valueOf(u.id));
                r.setCookie("usersig", u.userSig);
                r.setCookie(CloudState.SESSION_COOKIE, session.token);
                return Json.map("evidenceMessage", m2, "identifier", u.imIdentifier, "userSig", u.userSig,
                        "appId", CloudState.IM_APP_ID, "accType", CloudState.IM_ACC_TYPE);
            }
        });
    }

    /** The body's phone: 11 digits starting with 1; else 12016. */
    static String phone(Request r) throws ApiError {
        String phone = r.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(12016, "无效的参数: phone");
        }
        return phone;
    }

    /** reg needs an unregistered phone (12006), reset a registered one (12008). */
    static void checkAccount(CloudState st, String kind, String phone) throws ApiError {
        boolean known = st.usersByPhone.containsKey(phone);
        if (kind.equals("reg") && known) {
            throw new ApiError(12006, "账号已注册");
        }
        if (!kind.equals("reg") && !known) {
            throw new ApiError(12008, "账号未注册");
        }
    }

    static boolean hasCaptcha(Request r) {
        JsonObject c = Json.obj(r.body(), "captcha");
        String ticket = Json.str(c, "ticket");
        return ticket != null && !ticket.isEmpty();
    }

    /** Sends a code to the phone; after FREE_SENDS codes a captcha must come along (12000). */
    public static String sendCode(CloudState st, Request r, String phone) throws ApiError {
        Integer sent = st.smsSends.get(phone);
        if (hasCaptcha(r)) {
            sent = 0;
        } else if (sent != null && sent >= FREE_SENDS) {
            throw new ApiError(12000, "需要图形验证");
        }
        st.smsSends.put(phone, sent == null ? 1 : sent + 1);
        return st.sendCode(phone);
    }

    /**
     * Checks the body's code against the session's flow of this kind: 12005 without one, 12003 for
     * a wrong code, 12004 (flow dropped) after too many. Marks the flow verified and returns it.
     */
    public static CloudState.Flow checkCode(Request r, String kind) throws ApiError {
        CloudState.Session session = r.session();
        CloudState.Flow f = session.flow;
        if (f == null || !f.kind.equals(kind) || f.code == null) {
            throw new ApiError(12005, "流程错误，需要重新发起流程");
        }
        if (!f.code.equals(r.str("code"))) {
            if (++f.attempts >= CODE_ATTEMPTS) {
                session.flow = null;
                throw new ApiError(12004, "短信验证码失败次数过多，需要重新发起流程");
            }
            throw new ApiError(12003, "短信验证码错误");
        }
        f.verified = true;
        return f;
    }
}
