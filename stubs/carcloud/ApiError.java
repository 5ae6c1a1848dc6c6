// Stand-in for the app's car cloud: an error answer, sent as {"code":code,"msg":msg,"data":null}.
package carcloud;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
