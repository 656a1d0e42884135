/*
 * Loads the people behind a document read confirmation for display, split into those who confirmed
 * and those who have not. The stateless singleton INSTANCE offers two asynchronous operations.
 * getUnreadListVids works out the unread member ids. getConfirmDetailList turns either the read
 * ids or those unread ids into user records and wraps each one in a UIConfirmData row. Results
 * reach callers only through the callback interfaces declared here.
 */
package com.tencent.wework.wedoc.controller.readconfirm;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwReadconfirm;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ArrayUtil;
import unnamed.CollectionUtil;
import unnamed.ContactUpdateListener;
import unnamed.KotlinClass;
import unnamed.Logger;
import unnamed.NullChecks;

@KotlinClass
public final class DocDetailManager {
    /**
     * Single shared instance. The class holds no state, so concurrent calls do not interfere
     * through it.
     */
    public static final DocDetailManager INSTANCE = new DocDetailManager();
    static final String LOG_TAG = "DocDetailManager";

    private DocDetailManager() {
    }

    /**
     * getConfirmDetailList calls onReadResult for the read list and onUnReadResult for the unread
     * list, each time only with errCode 0.
     */
    @KotlinClass
    public interface IConfirmDetailDataCallBack {
        void onReadResult(int errCode, List<UIConfirmData> dataList);

        void onUnReadResult(int errCode, List<UIConfirmData> dataList);
    }

    @KotlinClass
    public interface ITabDataCallBack {
        void onTabDataChanged(int confirmCount, int notConfirmCount);
    }

    @KotlinClass
    public interface IVidsCallback {
        void onResult(long[] vids);
    }

    /**
     * One row of a detail list. getConfirmDetailList fills the head URL, user and display name.
     * The id, head and foot flags, view type and user type keep their defaults unless set
     * elsewhere.
     */
    @KotlinClass
    public static final class UIConfirmData {
        private String headUrl;
        private int id;
        private boolean isFoot;
        private boolean isHead;
        /**
         * Defaults to Type.NORMAL, which is 0.
         */
        private int mViewType = Type.NORMAL;
        private String name;
        private User user;
        private UserSceneType userType;

        public final String getHeadUrl() {
            return this.headUrl;
        }

        public final int getId() {
            return this.id;
        }

        public final int getMViewType() {
            return this.mViewType;
        }

        public final String getName() {
            return this.name;
        }

        public final User getUser() {
            return this.user;
        }

        public final UserSceneType getUserType() {
            return this.userType;
        }

        public final boolean isFoot() {
            return this.isFoot;
        }

        public final boolean isHead() {
            return this.isHead;
        }

        public final void setFoot(boolean isFoot) {
            this.isFoot = isFoot;
        }

        public final void setHead(boolean isHead) {
            this.isHead = isHead;
        }

        public final void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMViewType(int mViewType) {
            this.mViewType = mViewType;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setUser(User user) {
            this.user = user;
        }

        public final void setUserType(UserSceneType userSceneType) {
            this.userType = userSceneType;
        }

        /**
         * Holder for view-type constants. NORMAL is the only one and is read through getNORMAL.
         */
        @KotlinClass
        public static final class Type {
            public static final Type INSTANCE = new Type();
            private static final int NORMAL = 0;

            private Type() {
            }

            public final int getNORMAL() {
                return NORMAL;
            }
        }
    }

