package unnamed;

/**
 * A check, made when the user comes back to the paying screen, of whether the WeChat payment had
 * answered: the pay helper sets finished, and onCheckResult hears it (false: no answer came).
 */
public abstract class CheckPayMessage {

    private boolean finished;

    public void setFinished(boolean finished) {
        this.finished = finished;
        onCheckResult(finished);
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract void onCheckResult(boolean paySuccess);
}
