package unnamed;

/** A blocked mail address in the blacklist screen; its name is the address. */
public class BlackListItem extends IndexableItem {

    public String getEmailAddr() {
        return getName();
    }
}
