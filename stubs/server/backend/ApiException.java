package backend;

/** Backend stand-in: thrown by a handler; answered as {"code": code, "message": msg, "data": data}. */
public class ApiException extends Exception {

    public final int code;
    public final Object data;

    public ApiException(int code, String msg) {
        this(code, msg, null);
    }

    public ApiException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
