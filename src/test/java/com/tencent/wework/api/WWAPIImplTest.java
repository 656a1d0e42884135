/*
 * Tests WWAPIImpl as WWAPIFactory creates it, registered as "app1". The tests cover how
 * registration stores the app id and drops a stale session key, detection by signature and by
 * scheme, and sending by package (with a PendingIntent extra) or by scheme through the store (with
 * data_id and data_pkg). They also check refusal when the program is missing or wrongly signed,
 * handling of an auth answer that saves the session key and reports it to a callback, and detach
 * and unregister. The tests read the API's SharedPreferences directly to check what it stored.
 */
package com.tencent.wework.api;

import static com.tencent.wework.api.ProgramApps.OTHER_CERT;
import static com.tencent.wework.api.ProgramApps.PROGRAM_CERT;
import static com.tencent.wework.api.ProgramApps.addShareActivity;
import static com.tencent.wework.api.ProgramApps.addStore;
import static com.tencent.wework.api.ProgramApps.answer;
import static com.tencent.wework.api.ProgramApps.context;
import static com.tencent.wework.api.ProgramApps.install;
import static com.tencent.wework.api.ProgramApps.nextStarted;
import static com.tencent.wework.api.ProgramApps.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WWAPIImplTest {

    private static final String SAAS = AbsWwAPIImpl.PKG_NAME;
    private static final String LOCAL = AbsWwAPIImpl.LOCAL_PKG_NAME;

    private IWWAPI api;
    private final List<BaseMessage> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // The tests cast this instance to WWAPIImpl, so the factory returns that class here.
        api = WWAPIFactory.createWWAPI(context());
        api.registerApp("app1");
    }

    @After
    public void tearDown() {
        // Clears the app type and the session-key callback so they do not carry into the next
        // test.
        api.setWWKApiAppType(null);
        ((WWAPIImpl) api).setSessionKeyUpdateCallback(null);
    }

    private SharedPreferences prefs() {
        // This is the preferences file the API writes, holding "appid" and "sk".
        return context().getSharedPreferences(WWAPIImpl.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void registerKeepsAppIdAndDropsAnotherAppsSessionKey() {
        // A session key is stored before registering a different app; registering app2 must remove
        // it.
        prefs().edit().putString("sk", "old").apply();
        assertTrue(api.registerApp("app2"));
        assertEquals("app2", prefs().getString("appid", null));
        assertNull(prefs().getString("sk", null));
        // An empty app id is rejected.
        assertFalse(api.registerApp(""));
    }

    @Test
    public void installedBySignature() {
        // Only SAAS is installed with the accepted certificate, so exactly one API app type is
        // reported.
        install(SAAS, PROGRAM_CERT);
        assertTrue(api.isWWAppInstalled());
        assertEquals(Collections.singletonList(WWKApiAppType.AppTypeSaaS), api.getInstalledApiAppTypes());
    }

    @Test
    public void installedByScheme() {
        // LOCAL is not installed here; its ww-local scheme activity alone makes AppTypeEnt
        // detected, while Gov stays undetected.
        addShareActivity(LOCAL, AbsWwAPIImpl.SCHEME_UNIFORM_WW_LOCAL);
        assertTrue(api.isWWAppInstalled(WWKApiAppType.AppTypeEnt));
        assertFalse(api.isWWAppInstalled(WWKApiAppType.AppTypeGov));
    }

    @Test
    public void sendByPackage() {
        install(SAAS, PROGRAM_CERT);
        addShareActivity(SAAS, null);
        // With no type given, the signed SAAS package is used and is reached by package name.
        assertTrue(api.sendMessage(new WWMediaMessage()));
        Intent intent = nextStarted();
        assertEquals(SAAS, intent.getPackage());
        // A sent message carries a PendingIntent extra along with the message.
        assertNotNull(intent.getParcelableExtra("PendingIntent"));
        BaseMessage message = received(intent, null);
        assertTrue(message instanceof WWMediaMessage);
        // The API fills in the registered app id on the outgoing message.
        assertEquals("app1", message.appId);
    }

    @Test
    public void sendBySchemeThroughStore() {
        install(LOCAL, PROGRAM_CERT);
        addShareActivity(LOCAL, AbsWwAPIImpl.SCHEME_UNIFORM_WW_LOCAL);
        ProgramApps.Store store = addStore(LOCAL);
        // AppTypeEnt goes to LOCAL by scheme, and its store takes the bundle. The intent names the
        // store's id (1) and the sender's own package as data_pkg.
        assertTrue(api.sendMessage(new WWMediaMessage(), WWKApiAppType.AppTypeEnt));
        Intent intent = nextStarted();
        assertEquals(1L, intent.getLongExtra("data_id", -1));
        assertEquals(context().getPackageName(), intent.getStringExtra("data_pkg"));
        assertTrue(received(intent, store) instanceof WWMediaMessage);
    }

    @Test
    public void sendToProgramNotInstalled() {
        // Nothing is installed, so sending fails and no activity starts.
        assertFalse(api.sendMessage(new WWMediaMessage()));
        assertNull(nextStarted());
    }

    @Test
    public void sendToPackageWithOtherSignature() {
        install(SAAS, OTHER_CERT);
        // A scheme filter does not make up for a wrong signature: the program counts as not
        // installed and sending to it is refused.
        addShareActivity(SAAS, AbsWwAPIImpl.SCHEME_UNIFORM_WW);
        assertFalse(api.isWWAppInstalled());
        assertFalse(api.sendMessage(new WWMediaMessage(), WWKApiAppType.AppTypeSaaS));
        assertNull(nextStarted());
    }

    @Test
    public void sendWithHandlerAndHandleAnswer() {
        install(SAAS, PROGRAM_CERT);
        addShareActivity(SAAS, null);
        List<String> keys = new ArrayList<>();
        ((WWAPIImpl) api).setSessionKeyUpdateCallback(keys::add);
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.state = "s1";
        assertTrue(api.sendMessage(req, answers::add));

        WWAuthMessage.Req got = (WWAuthMessage.Req) received(nextStarted(), null);
        // The auth request arrives flagged as needing a session update.
        assertTrue(got.isNeedUpdateSession());
        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
        resp.transaction = got.transaction;
        resp.errCode = WWAuthMessage.ERR_OK;
        resp.code = "c1";
        resp.state = got.state;
        // The session key travels in the reply next to the code and the echoed state and
        // transaction.
        resp.setsKey("sk1");

        // Handling the reply passes it to the handler given at send time. It also stores "sk1"
        // under "sk" and reports it once to the callback.
        assertTrue(api.handleIntent(answer(resp), null));
        WWAuthMessage.Resp back = (WWAuthMessage.Resp) answers.get(0);
        assertEquals("c1", back.code);
        assertEquals("s1", back.state);
        assertEquals("sk1", prefs().getString("sk", null));
        assertEquals(Collections.singletonList("sk1"), keys);
    }

    @Test
    public void detachDropsHandlersAndUnregisterForgetsApp() {
        install(SAAS, PROGRAM_CERT);
        addShareActivity(SAAS, null);
        WWMediaMessage message = new WWMediaMessage();
        assertTrue(api.sendMessage(message, answers::add));
        // After detach, the handler registered by sendMessage is gone, so the matching reply is
        // not handled and nothing reaches answers.
        api.detach();
        WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
        resp.transaction = message.transaction;
        assertFalse(api.handleIntent(answer(resp), null));
        assertTrue(answers.isEmpty());

        // Unregistering removes the stored app id.
        api.unregisterApp();
        assertNull(prefs().getString("appid", null));
    }
}
