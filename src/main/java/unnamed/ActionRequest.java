package unnamed;

/** A request an action of an ActionTray hands out: the caller fills it in, then sends it to its target picker. */
public abstract class ActionRequest {

    public ActivityRef activityRef;

    public void setActivityRef(ActivityRef activityRef) {
        this.activityRef = activityRef;
    }

    /** The screen to open the picker from; null when it has gone. */
    protected android.app.Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /** Opens the picker; its result goes to the request's callback. */
    public abstract void sendToTarget();
}
