package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

/** The rule's range row of the rule setting list (type 1, like the name row). */
public class RangeItem extends ListItem<Rule> {

    public static final int TYPE = 1;

    public boolean nameError;
    public boolean rangeError;
    public boolean guide;

    public RangeItem() {
        super(TYPE);
    }

    public void setData(Rule rule, boolean nameError, boolean rangeError, boolean guide) {
        setData(rule);
        this.nameError = nameError;
        this.rangeError = rangeError;
        this.guide = guide;
        this.title = rule == null ? "" : rule.getRuleEffectDesc();
    }
}
