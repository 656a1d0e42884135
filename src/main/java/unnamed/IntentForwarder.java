package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collection;

/** Copies chosen extras of the screen's own intent into an intent it starts or returns. */
public final class IntentForwarder {

    private IntentForwarder() {
    }

    public static void forwardExtras(Activity from, Intent to, String[] keys) {
        if (keys != null) {
            forwardExtras(from, to, Arrays.asList(keys));
        }
    }

    /** Each key present in the activity's intent is copied to the target, value as it is. */
    public static void forwardExtras(Activity from, Intent to, Collection<String> keys) {
        if (from == null || to == null || keys == null || from.getIntent() == null) {
            return;
        }
        Bundle source = from.getIntent().getExtras();
        if (source == null) {
            return;
        }
        Bundle copy = new Bundle(source);
        for (String key : source.keySet()) {
            if (!keys.contains(key)) {
                copy.remove(key);
            }
        }
        to.putExtras(copy);
    }
}
