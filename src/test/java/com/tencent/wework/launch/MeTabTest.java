/*
 * Signs in, opens the main screen's me tab, then walks from its card and rows into the screens
 * they start, checking each by its class and by the phone number or corp name it shows. Navigation
 * mostly goes through Screens.tap. Where a screen starts only after posted work, the test idles
 * the looper itself and opens the next screen from nextScreen. The tests also check rows that must
 * stay hidden and the tip that shows after the question icon is tapped.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.shown;
import static com.tencent.wework.launch.Screens.tab;
import static com.tencent.wework.launch.Screens.tap;
import static com.tencent.wework.launch.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.CurrentEnterpriseInfoActivity;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.friends.controller.FriendsShareWxCardActicity;
import com.tencent.wework.friends.views.ElectronicCardEditPanel;
import com.tencent.wework.msg.controller.ShowMultiHeadActivity;
import com.tencent.wework.setting.controller.NickOrRealNamePickerActivity;
import com.tencent.wework.setting.controller.SettingExternalInfoActivity;
import com.tencent.wework.setting.controller.SettingMineInfoActivity;
import com.tencent.wework.setting.controller.ShareCardGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.ResourceUtil;

/** The main screen's me tab, signed in: the user's card and rows, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * The me tab's index, in the form tab() takes it.
     */
    private static final int ME = 3;
    // The card's body, its not-verified question icon and tip, and its QR code footer.
    private static final int CARD = 2131304114;
    private static final int QUESTION = 2131302773;
    private static final int TIP = 2131304467;
    private static final int MY_QR = 2131301977;

    @Test
    public void theCardAndRowsShowTheAccountAndItsCorp() {
        Activity main = tab(ME);
        View root = main.getWindow().getDecorView();
        // The card's text must hold both the account's number and its corp.
        String card = text(shown(root, R.id.setti_main_infocard));
        assertTrue(card, card.contains("13812345678"));
        assertTrue(card, card.contains("My company"));
        assertTrue(text(shown(root, R.id.setting_my_corp_cell)).contains("My company"));
        // Rows that nothing fills for this corp stay hidden.
        assertNull(shown(root, R.id.tm_privilege_privilege_bbs));
        assertNull(shown(root, R.id.setti_main_wedoc));

        // The tip is checked only after the tap on the icon.
        Screens.click(shown(root, QUESTION));
        assertNotNull("the not-verified tip is not shown", shown(root, TIP));
    }

    @Test
    public void myInfoRowsOpenTheAvatarTheNamePickerAndTheCorp() {
        // The card opens my info once a tap (the card's taps are throttled for the whole run).
        Activity info = tap(tab(ME), CARD);
        assertTrue(info instanceof SettingMineInfoActivity);
        // The head row opens the picture under its title, with its menu.
        Activity head = tap(info, R.id.head_item);
        assertTrue(head instanceof ShowMultiHeadActivity);
        assertNotNull(Screens.find(head.getWindow().getDecorView(), PhotoImageView.class));
        TopBarView topBar = Screens.find(head.getWindow().getDecorView(), TopBarView.class);
        // The top bar's button at index 2 carries the picture's title string.
        assertEquals(ResourceUtil.getString(R.string.bpg), topBar.getButton(2).getText().toString());
        Screens.click(topBar.getButton(8));
        // Clicking the other top-bar button must leave a popup window showing, which is the
        // picture's menu.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        Activity external = tap(info, R.id.externjob_item);
        assertTrue(external instanceof SettingExternalInfoActivity);
        Activity picker = tap(external, 2131304208);
        assertTrue(picker instanceof NickOrRealNamePickerActivity);
        // The picker must still be open and must show the account's number.
        assertFalse(picker.isFinishing());
        assertTrue(text(picker.getWindow().getDecorView()).contains("13812345678"));

        Screens.click(shown(info.getWindow().getDecorView(), R.id.my_enterprise_item));
        // Five seconds of idling let the enterprise row's posted work start the corp screen before
        // nextScreen is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity corp = Screens.open(Screens.nextScreen(info, new StringBuilder()), new StringBuilder());
        assertTrue(corp instanceof CurrentEnterpriseInfoActivity);
        assertTrue(text(corp.getWindow().getDecorView()).contains("My company"));
        Activity manage = tap(corp, 2131296325);
        assertTrue(manage instanceof ManageEnterpriseActivity);
        // The manage screen passes once it shows the corp's icon.
        assertNotNull(shown(manage.getWindow().getDecorView(), R.id.enterprise_icon));
    }

    @Test
    public void myCardOpensWithItsMenuAndEditPanel() {
        Activity guide = tap(tab(ME), MY_QR);
        assertTrue(guide instanceof ShareCardGuideActivity);
        Activity share = tap(guide, R.id.share_card_guide_diy_later);
        assertTrue(share instanceof FriendsShareWxCardActicity);
        assertTrue(text(share.getWindow().getDecorView()).contains("My company"));

        // More: the menu names its entries.
        shown(share.getWindow().getDecorView(), 2131299931).performClick();
        // The menu opens as a dialog and is read back from Robolectric's latest one.
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView entries = Screens.find(menu.getWindow().getDecorView(), ListView.class);
        // Only the first entry's text is compared.
        assertEquals(ResourceUtil.getString(2131827452), entries.getAdapter().getItem(0).toString());
        menu.dismiss();

        // Edit: the card's edit panel comes up.
        shown(share.getWindow().getDecorView(), 2131299921).performClick();
        // The panel is found inside the share screen's own views, so it opens in place and not as
        // a new screen.
        ElectronicCardEditPanel panel = Screens.find(share.getWindow().getDecorView(), ElectronicCardEditPanel.class);
        assertNotNull(panel);
        // Its style list offers the three default styles, then the add row.
        RecyclerView styles = panel.findViewById(R.id.rv_card_style_list);
        assertEquals(4, styles.getAdapter().getItemCount());
    }
}
