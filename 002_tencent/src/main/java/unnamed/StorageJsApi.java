package unnamed;

public class StorageJsApi {
}
