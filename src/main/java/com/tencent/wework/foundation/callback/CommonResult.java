package com.tencent.wework.foundation.callback;

/**
 * Outcome of a request: an error code, an optional message and, on success, the data.
 */
public class CommonResult<T> {
    public int errCode = 0;
    public String errMsg = "";
    public T data = null;

    /**
     * A result that carries only the code; errMsg stays "" and data null.
     */
    public static <T> CommonResult<T> makeReturnResult(int errCode) {
        CommonResult<T> result = new CommonResult<T>();
        result.errCode = errCode;
        return result;
    }
}
