package unnamed;

/**
 * Hears the events published on the topics it registered for with the EventCenter.
 */
public interface TpfEventListener {

    /**
     * An event of topic: event is its code, arg1 and arg2 and data what the publisher sent with it.
     */
    void onTPFEvent(String topic, int event, int arg1, int arg2, Object data);
}
