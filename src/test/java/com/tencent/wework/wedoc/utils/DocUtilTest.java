package com.tencent.wework.wedoc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the document preview relies on: the colour it hands the editor page, the site part of a document's address,
 * and the stand-in address of a picture that failed to upload, which the document store later recognises.
 */
@RunWith(RobolectricTestRunner.class)
public class DocUtilTest {

    @Test
    public void aColourIsWrittenAsSixHexDigitsWithoutAlpha() {
        assertEquals("#00A0FF", DocUtil.colorToString(0xFF00A0FF));
        assertEquals("#000001", DocUtil.colorToString(0x80000001));
    }

    @Test
    public void theSitePartKeepsSchemeAndHostUpToTheFirstSlash() {
        assertEquals("https://doc.example.com/", DocUtil.getHostName("https://doc.example.com/sheet/DT123?tab=2"));
        assertEquals("doc.example.com/", DocUtil.getHostName("doc.example.com/sheet/DT123"));
        assertEquals("https://doc.example.com", DocUtil.getHostName("https://doc.example.com"));
    }

    @Test
    public void aFailedPictureAddressIsRecognisedAndOthersAreNot() {
        String failed = DocUtil.getPostImgErrorUrl();
        assertTrue(failed, DocUtil.isPostImageErrorUrl(failed));
        assertFalse(DocUtil.isPostImageErrorUrl("https://doc.example.com/img/1.png"));
        assertFalse(DocUtil.isPostImageErrorUrl(""));
        assertFalse(DocUtil.isPostImageErrorUrl(null));
    }
}
