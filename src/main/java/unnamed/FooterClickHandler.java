package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.common.views.MoreApplicationFooterView2;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.setting.controller.MoreApplicationActivity;

/**
 * The links under the more-apps screen: the left one opens the corp's management (request 1), the
 * right one the inviting of members (request 2). Links work only while the guide entry shows.
 */
public class FooterClickHandler implements MoreApplicationFooterView2.OnLinkClickListener {

    private final Activity activity;
    private boolean guideEntry;

    public FooterClickHandler(Activity activity) {
        this.activity = activity;
        refreshGuideEntry();
    }

    /** Reads again whether the corp still shows the guide entry. */
    public void refreshGuideEntry() {
        guideEntry = MoreApplicationActivity.hasMoreAppGuideEntry2();
    }

    @Override
    public void onLeftLinkClick(View view) {
        if (guideEntry) {
            activity.startActivityForResult(IEnterpriseMgr.get().obtainIntent_EnterpriseManagerActivity(activity), 1);
        }
    }

    @Override
    public void onRightLinkClick(View view) {
        if (guideEntry) {
            activity.startActivityForResult(IEnterpriseMgr.get().obtainIntent_MemberJoinActivity(activity), 2);
        }
    }
}
