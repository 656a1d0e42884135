/*
 * Pages service rooms through a shared repository and passes a set of room ids, an owner vid and a
 * type to the CRM room service's inherit call. Both the request and the service's reply are
 * logged. The reply is wrapped in an InheritCRMRoomResult and posted to inheritResult, where
 * observers read the outcome, including how many rooms could not be inherited and which ones.
 */
package com.tencent.wework.customerservice.controller;

import android.arch.lifecycle.MutableLiveData;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.callback.IInheritCRMRoomCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.Arrays;

import unnamed.EasyRepository;
import unnamed.InheritCRMRoomResult;
import unnamed.Logger;
import unnamed.ServiceRoomPageRequest;
import unnamed.ServiceRoomRepository;

public final class GroupAppAssignRetiredGroupViewModel extends EasyViewModel<ServiceRoomPageRequest, WwCrmRoom.GetServiceRoomByPageRsp> {
    /**
     * Holds only the latest inherit outcome. It stays empty until the first callback arrives, and
     * each later reply replaces the previous value.
     */
    private final MutableLiveData<InheritCRMRoomResult> inheritResult = new MutableLiveData<>();

    @Override
    public EasyRepository<ServiceRoomPageRequest, WwCrmRoom.GetServiceRoomByPageRsp> initEaysRepository() {
        // Every page request goes through the instance held by ServiceRoomRepository.holder.
        return ServiceRoomRepository.holder.get();
    }

    public final MutableLiveData<InheritCRMRoomResult> getInheritResult() {
        return inheritResult;
    }

    /**
     * Arguments reach the service unchanged. For roomIds {1, 2}, owner 9 and type 0, the log reads
     * roomIds:[1, 2],roomOwnerVid:9,type:0, and Arrays.toString writes null for a null array.
     */
    public final void inheritRetiredGroups(long[] roomIds, long roomOwnerVid, int type) {
        StringBuilder sb = new StringBuilder();
        sb.append("roomIds:");
        String roomIdsText = Arrays.toString(roomIds);
        sb.append(roomIdsText);
        sb.append(",roomOwnerVid:");
        sb.append(roomOwnerVid);
        sb.append(",type:");
        sb.append(type);
        Logger.v("inheritCRMRoom", sb.toString());
        CrmRoomService.getService().inheritCRMRoom(roomIds, roomOwnerVid, type, new IInheritCRMRoomCallback() {
            @Override
            public final void onResult(int errorCode, String errMsg, long inheritedNum, long cannotInheritNum, long[] cannotInheritRoomIds) {
                StringBuilder sb = new StringBuilder();
                sb.append("errorCode:");
                sb.append(errorCode);
                sb.append(",errMsg:");
                sb.append(errMsg);
                sb.append(",inheritiedNum:");
                sb.append(inheritedNum);
                sb.append(",cannotInheritiedNum:");
                sb.append(cannotInheritNum);
                sb.append(",cannotInheritRoomIds:");
                sb.append(Arrays.toString(cannotInheritRoomIds));
                Logger.v("inheritCRMRoom", sb.toString());
                MutableLiveData<InheritCRMRoomResult> inheritResult = GroupAppAssignRetiredGroupViewModel.this.getInheritResult();
                // postValue lets the reply be delivered from whatever thread runs the callback. If
                // several replies are posted before the main thread handles them, observers see
                // only the last one.
                inheritResult.postValue(new InheritCRMRoomResult(errorCode, errMsg, inheritedNum, cannotInheritNum, cannotInheritRoomIds));
            }
        });
    }
}
