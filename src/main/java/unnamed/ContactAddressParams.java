package unnamed;

/**
 * What the address edit screens are opened with: the address to start from, the scene they are
 * opened from (1 by default), and the callback that gets the saved address. The two screens read
 * these under their own names.
 */
public class ContactAddressParams {

    public String initText;
    public String initialText;
    public int fromScene = 1;
    public ResultCallback resultCallback;
    public ResultCallback callback;
}
