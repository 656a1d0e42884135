package unnamed;

import android.app.Activity;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/** The step managers of the cloud disk's multi-screen flows; each keeps the screens of its steps and their shared bundle. */
public class CloudDiskStepManagers {

    /** The flow that creates a disk space, step by step. */
    public static final StepManager<CloudDiskCreateStepBundle> createStepManager = CreateFlowManager.instance;

    /** Keeps the screen of each step while it is open, and the data the steps share. */
    public static class StepManager<B> {
        public B bundle;
        private final SparseArray<WeakReference<Activity>> steps = new SparseArray<WeakReference<Activity>>();

        public StepManager(B bundle) {
            this.bundle = bundle;
        }

        public void push(int step, Activity activity) {
            steps.put(step, new WeakReference<Activity>(activity));
        }

        /** Forgets the step, when it is still held by this screen. */
        public void pop(int step, Activity activity) {
            WeakReference<Activity> ref = steps.get(step);
            if (ref != null && (ref.get() == activity || ref.get() == null)) {
                steps.remove(step);
            }
        }
    }
}
