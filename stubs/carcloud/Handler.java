// Stand-in for the app's car cloud: one endpoint. Returns the "data" of a code-0 answer (a Map,
// List, String, number or null), or a Raw for an answer that is not a BaseResponse.
package carcloud;

import java.util.LinkedHashMap;
import java.util.Map;

public interface Handler {
    Object handle(Request r) throws ApiError;

    /** An answer written as it is (no BaseResponse wrapper). */
    class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;
        /** Extra response headers. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }
}
