/*
 * Builds a feature card for the first app of an AppGroup: a title row with the app's icon id, name
 * and mini-app icon, and an image from a saved custom record. initLayout inflates the image layout
 * into this view, initView hides the title row's next icon, and setData fills both children.
 * setData asks for a record of type 2 for the app's openId and shows the first image item's URL
 * only when the record's openId and type both match.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.views.EnterpriseAppFeatureTitleItem;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.AppGroup;
import unnamed.AppInfo;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WorkbenchFeatureImgView extends BaseLinearLayout {
    private static final String TAG = "WorkbenchFeatureKeyValueView";

    private int appOpenId;   // 应用openId
    /**
     * Assigned only when a matching record is found, so a later setData without a match leaves the
     * previous item here.
     */
    private WwOpenapi.UserCorpAppCustomImageItem imageItem;

    /**
     * Has no state or methods; its only instance is the static field below, made through the
     * public constructor with a null marker.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Looks the child up on each call, so it works only after initLayout has run. The check throws
     * if the id is missing, and the cast throws if the view has another type.
     */
    private final PhotoImageView getImageViewItem() {
        View view = findViewById(R.id.feature_img);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.feature_img)");
        return (PhotoImageView) view;
    }
    private final EnterpriseAppFeatureTitleItem getTitleViewItem() {
        View view = findViewById(R.id.feature_title);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.feature_title)");
        return (EnterpriseAppFeatureTitleItem) view;
    }

    public WorkbenchFeatureImgView(Context context) {
        super(context);
    }
    public WorkbenchFeatureImgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A null inflater throws before anything is inflated. Because this view is passed as an
     * attached parent, the returned view is this view itself.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        if (layoutInflater == null) {
            Intrinsics.throwNpe();
        }
        View inflate = layoutInflater.inflate(R.layout.workbench_feature_group_img_item_view, this);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater!!.inflate(R.lay…roup_img_item_view, this)");
        return inflate;
    }

    @Override
    public void initView() {
        super.initView();
        getTitleViewItem().setNextIconVisible(false);

    }

    public final void setData(AppGroup appGroup) {
        // The checks short-circuit, so a null group, list, first entry or raw data returns without
        // touching the children.
        if (appGroup != null && appGroup.getAppList() != null && appGroup.getAppList().get(0) != null && appGroup.getAppList().get(0).getRawData() != null) {
            appOpenId = appGroup.getAppList().get(0).getRawData().appOpenId;
            EnterpriseAppFeatureTitleItem titleViewItem = getTitleViewItem();
            String imgId = StringUtil.utf8String(appGroup.getAppList().get(0).getRawData().imgid);
            Intrinsics.checkExpressionValueIsNotNull(imgId, "StringUtil.utf8String(ap…appList[0].rawData.imgid)");
            String appName = StringUtil.utf8String(appGroup.getAppList().get(0).getRawData().name);
            Intrinsics.checkExpressionValueIsNotNull(appName, "StringUtil.utf8String(ap….appList[0].rawData.name)");
            // The title row is filled before the lookup, so the name and icon appear even when no
            // saved record exists.
            titleViewItem.setData(imgId, appName, IEnterpriseMgr$_CC.get().isTencent());
            getTitleViewItem().setMiniAppIconVisible(ResourceUtil.hasFlag(appGroup.getAppList().get(0).getRawData().appFlag, 2048));
            // 从接口读上次保存的图文数据
            byte[] imageUrl = null;
            WwOpenapi.UserCorpAppCustomInfo mockUserCorpAppCustomInfo = IOpenApi$_CC.get().getMockUserCorpAppCustomInfo(appOpenId, 2);
            // 如果自定义数据不为空, 则使用存储的图文数据
            if (mockUserCorpAppCustomInfo != null) {
                Object[] logArgs = new Object[3];
                logArgs[0] = "setCustomData";
                logArgs[1] = Integer.valueOf(mockUserCorpAppCustomInfo.appOpenId);
                logArgs[2] = Integer.valueOf(mockUserCorpAppCustomInfo.type);
                Logger.log(TAG, logArgs);
                // 类型不符合，直接跳过不处理
                if (appOpenId == mockUserCorpAppCustomInfo.appOpenId
                        && mockUserCorpAppCustomInfo.type == 2 && mockUserCorpAppCustomInfo.userImage != null) {
                    // Only the first image item is shown.
                    imageItem = mockUserCorpAppCustomInfo.userImage.items[0];
                    PhotoImageView imageViewItem = getImageViewItem();
                    WwOpenapi.UserCorpAppCustomImageItem item = imageItem;
                    if (item != null) {
                        imageUrl = item.imageUrl;
                    }
                    // If the first item is null, imageUrl is still null when it is converted and
                    // passed on.
                    imageViewItem.setImage(StringUtil.utf8String(imageUrl), null);
                }
            }
        }
    }
}
