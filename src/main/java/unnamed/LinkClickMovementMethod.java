package unnamed;

import android.text.method.LinkMovementMethod;

/** Makes the links of a text view clickable (a shared LinkMovementMethod). */
public class LinkClickMovementMethod extends LinkMovementMethod {

    private static LinkClickMovementMethod instance;

    public static LinkClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovementMethod();
        }
        return instance;
    }
}
