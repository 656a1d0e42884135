package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

/** Hears a click on a section header row of a contact list (ContactListAdapter). */
public interface HeaderClickListener {

    void onHeaderRightButtonClick(View view, int position, ContactItem item);
}
