package com.tencent.wework.nativecore;

import android.app.Application;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.launch.api.ILaunch;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stand-in for the sign-in of the native core, which talks to a server that is not here: one account, kept for the
 * run. Asking a code for a mobile number answers "code sent"; the code entered for that number is accepted, and the
 * account is then signed in as that number: its grand id, its user, its login keys, and the one corp it belongs to,
 * whose profile becomes the core's current profile. The values below are the core stand-in's own (this account's,
 * and the answers of the package's shadows); signing out forgets the number. The core lives as long as the
 * application: a new run of the application starts with no one signed in.
 */
public final class CoreAccount {

    // Answers of the core's login requests, as the login screens read them.
    static final int OK = 0;
    static final int CODE_SENT = 38;
    static final int CODE_WRONG = 3;
    static final int NOT_SIGNED_IN = -1;
    /** The core's unknown error: the answer of a request that only its server could serve. */
    static final int NOT_AVAILABLE = 1;
    /** The answer about a reminder that the core doesn't hold. */
    static final int NO_REMIND = 1;

    static final long GID = 1001;
    static final long VID = 2001;
    static final long CORP_ID = 3001;
    static final String CORP_NAME = "My company";
    private static final String CALENDAR_TITLE = "My calendar";
    private static final int CALENDAR_COLOR = 0xFF3D7EF0;
    private static final int MEMBER_ACTIVE = 2;

    /** The application run whose account this is. */
    private static Application sRun;
    /** The number a code was asked for, until it is entered. */
    private static Common.PhoneItem sCodeAskedFor;
    /** The number signed in as; null while no one is signed in. */
    private static Common.PhoneItem sNumber;
    private static Profile sProfile;
    private static User sUser;
    private static WwLoginKeys.LoginKeys sKeys;

    private CoreAccount() {
    }

    /** Forgets the account of an earlier run of the application. */
    private static void thisRun() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            signOut();
        }
    }

    static synchronized void askCode(byte[] phoneItem) {
        thisRun();
        sCodeAskedFor = parse(phoneItem);
    }

    /** Signs in when the code is entered for the number it was asked for; answers whether it was. */
    static synchronized boolean enterCode(byte[] phoneItem, String code) {
        thisRun();
        Common.PhoneItem number = parse(phoneItem);
        if (sCodeAskedFor == null || number == null || code == null || code.trim().isEmpty()
                || !MessageNano.messageNanoEquals(sCodeAskedFor, number)) {
            return false;
        }
        sCodeAskedFor = null;
        if (sNumber != null && MessageNano.messageNanoEquals(sNumber, number)) {
            return true; // the number signed in as: its account stays
        }
        sNumber = number;
        sProfile = NativeCore.newObject(Profile.class);
        sUser = NativeCore.newObject(User.class);
        sUser.setInfo(user());
        sKeys = keys();
        // Signed in, the core's long link contacts its server, which the core reports to the program.
        CoreAnswers.post(ILaunch.get()::setLonglinkContectTime);
        return true;
    }

    static synchronized void signOut() {
        sCodeAskedFor = null;
        sNumber = null;
        sProfile = null;
        sUser = null;
        sKeys = null;
    }

    static synchronized boolean isSignedIn() {
        thisRun();
        return sNumber != null;
    }

    /** The signed-in corp's profile, null while no one is signed in. */
    static synchronized Profile profile() {
        thisRun();
        return sProfile;
    }

    static synchronized boolean isProfile(long handle) {
        thisRun();
        return sProfile != null && sProfile.getNativeHandle() == handle;
    }

    static synchronized boolean isLoginUser(long handle) {
        thisRun();
        return sUser != null && sUser.getNativeHandle() == handle;
    }

    static synchronized User loginUser() {
        thisRun();
        return sUser;
    }

    static synchronized byte[] loginKeys() {
        thisRun();
        return sKeys == null ? null : MessageNano.toByteArray(sKeys);
    }

    /** The account's user info as the core hands it with the login keys. */
    static byte[] userInfo() {
        return isSignedIn() ? MessageNano.toByteArray(new Common.UserInfo()) : null;
    }

    static byte[] corpConfig() {
        if (!isSignedIn()) {
            return null;
        }
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.name = CORP_NAME;
        config.corpFullName = CORP_NAME;
        return MessageNano.toByteArray(config);
    }

    /** The corps of the account: its one corp, or none while no one is signed in. */
    static byte[] corpList() {
        if (!isSignedIn()) {
            return null;
        }
        GrandLogin.CorpBriefInfo corp = new GrandLogin.CorpBriefInfo();
        corp.corpid = CORP_ID;
        corp.vid = VID;
        corp.corpName = CORP_NAME;
        corp.status = MEMBER_ACTIVE;
        GrandLogin.CorpInfoList list = new GrandLogin.CorpInfoList();
        list.corps = new GrandLogin.CorpBriefInfo[]{corp};
        return MessageNano.toByteArray(list);
    }

    /**
     * The member's own calendar, which the corp's server gives each member and the core keeps as its default: its id
     * (made from the member's number), its title and colour, the member as its creator; none while no one is signed in.
     */
    static synchronized CalendarCgi.CalendarDetail calendar() {
        if (!isSignedIn()) {
            return null;
        }
        CalendarCgi.CalendarDetail calendar = new CalendarCgi.CalendarDetail();
        calendar.calId = ("calendar-" + text(sNumber.phoneNumber)).getBytes(StandardCharsets.UTF_8);
        calendar.title = CALENDAR_TITLE.getBytes(StandardCharsets.UTF_8);
        calendar.color = CALENDAR_COLOR;
        calendar.createVid = VID;
        return calendar;
    }

    private static WwUser.User user() {
        WwUser.User user = new WwUser.User();
        user.remoteId = VID;
        user.corpid = CORP_ID;
        user.mobile = text(sNumber.phoneNumber);
        user.internationCode = text(sNumber.internationalCode);
        user.name = user.mobile;
        user.acctid = user.mobile; // the account id the corp's server gives each member, made from its number
        user.extras = new WwUser.UserExtras();
        return user;
    }

    private static WwLoginKeys.LoginKeys keys() {
        WwLoginKeys.LoginKeys keys = new WwLoginKeys.LoginKeys();
        keys.vid = VID;
        keys.corpName = CORP_NAME.getBytes(StandardCharsets.UTF_8);
        keys.st = random();
        keys.sk1 = random();
        keys.sk2 = random();
        keys.loginTimestamp = System.currentTimeMillis() / 1000;
        return keys;
    }

    private static byte[] random() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return key;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static Common.PhoneItem parse(byte[] phoneItem) {
        try {
            Common.PhoneItem item = Common.PhoneItem.parseFrom(phoneItem);
            return item.phoneNumber.length == 0 ? null : item;
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            return null;
        }
    }
}
