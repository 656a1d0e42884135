package unnamed;

public class ContactDetailHelper {
}
