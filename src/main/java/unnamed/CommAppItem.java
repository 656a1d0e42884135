package unnamed;

import com.tencent.wework.foundation.model.pb.WwWorkflow;

/** An approval app of the corp, as the apply list reply names it. */
public class CommAppItem extends ApplyListItem {

    public final WwWorkflow.CommAppList commApp;

    public CommAppItem(WwWorkflow.CommAppList commApp) {
        super(2);
        this.commApp = commApp;
        this.title = StringUtil.toText(commApp.name);
        this.iconUrl = commApp.iconUrl;
    }
}
