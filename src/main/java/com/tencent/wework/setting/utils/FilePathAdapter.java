/*
 * Data holders for a list of regular-expression and group-number pairs, each marked as IJsonData
 * and each rendering itself as text.
 */
package com.tencent.wework.setting.utils;

import com.tencent.wework.common.web.IJsonData;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class FilePathAdapter
{
    /**
     * Array of entries, each pairing regEx with a group number. toString renders the whole array
     * through ResourceUtil.toJsonArray.
     */
    public static class AdapterInfos
            implements IJsonData
    {
        public AdapterInfos.AdapterInfo[] adapterInfos;

        public String toString()
        {
            // The array is passed straight to toJsonArray, so how a null or empty adapterInfos
            // renders is up to that helper.
            return ResourceUtil.toJsonArray(this.adapterInfos).toString();
        }

        public static class AdapterInfo
                implements IJsonData
        {
            public int group;
            public String regEx;

            public String toString()
            {
                // Produces key/value text with regEx first, then group; the int is boxed to fit
                // the Object array.
                return StringUtil.toKeyValueString(new Object[] { "regEx", this.regEx, "group", Integer.valueOf(this.group) });
            }
        }
    }
}
