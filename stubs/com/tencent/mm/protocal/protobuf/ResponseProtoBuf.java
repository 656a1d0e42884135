// Stand-in for com.tencent.mm.protocal.protobuf.ResponseProtoBuf (the maker's WeChat protocol library):
// the base of the runtime's network responses.
package com.tencent.mm.protocal.protobuf;

public class ResponseProtoBuf {
}
