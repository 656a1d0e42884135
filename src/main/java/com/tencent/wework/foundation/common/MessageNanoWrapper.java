/*
 * Serializes nano messages whose bytes fields may hold the EMPTY_BYTES marker, sending it as empty
 * bytes. getSerializedSize counts the marker as one data byte, so the buffer ends with unused
 * bytes that the returned length excludes.
 */
package com.tencent.wework.foundation.common;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public class MessageNanoWrapper {
    /**
     * 空byte[]标记：序列化时写成WireFormatNano.EMPTY_BYTES，多算出的长度在结果中去掉。
     */
    public static final byte[] EMPTY_BYTES = {0};
    /**
     * A length prefix plus one byte (2) minus a lone length prefix (1) gives 1 extra byte per
     * marker.
     */
    public static final int EmptyBytesSizeNoTag = CodedOutputByteBufferNano.computeBytesSizeNoTag(EMPTY_BYTES) - CodedOutputByteBufferNano.computeBytesSizeNoTag(WireFormatNano.EMPTY_BYTES);
    public static final int toByteArray(MessageNano msg, byte[] output, int offset, int length) {
        try {
            CodedOutputByteBufferNano2 codedOutput = new CodedOutputByteBufferNano2(output, offset, length);
            msg.writeTo(codedOutput);
            // 获取rawbytes补位bytes长度：rawBytes + lengthtag
            int fixLaength = EmptyBytesSizeNoTag * codedOutput.replaceCount;
            // Example: a message sized 20 with two markers writes 18 bytes and leaves 2 free, so
            // 18 is returned; any other leftover throws.
            if (codedOutput.spaceLeft() == fixLaength) {
                // 修复真实长度
                return length - fixLaength;
            } else {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public static final byte[] toByteArray(MessageNano msg) {
        int serialSize = msg.getSerializedSize();
        byte[] result = new byte[serialSize];
        int realSize = toByteArray(msg, result, 0, result.length);
        // The array is trimmed only when a marker was replaced; otherwise the full array is
        // returned.
        if (realSize < serialSize) {
            return Arrays.copyOfRange(result, 0, realSize);
        }
        return result;
    }


}
