package unnamed;

import com.tencent.wework.foundation.model.pb.WwWorkflow;

/** A cell of a grid list that shows a template (view type 2); a template with no name is an empty cell. */
public class TemplateGridItem extends GridItem {

    public static final int VIEW_TYPE = 2;

    public WwWorkflow.CommAppList appInfo;

    public TemplateGridItem(WwWorkflow.CommAppList appInfo) {
        super(VIEW_TYPE);
        this.appInfo = appInfo;
    }
}
