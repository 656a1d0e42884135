package unnamed;

/**
 * A row of the red-envelope invite ranking: a ranked member (itemType 1) or the viewer's own row
 * (itemType 2), with rank, avatar, name, amount won and the members they invited.
 */
public class InviteRankItem {

    public int itemType;
    /** Rank, from 1. */
    public int mIndex;
    public String headUrl;
    public String mName;
    public long amount;
    /** How the amount is shown (from the server), with showWording as its text. */
    public int showType;
    public String showWording;
    public long vid;
    public long[] inviteVids = new long[0];
}
