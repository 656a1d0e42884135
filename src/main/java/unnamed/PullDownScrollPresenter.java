package unnamed;

import android.view.View;

/** Runs the pull-down-to-close gesture of a view. */
public class PullDownScrollPresenter {

    private final View view;

    public PullDownScrollPresenter(View view) {
        this.view = view;
    }

    /** The view that is pulled down. */
    public View getView() {
        return view;
    }
}
