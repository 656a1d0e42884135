/*
 * Integer codes for doc failures: detail codes 1 to 7 and 100 for DocException, plus three codes
 * that are not final and so can be reassigned at runtime.
 */
package com.tencent.wework.wedoc.net;

public class DocErrCode {
    public static final int DETAIL_CODE_NO_DATA = 1;
    public static final int DETAIL_CODE_OTHER_ERROR = 100;
    /**
     * NetworkErrorHandler passes the literal 2 for JSON parse failures, which is this value.
     */
    public static final int DETAIL_CODE_PARSE_DATA_ERROR = 2;
    public static final int DETAIL_CODE_RESPONSE_ERROR = 7;
    public static final int DETAIL_CODE_WWACCOUNT_ERROR = 3;
    public static final int DETAIL_CODE_WWACCOUNT_SESSION_TIMEOUT = 4;
    public static final int DETAIL_CODE_DOC_SESSION_TIMEOUT = 5;
    public static int NO_AUTHORIZED_ERROR_CODE = 1101;
    public static int SESSION_TIMEOUT_ERROR_CODE = -2;
    public static int READ_DELETED_DOC = -100;
    public static final int DETAIL_CODE_NO_DOCACCOUNT = 6;
}
