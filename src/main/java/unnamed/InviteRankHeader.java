package unnamed;

/** The head of the invite ranking (itemType 3): the first-ranked member and the ranking's title. */
public class InviteRankHeader {

    public int itemType;
    public String headUrl;
    public String mName;
    public int inviteCount;
    public long amount;
    public long vid;
    public long[] inviteVids = new long[0];
    public String rankTitle;
}
