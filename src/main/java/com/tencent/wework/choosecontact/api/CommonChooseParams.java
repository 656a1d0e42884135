package com.tencent.wework.choosecontact.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are parcelled in a fixed order. The Parcel constructor must read exactly what
 * writeToParcel writes, in the same sequence, or every later field is misread.
 */
public class CommonChooseParams implements Parcelable {

    /**  后续需要修改式，需要首先搜索这个属性在哪里被使用 **/
    public String title;
    public String subTitle;
    public boolean multiSelect = false;
    public boolean showSelectAll = false;
    public boolean allowEmptySelection = false;
    public int selectMode = 0;
    public int confirmButtonVisibility = 0; //0是自动1是总是显示2是隐藏
    public boolean confirmBtnAlwaysEnable = false;
    public int confirmBtnTextResId = 0;
    public int confirmBtnCountTextResId = 0;
    /** The confirm button's text while nothing is picked; 0 for the default. */
    public int confirmTextEmptyResId = 0;
    public int bottomBarTextResId = 0;
    public boolean enableSearch = true;
    public int chooseType = 0;

    public int selectedMode = 0; // 0 自动， 1 回傳什麼值就是什麼值
    /**
     * 动画播放模式
     * 0: 不做任何特殊处理（默认）
     * 1: 从下向上做动画
     * 2: 从右向左做动画
     */
    public int animationType = 0; // 0 无动画， 1 从下向上， 2 左右

    public String searchHint;
    /**
     * emptyHint starts as "" but searchHint starts as null. Both go through writeString and come
     * back the same way.
     */
    public String emptyHint = "";
    /** The pick is confirmed before it is taken. */
    public boolean needConfirm = false;
    /** Text resources shown when the list is empty; 0 for none. */
    public int emptyTipResId = 0;
    public int emptySubTipResId = 0;
    public boolean showTopView = true;
    /** The text of the select-all row; 0 for the default. */
    public int selectAllTextResId = 0;
    /** The bar listing the picked items is shown. */
    public boolean showSelectedBar = false;
    /** The index bar is shown beside the list. */
    public boolean showIndexBar = false;
    /** The picks made before the list opened stay picked. */
    public boolean keepSelection = false;
    /** The "all members" entry is kept in the list. */
    public boolean hasPreservedAllMember = false;
    /** The external contacts' address book is offered. */
    public boolean hasExtAddressBook = false;
    /** External contacts may be picked again. */
    public boolean canReplayExtContact = false;
    /** Text resources of the left and the accept buttons; 0 for the default. */
    public int leftButtonTextId = 0;
    public int acceptButtonTextId = 0;
    /** Which kinds of contact may be picked: users, departments, group conversations. */
    public boolean selectUser = false;
    public boolean selectDepartment = false;
    public boolean selectGroupConversation = false;
    public int chooseTitleRes = 0;
    public int moreMemberTipRes = 0;
    /** Each pick is sent to the chooser's callback at once rather than only on confirm. */
    public boolean interactiveChoose = false;
    /** The chooser lists the cached contacts before asking the server. */
    public boolean loadFromCache = false;
    /** The most items that may be picked; 0 for no limit. */
    public int maxCount = 0;
    /** The tab the chooser opens on. */
    public int defaultTab = 0;
    /** Whether the user may pick themself. */
    public boolean selectSelf = true;
    /** The scene the chooser is opened from. */
    public int scene = 0;

    public CommonChooseParams() {
    }

