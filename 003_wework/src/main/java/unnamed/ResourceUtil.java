package unnamed;

public final class ResourceUtil {
}
