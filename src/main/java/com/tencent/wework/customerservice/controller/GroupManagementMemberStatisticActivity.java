/*
 * Opens a local H5 page with customer group statistics per member and supplies its data. start
 * wraps a Param into the intent, using an empty one when given null. loadData reads the Param back
 * through getParam, sends its detailReq to CrmRoomService and passes the reply to the callback as
 * a JSON string. Param is Parcelable, so its parcel constructor must read the fields in exactly
 * the order writeToParcel writes them.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.wework.common.controller.CommonLocalH5Activity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.Template;

/**
 * The customer group statistics per member, as a local H5 page: the detail request from the
 * Param is fetched and its answer handed to the page as JSON.
 */
public class GroupManagementMemberStatisticActivity extends CommonLocalH5Activity {

    public static void start(Context context, Param param) {
        // A null param is replaced with an empty Param. loadData then finds a Param whose
        // detailReq is null and returns an empty string.
        ResourceUtil.startActivity(context, obtainIntent(context, GroupManagementMemberStatisticActivity.class,
                param == null ? new Param() : param));
    }

    @Override
    public String getHtmlAssetPath() {
        return Template.GROUP_MANAGEMENT_MEMBER_STATISTICS;
    }

    @Override
    public void loadData(final ICommonStringCallback callback) {
        Param param = (Param) getParam();
        // With no request there is nothing to fetch, but the page still gets a result: code 0 and
        // an empty string.
        if (param == null || param.detailReq == null) {
            callback.onResult(0, "");
            return;
        }
        CrmRoomService.getService().FetchCRMRoomStatisticDetailData(param.detailReq,
                new CrmRoomService.IGetCRMRoomStatisticDetailDataCallback() {
                    @Override
                    public void onResult(int errorCode, WwCrmRoom.GetServiceRoomDataStatisticDataDetailRsp result) {
                        Logger.d(logTag(), "FetchCRMRoomStatisticDetailData", errorCode);
                        // The code passed on is always 0, and a failure shows only as an empty
                        // string. For example, errorCode 5 and a null result both give "".
                        callback.onResult(0, errorCode == 0 && result != null ? new Gson().toJson(result) : "");
                    }
                });
    }

    @Override
    public String logTag() {
        return "GroupManagementMemberStatisticActivity";
    }

    /** The scope, time range and request of the member statistics; written in field order. */
    public static class Param implements Parcelable {
        public boolean groupStatistic;
        public List<IContactItem> userList = new ArrayList<>();
        public List<IContactItem> departList = new ArrayList<>();
        public long startTime;
        public long endTime;
        public String date;
        public WwCrmRoom.GetServiceRoomDataStatisticDataDetailReq detailReq;

        public Param() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Reordering either side
         * misaligns every field after the change.
         */
        protected Param(Parcel in) {
            // Any non-zero byte reads back as true.
            groupStatistic = in.readByte() != 0;
            // The typed lists are read into the lists that the field initializers already created.
            IContact.get().readTypedList_ContactItem(userList, in);
            IContact.get().readTypedList_ContactItem(departList, in);
            startTime = in.readLong();
            endTime = in.readLong();
            date = in.readString();
            detailReq = ProtobufUtil.readFromParcel(in, WwCrmRoom.GetServiceRoomDataStatisticDataDetailReq.class);
        }

        public void setGroupStatistic(boolean groupStatistic) {
            this.groupStatistic = groupStatistic;
        }

        public void setUserList(List<IContactItem> userList) {
            // Null becomes a new empty list, so writeToParcel receives a list.
            this.userList = userList == null ? new ArrayList<IContactItem>() : userList;
        }

        public void setDepartList(List<IContactItem> departList) {
            this.departList = departList == null ? new ArrayList<IContactItem>() : departList;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDetailReq(WwCrmRoom.GetServiceRoomDataStatisticDataDetailReq detailReq) {
            this.detailReq = detailReq;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes out as one byte, 1 or 0, to match the readByte check in the
            // constructor.
            dest.writeByte((byte) (groupStatistic ? 1 : 0));
            IContact.get().writeTypedList_ContactItem(userList, dest);
            IContact.get().writeTypedList_ContactItem(departList, dest);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(date);
            // The request is written last, through ProtobufUtil, to match the constructor's final
            // read.
            ProtobufUtil.writeToParcel(dest, detailReq);
        }

        /**
         * Android uses CREATOR to rebuild a Param from a parcel through the protected constructor.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
