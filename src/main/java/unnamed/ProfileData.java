package unnamed;

/**
 * The conversation or group an enterprise chat or picker opened through ILaunch belongs to, and
 * the corp parameter a transfer of ids is done for.
 */
public class ProfileData {

    /** The conversation this data stands for; 0 when none. */
    public long conversationId;

    /** The transfer parameter for the corp with the given numeric id. */
    public static ArchTransferParam parseCorpId(long corpVid) {
        return new ArchTransferParam(String.valueOf(corpVid), corpVid);
    }
}
