package unnamed;

/**
 * The answer of WeChat to a link message the program sent there.
 */
public interface LinkMessageCallback {

    void onWxSdkRespCallback(int errcode, String errmsg);
}
