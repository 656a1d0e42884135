package unnamed;

public class ContactListAdapter5 {
}