    // With everyone selected, the unread members are the conversation's contacts missing from the read list.
    public final void getUnreadListVids(final long conversationId, final WwReadconfirm.DocConfirmItem docConfirmItem, boolean contactFlag, final IVidsCallback callback) {
        // The callback may run later, once the contact list loads, or at once when the item lists
        // unread ids directly, so callers must not depend on either timing.
        NullChecks.checkParam(docConfirmItem, "docConfirmItem");
        NullChecks.checkParam(callback, "callback");
        if (docConfirmItem.selectAll) {
            // contactFlag is passed straight to the contact lookup.
            IContact$_CC.get().getContactListOfConv(conversationId, contactFlag, true, false, new ContactUpdateListener() {

                public final void onContactUpdated(int code, List<IContactItem> contacts, List<String> keys) {
                    ArrayList vids = new ArrayList();
                    NullChecks.checkValue(contacts, "contacts");
                    // Each contact is checked against readuinList by item id, so the work grows
                    // with contacts times read ids. An empty contact list produces an empty array.
                    for (IContactItem contact : contacts) {
                        long[] readUins = docConfirmItem.readuinList;
                        NullChecks.checkValue(readUins, "docConfirmItem.readuinList");
                        NullChecks.checkValue(contact, "it");
                        if (!ArrayUtil.contains(readUins, contact.getItemId())) {
                            vids.add(Long.valueOf(contact.getItemId()));
                        }
                    }
                    callback.onResult(CollectionUtil.toLongArray(vids));
                }
            });
            return;
        }
        // Without select-all, the item already carries the unread ids, and they are returned as
        // they are.
        long[] unreadUins = docConfirmItem.unreaduinList;
        NullChecks.checkValue(unreadUins, "docConfirmItem.unreaduinList");
        callback.onResult(unreadUins);
    }

    /**
     * If docConfirmItem or conversationId is null, the method returns without calling callBack, so
     * the caller gets no result in that case.
     */
    public final void getConfirmDetailList(final boolean isRead, Long conversationId, WwReadconfirm.DocConfirmItem docConfirmItem, final IConfirmDetailDataCallBack callBack) {
        NullChecks.checkParam(callBack, "callBack");
        if (docConfirmItem == null || conversationId == null) {
            return;
        }
        // One list per call, filled inside whichever lookup callback runs.
        final ArrayList dataList = new ArrayList();
        if (isRead) {
            IUserManager$_CC.get().getUserByIdWithScene(docConfirmItem.readuinList, 4, 0, new IGetUserByIdCallback() {

                @Override
                public final void onResult(int errorCode, User[] users) {
                    Logger.d(DocDetailManager.LOG_TAG, "isRead:", Boolean.valueOf(isRead), "errCode", Integer.valueOf(errorCode), "dataSize", Integer.valueOf(ResourceUtil.sizeOf(users)));
                    // An error code, a null array or an empty array ends here with no callback, so
                    // an empty list is never reported. For example, three users returned with
                    // errorCode 0 give three rows and one call to onReadResult(0, list).
                    if (errorCode == 0 && users != null && (!(users.length == 0))) {
                        for (User user : users) {
                            UIConfirmData data = new UIConfirmData();
                            NullChecks.checkValue(user, "it");
                            data.setHeadUrl(user.getHeadUrl());
                            data.setUser(user);
                            data.setName(user.getDisplayName());
                            dataList.add(data);
                        }
                        callBack.onReadResult(0, dataList);
                    }
                }
            });
        } else {
            // Unread ids come from getUnreadListVids with contactFlag false and are then looked up
            // the same way as the read ids.
            getUnreadListVids(conversationId.longValue(), docConfirmItem, false, new IVidsCallback() {

                @Override
                public void onResult(long[] vids) {
                    NullChecks.checkParam(vids, "vids");
                    IUserManager$_CC.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {

                        @Override
                        public final void onResult(int errorCode, User[] users) {
                            Logger.d(DocDetailManager.LOG_TAG, "isRead:", Boolean.valueOf(isRead), "errCode", Integer.valueOf(errorCode), "dataSize", Integer.valueOf(ResourceUtil.sizeOf(users)));
                            // Same rule as the read path: only a successful, non-empty lookup
                            // reaches onUnReadResult.
                            if (errorCode == 0 && users != null && (!(users.length == 0))) {
                                for (User user : users) {
                                    UIConfirmData data = new UIConfirmData();
                                    NullChecks.checkValue(user, "it");
                                    data.setHeadUrl(user.getHeadUrl());
                                    data.setUser(user);
                                    data.setName(user.getDisplayName());
                                    dataList.add(data);
                                }
                                callBack.onUnReadResult(0, dataList);
                            }
                        }
                    });
                }
            });
        }
    }
}
