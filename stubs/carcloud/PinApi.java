// Stand-in for the app's car cloud: the control PIN (/v2/account/pin/*), kept as an SRP verifier
// and proven like the login password.
package carcloud;

public final class PinApi {
    /** How long a proven PIN allows remote commands and a PIN change (the app asks again after 5 min). */
    public static final long PIN_VALID_MS = 5 * 60 * 1000;

    private PinApi() {
    }

    /** 11027 unless the session proved the PIN within PIN_VALID_MS. */
    public static void needPin(Request r) throws ApiError {
        if (System.currentTimeMillis() - r.session().pinVerifiedAt > PIN_VALID_MS) {
            throw new ApiError(11027, "请先校验PIN码");
        }
    }

    /** Stores the body's PIN verifier with the salt from get_set_params (12005 without one). */
    static void storePin(Request r, CloudState.User u) throws ApiError {
        CloudState.Session s = r.session();
        if (s.pendingPinSalt == null) {
            throw new ApiError(12005, "流程错误，需要重新发起流程");
        }
        u.pinVerifier = r.need("pin");
        u.pinSalt = s.pendingPinSalt;
        s.pendingPinSalt = null;
    }

    static void install(CarCloudServer s) {
        // → IsPinExistResponse {exist}
        s.post("/v2/account/pin/check_exist", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return Json.map("exist", r.user().pinVerifier != null);
            }
        });
        // → ChallengeResponse {salt, group}: the salt the next PIN verifier is made with.
        s.post("/v2/account/pin/get_set_params", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.user();
                r.session().pendingPinSalt = Srp.newSalt();
                return Json.map("salt", r.session().pendingPinSalt, "group", Srp.GROUP);
            }
        });
        // PinRequest {pin} (the verifier): only while no PIN is set.
        s.post("/v2/account/pin/set_first", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                if (u.pinVerifier != null) {
                    throw new ApiError(12005, "PIN码已设置");
                }
                storePin(r, u);
                return null;
            }
        });
        // → ChallengeResponse {salt, group, publicKey} for proving the current PIN.
        s.post("/v2/account/pin/challenge", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                if (u.pinVerifier == null) {
                    throw new ApiError(12005, "PIN码未设置");
                }
                Srp.Pending p = Srp.challenge("pin", u.id, u.pinSalt, u.pinVerifier);
                r.session().srp = p;
                return Json.map("salt", u.pinSalt, "group", Srp.GROUP, "publicKey", p.publicKey());
            }
        });
        // LoginRequest {clientPublicKey, evidenceMessage, pin} → LoginResponse {evidenceMessage}; 11027 if wrong.
        s.post("/v2/account/pin/authenticate", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Session session = r.session();
                Srp.Pending p = session.srp;
                if (p == null || !p.kind.equals("pin") || p.userId != u.id) {
                    throw new ApiError(12005, "流程错误，需要重新发起流程");
                }
                session.srp = null;
                String m2 = Srp.verify(p, r.str("clientPublicKey"), r.str("evidenceMessage"));
                if (m2 == null) {
                    throw new ApiError(11027, "PIN码错误");
                }
                session.pinVerifiedAt = System.currentTimeMillis();
                return Json.map("evidenceMessage", m2);
            }
        });
        // PinRequest {pin}: a new PIN after the old one was proven.
        s.post("/v2/account/pin/change", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                needPin(r);
                storePin(r, u);
                return null;
            }
        });
        // PinRequest {pin}: a new PIN after an SMS check (a verified session flow of kind "pin_reset").
        s.post("/v2/account/pin/reset", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Flow f = r.session().flow;
                if (f == null || !f.kind.equals("pin_reset") || !f.verified) {
                    throw new ApiError(12005, "流程错误，需要重新发起流程");
                }
                storePin(r, u);
                r.session().flow = null;
                return null;
            }
        });
    }
}
