package com.tencent.wework.friends.model;

import static org.junit.Assert.assertEquals;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ElectronicCardDataHelper;

/** The custom business cards the card editor keeps, as the program stores and reloads them. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicCardCacheTest {

    @Test
    public void aStoredCardKeepsItsBackgroundPictureAndSignature() {
        Screens.signIn("13812345678", new StringBuilder());
        ElectronicCardCache.CustomElectronicCard card = new ElectronicCardCache.CustomElectronicCard();
        card.id = Integer.MIN_VALUE;
        card.styleId = 8;
        card.backgroundImagePath = "/sdcard/DCIM/sea.jpg";
        card.signature = "Glad to meet you";
        ElectronicCardDataHelper.getInstance().addCustomCard(card);

        // The editor cancelled: the cards are read back from where they were stored.
        ElectronicCardDataHelper.getInstance().doCancel();
        ElectronicCardCache.CustomElectronicCard stored = ElectronicCardDataHelper.getInstance().getCardById(card.id);
        assertEquals("/sdcard/DCIM/sea.jpg", stored.backgroundImagePath);
        assertEquals("Glad to meet you", stored.signature);
    }
}
