/*
 * Select activity that inherits all behavior, marked with LaunchMode 32.
 */
package com.tencent.wework.contact.controller;

import unnamed.LaunchMode;

@LaunchMode(32)
public class MultiPstnSelectActivity extends CommonSelectActivity {
    public MultiPstnSelectActivity() {
    }
}
