/*
 * Declares the types shared by the customer-service tools panel: callback interfaces that return
 * an error code together with a list or response, and list-item classes for customer info and
 * shortcut replies. CustomerInfo stores a customer's user, attribute holder, description, source
 * type and tag list, and it identifies its row layout by the ordinal of its ViewType enum.
 */
package com.tencent.wework.enterprisecustomerservice;

import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerListItem;
import unnamed.BaseListItem;
import unnamed.ToolsPanelHelper;
import unnamed.ToolsPanelHelper.ToolsPanelItem;
import unnamed.AttrHolder;

public interface IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine extends ToolsPanelHelper {
    /**
     * Each callback gets an error code along with its result; the code does not define what a
     * non-zero code means for the list.
     */
    interface ToolsPanelItemListCallback {
        void onResult(int errorCode, List<ToolsPanelItem> list);
    }

    interface TabListCallback {
        void onResult(int errorCode, List<BannerListItem> list);
    }

    interface CdnDataInfoListCallback {
        void onResult(int errorCode, List<WwConversation.CDNDataInfoList> list);
    }

    interface MiniAppAttrCallback {
        void onMiniAppAttr(int errorCode, WwOpenapi.GetMiniAppAttrRsp rsp);
    }

    interface MiniAppAttrWithCdnCallback {
        /**
         * Receives the mini app attribute response together with its CDN data in a single call.
         */
        void onMiniAppAttrWithCdn(int errorCode, WwOpenapi.GetMiniAppAttrRsp miniAppAttr, WwConversation.CDNDataInfoList cdnInfo);
    }

    // 单个客户的数据
    final class CustomerInfo extends BaseListItem {

        /**
         * Layouts are selected by the ordinal of these constants, so reordering them changes the
         * view-type number of any item that uses them, CONTENT included.
         */
        public enum ViewType {
            CONTENT,             //信息行内容
            HEADER,
            LABLE_CONTENT,       //标签部分
            ADDRESS_CONTENT,     //联系地址部分
            IMAGE_REMARK_CONTENT,//图片备注部分
            URL_CONTENT,
            APP_CONTENT,         //小程序内容
        }

        private User mUser;
        private AttrHolder attrHolder;
        // 客户的标签列表
        private List<CustomerTagItem> tagItems = new ArrayList<>();
        private int sourceType;

        /**
         * Every new item starts as a CONTENT row with sub type 1 until the caller changes it.
         */
        public CustomerInfo() {
            setViewType(ViewType.CONTENT.ordinal());
            setSubType(1);
        }

        public final User getUser() {
            return mUser;
        }

        public final void setUser(User user) {
            mUser = user;
        }

        public final AttrHolder getAttrHolder() {
            return attrHolder;
        }

        public final void setAttrHolder(AttrHolder attrHolder) {
            this.attrHolder = attrHolder;
        }

        /** The text shown under the title (the row's content); null for none. */
        private CharSequence description;

        public final CharSequence getDescription() {
            return description;
        }

        public final void setDescription(CharSequence description) {
            this.description = description;
        }

        public final void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public final int getSourceType() {
            return this.sourceType;
        }

        /**
         * This returns the list that is actually stored, so changes a caller makes to it change
         * this item's tags.
         */
        public final List<CustomerTagItem> getTagItems() {
            return tagItems;
        }

        /**
         * Returns null when no attribute holder has been set; otherwise it returns the holder's
         * attrInfo field.
         */
        public final Common.AttrInfo getAttrInfo() {
            if (this.attrHolder != null) {
                return this.attrHolder.attrInfo;
            } else {
                return null;
            }
        }

        /**
         * Adds to the tags already present, without removing duplicates; calling it twice with the
         * same list stores every tag twice.
         */
        public final void addTagItems(List<? extends CustomerTagItem> tagItems) {
            this.tagItems.addAll(tagItems);
        }
    }

    interface CustomerInfoListCallback {
        void onResult(int errorCode, List<CustomerInfo> list);
    }

    /**
     * Declares only its own set of view types; every other behaviour comes from BaseListItem.
     */
    final class ShortcutReplyInfo extends BaseListItem {
        public enum ViewType {
            CONTENT,             //信息行内容
            HEADER,
            TABLE_CONTENT,
        }
    }
}
