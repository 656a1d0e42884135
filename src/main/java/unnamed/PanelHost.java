package unnamed;

import android.view.View;

/** The views a PanelController works on: the scrolling content and, where there is one, the top bar. */
public interface PanelHost {

    View getContentView();

    default View getTopBarView() {
        return null;
    }

    default View getExtraView() {
        return null;
    }
}
