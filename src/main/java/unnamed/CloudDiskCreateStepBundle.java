package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What the steps of the cloud disk create flow share. */
public class CloudDiskCreateStepBundle {
    /** Set once the flow is done, while its screens close. */
    public boolean isFinishing;
    /** The items taken out along the way. */
    public List removedItems = new ArrayList();
}
