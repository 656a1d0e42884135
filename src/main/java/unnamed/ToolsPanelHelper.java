package unnamed;

/**
 * The tool panel of a customer-service chat: the tools it offers, as items. The customer-service
 * server's panel helper (IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine)
 * builds on it.
 */
public interface ToolsPanelHelper {

    /** One tool of the panel. */
    class ToolsPanelItem {
    }
}
