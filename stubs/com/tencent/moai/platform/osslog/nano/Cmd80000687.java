// Stand-in for com.tencent.moai.platform.osslog.nano.Cmd80000687 (the maker's mail platform log protocol):
// the protobuf messages of log command 80000687.
package com.tencent.moai.platform.osslog.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Cmd80000687 {
    /** A page of an app opened in the web view: which app of which company, and the url. */
    final class OssLogReq extends MessageNano {
        public long corpappid;
        public long corpid;
        public String url = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (corpappid != 0L) {
                output.writeUInt64(1, corpappid);
            }
            if (corpid != 0L) {
                output.writeUInt64(2, corpid);
            }
            if (url != null && !url.isEmpty()) {
                output.writeString(3, url);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (corpappid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, corpappid);
            }
            if (corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, corpid);
            }
            if (url != null && !url.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            return size;
        }

        /**
         * Unlike protoc's nano output, this class has no static parseFrom(byte[]) and no clear();
         * parse bytes with MessageNano.mergeFrom(new OssLogReq(), bytes), which calls this method.
         */
        @Override
        public OssLogReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        corpappid = input.readUInt64();
                        break;
                    case 16:
                        corpid = input.readUInt64();
                        break;
                    case 26:
                        url = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
