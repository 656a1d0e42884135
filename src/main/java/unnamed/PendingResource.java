package unnamed;

/**
 * A text or drawable an EmptyViewStub sets on one of its views once it is inflated: a value, or
 * a resource id when the value is null.
 */
public class PendingResource {
    public final int viewid;
    public final int type;
    public final int resid;
    public final Object value;

    public PendingResource(int viewid, int type, Object value) {
        this.viewid = viewid;
        this.type = type;
        this.resid = 0;
        this.value = value;
    }

    public PendingResource(int viewid, int type, int resid) {
        this.viewid = viewid;
        this.type = type;
        this.resid = resid;
        this.value = null;
    }

    public Object value() {
        return value;
    }
}
