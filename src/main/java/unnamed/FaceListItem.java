package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;

import java.util.List;

/** The rows of the face list: the members, then the departments, then the tags of the range. */
public class FaceListItem {

    public final List<OpenApiEngineKey.VisualRange.InternalData> items;

    public FaceListItem(List<OpenApiEngineKey.VisualRange.InternalData> items) {
        this.items = items;
    }
}
