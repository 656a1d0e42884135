package unnamed;

import android.app.Activity;

/**
 * The cloud disk create flow (CloudDiskStepManagers.createStepManager): its screens attach by
 * step, and data is the flow's shared CreateFlowData (the same object as bundle).
 */
public class CreateFlowManager extends CloudDiskStepManagers.StepManager<CloudDiskCreateStepBundle> {

    public static final CreateFlowManager instance = new CreateFlowManager();

    public CloudDiskCreateStepBundle data;

    private CreateFlowManager() {
        super(new CreateFlowData());
        data = bundle;
    }

    public void attach(int step, Activity activity) {
        push(step, activity);
    }

    public void detach(int step, Activity activity) {
        pop(step, activity);
    }

    /** Starts the flow's data afresh. */
    public void clear() {
        bundle = new CreateFlowData();
        data = bundle;
    }
}
