package com.tencent.wework.launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.plugin.AccountApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's first steps: the manifest's application object, and the login part's service as the launcher asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ProgramServicesTest {

    @Test
    public void theLauncherFindsTheLoginPartsServiceAndALoggedOutStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WwApplication);

        IAccount account = MK.service(IAccount.class);
        assertTrue(account instanceof AccountApiImpl);
        assertSame(account, MK.service(IAccount.class));
        assertFalse(account.isCurrentProfileLogin());
    }
}
