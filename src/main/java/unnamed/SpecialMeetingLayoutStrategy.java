package unnamed;

/** The cells of a special meeting's members, in their sorted order (layout mode 4). */
public class SpecialMeetingLayoutStrategy extends LayoutStrategy {

    public SpecialMeetingLayoutStrategy() {
        super(4);
    }
}
