/*
 * Image viewer controller whose only change is to host a MultipleMessageShowImageFragment in place
 * of the default fragment.
 */
package com.tencent.wework.msg.controller;

public class MultipleMessageShowImageController extends ShowImageController {

    @Override
    protected ShowImageFragment createImageFragment() {
        return new MultipleMessageShowImageFragment();
    }

}
