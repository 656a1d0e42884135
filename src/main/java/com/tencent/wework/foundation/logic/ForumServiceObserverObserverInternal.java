/*
 * Receives forum post events from native code as protobuf bytes, decodes each into a list of post
 * records and forwards it to a Java observer. All three event methods share one decoder, and bytes
 * that fail to parse are forwarded as an empty list rather than dropped. A flag keeps registration
 * with the bulletin-board service from being repeated or undone twice.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.observer.IForumServiceObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ForumServiceObserverObserverInternal extends NativeHandleHolder {

    final IForumServiceObserver proxy;

    boolean register = false;

    public ForumServiceObserverObserverInternal(IForumServiceObserver proxy) {
        this.proxy = proxy;
    }

    /**
     * Arrays.asList returns a fixed-size list that is not a java.util.ArrayList, so the cast
     * throws and the catch copies the elements into a real ArrayList.
     */
    private ArrayList<ColleagueBbsProtocol.PostCompleteInfo> parseFrom(byte[] data) {
        try {
            List list = Arrays.asList(ColleagueBbsProtocol.GetPostInfoRsp.parseFrom(data).postInfoList);
            try {
                return (ArrayList<ColleagueBbsProtocol.PostCompleteInfo>)list;
            } catch (Exception e) {
                return new ArrayList<>(list);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            return new ArrayList<>(0);
        }
    }

    public void OnAddPostInfo(byte[] data) {
        proxy.onAddPostInfo(parseFrom(data));
    }

    public void OnDeletePostInfo(byte[] data) {
        proxy.onDeletePostInfo(parseFrom(data));
    }

    public void OnUpdatePostInfo(byte[] data) {
        proxy.onUpdatePostInfo(parseFrom(data));
    }

    /**
     * Only the first call registers, and later calls return until unregisterOn clears the flag.
     * The flag is not tied to a particular service instance.
     */
    public void registerOn(ColleagueBbsService service) {
        if (register)
            return;
        register = true;
        service.registerForumServiceObserverObserverInternal(this);
    }

    public void unregisterOn(ColleagueBbsService service) {
        if (!register)
            return;
        register = false;
        service.unregisterForumServiceObserverObserverInternal(this);
    }
}
