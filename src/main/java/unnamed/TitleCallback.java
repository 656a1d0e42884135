package unnamed;

/** Receives the title (of a calendar or calendar book) once it is known. */
public interface TitleCallback {

    void onGetTitle(String title);
}
