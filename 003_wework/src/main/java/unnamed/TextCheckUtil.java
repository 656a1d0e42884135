package unnamed;

public class TextCheckUtil {
}
