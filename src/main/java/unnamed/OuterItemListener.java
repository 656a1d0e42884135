package unnamed;

import android.view.View;

import com.tencent.wework.contact.model.ContactItem;

/**
 * Gets the first say over a picking page's row taps and top bar buttons: returning true means it
 * handled them, and the page does nothing more.
 */
public interface OuterItemListener {

    boolean onOuterItemClick(ContactItem item, int requestCode, long data);

    boolean onOuterTopBarButtonClick(View view, int buttonType);
}
