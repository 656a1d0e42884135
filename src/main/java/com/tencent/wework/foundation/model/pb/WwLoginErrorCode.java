/*
 * Declares the numeric result codes of a login attempt as int constants, with zero named as the
 * success case and every other value naming a failure or a pending step. All seventy values are
 * distinct, so they can serve directly as switch case labels. They fall into two runs, 0 to 57 and
 * 100 to 112. Each constant has a literal initializer, which makes it a compile-time constant that
 * Java copies into any class using it.
 */
package com.tencent.wework.foundation.model.pb;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers repeated on
 * every line add nothing, and a class can implement the interface to use the names unqualified.
 */
public interface WwLoginErrorCode {
    public static final int Login_Error_AccountDisabled = 12;
    /**
     * Constants are ordered by name, not by value, so finding a free number means scanning the
     * whole list rather than reading the last line.
     */
    public static final int Login_Error_AccountNotExsit = 1;
    public static final int Login_Error_AutoVerifyFailed = 48;
    public static final int Login_Error_BindWxFailed = 32;
    public static final int Login_Error_CannotFindCorp = 39;
    public static final int Login_Error_CaptchaError = 7;
    public static final int Login_Error_CaptchaExpired = 41;
    public static final int Login_Error_CaptchaFreq = 42;
    public static final int Login_Error_CaptchaUsed = 9;
    public static final int Login_Error_ComplementPhoneNumber = 27;
    public static final int Login_Error_ConnectTimeout = 4;
    public static final int Login_Error_CouldNotConnect = 3;
    /**
     * Codes from 100 upward form a second block apart from the 0 to 57 run; a new value must still
     * be checked against both blocks before it is added.
     */
    public static final int Login_Error_Device_Bind_By_Other = 105;
    public static final int Login_Error_Device_Cleared = 107;
    public static final int Login_Error_Device_Forbidden = 104;
    public static final int Login_Error_EmailAlreadyBinded = 40;
    public static final int Login_Error_Has_RoomInvite_Corp = 52;
    public static final int Login_Error_InitVirtualCorpFailed = 45;
    public static final int Login_Error_Invalid_Vid_For_Test = 112;
    public static final int Login_Error_MemberNoJoin = 36;
    public static final int Login_Error_MobileCreateCorpFail = 53;
    public static final int Login_Error_MobileCreateCorpFail_SpamCorpName = 110;
    public static final int Login_Error_NeedChooseCorp = 33;
    public static final int Login_Error_NeedDoSoc = 111;
    public static final int Login_Error_NeedPhoneNumber = 6;
    public static final int Login_Error_NeedSecondPassword = 100;
    public static final int Login_Error_NeedToken = 10;
    public static final int Login_Error_NoBankCard = 50;
    public static final int Login_Error_NoCorpMatched = 35;
    public static final int Login_Error_NoVidMapped = 8;
    public static final int Login_Error_NotRealName = 49;
    /**
     * Zero is also the default of an int field or array slot, so a code variable that was never
     * assigned reads as this success value.
     */
    public static final int Login_Error_OK = 0;
    public static final int Login_Error_OutlookErr = 54;
    public static final int Login_Error_OutlookNoWhiteNoToken = 57;
    public static final int Login_Error_OutlookNotInWhiteList = 56;
    public static final int Login_Error_OutlookTokenUserNotPermit = 55;
    public static final int Login_Error_PasswordError = 2;
    public static final int Login_Error_QrCodeAuthDevice = 16;
    public static final int Login_Error_QrCodeGeneral = 18;
    public static final int Login_Error_QrCodeGetRedisEmpty = 19;
    public static final int Login_Error_QrCodeLoginAlready = 20;
    public static final int Login_Error_QrCodeLoginFailed = 15;
    public static final int Login_Error_QrCodeLoginStatus = 21;
    public static final int Login_Error_QrCodeNeverLogin = 14;
    public static final int Login_Error_QrCodeOverLimit = 106;
    public static final int Login_Error_QrCodeParse = 13;
    public static final int Login_Error_QrCodeSerialize = 17;
    public static final int Login_Error_QrCodeUserRecognize = 22;
    public static final int Login_Error_ReachedMaximumDevices = 101;
    public static final int Login_Error_SSL_Version = 103;
    public static final int Login_Error_SearchCorpRepeat = 43;
    public static final int Login_Error_ServiceNotOpened = 102;
    public static final int Login_Error_TGTInvalid = 24;
    public static final int Login_Error_Tencent_OaWx_NotSame = 108;
    public static final int Login_Error_Tencent_Should_WXLogin = 109;
    public static final int Login_Error_TokenError = 11;
    public static final int Login_Error_UnKnownRealName = 51;
    /**
     * A changed value only reaches callers after they are recompiled, because uses of these
     * constants are inlined at compile time rather than read at run time.
     */
    public static final int Login_Error_Unknown = 26;
    public static final int Login_Error_UserAlreadyRegister = 30;
    public static final int Login_Error_UserCancel = 25;
    public static final int Login_Error_UserNoPermission = 23;
    public static final int Login_Error_UserNoRegister = 29;
    public static final int Login_Error_VerifyCorpInfo3Times = 34;
    public static final int Login_Error_VerifyCorpInfoFailed = 31;
    public static final int Login_Error_VersionLowDisabled = 28;
    public static final int Login_Error_WXAuthFailed = 5;
    public static final int Login_Error_WXNotMatch = 37;
    public static final int Login_Error_WaitCaptcha = 38;
    public static final int Login_Error_WaitMailCaptcha = 47;
    public static final int Login_Error_WaitMobileCaptcha = 46;
}
