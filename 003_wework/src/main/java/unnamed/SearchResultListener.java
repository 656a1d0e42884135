package unnamed;

public class SearchResultListener {
}
