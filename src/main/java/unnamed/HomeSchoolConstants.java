package unnamed;

/**
 * The event-center topic of the home-school screens: students, parents, teachers and parties
 * changed. All names below are that one topic, so a screen hears what any other one sends.
 */
public final class HomeSchoolConstants {

    public static final String TOPIC_HOME_SCHOOL = "topic_home_school";
    public static final String TOPIC = TOPIC_HOME_SCHOOL;
    public static final String EVENT_TOPIC = TOPIC_HOME_SCHOOL;
    public static final String EVENT_TOPIC_HOME_SCHOOL = TOPIC_HOME_SCHOOL;
    public static final String HOME_SCHOOL_TOPIC = TOPIC_HOME_SCHOOL;
    public static final String REFRESH_TOPIC = TOPIC_HOME_SCHOOL;
    public static final String EVENT_KEY = TOPIC_HOME_SCHOOL;
    public static final String PartyChangeEvent = TOPIC_HOME_SCHOOL;

    private HomeSchoolConstants() {
    }
}
