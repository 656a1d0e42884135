package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.model.ContactItem;

import java.util.List;

/**
 * What an indexed contact list shows and how it answers: the members, their index titles, taps
 * and the done button.
 */
public interface IndexPresenter {

    List<ContactItem> getMemberList();

    String[] getIndexTitles();

    boolean hasSelection(List<ContactItem> members);

    boolean isInSelectMode();

    void onItemClick(SuperFragment fragment, ContactItem item);

    void onItemLongClick(SuperFragment fragment, ContactItem item);

    void onDone(List<ContactItem> members);
}
