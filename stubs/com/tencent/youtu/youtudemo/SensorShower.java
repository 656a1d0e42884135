// Stand-in for com.tencent.youtu.youtudemo.SensorShower (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo;

public class SensorShower {
}
