package unnamed;

/**
 * Hears the end of a network scene of the call rooms.
 */
public interface AckListener {

    void onNetSceneEnd(int errType, int errCode, String errMsg, AckResponse scene);
}
