/*
 * Shows up to five avatars in fixed slots, filled either from contacts or from customer group
 * chats. Each list setter first makes all five slots INVISIBLE, which keeps their space. It then
 * reveals and fills one slot per list item, in list order. Items after the fifth are ignored, and
 * a null or empty list leaves every slot hidden.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.controller.CustomerGrpConvData;

import java.util.List;

public class CustomerServiceSelectedUserView extends FrameLayout {

    PhotoImageView firstAvatar;
    PhotoImageView secondAvatar;
    PhotoImageView thirdAvatar;
    PhotoImageView fourthAvatar;
    PhotoImageView fifthAvatar;

    public CustomerServiceSelectedUserView(Context context) {
        super(context);
        init();
    }

    public CustomerServiceSelectedUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerServiceSelectedUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setContactAvatar(PhotoImageView photoImageView, IContactItem contactItem){
        // A contact whose getColor returns 2 gets a fixed local drawable. Any other contact is
        // loaded by its search key.
        if (2 == contactItem.getColor()) {
            photoImageView.setContact(null, 2131231920);
        } else {
            photoImageView.setContact(contactItem.getSearchKey());
        }
    }

    /**
     * Loads the room URL, falling back to defaultImgRes when the image cannot be shown.
     */
    private void setGroupAvatar(PhotoImageView photoImageView, CustomerGrpConvData grpConvData, int defaultImgRes){
        photoImageView.setImage(grpConvData.getRoomUrl(),defaultImgRes, null);
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(2131494014, this);
        firstAvatar = this.findViewById(2131297414);
        secondAvatar = this.findViewById(2131297415);
        thirdAvatar = this.findViewById(2131297416);
        fourthAvatar = this.findViewById(2131297417);
        fifthAvatar = this.findViewById(2131297418);
    }

    /**
     * For example, a list of three contacts fills and shows slots one to three, while slots four
     * and five stay invisible from the reset above.
     */
    public void setContactList(List<IContactItem> contactItemList){
        firstAvatar.setVisibility(INVISIBLE);
        secondAvatar.setVisibility(INVISIBLE);
        thirdAvatar.setVisibility(INVISIBLE);
        fourthAvatar.setVisibility(INVISIBLE);
        fifthAvatar.setVisibility(INVISIBLE);
        if (contactItemList != null && contactItemList.size() > 0) {
            if (contactItemList.size() > 0) {
                firstAvatar.setVisibility(VISIBLE);
                setContactAvatar(firstAvatar, contactItemList.get(0));
            }
            if (contactItemList.size() > 1) {
                secondAvatar.setVisibility(VISIBLE);
                setContactAvatar(secondAvatar, contactItemList.get(1));
            }
            if (contactItemList.size() > 2) {
                thirdAvatar.setVisibility(VISIBLE);
                setContactAvatar(thirdAvatar, contactItemList.get(2));
            }
            if (contactItemList.size() > 3) {
                fourthAvatar.setVisibility(VISIBLE);
                setContactAvatar(fourthAvatar, contactItemList.get(3));
            }
            if (contactItemList.size() > 4) {
                fifthAvatar.setVisibility(VISIBLE);
                setContactAvatar(fifthAvatar, contactItemList.get(4));
            }
        }
    }

    public void setGroupList(List<CustomerGrpConvData> grpConvDataList) {
        // Uses PhotoImageView's default image as the fallback for every group.
        setGroupList(grpConvDataList, PhotoImageView.DEFAULT_IMAGE_RES_ID);
    }

    /**
     * For example, seven groups fill all five slots and items six and seven are not shown. Each
     * slot falls back to defaultImgRes.
     */
    public void setGroupList(List<CustomerGrpConvData> grpConvDataList, int defaultImgRes){
        firstAvatar.setVisibility(INVISIBLE);
        secondAvatar.setVisibility(INVISIBLE);
        thirdAvatar.setVisibility(INVISIBLE);
        fourthAvatar.setVisibility(INVISIBLE);
        fifthAvatar.setVisibility(INVISIBLE);
        if (grpConvDataList != null && grpConvDataList.size() > 0) {
            if (grpConvDataList.size() > 0) {
                firstAvatar.setVisibility(VISIBLE);
                setGroupAvatar(firstAvatar, grpConvDataList.get(0), defaultImgRes);
            }
            if (grpConvDataList.size() > 1) {
                secondAvatar.setVisibility(VISIBLE);
                setGroupAvatar(secondAvatar, grpConvDataList.get(1), defaultImgRes);
            }
            if (grpConvDataList.size() > 2) {
                thirdAvatar.setVisibility(VISIBLE);
                setGroupAvatar(thirdAvatar, grpConvDataList.get(2), defaultImgRes);
            }
            if (grpConvDataList.size() > 3) {
                fourthAvatar.setVisibility(VISIBLE);
                setGroupAvatar(fourthAvatar, grpConvDataList.get(3), defaultImgRes);
            }
            if (grpConvDataList.size() > 4) {
                fifthAvatar.setVisibility(VISIBLE);
                setGroupAvatar(fifthAvatar, grpConvDataList.get(4), defaultImgRes);
            }
        }
    }
}
