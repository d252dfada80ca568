/*
 * An immutable holder for a result code, a payload of any type and a message. All three are set
 * once by the constructor and never change.
 */
package d.f.a.result;

/**
 * Result: 结果
 * */
public class Result<T> {
    /**
     * 结果 Code
     * */
    public final int code;

    /**
     * 返回数据
     * */
    public final T data;

    /**
     * 结果消息
     * */
    public final String message;

    public Result(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }
}
