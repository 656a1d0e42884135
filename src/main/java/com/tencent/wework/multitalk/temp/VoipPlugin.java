/*
 * Component subclass whose installed method is empty, so it does no setup.
 */
package com.tencent.wework.multitalk.temp;

import com.tencent.wecomponent.Component;

public class VoipPlugin extends Component {

    public void installed() {}
}
