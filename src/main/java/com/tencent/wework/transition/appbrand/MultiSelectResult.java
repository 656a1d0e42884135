/*
 * Holds one selected entry's vid, name and image URL as IJsonData.
 */
package com.tencent.wework.transition.appbrand;

import com.tencent.wework.common.web.IJsonData;

/**
 * 选择结果
 */
class MultiSelectResult implements IJsonData {
    public long vid;
    public String name;
    public String imageUrl;
}
