package unnamed;

public final class ThreadUtil {
}
