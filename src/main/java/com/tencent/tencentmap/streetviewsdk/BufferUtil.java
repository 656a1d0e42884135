/*
 * Copies a float array into a direct FloatBuffer in native byte order.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BufferUtil
{
    public static FloatBuffer toFloatBuffer(float[] array)
    {
        // Four bytes per float. rewind puts the position back to 0 so readers start at the first
        // element.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * array.length);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(array);
        floatBuffer.rewind();
        return floatBuffer;
    }
}
