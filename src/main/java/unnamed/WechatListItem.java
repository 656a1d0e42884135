package unnamed;

/** A member row of a list (view type 0): the member it shows. */
public class WechatListItem extends ListItem<Object> {

    public static final int TYPE = 0;

    public final ConversationItem.ConversationMember member;

    public WechatListItem(ConversationItem.ConversationMember member) {
        super(TYPE);
        this.member = member;
        setData(member);
    }
}
