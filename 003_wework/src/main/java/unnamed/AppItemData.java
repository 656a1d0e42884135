package unnamed;

public class AppItemData {
}
