package unnamed;

/** A chooser entry: its id and the factory that builds its item. */
public class ItemKey {
    public final int id;
    public final BaseItem.BaseItemFactory<?> factory;

    public ItemKey(int id, BaseItem.BaseItemFactory<?> factory) {
        this.id = id;
        this.factory = factory;
    }
}
