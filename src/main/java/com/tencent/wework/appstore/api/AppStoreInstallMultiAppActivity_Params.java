/*
 * Holds the state of a multi-app install screen: the apps to install, an alternate list, the
 * vendor, the entries the user selected, and the scanned code and session data. Selections are
 * kept as a set of integer ids, and getSelectedIndexes turns the non-negative ones into an int
 * array. toAppInfoList and getAppName derive display data from the install lists.
 * startOptionsDetail opens an options screen through the IAppStore service. The whole state, lists
 * and selection set included, is written to and read from a Parcel in one fixed field order.
 */
package com.tencent.wework.appstore.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.wecomponent.MK;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.InstallOptions.Selectable;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AppStoreInstallMultiAppActivity_Params
    implements Parcelable, Selectable
{

    public ArrayList<AppStoreInstallInfo> installList;
    public AppStoreVendorInfo vendorInfo;
    public Set<Integer> selectedIds = new HashSet<>();
    public boolean isChecked;
    public String code;
    public int codeType;
    public int listMode;
    public String searchKey;
    public boolean isLocked;
    public long sessionId;
    public ArrayList<AppStoreInstallInfo> altInstallList;
    public int sceneType;

    /**
     * A freshly built instance has non-null lists, an empty vendor record and sceneType 1.
     */
    public AppStoreInstallMultiAppActivity_Params()
    {
        isChecked = false;
        code = "";
        codeType = 0;
        listMode = 0;
        searchKey = "";
        sceneType = 1;
        installList = new ArrayList<>();
        vendorInfo = new AppStoreVendorInfo();
        altInstallList = new ArrayList<>();
    }


    public ArrayList<AppStoreInstallInfo> getInstallList()
    {
        return installList;
    }

    public Set<Integer> getSelectedIds()
    {
        return selectedIds;
    }

    public int[] getSelectedIndexes()
    {
        List list = new ArrayList();
        // Negative ids are skipped: ids {0, 2, -1} give 0 and 2, in the set's iteration order,
        // which a HashSet does not fix.
        for(Iterator iterator = selectedIds.iterator(); iterator.hasNext();)
        {
            Integer id = (Integer)iterator.next();
            if(id.intValue() >= 0)
                list.add(id);
        }

        return Ints.toArray(list);
    }

    public void startOptionsDetail(View v)
    {
        IAppStore store = MK.service(IAppStore.class);
        // The IAppStore service builds the intent around this object, and the intent is started
        // from the given view's context.
        Intent intent = store.obtainIntent_AppStoreInstallOptionsDetailActivity(this);
        ResourceUtil.startActivity(v.getContext(), intent);
    }

    public List<AppInfo> toAppInfoList(boolean isInstalled)
    {
        List<AppInfo> result = new ArrayList<>();
        // true selects installList and false selects altInstallList. A null list yields an empty
        // result rather than null, and each entry is converted through toAppInfo.
        ArrayList<AppStoreInstallInfo> list = isInstalled ? installList : altInstallList;
        if(list != null)
        {
            AppStoreInstallInfo info;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); result.add(info.toAppInfo()))
                info = (AppStoreInstallInfo)iterator.next();

        }
        return result;
    }


    public int describeContents()
    {
        return 0;
    }

    protected AppStoreInstallMultiAppActivity_Params(Parcel in)
    {
        isChecked = false;
        code = "";
        codeType = 0;
        listMode = 0;
        searchKey = "";
        sceneType = 1;
        // The field initializer has just created this set, so clearing it leaves it empty before
        // the parcelled ids are added.
        selectedIds.clear();
        installList = in.createTypedArrayList(AppStoreInstallInfo.CREATOR);
        vendorInfo = (AppStoreVendorInfo)in.readParcelable(AppStoreVendorInfo.class.getClassLoader());
        int ids[] = in.createIntArray();
        // A null id array leaves the selection empty, and duplicate ids collapse in the set.
        if(ids != null)
        {
            int idArray[];
            int idCount = (idArray = ids).length;
            for(int index = 0; index < idCount; index++)
            {
                int id = idArray[index];
                selectedIds.add(Integer.valueOf(id));
            }

        }
        isChecked = in.readByte() != 0;
        code = in.readString();
        codeType = in.readInt();
        listMode = in.readInt();
        searchKey = in.readString();
        // Both booleans were written as the bytes 1 or 0, so the != 0 and > 0 tests read them the
        // same way.
        isLocked = in.readByte() > 0;
        sessionId = in.readLong();
        altInstallList = in.createTypedArrayList(AppStoreInstallInfo.CREATOR);
        sceneType = in.readInt();
    }

    // Returns the brand name only when the apps share at most one description.
    public String getAppName()
    {
        // Only distinct non-empty descriptions are collected, and the loop stops once two are
        // found. Descriptions "a", "", "a" leave only "a", so a brand name is returned; "a", "b"
        // gives "".
        Set set = new HashSet();
        Iterator iterator = installList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            AppStoreInstallInfo info = (AppStoreInstallInfo)iterator.next();
            if(!TextUtils.isEmpty(info.appDesc))
                set.add(info.appDesc);
        } while(set.size() <= 1);
        if(set.size() <= 1)
        {
            try
            {
                // The service corp's brand name wins. If it is empty, the first install item's
                // brand is used, and an empty installList throws IndexOutOfBoundsException, which
                // is caught below to give "".
                if(StringUtil.isEmpty(vendorInfo.serviceCorp.brandName))
                    return installList.get(0).brandName;
                else
                    return vendorInfo.serviceCorp.brandName;
            }
            catch(IndexOutOfBoundsException e)
            {
                return "";
            }
        } else
        {
            return "";
        }
    }


    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(installList);
        dest.writeParcelable(vendorInfo, flags);
        // Ints.toArray copies the set in its iteration order, so the receiver rebuilds the same
        // members but not necessarily in the same order.
        dest.writeIntArray(Ints.toArray(selectedIds));
        dest.writeByte((byte)(isChecked ? 1 : 0));
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeInt(listMode);
        dest.writeString(searchKey);
        dest.writeByte((byte)(isLocked ? 1 : 0));
        dest.writeLong(sessionId);
        dest.writeTypedList(altInstallList);
        dest.writeInt(sceneType);
    }

    public static final Parcelable.Creator<AppStoreInstallMultiAppActivity_Params> CREATOR = new Parcelable.Creator<AppStoreInstallMultiAppActivity_Params>() {

        public AppStoreInstallMultiAppActivity_Params fromParcel(Parcel source)
        {
            return new AppStoreInstallMultiAppActivity_Params(source);
        }

        public AppStoreInstallMultiAppActivity_Params createFromParcel(Parcel in)
        {
            return fromParcel(in);
        }

        public AppStoreInstallMultiAppActivity_Params[] newArray(int size)
        {
            return newParamArray(size);
        }

        public AppStoreInstallMultiAppActivity_Params[] newParamArray(int size)
        {
            return new AppStoreInstallMultiAppActivity_Params[size];
        }

    };

}
