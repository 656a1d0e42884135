/*
 * Abstract activity base that holds a string-keyed map of bricks, empties it in onDestroy, and
 * makes subclasses handle change, insert and remove notifications.
 */
package com.tencent.toybrick.ui;

import com.tencent.mm.ui.BaseActivity;

import java.util.HashMap;

import unnamed.BaseToyBrick;

public abstract class BaseToyUI<T extends BaseToyBrick> extends BaseActivity{

    public enum Type {
        CHANGE,INSERT,REMOVE
    }

    private HashMap<String, BaseToyBrick> mMap = new HashMap<String, BaseToyBrick>();

    public abstract void onDataChanged(BaseToyBrick toyModel, Type type);

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMap.clear();
    }
}
