package unnamed;

public final class DialogUtil2 {
}
