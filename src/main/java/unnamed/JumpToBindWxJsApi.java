package unnamed;

import android.app.Activity;

/** Page call wwapp.jumpToBindWx: the same screen as JumpToBindWxFunc. */
public class JumpToBindWxJsApi extends JumpToBindWxFunc {

    public JumpToBindWxJsApi(Activity activity) {
        super(activity, "wwapp.jumpToBindWx");
    }
}
