package unnamed;

import com.tencent.wework.common.views.TopBarView;

/**
 * A screen with a top bar.
 */
public interface TopBarProvider {

    TopBarView getTopBar();
}
