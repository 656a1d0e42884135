package com.tencent.wework.enterprise.workbench.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.workbench.api.IWorkBench$_CC;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.nativecore.ShadowCoreProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

/**
 * The workbench's display settings, signed in: what members see beyond their own apps is the corp's customer service app,
 * named in its row with the entrance to add apps; a corp without that app names only the entrance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EnterpriseWorkbenchDisplaySettingActivityTest.CorpApps.class, EnterpriseWorkbenchDisplaySettingActivityTest.CorpSwitches.class})
public class EnterpriseWorkbenchDisplaySettingActivityTest {

    /** The corp's apps as the core keeps them from the server: set by each test. */
    @Implements(OpenApiService.class)
    public static class CorpApps {
        static byte[][] apps = new byte[0][];

        @Implementation
        protected static byte[][][] nativeGetCachedCorpAppsGroups(long handle) {
            return new byte[][][] {apps};
        }
    }

    /** The corp's config as the server keeps it: customer service and the app entrance shown to members. */
    @Implements(Profile.class)
    public static class CorpSwitches extends ShadowCoreProfile {
        @Implementation
        protected static byte[] nativeGetCorpInfo(long handle) {
            Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
            config.bCorpCustomerService = true;
            config.bShowAppstoreToEveryone = true;
            return MessageNano.toByteArray(config);
        }
    }

    private static byte[] app(int businessId, long appId, String name) {
        WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
        app.id = businessId;
        app.appId = appId;
        app.name = name.getBytes(StandardCharsets.UTF_8);
        return MessageNano.toByteArray(app);
    }

    /** Signed in, the settings page as the enterprise manager opens it through the workbench service. */
    private static String membersRow() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IWorkBench$_CC.get().obtainIntent_EnterpriseWorkbenchDisplaySettingActivity(main),
                new StringBuilder());
        return ((CommonItemView) page.findViewById(2131299333)).getRightTextView().getText().toString();
    }

    @Test
    public void theMembersRowNamesTheCustomerServiceApp() {
        CorpApps.apps = new byte[][] {app(10011, 5002, "Attendance"), app(10067, 5001, "Customers")};
        assertEquals(RuntimeEnvironment.getApplication().getString(2131826536, "Customers"), membersRow());
    }

    @Test
    public void aCorpWithoutTheCustomerServiceAppNamesOnlyTheEntrance() {
        CorpApps.apps = new byte[][] {app(10011, 5002, "Attendance")};
        assertEquals(RuntimeEnvironment.getApplication().getString(2131832189), membersRow());
    }
}
