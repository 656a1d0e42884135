package unnamed;

import android.content.Intent;

/**
 * A cast start that brings its own screen-capture grant (its result code as start mode, its data
 * as intent), so the cast screen asks for none. Off until set.
 */
public final class CustomStart {

    public static final CustomStart INSTANCE = new CustomStart();

    private boolean enabled;
    private int startMode;
    private Intent intent;

    private CustomStart() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getStartMode() {
        return startMode;
    }

    public Intent getIntent() {
        return intent;
    }
}
