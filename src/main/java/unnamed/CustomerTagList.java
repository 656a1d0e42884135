package unnamed;

import android.content.Context;

/** The corp's customers of the chosen tags, as a list to pick from. */
public class CustomerTagList extends CustomerSelectList {

    public CustomerTagList(Context context) {
        super(context);
    }
}
