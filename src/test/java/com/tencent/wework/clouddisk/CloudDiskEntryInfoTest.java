package com.tencent.wework.clouddisk;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import unnamed.CloudDiskEntryInfo;

/** A disk entry as the disk screens and service pass it on: written as bytes and read back. */
public class CloudDiskEntryInfoTest {

    @Test
    public void entryWithAnObjectIdGoesThroughBytes() throws Exception {
        for (long size : new long[] {0L, 123456L}) {
            CloudDiskEntryInfo entry = new CloudDiskEntryInfo();
            entry.objectid = "obj-1";
            entry.size = size;
            entry.name = "report.pdf";

            CloudDiskEntryInfo back = CloudDiskEntryInfo.parseFrom(MessageNano.toByteArray(entry));

            assertEquals("obj-1", back.objectid);
            assertEquals(size, back.size);
            assertEquals("report.pdf", back.name);
        }
    }
}
