package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * A network scene of the call rooms: one request to the room server of a numbered type (201
 * create, 202 enter, 203 exit, 204 add member, 205 hello, 206 ack, 207 reject, 208 cancel create,
 * 209 modify, 210 client scene, 211 redirect, 212 live play, 213 stop live play). The server's
 * reply is stored on the scene when it ends.
 */
public abstract class NetScene {

    private final int type;
    protected MessageNano response;

    protected NetScene(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public MessageNano getResponse() {
        return response;
    }
}
