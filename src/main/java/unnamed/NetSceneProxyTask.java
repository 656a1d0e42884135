package unnamed;

import com.tencent.mm.protocal.protobuf.ResponseProtoBuf;

/** A proxied network task: takes the response the proxy got for it. */
public interface NetSceneProxyTask {

    void handleResponse(ResponseProtoBuf response);
}
