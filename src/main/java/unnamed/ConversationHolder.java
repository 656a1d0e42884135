package unnamed;

/** A screen that holds a conversation and the state that lives as long as it does. */
public interface ConversationHolder {

    LifecycleData getLifecycleData();
}
