package unnamed;

public final class StringUtil {
}
