package unnamed;

public class SearchAppResult {
}
