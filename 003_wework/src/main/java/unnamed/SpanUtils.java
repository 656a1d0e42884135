package unnamed;

public class SpanUtils {
}
