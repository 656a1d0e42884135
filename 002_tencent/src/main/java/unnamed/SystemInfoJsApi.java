package unnamed;

public class SystemInfoJsApi {
}
