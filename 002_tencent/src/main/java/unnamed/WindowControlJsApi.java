package unnamed;

public class WindowControlJsApi {
}
