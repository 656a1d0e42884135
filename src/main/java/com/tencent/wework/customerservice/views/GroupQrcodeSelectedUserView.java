/*
 * Shows up to five group avatars in fixed slots. Each constructor calls init, which inflates the
 * layout and caches the five slot views. setGroupList then hides every slot and reveals one slot
 * per list entry, in list order. bindGroupAvatar fills each revealed slot with a default avatar
 * and the group's room URL. Entries past the fifth are never shown.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

public class GroupQrcodeSelectedUserView extends FrameLayout {

    /**
     * Slot n displays list element n-1. The fields are filled by init, so they are non-null only
     * after a constructor has run.
     */
    MultiPhotoImageView selectedPhotoView1;
    MultiPhotoImageView selectedPhotoView2;
    MultiPhotoImageView selectedPhotoView3;
    MultiPhotoImageView selectedPhotoView4;
    MultiPhotoImageView selectedPhotoView5;

    public GroupQrcodeSelectedUserView(Context context) {
        super(context);
        init();
    }

    public GroupQrcodeSelectedUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupQrcodeSelectedUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view, which is what lets the
        // findViewById calls below find the slots.
        LayoutInflater.from(getContext()).inflate(2131494551, this);
        selectedPhotoView1 = (MultiPhotoImageView) findViewById(2131297414);
        selectedPhotoView2 = (MultiPhotoImageView) findViewById(2131297415);
        selectedPhotoView3 = (MultiPhotoImageView) findViewById(2131297416);
        selectedPhotoView4 = (MultiPhotoImageView) findViewById(2131297417);
        selectedPhotoView5 = (MultiPhotoImageView) findViewById(2131297418);
    }

    public void setGroupList(List<CustomerGrpConvData> list, int defaultAvatarRes) {
        // Every slot is reset first so that a shorter list, bound after a longer one, leaves no
        // stale avatars. INVISIBLE keeps each slot's space, so the visible slots stay in place.
        selectedPhotoView1.setVisibility(View.INVISIBLE);
        selectedPhotoView2.setVisibility(View.INVISIBLE);
        selectedPhotoView3.setVisibility(View.INVISIBLE);
        selectedPhotoView4.setVisibility(View.INVISIBLE);
        selectedPhotoView5.setVisibility(View.INVISIBLE);
        // A null or empty list leaves all five slots hidden.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Each check reveals one more slot. For example, a list of 3 shows slots 1 to 3 and leaves
        // 4 and 5 hidden, while a list of 7 shows only its first five groups.
        if(list.size() > 0){
            selectedPhotoView1.setVisibility(View.VISIBLE);
            bindGroupAvatar(selectedPhotoView1, list.get(0), defaultAvatarRes);
        }
        if(list.size() > 1){
            selectedPhotoView2.setVisibility(View.VISIBLE);
            bindGroupAvatar(selectedPhotoView2, list.get(1), defaultAvatarRes);
        }
        if(list.size() > 2){
            selectedPhotoView3.setVisibility(View.VISIBLE);
            bindGroupAvatar(selectedPhotoView3, list.get(2), defaultAvatarRes);
        }
        if(list.size() > 3){
            selectedPhotoView4.setVisibility(View.VISIBLE);
            bindGroupAvatar(selectedPhotoView4, list.get(3), defaultAvatarRes);
        }
        if(list.size() > 4){
            selectedPhotoView5.setVisibility(View.VISIBLE);
            bindGroupAvatar(selectedPhotoView5, list.get(4), defaultAvatarRes);
        }
    }

    /**
     * Binds one group to a slot. The item must be non-null, because getProtoInfo is called on it
     * directly.
     */
    private void bindGroupAvatar(final MultiPhotoImageView view, final CustomerGrpConvData item, final int defaultAvatarRes) {
        view.setDefaultAvataRes(defaultAvatarRes);
        view.setImageStatus(-1);
        final List<String> photos = new ArrayList<>();
        photos.add(StringUtil.asString(item.getProtoInfo().roomurl));

        // The photo comes from the group's roomurl field, passed through StringUtil.asString
        // before loading.
        view.setPhotoUrl(StringUtil.asString(item.getProtoInfo().roomurl));
    }
}
