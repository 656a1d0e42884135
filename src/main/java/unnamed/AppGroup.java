package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group of apps, as a device's details list them (HardwareDetail field 14).
 * Fields: 1 apps.
 * <p>
 * It is also a group of the workbench (made from a WSNewCorpAppGroupInfo): its id, order, names by
 * language, kind and apps, which the admin edits and sends back whole.
 */
public class AppGroup extends MessageNano {

    public AppStoreProtos.AppInfo[] apps;

    public AppGroup() {
        clear();
    }

    /** The workbench group without apps. */
    public static final int TYPE_UNGROUPED = 1;
    /** A group the workbench always has. */
    public static final int TYPE_FIXED = 2;
    public static final int FLAG_PINNED = 1;
    public static final int FLAG_HIDDEN = 2;
    public static final int FLAG_UNMOVABLE = 4;

    private WwOpenapi.WSNewCorpAppGroupInfo groupInfo;
    private final List<unnamed.AppInfo> appList = new ArrayList<>();

    /** A workbench group; its apps are made from the info's app details. */
    public AppGroup(WwOpenapi.WSNewCorpAppGroupInfo info) {
        this();
        groupInfo = info == null ? new WwOpenapi.WSNewCorpAppGroupInfo() : info;
        if (groupInfo.apps != null) {
            for (WwOpenapi.WSNewCorpAppDetail detail : groupInfo.apps) {
                unnamed.AppInfo app = new unnamed.AppInfo(detail);
                app.setUnmovable(isUnmovable());
                appList.add(app);
            }
        }
    }

    private WwOpenapi.WSNewCorpAppGroupInfo info() {
        if (groupInfo == null) {
            groupInfo = new WwOpenapi.WSNewCorpAppGroupInfo();
        }
        return groupInfo;
    }

    /** The group's info with its current apps, as it is sent to the server. */
    public WwOpenapi.WSNewCorpAppGroupInfo toGroupInfo() {
        WwOpenapi.WSNewCorpAppGroupInfo info = info();
        List<WwOpenapi.WSNewCorpAppDetail> details = new ArrayList<>();
        for (unnamed.AppInfo app : appList) {
            if (app.getRawData() != null) {
                details.add(app.getRawData());
            }
        }
        info.apps = details.toArray(new WwOpenapi.WSNewCorpAppDetail[details.size()]);
        return info;
    }

    public long getId() {
        return info().id;
    }

    public long getOrder() {
        return info().order;
    }

    public void setOrder(long order) {
        info().order = order;
    }

    public void setSortOrder(long order) { setOrder(order); }

    /** The name in the language (0 the first); "" when it has none. */
    public String getLangName(int lang) {
        String[] names = info().names;
        return names != null && lang >= 0 && lang < names.length && names[lang] != null ? names[lang] : "";
    }

    public void setLangName(String name, int lang) {
        String[] names = info().names == null ? new String[0] : info().names;
        if (lang >= names.length) {
            String[] grown = Arrays.copyOf(names, lang + 1);
            for (int i = names.length; i < grown.length; i++) {
                grown[i] = "";
            }
            names = grown;
        }
        names[lang] = name == null ? "" : name;
        info().names = names;
    }

    public String getNameByLanguage(int lang) {
        return getLangName(lang);
    }

    /** The name in the user's language: the first (Chinese) for language type 1, else the second. */
    public String getLocalizedName() {
        return getLangName(com.tencent.wework.contact.api.IContact$_CC.get().fetchAttrInfoLanguageTypeFromLocale() == 1 ? 0 : 1);
    }

    /** A group the workbench always has: shown with its icon, not an edit button. */
    public boolean isIconGroup() {
        return isFixedGroup();
    }

    /** The admin may not edit a group whose apps may not be moved. */
    public boolean isEditDisabled() {
        return isUnmovable();
    }

    /** The name in the first language. */
    public String getName() {
        return getLangName(0);
    }

    public void setName(String name) {
        setLangName(name, 0);
    }

    /** The apps of the group in their order. */
    public List<unnamed.AppInfo> getAppList() {
        return appList;
    }

    public List<unnamed.AppInfo> getApps() {
        return appList;
    }

    public void setAppList(List<unnamed.AppInfo> apps) {
        appList.clear();
        if (apps != null) {
            appList.addAll(apps);
        }
    }

    /** The apps in the order the admin arranged them. */
    public void setOrderedAppList(List<unnamed.AppInfo> apps) {
        setAppList(apps);
    }

    /** The group's kind (TYPE_UNGROUPED, TYPE_FIXED, or 0 for a group the admin made). */
    public int getType() {
        return info().groupType;
    }

    public boolean hasApps() {
        return !appList.isEmpty();
    }

    /** The group that holds the apps in no other group. */
    public boolean isUngrouped() {
        return info().groupType == TYPE_UNGROUPED;
    }

    public boolean isDefaultGroup() { return isUngrouped(); }

    public boolean isFixedGroup() {
        return info().groupType == TYPE_FIXED;
    }

    public boolean isLocked() { return isFixedGroup(); }

    /** Pinned to the top of the workbench. */
    public boolean isPinned() {
        return (info().flags & FLAG_PINNED) != 0;
    }

    public boolean isHidden() {
        return (info().flags & FLAG_HIDDEN) != 0;
    }

    /** Its apps may not be moved to another group. */
    public boolean isUnmovable() {
        return (info().flags & FLAG_UNMOVABLE) != 0;
    }

    public AppGroup clear() {
        apps = new AppStoreProtos.AppInfo[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (AppStoreProtos.AppInfo app : apps) {
            if (app != null) {
                output.writeMessage(1, app);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (AppStoreProtos.AppInfo app : apps) {
            if (app != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, app);
            }
        }
        return size;
    }

    @Override
    public AppGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = apps.length;
                AppStoreProtos.AppInfo[] a = Arrays.copyOf(apps, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new AppStoreProtos.AppInfo();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                a[i] = new AppStoreProtos.AppInfo();
                input.readMessage(a[i]);
                apps = a;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AppGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppGroup(), data);
    }
}
