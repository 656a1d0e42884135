package unnamed;

public class InstallAppRequest {
}
