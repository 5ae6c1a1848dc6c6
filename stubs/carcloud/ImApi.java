// Stand-in for the app's car cloud: the IM side. IMRepository gets the user signature; the IM
// stand-in polls GET /im/pull?identifier=<id>, which returns and removes that identifier's pending
// messages as [{"ext":"<string>"}, ...]; each ext is what TXPushManager.parsePushExtData reads
// (see CloudState.push).
package carcloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImApi {
    private ImApi() {
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        // IMRepository: → IMInfo {appId, accType, identifier, userSig} of the logged-in user.
        s.post("/v2/account/im/user_sig", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                return Json.map("appId", CloudState.IM_APP_ID, "accType", CloudState.IM_ACC_TYPE,
                        "identifier", u.imIdentifier, "userSig", u.userSig);
            }
        });
        s.get("/im/pull", new Handler() {
            @Override
            public Object handle(Request r) {
                List<String> q = st.imQueue.remove(String.valueOf(r.query("identifier")));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = 0; q != null && i < q.size(); i++) {
                    out.add(Json.map("ext", q.get(i)));
                }
                return new Raw(200, "application/json;charset=UTF-8", Json.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        });
    }
}
