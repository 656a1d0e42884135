package unnamed;

import android.view.View;

/**
 * Hears taps on a grid of group members: a member, the add entry, the remove entry, or the
 * header.
 */
public interface MemberListener {

    void onItemClick(View view, int position, long id);

    void onAddMemberClick(View view, int position, long id);

    void onDeleteMemberClick(View view, int position, long id);

    void onHeaderClick(View view, long position);
}
