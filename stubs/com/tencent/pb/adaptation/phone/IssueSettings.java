// Stand-in for com.tencent.pb.adaptation.phone.IssueSettings (the maker's PhoneBook device adaptation library):
// work-arounds for particular phones. No phone here needs one.
package com.tencent.pb.adaptation.phone;

public class IssueSettings {
    public static boolean wxShareDisabled = false;
    public static boolean needAdjustMargin = false;
    public static boolean jobSchedulerIssue = false;
    public static boolean USE_PUSH_CHANNEL_2 = false;
    public static boolean USE_PUSH_CHANNEL_3 = false;
    public static boolean USE_PUSH_CHANNEL_4 = false;
    public static boolean USE_PUSH_CHANNEL_5 = false;
}
