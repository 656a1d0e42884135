package unnamed;

public class SearchCacheManager {
}
