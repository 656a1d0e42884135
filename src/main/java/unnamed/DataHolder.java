package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The data a picker entry works on: where it starts from (host), who gets the result (callback)
 * and how the result is produced (the loader its item sets). sendToTarget runs the loader.
 */
public class DataHolder<D, R> {
    private static final int REQUEST_PICK = 0x7f01;

    public ActivityHolder host;
    private PickCallback<R> callback;
    private DataLoader<D, R> loader;

    public void setCallback(PickCallback<R> callback) {
        this.callback = callback;
    }

    public void setHost(ActivityHolder host) {
        this.host = host;
    }

    void setLoader(DataLoader<D, R> loader) {
        this.loader = loader;
    }

    @SuppressWarnings("unchecked")
    public void sendToTarget() {
        if (loader == null) {
            return;
        }
        loader.load((D) this, new Completion<R>() {
            @Override
            public void onComplete(R result) {
                if (callback != null) {
                    callback.onComplete(result);
                }
            }
        });
    }

    protected void fail(int code, Throwable e) {
        if (callback != null) {
            callback.onError(code, e);
        }
    }

    /**
     * Starts intent from the host screen and hands its OK result to onResult (a null Intent when
     * cancelled). False when there is no host screen able to report results.
     */
    protected boolean launch(Intent intent, final Completion<Intent> onResult) {
        Activity activity = host == null ? null : host.getActivity();
        if (!(activity instanceof ActivityEvents)) {
            return false;
        }
        final ActivityEvents events = (ActivityEvents) activity;
        events.addActivityCallbacks(new ActivityCallbacks() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK) {
                    return false;
                }
                events.removeActivityCallbacks(this);
                onResult.onComplete(resultCode == Activity.RESULT_OK ? data : null);
                return true;
            }
        });
        host.startActivityForResult(intent, REQUEST_PICK);
        return true;
    }

    /** Builds the holder a picker entry works on. */
    public interface DataHolderFactory<D> {
        DataHolder<D, ?> create();

        D createData();
    }
}
