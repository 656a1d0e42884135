/*
 * Carries the parameters of one request for the enterprise conversation list and serves as the
 * request type of EnterpriseAllCustomGrpConvListViewModel and its repository. All nine fields are
 * set once in the constructor and read back through getters. equals, hashCode and toString each
 * cover every field in the same order, so requests built from matching values hash alike and print
 * every field for logging.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.model.pb.WwCrmRoom.CRMRoomFilterCondition;

import java.util.Arrays;

import android.support.annotation.Keep;
import unnamed.ValueChecks;

@Keep
public final class EnterpriseAllCustomerGrpConvRequest {
    /**
     * Lists the scenes a request can come from, but the request keeps its scene as the plain int
     * convScene, and this class never maps these constants to that number.
     */
    @Keep
    public enum ConvRequestScene {
        // 拉取所有Conv时候请求接口的来源场景
        MAIN_CONV_PAGE,
        LOCAL_CONV_PAGE,
        INHERIT_RECORD_PAGE,
        SELECT_CONTACTME,
        CONFIG_ALL_CONV_PAGE
    }

    private final String searchKey;
    private final int startSubTime;
    private final int orderBy;
    private final boolean asc;
    private final boolean isFirstReq;
    private final CRMRoomFilterCondition condition;
    /**
     * Any int is accepted here with no range check against ConvRequestScene.
     */
    private final int convScene;
    private final long startSubRemoteId;
    private final byte[] startSubBuffer;

    public EnterpriseAllCustomerGrpConvRequest(String searchKey, int startSubTime, int orderBy, boolean asc,
                                               boolean isFirstReq, CRMRoomFilterCondition condition, int convScene,
                                               long startSubRemoteId, byte[] startSubBuffer) {
        // searchKey and startSubBuffer must not be null, while condition may be null. hashCode
        // maps a null condition to 0.
        ValueChecks.checkParameterNotNull(searchKey, "searchKey");
        ValueChecks.checkParameterNotNull(startSubBuffer, "startSubBuffer");
        this.searchKey = searchKey;
        this.startSubTime = startSubTime;
        this.orderBy = orderBy;
        this.asc = asc;
        this.isFirstReq = isFirstReq;
        this.condition = condition;
        this.convScene = convScene;
        this.startSubRemoteId = startSubRemoteId;
        // The buffer array is stored as given, so later changes to its contents alter hashCode and
        // toString.
        this.startSubBuffer = startSubBuffer;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getStartSubTime() {
        return startSubTime;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public boolean isAsc() {
        return asc;
    }

    public boolean isFirstReq() {
        return isFirstReq;
    }

    public CRMRoomFilterCondition getCondition() {
        return condition;
    }

    public int getConvScene() {
        return convScene;
    }

    public long getStartSubRemoteId() {
        return startSubRemoteId;
    }

    /**
     * Hands out the same array the request holds, not a copy, so a caller writing into the result
     * changes this request too.
     */
    public byte[] getStartSubBuffer() {
        return startSubBuffer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof EnterpriseAllCustomerGrpConvRequest)) {
            return false;
        }
        EnterpriseAllCustomerGrpConvRequest request = (EnterpriseAllCustomerGrpConvRequest) other;
        // Primitive fields compare with ==, while searchKey, condition and startSubBuffer go
        // through ValueChecks.areEqual, and all nine must match.
        if (ValueChecks.areEqual(searchKey, request.searchKey) &&
                startSubTime == request.startSubTime &&
                orderBy == request.orderBy &&
                asc == request.asc &&
                isFirstReq == request.isFirstReq &&
                ValueChecks.areEqual(condition, request.condition) &&
                convScene == request.convScene &&
                startSubRemoteId == request.startSubRemoteId &&
                ValueChecks.areEqual(startSubBuffer, request.startSubBuffer)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in field order. Booleans contribute 1 or 0, and the
        // buffer contributes by content through Arrays.hashCode.
        int result = searchKey != null ? searchKey.hashCode() : 0;
        // Integer.hashCode returns the value itself, so a startSubTime of 5 adds exactly 5 after
        // the running result is multiplied by 31.
        result = result * 31 + Integer.hashCode(startSubTime);
        result = result * 31 + Integer.hashCode(orderBy);
        result = result * 31 + (asc ? 1 : 0);
        result = result * 31 + (isFirstReq ? 1 : 0);
        result = result * 31 + (condition != null ? condition.hashCode() : 0);
        result = result * 31 + Integer.hashCode(convScene);
        // Long.hashCode XORs the high and low 32 bits, so a remote id of 1L<<32 contributes 1, the
        // same as an id of 1.
        result = result * 31 + Long.hashCode(startSubRemoteId);
        result = result * 31 + (startSubBuffer != null ? Arrays.hashCode(startSubBuffer) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the buffer's byte contents, not its array identity.
        return "EnterpriseAllCustomerGrpConvRequest(searchKey="
                + searchKey +
                ", startSubTime=" + startSubTime +
                ", orderBy=" + orderBy +
                ", asc=" + asc +
                ", isFirstReq=" + isFirstReq +
                ", condition=" + condition +
                ", convScene=" + convScene +
                ", startSubRemoteId=" + startSubRemoteId +
                ", startSubBuffer=" + Arrays.toString(startSubBuffer) +
                ")";
    }
}
