package unnamed;

public class SharedItem {
}
