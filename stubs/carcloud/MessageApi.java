// Stand-in for the app's car cloud: the vehicle message centre (/v1/tsp/notification-center/*),
// notification channels, service phone numbers, the home banner's system messages and update info.
package carcloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MessageApi {
    private MessageApi() {
    }

    /**
     * A vehicle alarm from the car (e.g. a theft alarm at an address): notice type ALARM, channel
     * "Lost", push cmd 3. For tests and operators.
     */
    public static CloudState.Notice alarm(CloudState st, String vin, String address) {
        synchronized (st) {
            return st.notice(st.cars.get(vin), "ALARM", "车辆报警", "您的车辆触发防盗报警",
                    Json.map("alarmAddress", address), "Lost", 3, null, null);
        }
    }

    /** The car's data plan is running low: notice TRAFFIC_WARNING, channel "FlowUsage", push cmd 4. */
    public static CloudState.Notice trafficWarning(CloudState st, String vin, int percentLeft, long trafficLeftKb) {
        synchronized (st) {
            return st.notice(st.cars.get(vin), "TRAFFIC_WARNING", "流量提醒", "您的车联网流量剩余" + percentLeft + "%",
                    Json.map("count", percentLeft, "trafficLeft", String.valueOf(trafficLeftKb)), "FlowUsage", 4, null, null);
        }
    }

    /** Publishes a new app release (WelcomeActivity and About compare versionCode with their own version). */
    public static void release(CloudState st, String versionCode, String title, String description, int foreUpdateFlag,
                               byte[] apk) {
        synchronized (st) {
            String path = "app/release-" + versionCode + ".apk";
            st.objects.put(RefData.STATIC_BUCKET + "/" + path, apk);
            st.release.putAll(Json.map("versionCode", versionCode, "updateTitle", title, "updateDescription",
                    description, "foreUpdateFlag", foreUpdateFlag, "downLoadLink", st.baseUrl + "/cos/"
                            + RefData.STATIC_BUCKET + "/" + path));
        }
    }

    /** Publishes a home-banner notice shown between the two times ("yyyy-MM-dd HH:mm:ss"). */
    public static void systemMessage(CloudState st, String id, String content, String start, String end) {
        synchronized (st) {
            st.systemMessages.add(Json.map("id", id, "status", 1, "brand", "ALFA", "showContent", content,
                    "showStartTime", start, "showEndTime", end));
        }
    }

    static CloudState.Notice find(CloudState st, CloudState.User u, Request r) throws ApiError {
        CloudState.Car c = st.carOf(u, r.header("din"));
        for (CloudState.Notice n : st.notices) {
            if (n.uuid.equals(r.header("uuid")) && n.din.equals(c.din) && n.ownerId == u.id) {
                return n;
            }
        }
        throw new ApiError(12016, "无效的参数: uuid");
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        // [header din] → {count}: unread notices of the car, or of all the user's cars.
        s.get("/v1/tsp/notification-center/remind/count", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String din = r.header("din");
                if (din != null) {
                    st.carOf(u, din);
                }
                long count = 0;
                for (CloudState.Notice n : st.notices) {
                    if (n.ownerId == u.id && n.remind && (din == null || n.din.equals(din))) {
                        count++;
                    }
                }
                return Json.map("count", count, "din", din);
            }
        });
        // header din; query pageSize, timestamp → notices older than timestamp, newest first.
        s.get("/v1/tsp/notification-center/notification/list", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                CloudState.Car c = st.carOf(u, r.header("din"));
                int size = ControlApi.parse(r.query("pageSize"), 10);
                long before = ControlApi.parse(r.query("timestamp"), Long.MAX_VALUE);
                List<Object> list = new ArrayList<>();
                for (int i = st.notices.size() - 1; i >= 0 && list.size() < size; i--) {
                    CloudState.Notice n = st.notices.get(i);
                    if (n.din.equals(c.din) && n.ownerId == u.id && n.timestamp < before) {
                        list.add(Json.map("uuid", n.uuid, "type", n.type, "title", n.title, "context", n.context,
                                "timestamp", n.timestamp, "stringTimestamp", CloudState.time(n.timestamp),
                                "remind", n.remind, "data", n.data));
                    }
                }
                return list;
            }
        });
        s.delete("/v1/tsp/notification-center/notification", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                st.notices.remove(find(st, r.user(), r));
                return null;
            }
        });
        s.post("/v1/tsp/notification-center/notification/read", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                find(st, r.user(), r).remind = false;
                return null;
            }
        });

        // → NotifyChannelResponse {enableLostSMS, enableLostAPP, enableFlowUsageSMS, ...}
        s.post("/v2/profile/personal_center/get_push_channel", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return r.user().channels;
            }
        });
        s.post("/v2/profile/personal_center/submit_push_channel", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                for (Map.Entry<String, Boolean> e : u.channels.entrySet()) {
                    String v = r.str(e.getKey());
                    if (v != null) {
                        e.setValue(Boolean.parseBoolean(v));
                    }
                }
                return null;
            }
        });

        // GetHostUtils.getSystemMessageUrl(): SystemMessageResponse {datas[...]}, not wrapped in BaseResponse.
        s.get("/v1/tsp/notification-center/system_notice/list", new Handler() {
            @Override
            public Object handle(Request r) {
                return new Raw(200, "application/json;charset=UTF-8",
                        Json.toJson(Json.map("datas", st.systemMessages)).getBytes(StandardCharsets.UTF_8));
            }
        });
        // GetHostUtils.getUpdateHost(): → UpdateResponse of the latest release.
        s.get("/v2/public_info/check_update", new Handler() {
            @Override
            public Object handle(Request r) {
                return st.release;
            }
        });
        // GetHostUtils.getHelpHost(): the help page the personal centre opens in a WebView.
        s.get("/v2/public_info/help", new Handler() {
            @Override
            public Object handle(Request r) {
                String html = "<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body><h3>帮助</h3>"
                        + "<p>绑定车辆：在首页点击添加车辆，按步骤提交车辆信息、实名认证并完成点火激活。</p>"
                        + "<p>远程控制：车辆认证成功后，输入PIN码即可远程上锁、解锁、闪灯、启动或熄火。</p>"
                        + "<p>道路救援：" + RefData.BCALL_PHONE + "　咨询热线：" + RefData.CUSTOMER_PHONE + "</p></body></html>";
                return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            }
        });
        // → CallNumberResponse / BcallResponse {phoneNumber}
        s.get("/v1/tsp/bcall/phone", new Handler() {
            @Override
            public Object handle(Request r) {
                return Json.map("phoneNumber", RefData.BCALL_PHONE);
            }
        });
        s.get("/v1/tsp/bcall/customer_phone", new Handler() {
            @Override
            public Object handle(Request r) {
                return Json.map("phoneNumber", RefData.CUSTOMER_PHONE);
            }
        });
    }
}
