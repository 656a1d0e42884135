package unnamed;

/** The grid adapter of approval groups that the apply part hands to other parts. */
public abstract class BaseApprovalGroupGridAdapter extends GridAdapter {

    public BaseApprovalGroupGridAdapter(android.content.Context context) {
        super(context);
    }
}
