package unnamed;

import java.util.List;

/** Helpers over member rows. */
public final class MemberUtil {

    private MemberUtil() {
    }

    /** The members the rows show, in order. */
    public static List<ZoneMember> extract(List<MemberAdapter.MemberItem> items) {
        return MemberAdapter.MemberItem.toMembers(items);
    }
}
