package unnamed;

public class SelectContactsFunc {
}
