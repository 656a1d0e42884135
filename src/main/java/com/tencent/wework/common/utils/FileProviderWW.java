/*
 * Subclasses FileProvider unchanged, giving it a class of its own.
 */
package com.tencent.wework.common.utils;

import android.support.v4.content.FileProvider;

public class FileProviderWW extends FileProvider{
    
}
