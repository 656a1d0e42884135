// Stand-in for com.tencent.mm.protocal.protobuf.ResponseProtoBuf (WeChat protocol library, outside SDK, not
// served by a registry): the base of the runtime's network responses.
package com.tencent.mm.protocal.protobuf;

public class ResponseProtoBuf {
}
