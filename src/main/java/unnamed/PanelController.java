package unnamed;

import android.view.View;

/**
 * Follows the scrolling of a host's content: while the content is scrolled away from its top,
 * the top bar is lifted (given an elevation) so that it stands out from the content below it.
 */
public class PanelController {
    private static final float LIFT_DP = 2f;

    private final PanelHost host;
    private boolean enabled = true;

    private PanelController(PanelHost host) {
        this.host = host;
    }

    public static class PanelBuilder {

        public static PanelController create(PanelHost host) {
            final PanelController controller = new PanelController(host);
            View content = host.getContentView();
            if (content != null) {
                content.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        controller.update();
                    }
                });
            }
            controller.update();
            return controller;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void update() {
        View topBar = host.getTopBarView();
        if (topBar == null) {
            return;
        }
        View content = host.getContentView();
        boolean scrolled = enabled && content != null && content.canScrollVertically(-1);
        topBar.setElevation(scrolled ? LIFT_DP * topBar.getResources().getDisplayMetrics().density : 0f);
    }
}
