package unnamed;

import android.app.Activity;

/** Private page call utility.chooseImage: the album pick of SelectImageFunc. */
public class ChooseImageFunc extends SelectImageFunc {

    public ChooseImageFunc(Activity activity) {
        super(null, activity);
    }
}
