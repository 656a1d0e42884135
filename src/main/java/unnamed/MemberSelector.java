package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Collection;

/** Takes the members picked on a member selection screen. */
public interface MemberSelector {

    /** True when the pick was taken (the screen may close). */
    boolean onMembersSelected(Activity activity, Collection<ContactItem> members);

    /** True when no more members may be picked; by default there is no limit. */
    default boolean isSelectionLimitReached() {
        return false;
    }

    /** Redraws the rows (the selector is the list adapter). */
    void notifyDataSetChanged();
}
