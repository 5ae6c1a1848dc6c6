// Stand-in for the app's car cloud: the personal centre's account settings (profile, logout, password
// re-check and change, registered / spare phone, email, emergency contact, forgot password / PIN codes),
// all on the same user records the login uses.
package carcloud;

import java.util.HashMap;
import java.util.Map;

public final class PersonalAccountApi {
    /** How long a re-checked login password allows the changes that need it. */
    static final long PROVEN_MS = 5 * 60 * 1000;

    private PersonalAccountApi() {
    }

    /** The registered phone: the changed one when the user changed it, else the one registered with. */
    static String phoneOf(CloudState.User u) {
        Object p = u.extra.get("phone");
        return p == null ? u.phone : (String) p;
    }

    static String text(CloudState.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? "" : (String) v;
    }

    /** The ID number must be the one of the user's real-name information (12016 otherwise). */
    static void checkId(Request r, CloudState.User u) throws ApiError {
        Object id = u.personal.get("IDNumber");
        String given = r.need("idNumber");
        if (id == null || !given.equalsIgnoreCase((String) id)) {
            throw new ApiError(12016, "身份证号码不正确");
        }
    }

    /** A 6-digit code mailed to the address, kept for lastCode like an SMS code. */
    static String mail(CloudState st, String email) {
        String code = String.format("%06d", st.mRandom.nextInt(1000000));
        st.lastCodes.put(email, code);
        System.out.println("[carcloud] mail to " + email + ": 您的验证码是 " + code + "，5分钟内有效。");
        return code;
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        // session token → when the login password was last re-checked
        final Map<String, Long> provenAt = new HashMap<>();
        // session token → the salt handed out for the new password
        final Map<String, String> newSalts = new HashMap<>();
        // session token → the ID number was checked for a PIN reset
        final Map<String, Boolean> idChecked = new HashMap<>();

        // PersonalInfoRequest {qqAppId, weChatAppId} → PersonalInfoResponse
        s.post("/v2/profile/personal_center/get_personal_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                return Json.map("nick", u.nickname, "name", u.personal.get("name"), "userPhone", phoneOf(u),
                        "email", text(u, "email"),
                        "iovBackupPhone", text(u, "backupPhone"),
                        "emergencyContactPerson", text(u, "contactName"),
                        "emergencyContactNumber", text(u, "contactPhone"),
                        "idNumExist", u.personal.get("IDNumber") != null);
            }
        });
        s.post("/v2/account/login/logout", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                st.sessions.remove(r.session().token);
                return null;
            }
        });
        // ModifyPersonalInfoRequest {nick | emergencyContactPerson | emergencyContactNumber}: only those sent change.
        s.post("/v2/profile/personal_center/modify_personal_info", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String nick = r.str("nick");
                String person = r.str("emergencyContactPerson");
                String number = r.str("emergencyContactNumber");
                if (nick != null && (nick.trim().isEmpty() || nick.length() > 20)) {
                    throw new ApiError(12016, "无效的参数: nick");
                }
                if (number != null && !number.matches("1\\d{10}")) {
                    throw new ApiError(12016, "无效的参数: emergencyContactNumber");
                }
                if (nick != null) {
                    u.nickname = nick;
                }
                if (person != null) {
                    u.extra.put("contactName", person);
                }
                if (number != null) {
                    u.extra.put("contactPhone", number);
                }
                return null;
            }
        });
        // CheckIDCardRequest {idNumber}; the PIN reset's own check lets its codes be sent.
        s.post("/v2/profile/personal_center/check_id_card", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                checkId(r, r.user());
                return null;
            }
        });
        s.post("/v2/account/pin/reset/check_id_card", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                checkId(r, r.user());
                idChecked.put(r.session().token, Boolean.TRUE);
                return null;
            }
        });

        // Re-checking the login password (before a phone / email / spare phone change, and before a
        // password change): challenge → ChallengeResponse; authenticate LoginRequest → LoginResponse.
        for (String prefix : new String[]{"/v2/profile/personal_center/", "/v2/account/password/"}) {
            s.post(prefix + "challenge", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.User u = r.user();
                    Srp.Pending p = Srp.challenge("password", u.id, u.salt, u.verifier);
                    r.session().srp = p;
                    return Json.map("salt", u.salt, "group", Srp.GROUP, "publicKey", p.publicKey());
                }
            });
            s.post(prefix + "authenticate", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.User u = r.user();
                    CloudState.Session session = r.session();
                    Srp.Pending p = session.srp;
                    if (p == null || !p.kind.equals("password") || p.userId != u.id) {
                        throw new ApiError(12005, "流程错误，需要重新发起流程");
                    }
                    session.srp = null;
                    String m2 = Srp.verify(p, r.str("clientPublicKey"), r.str("evidenceMessage"));
                    if (m2 == null) {
                        throw new ApiError(12012, "密码错误");
                    }
                    provenAt.put(session.token, System.currentTimeMillis());
                    return Json.map("evidenceMessage", m2);
                }
            });
        }

        s.post("/v2/profile/personal_center/delete_backup_phone", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                needProven(r, provenAt);
                u.extra.remove("backupPhone");
                return null;
            }
        });

        // Codes for a new registered phone ("phone"), an email ("email") or a spare phone ("backup_phone"):
        // send → VerificationCodeResponse {}, resend, submit SubmitVerificationCodeRequest {code} → applies it.
        s.post("/v2/profile/personal_center/phone/submit_phone", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                needProven(r, provenAt);
                String phone = AccountApi.phone(r);
                if (st.usersByPhone.containsKey(phone)) {
                    throw new ApiError(12006, "账号已注册");
                }
                return start(st, r, "phone", phone);
            }
        });
        s.post("/v2/profile/personal_center/email/submit_email", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                if (!text(u, "email").isEmpty()) {
                    needProven(r, provenAt);
                }
                String email = r.need("email");
                if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    throw new ApiError(12016, "无效的参数: email");
                }
                return start(st, r, "email", email);
            }
        });
        s.post("/v2/profile/personal_center/backup_phone/submit_phone", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                if (!text(u, "backupPhone").isEmpty()) {
                    needProven(r, provenAt);
                }
                return start(st, r, "backup_phone", AccountApi.phone(r));
            }
        });
        s.post("/v2/profile/personal_center/resend", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                CloudState.Flow f = r.session().flow;
                return resend(st, r, f != null && f.kind.equals("email") ? "email" : "phone");
            }
        });
        s.post("/v2/profile/personal_center/backup_phone/resend", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                return resend(st, r, "backup_phone");
            }
        });
        s.post("/v2/profile/personal_center/submit", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Flow f = r.session().flow;
                CloudState.Flow done = AccountApi.checkCode(r, f != null && f.kind.equals("email") ? "email" : "phone");
                if (done.kind.equals("email")) {
                    u.extra.put("email", done.phone);
                } else {
                    if (st.usersByPhone.containsKey(done.phone)) {
                        throw new ApiError(12006, "账号已注册");
                    }
                    st.usersByPhone.remove(phoneOf(u));
                    st.usersByPhone.put(done.phone, u);
                    u.extra.put("phone", done.phone);
                }
                r.session().flow = null;
                return null;
            }
        });
        s.post("/v2/profile/personal_center/backup_phone/submit", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                u.extra.put("backupPhone", AccountApi.checkCode(r, "backup_phone").phone);
                r.session().flow = null;
                return null;
            }
        });

        // Forgot password ("reset", the same flow as the login screen's) and forgot PIN ("pin_reset", which
        // pin/reset then needs): send VerificationCodeRequest {phone, captcha}, resend, submit → {salt, group}.
        for (final String kind : new String[]{"reset", "pin_reset"}) {
            String prefix = kind.equals("reset") ? "/v2/account/password/reset/" : "/v2/account/pin/reset/";
            s.post(prefix + "submit_phone", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    String phone = AccountApi.phone(r);
                    CloudState.User u = st.usersByPhone.get(phone);
                    if (u == null) {
                        throw new ApiError(12008, "账号未注册");
                    }
                    if (kind.equals("pin_reset") && u != r.user()) {
                        throw new ApiError(12016, "无效的参数: phone");
                    }
                    // A user with real-name information proves the ID number before a PIN reset.
                    if (kind.equals("pin_reset") && u.personal.get("IDNumber") != null
                            && idChecked.get(r.session().token) == null) {
                        throw new ApiError(12005, "请先校验身份证号");
                    }
                    return start(st, r, kind, phone);
                }
            });
            s.post(prefix + "resend", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    return resend(st, r, kind);
                }
            });
            s.post(prefix + "submit", new Handler() {
                @Override
                public Object handle(Request r) throws ApiError {
                    CloudState.Flow f = AccountApi.checkCode(r, kind);
                    f.salt = Srp.newSalt();
                    return Json.map("salt", f.salt, "group", Srp.GROUP);
                }
            });
        }
        // SetPasswordRequest {verifier} after the forgot-password code.
        s.post("/v2/account/password/reset/set_password", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Flow f = r.session().flow;
                if (f == null || !f.kind.equals("reset") || !f.verified) {
                    throw new ApiError(12005, "流程错误，需要重新发起流程");
                }
                CloudState.User u = st.usersByPhone.get(f.phone);
                u.verifier = r.need("verifier");
                u.salt = f.salt;
                r.session().flow = null;
                return null;
            }
        });
        // Password change after the re-check: get_set_params → {salt, group}; set_new SetPasswordRequest {verifier}.
        s.post("/v2/account/password/get_set_params", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                needProven(r, provenAt);
                String salt = Srp.newSalt();
                newSalts.put(r.session().token, salt);
                return Json.map("salt", salt, "group", Srp.GROUP);
            }
        });
        s.post("/v2/account/password/set_new", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                needProven(r, provenAt);
                String salt = newSalts.remove(r.session().token);
                if (salt == null) {
                    throw new ApiError(12005, "流程错误，需要重新发起流程");
                }
                u.verifier = r.need("verifier");
                u.salt = salt;
                return null;
            }
        });
    }

    /** 12005 unless this session re-checked the login password within PROVEN_MS. */
    static void needProven(Request r, Map<String, Long> provenAt) throws ApiError {
        Long at = provenAt.get(r.session().token);
        if (at == null || System.currentTimeMillis() - at > PROVEN_MS) {
            throw new ApiError(12005, "请先校验登录密码");
        }
    }

    /** Starts the session's code flow of this kind for a phone or an email address and sends the first code. */
    static Object start(CloudState st, Request r, String kind, String to) throws ApiError {
        CloudState.Flow f = new CloudState.Flow(kind, to);
        f.code = kind.equals("email") ? mail(st, to) : AccountApi.sendCode(st, r, to);
        r.session().flow = f;
        return Json.map();
    }

    static Object resend(CloudState st, Request r, String kind) throws ApiError {
        CloudState.Flow f = r.session().flow;
        if (f == null || !f.kind.equals(kind)) {
            throw new ApiError(12005, "流程错误，需要重新发起流程");
        }
        f.code = kind.equals("email") ? mail(st, f.phone) : AccountApi.sendCode(st, r, f.phone);
        f.attempts = 0;
        return Json.map();
    }
}
