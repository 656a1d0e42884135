package unnamed;

public class JoinUtil {
}
