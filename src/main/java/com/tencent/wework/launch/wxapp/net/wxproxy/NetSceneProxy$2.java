/*
 * Adapts a Functional callback so that a protobuf response reaching it goes to the captured task's
 * handleResponse, and the callback itself returns null.
 */
package com.tencent.wework.launch.wxapp.net.wxproxy;

import com.tencent.mm.protocal.protobuf.ResponseProtoBuf;
import com.tencent.mm.vending.functional.Functional;

import unnamed.NetSceneProxyTask;

public class NetSceneProxy$2 implements Functional {
    final NetSceneProxyTask val$task;

    public NetSceneProxy$2(NetSceneProxyTask owner) {
        this.val$task = owner;
    }

    public Object call(Object input) {
        // The untyped call casts its input, so any object other than a ResponseProtoBuf throws
        // ClassCastException here.
        return call((ResponseProtoBuf) input);
    }

    public Object call(ResponseProtoBuf responseProtoBuf) {
        this.val$task.handleResponse(responseProtoBuf);
        return null;
    }
}
