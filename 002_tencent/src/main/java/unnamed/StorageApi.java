package unnamed;

public class StorageApi {
}
