/*
 * Writes the MessageNanoWrapper.EMPTY_BYTES marker as a zero-length bytes field and counts each
 * replacement, so the caller can correct the precomputed size.
 */
package com.tencent.wework.foundation.common;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

class CodedOutputByteBufferNano2 extends CodedOutputByteBufferNano {
    public int replaceCount = 0;

    CodedOutputByteBufferNano2(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }

    @Override
    public void writeBytes(int fieldNumber, byte[] value) throws IOException {
        byte[] newValue;
        // The comparison is by identity: only that exact array is replaced, and an equal one-byte
        // array is written as is.
        if(value == MessageNanoWrapper.EMPTY_BYTES) {
            replaceCount ++;
            newValue = WireFormatNano.EMPTY_BYTES;
        } else {
            newValue = value;
        }
        super.writeBytes(fieldNumber, newValue);
    }
}
