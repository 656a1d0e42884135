/*
 * Checks MessageNanoWrapper.toByteArray against plain nano serialization, using one AppletInfo
 * message. A helper builds the message with a fixed appId and a chosen name. The tests compare the
 * wrapper's output length with the message's reported size, parse the output back, and hand the
 * buffer overload a buffer larger than the message.
 */
package com.tencent.wework.foundation.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.Common;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Serializing the foundation's requests with the empty-bytes marker, as MessageNanoWrapper does for the core. */
public class MessageNanoWrapperTest {

    private static Common.AppletInfo applet(byte[] name) {
        Common.AppletInfo info = new Common.AppletInfo();
        info.appId = "wx1".getBytes(StandardCharsets.UTF_8);
        info.name = name;
        return info;
    }

    @Test
    public void markerIsWrittenAsAnEmptyFieldAndTheArrayTrimmed() throws Exception {
        Common.AppletInfo info = applet(MessageNanoWrapper.EMPTY_BYTES);
        byte[] bytes = MessageNanoWrapper.toByteArray(info);

        // getSerializedSize counts the marker's bytes in full, while the wrapper's output is
        // shorter by exactly EmptyBytesSizeNoTag.
        assertEquals(info.getSerializedSize() - MessageNanoWrapper.EmptyBytesSizeNoTag, bytes.length);
        Common.AppletInfo back = Common.AppletInfo.parseFrom(bytes);
        assertArrayEquals("wx1".getBytes(StandardCharsets.UTF_8), back.appId);
        // The name parses back as a present field of length zero.
        assertEquals(0, back.name.length);
    }

    @Test
    public void anotherZeroArrayAndNoMarkerAreWrittenAsTheyAre() {
        Common.AppletInfo info = applet(new byte[] {0});
        // Only the marker itself is rewritten; any other array, even one holding a zero, gives
        // output identical to MessageNano.
        assertArrayEquals(MessageNano.toByteArray(info), MessageNanoWrapper.toByteArray(info));
    }

    @Test(expected = IllegalStateException.class)
    public void aBufferLargerThanTheMessageIsRefused() {
        Common.AppletInfo info = applet(new byte[] {1, 2});
        int size = info.getSerializedSize();
        // The buffer and length are four bytes more than the message needs, and the wrapper
        // refuses that mismatch with IllegalStateException.
        MessageNanoWrapper.toByteArray(info, new byte[size + 4], 0, size + 4);
    }
}
