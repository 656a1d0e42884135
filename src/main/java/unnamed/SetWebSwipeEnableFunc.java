package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

/** The same call as SetWebSwipeEnableJsApi under the private bridge's name. */
public class SetWebSwipeEnableFunc extends SetWebSwipeEnableJsApi {

    public SetWebSwipeEnableFunc(SuperActivity activity, FilePreviewer bridge, String name) {
        super(activity, bridge, name);
    }
}
