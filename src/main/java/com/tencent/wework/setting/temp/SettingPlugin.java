/*
 * Component subclass whose installed hook is empty, so installing it runs no setup.
 */
package com.tencent.wework.setting.temp;

import com.tencent.wecomponent.Component;

public class SettingPlugin
        extends Component
{
    public void installed() {}
}
