package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;

/** A tag row of the customer tag list (row type 0): the tag and how many contacts carry it. */
public class TagItem extends ListItem<Object> {

    public final CustomerTagItem tagItem;
    public final int num;

    public TagItem(CustomerTagItem tagItem, int num) {
        this.tagItem = tagItem;
        this.num = num;
        this.title = tagItem == null ? "" : tagItem.mTagName;
        this.type = 0;
    }
}
