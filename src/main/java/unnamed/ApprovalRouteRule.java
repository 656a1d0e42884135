package unnamed;

/** Decides which web pages are approval pages and whether they use the dynamic approval rules. */
public interface ApprovalRouteRule {

    boolean isApprovalPage(String url);

    boolean isDynamicRuleOpen();
}
