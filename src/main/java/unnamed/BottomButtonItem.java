package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

/**
 * The button row at the bottom of a list (type 4). The list's item listener hears its taps, so
 * the button itself takes none.
 */
public class BottomButtonItem extends ListItem<Object> {

    public static final int TYPE = 4;

    public BottomButtonItem() {
        this.type = TYPE;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        Button button = new Button(parent.getContext());
        button.setClickable(false);
        button.setFocusable(false);
        return new ViewHolder(button);
    }
}
