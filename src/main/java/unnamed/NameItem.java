package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

/** The rule name row of the rule setting list (type 1), titled with the rule's name. */
public class NameItem extends ListItem<Rule> {

    public static final int TYPE = 1;

    public NameItem() {
        super(TYPE);
    }

    @Override
    public void setData(Rule rule) {
        super.setData(rule);
        this.title = rule == null ? "" : rule.getName();
    }
}
