package unnamed;

import com.tencent.wework.foundation.model.User;

/** One member of a red-envelope ranking: who, with the avatar shown, how many, and the place. */
public class RedEnvelopeRankMember {

    public User mUser;
    public String headUrl;
    public String mName;
    public int mCount;
    /** Place in the ranking, from 1. */
    public int mOrder;

    public RedEnvelopeRankMember(User user, String name, int count, int order) {
        this.mUser = user;
        this.mName = name;
        this.mCount = count;
        this.mOrder = order;
    }
}
