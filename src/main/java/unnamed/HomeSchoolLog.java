package unnamed;

/** Log tag of the home-school module. */
public final class HomeSchoolLog {

    public static final String TAG = "HomeSchool";

    private HomeSchoolLog() {
    }
}
