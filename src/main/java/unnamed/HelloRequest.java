package unnamed;

/**
 * The keep-alive a room member sends while talking (scene 205), with the engine's hello data.
 */
public class HelloRequest extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int memberId;
    public int callData;
    public byte[] helloData;

    public HelloRequest(String groupId, int roomId, long roomKey, int memberId, int callData, byte[] helloData) {
        super(205);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.memberId = memberId;
        this.callData = callData;
        this.helloData = helloData;
    }
}
