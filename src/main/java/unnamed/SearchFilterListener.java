package unnamed;

/** Told when a contact search has its results of one kind for the keyword. */
public interface SearchFilterListener {

    void onContactSearchResult(String keyword, int resultType);
}
