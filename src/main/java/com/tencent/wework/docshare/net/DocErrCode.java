/*
 * Holds the numeric codes carried by DocException.getDetailCode, as plain static constants.
 */
package com.tencent.wework.docshare.net;

public class DocErrCode {
    public static final int DETAIL_CODE_NO_DATA = 1;//无data
    public static final int DETAIL_CODE_PARSE_DATA_ERROR = 2;//解析json数据出错
    public static final int DETAIL_CODE_WWACCOUNT_ERROR = 3;
    public static final int DETAIL_CODE_WWACCOUNT_SESSION_TIMEOUT = 4;
    public static final int DETAIL_CODE_DOC_SESSION_TIMEOUT = 5;
    public static final int DETAIL_CODE_NO_DOCACCOUNT = 6;
    public static final int DETAIL_CODE_RESPONSE_ERROR = 7;


    /**
     * Unlike the DETAIL_CODE values these are not final, so they are not compile-time constants
     * and can't serve as switch labels.
     */
    public static int READ_DELETED_DOC = -100; // 读取已删除文档
    public static int NO_AUTHORIZED_ERROR_CODE = 1101; // 无访问权限
    public static int SESSION_TIMEOUT_ERROR_CODE = -2; // 会话超时

    public static final int DETAIL_CODE_OTHER_ERROR = 100;//其他错误
}