    protected CommonChooseParams(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false. Any non-zero byte reads as true.
        multiSelect = in.readByte() != 0;
        showSelectAll = in.readByte() != 0;
        allowEmptySelection = in.readByte() != 0;
        selectMode = in.readInt();
        confirmButtonVisibility = in.readInt();
        confirmBtnAlwaysEnable = in.readByte() != 0;
        confirmBtnTextResId = in.readInt();
        confirmBtnCountTextResId = in.readInt();
        bottomBarTextResId = in.readInt();
        enableSearch = in.readByte() != 0;
        chooseType = in.readInt();
        selectedMode = in.readInt();
        animationType = in.readInt();
        searchHint = in.readString();
        emptyHint = in.readString();
        needConfirm = in.readByte() != 0;
        emptyTipResId = in.readInt();
        emptySubTipResId = in.readInt();
        showTopView = in.readByte() != 0;
        showIndexBar = in.readByte() != 0;
        keepSelection = in.readByte() != 0;
        hasPreservedAllMember = in.readByte() != 0;
        hasExtAddressBook = in.readByte() != 0;
        canReplayExtContact = in.readByte() != 0;
        leftButtonTextId = in.readInt();
        acceptButtonTextId = in.readInt();
        interactiveChoose = in.readByte() != 0;
        loadFromCache = in.readByte() != 0;
        maxCount = in.readInt();
        defaultTab = in.readInt();
        confirmTextEmptyResId = in.readInt();
        selectAllTextResId = in.readInt();
        showSelectedBar = in.readByte() != 0;
        selectUser = in.readByte() != 0;
        selectDepartment = in.readByte() != 0;
        selectGroupConversation = in.readByte() != 0;
        chooseTitleRes = in.readInt();
        moreMemberTipRes = in.readInt();
        selectSelf = in.readByte() != 0;
        scene = in.readInt();
    }

    public static final Creator<CommonChooseParams> CREATOR = new Creator<CommonChooseParams>() {
        @Override
        public CommonChooseParams createFromParcel(Parcel in) {
            return new CommonChooseParams(in);
        }

        @Override
        public CommonChooseParams[] newArray(int size) {
            return new CommonChooseParams[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeByte((byte) (multiSelect ? 1 : 0));
        dest.writeByte((byte) (showSelectAll ? 1 : 0));
        dest.writeByte((byte) (allowEmptySelection ? 1 : 0));
        dest.writeInt(selectMode);
        dest.writeInt(confirmButtonVisibility);
        dest.writeByte((byte) (confirmBtnAlwaysEnable ? 1 : 0));
        dest.writeInt(confirmBtnTextResId);
        dest.writeInt(confirmBtnCountTextResId);
        dest.writeInt(bottomBarTextResId);
        dest.writeByte((byte) (enableSearch ? 1 : 0));
        dest.writeInt(chooseType);
        // Any field added must be written at the same position the constructor reads it.
        dest.writeInt(selectedMode);
        dest.writeInt(animationType);
        dest.writeString(searchHint);
        dest.writeString(emptyHint);
        dest.writeByte((byte) (needConfirm ? 1 : 0));
        dest.writeInt(emptyTipResId);
        dest.writeInt(emptySubTipResId);
        dest.writeByte((byte) (showTopView ? 1 : 0));
        dest.writeByte((byte) (showIndexBar ? 1 : 0));
        dest.writeByte((byte) (keepSelection ? 1 : 0));
        dest.writeByte((byte) (hasPreservedAllMember ? 1 : 0));
        dest.writeByte((byte) (hasExtAddressBook ? 1 : 0));
        dest.writeByte((byte) (canReplayExtContact ? 1 : 0));
        dest.writeInt(leftButtonTextId);
        dest.writeInt(acceptButtonTextId);
        dest.writeByte((byte) (interactiveChoose ? 1 : 0));
        dest.writeByte((byte) (loadFromCache ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeInt(defaultTab);
        dest.writeInt(confirmTextEmptyResId);
        dest.writeInt(selectAllTextResId);
        dest.writeByte((byte) (showSelectedBar ? 1 : 0));
        dest.writeByte((byte) (selectUser ? 1 : 0));
        dest.writeByte((byte) (selectDepartment ? 1 : 0));
        dest.writeByte((byte) (selectGroupConversation ? 1 : 0));
        dest.writeInt(chooseTitleRes);
        dest.writeInt(moreMemberTipRes);
        dest.writeByte((byte) (selectSelf ? 1 : 0));
        dest.writeInt(scene);
    }
}
