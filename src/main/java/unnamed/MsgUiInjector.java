package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.FriendsAvatarInfo;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.homeschool.views.HomeSchoolApplicationItemView;
import com.tencent.wework.setting.api.IWorkStatus;

/**
 * Hands the views of the program's parts what they take from it (IMsg.injectMsgUI), once, at the
 * program's start: the group-send editor its attachments, the home-school window its application
 * grid, the info card its status icons, like cards and photo taps, the contact row its host.
 */
public class MsgUiInjector {

    public static final MsgUiInjector instance = new MsgUiInjector();

    private boolean injected;

    /** The first call hands them in; later calls do nothing. */
    public synchronized void inject() {
        if (injected) {
            return;
        }
        injected = true;
        CustomerServiceCreateGroupSendMsgView.setViewInjector(new ImageAttachmentInjector());
        HomeSchoolApplicationItemView.setItemView((HomeSchoolApplicationAdapterFactory) IHomeSchool.get());
        CommonInfoCardView.setCommonInfoCardInjector(new UiInjector() {
            @Override
            public String getIconUrl(int iconType) {
                return IWorkStatus.get().getIconUrl(iconType);
            }

            @Override
            public int getNewLikeCardCount() {
                return IWorkStatus.get().getNewLikeCardCount();
            }

            @Override
            public CharSequence buildSpan(Context context, String prefix, Drawable icon, String suffix, int textSizeDp, int textColor) {
                return StatisticsHelper.buildSpan(context, prefix, icon, suffix, textSizeDp, textColor);
            }

            /** A tap on a contact's photo shows it large. */
            @Override
            public boolean handlePhotoClick(Activity activity, String contactId, String photoExtraId) {
                openAvatar(activity, contactId, "");
                return true;
            }

            @Override
            public void openAvatar(Context context, String url, String title) {
                Intent intent = new Intent(context, CommonShowHeadActivity.class);
                intent.putExtra("popupAnimation", true);
                intent.putExtra("extra_key_head_txt", title);
                intent.putExtra("extra_key_head_url", url);
                context.startActivity(intent);
            }
        });
        FriendsAvatarInfo.setFriendsAvatarInfo(new AvatarHost() {
            /** The list rows' title size. */
            @Override
            public float getTextSize() {
                return 16;
            }

            /** The photo stays as the row sets it. */
            @Override
            public void initPhotoImage(PhotoImageView photoImageView) {
            }

            /** No limit on showing a head is known here: a tap shows it large. */
            @Override
            public boolean canShowHead(Activity activity, String noLimitText) {
                return true;
            }
        });
        Logger.i("MsgUiInjector", "inject");
    }
}
