// Stand-in for the app's car cloud: an error answer, sent as {"code":code,"msg":msg,"data":null}
// with HTTP status 200, or with the status given (401 for an expired login).
package carcloud;

public class ApiError extends Exception {
    public final int code;
    public final int status;

    public ApiError(int code, String msg) {
        this(200, code, msg);
    }

    public ApiError(int status, int code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }
}
