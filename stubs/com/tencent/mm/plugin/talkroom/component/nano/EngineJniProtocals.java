// Stand-in for com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals (the maker's WeChat talk-room library):
// the protobuf messages handed to the voice engine.
package com.tencent.mm.plugin.talkroom.component.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface EngineJniProtocals {
    /** Network settings of the voice channel. */
    final class ChannelConfig extends MessageNano {
        public int ipv6Strategy;
        public int localIpStack;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ipv6Strategy != 0) {
                output.writeInt32(1, ipv6Strategy);
            }
            if (localIpStack != 0) {
                output.writeInt32(2, localIpStack);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ipv6Strategy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, ipv6Strategy);
            }
            if (localIpStack != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, localIpStack);
            }
            return size;
        }

        @Override
        public ChannelConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        ipv6Strategy = input.readInt32();
                        break;
                    case 16:
                        localIpStack = input.readInt32();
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

    /** What the engine needs to open a room. */
    final class OpenParams extends MessageNano {
        public int uin;
        public int memberid;
        public int roomid;
        public long roomkey;
        public int sendDelayTime;
        public boolean isEncode;
        public int netType;
        public int businessId;
        public boolean isMicGrapingMode;
        public int workMode;
        public int[] ips = WireFormatNano.EMPTY_INT_ARRAY;
        public int[] ports = WireFormatNano.EMPTY_INT_ARRAY;
        public String[] ipv6S = WireFormatNano.EMPTY_STRING_ARRAY;
        public int[] memberList = WireFormatNano.EMPTY_INT_ARRAY;
        public int[] headSigns = WireFormatNano.EMPTY_INT_ARRAY;
        public ChannelConfig conf;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, uin);
            output.writeInt32(2, memberid);
            output.writeInt32(3, roomid);
            output.writeInt64(4, roomkey);
            output.writeInt32(5, sendDelayTime);
            output.writeBool(6, isEncode);
            output.writeInt32(7, netType);
            output.writeInt32(8, businessId);
            output.writeBool(9, isMicGrapingMode);
            output.writeInt32(10, workMode);
            writeInts(output, 11, ips);
            writeInts(output, 12, ports);
            if (ipv6S != null) {
                for (String s : ipv6S) {
                    if (s != null) {
                        output.writeString(13, s);
                    }
                }
            }
            writeInts(output, 14, memberList);
            writeInts(output, 15, headSigns);
            if (conf != null) {
                output.writeMessage(16, conf);
            }
            super.writeTo(output);
        }

        private static void writeInts(CodedOutputByteBufferNano output, int field, int[] values) throws IOException {
            if (values != null) {
                for (int value : values) {
                    output.writeInt32(field, value);
                }
            }
        }

        private static int intsSize(int field, int[] values) {
            int size = 0;
            if (values != null) {
                for (int value : values) {
                    size += CodedOutputByteBufferNano.computeInt32Size(field, value);
                }
            }
            return size;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, uin);
            size += CodedOutputByteBufferNano.computeInt32Size(2, memberid);
            size += CodedOutputByteBufferNano.computeInt32Size(3, roomid);
            size += CodedOutputByteBufferNano.computeInt64Size(4, roomkey);
            size += CodedOutputByteBufferNano.computeInt32Size(5, sendDelayTime);
            size += CodedOutputByteBufferNano.computeBoolSize(6, isEncode);
            size += CodedOutputByteBufferNano.computeInt32Size(7, netType);
            size += CodedOutputByteBufferNano.computeInt32Size(8, businessId);
            size += CodedOutputByteBufferNano.computeBoolSize(9, isMicGrapingMode);
            size += CodedOutputByteBufferNano.computeInt32Size(10, workMode);
            size += intsSize(11, ips);
            size += intsSize(12, ports);
            if (ipv6S != null) {
                for (String s : ipv6S) {
                    if (s != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(13, s);
                    }
                }
            }
            size += intsSize(14, memberList);
            size += intsSize(15, headSigns);
            if (conf != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16, conf);
            }
            return size;
        }

        @Override
        public OpenParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        uin = input.readInt32();
                        break;
                    case 16:
                        memberid = input.readInt32();
                        break;
                    case 24:
                        roomid = input.readInt32();
                        break;
                    case 32:
                        roomkey = input.readInt64();
                        break;
                    case 40:
                        sendDelayTime = input.readInt32();
                        break;
                    case 48:
                        isEncode = input.readBool();
                        break;
                    case 56:
                        netType = input.readInt32();
                        break;
                    case 64:
                        businessId = input.readInt32();
                        break;
                    case 72:
                        isMicGrapingMode = input.readBool();
                        break;
                    case 80:
                        workMode = input.readInt32();
                        break;
                    case 88:
                        ips = append(ips, input.readInt32());
                        break;
                    case 96:
                        ports = append(ports, input.readInt32());
                        break;
                    case 106: {
                        String[] grown = new String[ipv6S.length + 1];
                        System.arraycopy(ipv6S, 0, grown, 0, ipv6S.length);
                        grown[ipv6S.length] = input.readString();
                        ipv6S = grown;
                        break;
                    }
                    case 112:
                        memberList = append(memberList, input.readInt32());
                        break;
                    case 120:
                        headSigns = append(headSigns, input.readInt32());
                        break;
                    case 130:
                        if (conf == null) {
                            conf = new ChannelConfig();
                        }
                        input.readMessage(conf);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private static int[] append(int[] values, int value) {
            int[] grown = new int[values.length + 1];
            System.arraycopy(values, 0, grown, 0, values.length);
            grown[values.length] = value;
            return grown;
        }
    }

    /** Quality settings the server asks the engine to send video with. */
    final class SvrQosData extends MessageNano {
        public int bitrate;
        public int fps;
        public int gop;
        public int enhanceRs;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, bitrate);
            output.writeInt32(2, fps);
            output.writeInt32(3, gop);
            output.writeInt32(4, enhanceRs);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, bitrate)
                    + CodedOutputByteBufferNano.computeInt32Size(2, fps)
                    + CodedOutputByteBufferNano.computeInt32Size(3, gop)
                    + CodedOutputByteBufferNano.computeInt32Size(4, enhanceRs);
        }

        @Override
        public SvrQosData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        bitrate = input.readInt32();
                        break;
                    case 16:
                        fps = input.readInt32();
                        break;
                    case 24:
                        gop = input.readInt32();
                        break;
                    case 32:
                        enhanceRs = input.readInt32();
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
