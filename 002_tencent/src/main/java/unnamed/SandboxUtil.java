package unnamed;

public class SandboxUtil {
}
