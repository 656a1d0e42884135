package unnamed;

/** The button row of the first-use guide that saves the rule and tries it (type 6). */
public class ExperienceItem extends ListItem<Object> {

    public static final int TYPE = 6;

    public ExperienceItem() {
        super(TYPE);
    }
}
