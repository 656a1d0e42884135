package unnamed;

public class SearchResultItem {
}
