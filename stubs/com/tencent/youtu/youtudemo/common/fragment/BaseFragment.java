// Stand-in for com.tencent.youtu.youtudemo.common.fragment.BaseFragment (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common.fragment;

public class BaseFragment {
}
