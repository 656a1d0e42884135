/*
 * Tests WWAPIImplMeeting against a program simulated with ProgramApps. The tests cover which
 * installs it detects, by signature or by scheme, and how it sends: by scheme through the store,
 * by scheme as extras, or by package. They also check that it refuses a wrong signature or a
 * missing program, that an answer reaches the sender's handler through WWAPIImpl.WWAPIReceiver,
 * and that it opens the program's launcher. Each test installs what it needs, calls the API, then
 * inspects the next started intent.
 */
package com.tencent.wework.api;

import static com.tencent.wework.api.ProgramApps.OTHER_CERT;
import static com.tencent.wework.api.ProgramApps.PROGRAM_CERT;
import static com.tencent.wework.api.ProgramApps.addLauncher;
import static com.tencent.wework.api.ProgramApps.addShareActivity;
import static com.tencent.wework.api.ProgramApps.addStore;
import static com.tencent.wework.api.ProgramApps.answer;
import static com.tencent.wework.api.ProgramApps.context;
import static com.tencent.wework.api.ProgramApps.install;
import static com.tencent.wework.api.ProgramApps.nextStarted;
import static com.tencent.wework.api.ProgramApps.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.wework.api.IWWAPI.WWAppType;
import com.tencent.wework.api.IWWAPI.WWKApiAppType;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WWAPIImplMeetingTest {

    private static final String SAAS = AbsWwAPIImpl.PKG_NAME;
    private static final String GOV = AbsWwAPIImpl.SPECIAL_PKG_NAME;
    private static final String GOV_SCHEME = AbsWwAPIImpl.SCHEME_UNIFORM_GOV_LOCAL;

    private WWAPIImplMeeting api;
    private final List<BaseMessage> answers = new ArrayList<>();

    @Before
    public void setUp() {
        api = new WWAPIImplMeeting(context());
        // Every test starts with a fresh instance registered under "meeting".
        api.registerApp("meeting");
    }

    @After
    public void tearDown() {
        // Resets the app type on the API to null after each test.
        api.setWWKApiAppType(null);
    }

    @Test
    public void installedBySignatureAndByScheme() {
        // Nothing is installed yet, so the default check finds nothing.
        assertFalse(api.isWWAppInstalled());
        install(GOV, PROGRAM_CERT);
        // GOV signed with the program certificate counts as WwAppTypeWxwork but not as
        // WwAppTypeDefault.
        assertTrue(api.isWWAppInstalled(WWAppType.WwAppTypeWxwork));
        assertFalse(api.isWWAppInstalled(WWAppType.WwAppTypeDefault));

        addShareActivity(GOV, GOV_SCHEME);
        // Only once the share activity answers the GOV scheme is AppTypeGov detected.
        assertTrue(api.isWWAppInstalled(WWKApiAppType.AppTypeGov));
    }

    @Test
    public void sendBySchemeThroughStore() {
        install(GOV, PROGRAM_CERT);
        addShareActivity(GOV, GOV_SCHEME);
        ProgramApps.Store store = addStore(GOV);
        // No type is given, so the API finds GOV by its scheme. Because GOV has a store, the
        // message goes through the store, and the intent carries data_id 1 for the first stored
        // bundle.
        assertTrue(api.sendMessage(new WWMediaMessage()));
        Intent intent = nextStarted();
        assertEquals(GOV, intent.getPackage());
        assertEquals(GOV_SCHEME, intent.getScheme());
        assertEquals(1L, intent.getLongExtra("data_id", -1));
        assertTrue(received(intent, store) instanceof WWMediaMessage);
    }

    @Test
    public void sendBySchemeAsExtras() {
        install(GOV, PROGRAM_CERT);
        addShareActivity(GOV, GOV_SCHEME);
        // No store is added here, so the message travels in the extras without a data_id, and its
        // destination package is GOV.
        assertTrue(api.sendMessage(new WWMediaMessage(), WWKApiAppType.AppTypeGov));
        Intent intent = nextStarted();
        assertFalse(intent.hasExtra("data_id"));
        assertEquals(GOV, received(intent, null).getDestPkg());
    }

    @Test
    public void sendBySchemeToOtherSignature() {
        install(GOV, OTHER_CERT);
        addShareActivity(GOV, GOV_SCHEME);
        // The scheme activity exists, but the signature does not match, so nothing is sent or
        // started.
        assertFalse(api.sendMessage(new WWMediaMessage()));
        assertNull(nextStarted());
    }

    @Test
    public void sendToProgramNotInstalled() {
        assertFalse(api.sendMessage(new WWMediaMessage(), WWKApiAppType.AppTypeSaaS));
        assertNull(nextStarted());
    }

    @Test
    public void authByPackageInIntentAndAnswerThroughReceiver() {
        install(SAAS, PROGRAM_CERT);
        addShareActivity(SAAS, null);
        addStore(SAAS);
        // SAAS is reached by package. Even though a store exists, the intent carries no data_id,
        // so the message is in the extras.
        assertTrue(api.sendMessage(new WWAuthMessage.Req(), WWKApiAppType.AppTypeSaaS, answers::add));
        Intent intent = nextStarted();
        assertFalse(intent.hasExtra("data_id"));

        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
        // The reply echoes the request's transaction, which is how the receiver finds the handler
        // that was given to sendMessage.
        resp.transaction = received(intent, null).transaction;
        resp.errCode = WWAuthMessage.ERR_CANCEL;
        // Delivering the answer through a new receiver instance still reaches answers::add.
        new WWAPIImpl.WWAPIReceiver().onReceive(context(), answer(resp));
        assertEquals(WWAuthMessage.ERR_CANCEL, ((WWAuthMessage.Resp) answers.get(0)).errCode);
    }

    @Test
    public void openProgram() {
        install(GOV, PROGRAM_CERT);
        addLauncher(GOV);
        assertTrue(api.openWWApp());
        // With a launcher registered for GOV, openWWApp starts GOV's launch activity.
        assertEquals(GOV, nextStarted().getComponent().getPackageName());
    }
}
