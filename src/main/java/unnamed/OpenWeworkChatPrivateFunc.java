package unnamed;

/** Private page call utility.openWeworkChat: the same as openWeworkChat. */
public class OpenWeworkChatPrivateFunc extends OpenWeworkChatFunc {

    public OpenWeworkChatPrivateFunc(FilePreviewer bridge, String name) {
        super(bridge, name);
    }
}
