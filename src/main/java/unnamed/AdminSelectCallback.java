package unnamed;

/**
 * Follows the flow of picking a corp admin and sending them a message (a recommendation or a
 * request): each step is reported here; getMsgType says which kind of message is sent.
 */
public interface AdminSelectCallback {

    int getMsgType();

    void onClickStart();

    /** The admin list could not be fetched: no permission. */
    void onFetchAdminUserFailNoPerm();

    void onSelectAdmin();

    void onClickReason();

    void onSendStart();

    void onRecommendSucc();

    void onComplete();
}
