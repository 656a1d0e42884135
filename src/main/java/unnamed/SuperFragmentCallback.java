package unnamed;

/**
 * What a SuperFragment hands on to the part that set itself as its callback: events, the message
 * a screen relates to, revoked messages and the end of the fragment.
 */
public interface SuperFragmentCallback {

    void onTPFEvent(String event, int command, int subtype, int error, Object data);

    void setRelativeMessageID(long messageId, int pid);

    void setRelativeMessageID(Object object);

    void doWhenMessageRevoked(long messageId);

    void onDestroy();
}
