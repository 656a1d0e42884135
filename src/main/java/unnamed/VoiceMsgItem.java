package unnamed;

/**
 * One voice message to play: where its audio is (resource id, local file), who sent it, its
 * format, and the chunk table and waveform of the streamed audio.
 */
public class VoiceMsgItem {
    public final String resId;
    public final String localFileUri;
    public final long senderId;
    public final long serverId;
    public final String mimeType;
    public final long shankLength;
    public final long shankOffset;
    public final int chunkNum;
    public final int waveLength;
    public final byte[] offsetList;
    public final byte[] sizeList;
    public final byte[] waveAryList;
    public final byte[] shankLengthAryList;

    public VoiceMsgItem(String resId, String localFileUri, long senderId, long serverId, String mimeType,
            long shankLength, long shankOffset, int chunkNum, int waveLength, byte[] offsetList,
            byte[] sizeList, byte[] waveAryList, byte[] shankLengthAryList) {
        this.resId = resId;
        this.localFileUri = localFileUri;
        this.senderId = senderId;
        this.serverId = serverId;
        this.mimeType = mimeType;
        this.shankLength = shankLength;
        this.shankOffset = shankOffset;
        this.chunkNum = chunkNum;
        this.waveLength = waveLength;
        this.offsetList = offsetList;
        this.sizeList = sizeList;
        this.waveAryList = waveAryList;
        this.shankLengthAryList = shankLengthAryList;
    }
}
