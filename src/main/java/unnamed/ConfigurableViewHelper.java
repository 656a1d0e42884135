package unnamed;

import android.view.View;

/** Holds the view a screen configures (see ISetting.initConfigurableViewHelper). */
public class ConfigurableViewHelper {

    private final View view;

    public ConfigurableViewHelper(View view) {
        this.view = view;
    }
}
