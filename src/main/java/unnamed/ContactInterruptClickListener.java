package unnamed;

import com.tencent.wework.contact.api.IContactItem;

/**
 * Can veto a click on a selected contact of a multi-select bar: true keeps the click from acting.
 * The bar asks interceptItemClick, which hands on to onInterruptItemClick.
 */
public interface ContactInterruptClickListener {

    boolean onInterruptItemClick(IContactItem item);

    default boolean interceptItemClick(IContactItem item) {
        return onInterruptItemClick(item);
    }
}
