package unnamed;

import android.view.View;

/** Hears a tap on a button of a list footer: the view and the button's code. */
public interface FooterButtonListener {

    void onButtonClicked(View view, int buttonCode);
}
