package unnamed;

import android.view.View;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.qydisk.view.QyDiskMemberItemView;

/** Shows one space member in a QyDiskMemberItemView: photo, name, job and role. */
public class SpaceMemberHeaderHolder {

    private QyDiskMemberItemView itemView;

    /** The view must be a QyDiskMemberItemView (its getRoot is the view itself). */
    public void bindView(View view) {
        itemView = (QyDiskMemberItemView) view;
    }

    /** objectId is the space's; the row shows the member alone. */
    public void bindMember(String objectId, QyDiskMember member) {
        itemView.setPhotoImageView(member.getPhotoUrl(), member.getDefaultPhotoRes());
        if (member.getCorpType() != 0) {
            itemView.setName(member.getDisplayName(), IEnterpriseMgr$_CC.get().getMaskedCorpShortName(member.getUser()), 2131101395);
        } else {
            itemView.setName(member.getDisplayName());
        }
        itemView.setSubTitle(member.getSubTitle());
        itemView.setDescStr(ResourceUtil.getString(getRoleRes(member.getMemberInfo().role)));
    }

    public void setIconRes(int iconRes) {
        itemView.setDescIcon(iconRes);
    }

    // Role 3 owner, 2 administrator, anything else member: the names the role chooser shows.
    private static int getRoleRes(int role) {
        switch (role) {
            case QyDiskMember.ROLE_OWNER:
                return 2131823537;
            case QyDiskMember.ROLE_ADMIN:
                return 2131823543;
            default:
                return 2131826263;
        }
    }
}
