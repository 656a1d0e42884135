package unnamed;

/** Hears an action on a company of the company list (action: what was done, e.g. tapped). */
public interface OnEnterpriseItemListener {

    void onItemAction(int action, EnterpriseEntity enterprise);
}
