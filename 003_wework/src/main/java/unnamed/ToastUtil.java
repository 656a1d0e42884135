package unnamed;

public final class ToastUtil {
}
