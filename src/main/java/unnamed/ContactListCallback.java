package unnamed;

/**
 * Receives a page of a contact choose list (see ChooseDataCallback): its parent item, the items,
 * the items that go with them, whether more follow, whether all may be selected, and the index
 * titles.
 */
public abstract class ContactListCallback<T> extends ChooseDataCallback<T> {
}
