// Stand-in for the app's car cloud: temporary upload keys and the object store that the qcloud
// stand-in uploads to (PUT /cos/<bucket>/<path>) and pictures are read from (GET).
package carcloud;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class StorageApi {
    public static final String PROFILE_BUCKET = "carcloud-1250000000";
    public static final String REGION = "ap-guangzhou";

    private StorageApi() {
    }

    static void install(CarCloudServer s) {
        final CloudState st = s.state;
        // TmpKeyRequest {targetUid, name} → TmpKeyInfo: where the user's upload goes, and a key
        // valid for 30 minutes (validTime, epoch seconds).
        s.post("/v2/iam_gateway/personal_profile/get_tmp_key", new Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                CloudState.User u = r.user();
                String name = r.need("name");
                if (name.contains("/") || name.contains("..")) {
                    throw new ApiError(12016, "无效的参数: name");
                }
                return Json.map("bucketName", PROFILE_BUCKET, "region", REGION,
                        "path", "profile/" + u.id + "/" + name, "secretId", st.token(8), "secretKey", st.token(16),
                        "sessionToken", st.token(16), "validTime", System.currentTimeMillis() / 1000 + 1800);
            }
        });
        s.put("/cos/*", new Handler() {
            @Override
            public Object handle(Request r) {
                st.objects.put(CloudState.key(r.pathParam("*")), r.bytes);
                return new Raw(200, "text/plain", new byte[0]);
            }
        });
        s.get("/cos/*", new Handler() {
            @Override
            public Object handle(Request r) {
                byte[] b = st.objects.get(CloudState.key(r.pathParam("*")));
                if (b == null) {
                    return new Raw(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                }
                // "Range: bytes=a-b" (as the app's downloader asks) → 206 with that part and Content-Range.
                String type = r.pathParam("*").endsWith(".png") ? "image/png" : "application/octet-stream";
                String range = r.header("Range");
                Raw raw = new Raw(200, type, b);
                if (range != null && range.matches("bytes=\\d+-\\d+")) {
                    int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
                    int to = Math.min(Integer.parseInt(range.substring(range.indexOf('-') + 1)), b.length - 1);
                    if (from <= to) {
                        raw = new Raw(206, type, Arrays.copyOfRange(b, from, to + 1));
                        raw.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
                    }
                }
                raw.headers.put("Accept-Ranges", "bytes");
                return raw;
            }
        });
    }
}
