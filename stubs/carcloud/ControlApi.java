// Stand-in for the app's car cloud: remote control (/v1/tsp/ro/*), the car's SVL mode and the
// remote services its model offers.
//
// A command needs an authenticated car (status 2) whose model has the service, and a PIN proven in
// the last 5 minutes (11027). It answers ONGOING with a requestId; after delayMillis its status is
// SUCCESS (FAIL_VEHICLE_NOT_CONNECTED if the car's data channel was never opened, NOT_AUTHORIZED in
// SVL mode), and the result goes out as push cmd 1 {type1data{status, requestId, state}}.
package carcloud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ControlApi {
    /** Remote service and the states a command may ask for, per /v1/tsp/ro/{type}. */
    static final String[][] TYPES = {{"doors", "RDL", "LOCKED", "UNLOCKED"}, {"lights", "ROLIGHTS", "ON"},
            {"engine", "RES", "STARTED", "STOPPED"}};

    private ControlApi() {
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        s.get("/v1/tsp/ro/status", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.header("din"));
                CloudState.Command cmd = st.commands.get(r.header("platformResponseId"));
                if (cmd == null || !cmd.din.equals(c.din)) {
                    throw new ApiError(12016, "无效的参数: platformResponseId");
                }
                return Json.map("status", cmd.status);
            }
        });
        // header din; query pageSize, timestamp → the car's commands older than timestamp, newest first.
        s.get("/v1/tsp/ro/operation/list", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.header("din"));
                int size = parse(r.query("pageSize"), 10);
                long before = parse(r.query("timestamp"), Long.MAX_VALUE);
                List<Object> list = new ArrayList<>();
                List<CloudState.Command> all = new ArrayList<>(st.commands.values());
                for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
                    CloudState.Command cmd = all.get(i);
                    if (cmd.din.equals(c.din) && cmd.timestamp < before) {
                        list.add(Json.map("requestId", cmd.requestId, "type", cmd.type, "state", cmd.state,
                                "status", cmd.status, "timestamp", cmd.timestamp,
                                "stringTimestamp", CloudState.time(cmd.timestamp)));
                    }
                }
                return list;
            }
        });
        // /v1/tsp/ro/{doors|lights|engine}, header din, ControlRequest {state} → ControlResponse {status, requestId}
        s.post("/v1/tsp/ro/{type}", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                final CloudState.User u = r.user();
                final CloudState.Car c = st.carOf(u, r.header("din"));
                String[] t = null;
                for (String[] x : TYPES) {
                    if (x[0].equals(r.pathParam("type"))) {
                        t = x;
                    }
                }
                String state = r.str("state");
                boolean stateOk = false;
                for (int i = 2; t != null && i < t.length; i++) {
                    stateOk |= t[i].equals(state);
                }
                if (!stateOk) {
                    throw new ApiError(12016, "无效的参数: " + r.pathParam("type") + " " + state);
                }
                if (c.availableStatus != 2) {
                    throw new ApiError(11004, "车辆未认证");
                }
                if (!Boolean.TRUE.equals(c.services.get(t[1]))) {
                    throw new ApiError(11004, "该车型不支持此功能");
                }
                PinApi.needPin(r);
                final CloudState.Command cmd = st.newCommand(c.din, t[0], state);
                st.later(new Runnable() {
                    @Override
                    public void run() {
                        cmd.status = !c.simInit ? "FAIL_VEHICLE_NOT_CONNECTED" : c.svlActive ? "NOT_AUTHORIZED" : "SUCCESS";
                        st.push(u, "远程控制", "远程控制结果：" + cmd.status, Json.map("type", 1, "vin", c.vin,
                                "din", c.din, "type1data", Json.map("status", cmd.status, "requestId", cmd.requestId,
                                        "state", cmd.state)));
                    }
                });
                return Json.map("status", cmd.status, "requestId", cmd.requestId);
            }
        });
        // header din → SvlResponse {active, lastUpdateTimestamp}
        s.get("/v1/tsp/device_shadow/svl/mode", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.header("din"));
                return Json.map("active", c.svlActive, "lastUpdateTimestamp", c.svlUpdated);
            }
        });
        // header din → CarServiceResponse {vehicleModelServices{RDL{enable}, RES{enable}, ROLIGHTS{enable}}}
        s.post("/v2/iam_gateway/get_vehicle_model/query_by_din", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.Car c = st.carOf(r.user(), r.header("din"));
                Map<String, Object> services = Json.map();
                for (Map.Entry<String, Boolean> e : c.services.entrySet()) {
                    services.put(e.getKey(), Json.map("enable", e.getValue()));
                }
                return Json.map("vehicleModelServices", services);
            }
        });
    }

    static long parse(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int parse(String s, int def) {
        return (int) parse(s, (long) def);
    }
}
