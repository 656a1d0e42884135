package com.tencent.wework.api.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A message between the calling app and the program. pack writes it into a Bundle together with
 * its class name, and unpack builds the same kind of message back from such a Bundle.
 */
public abstract class BaseMessage
{
  private static final String KEY_CLASS = "_wwapi_class";
  private static final String KEY_TRANSACTION = "_wwapi_transaction";
  private static final String KEY_APP_ID = "_wwapi_appid";
  private static final String KEY_APP_PKG = "_wwapi_app_pkg";
  private static final String KEY_DEST_PKG = "_wwapi_dest_pkg";
  private static final String KEY_SESSION_KEY = "_wwapi_sk";
  private static final String KEY_NEED_UPDATE_SESSION = "_wwapi_need_update_session";

  /**
   * Ties an answer to its request: the program copies it into the answer.
   */
  public String transaction;

  public String appId;

  /**
   * The package of the app that packed the message, taken from the context at pack time.
   */
  public String appPkg;

  private String sKey;
  private boolean needUpdateSession;
  private String destPkg;
  private Context context;

  public void setsKey(String sKey)
  {
    this.sKey = sKey;
  }

  public String getsKey()
  {
    return sKey;
  }

  /**
   * Asks the program to send a new session key back with its answer.
   */
  public void setNeedUpdateSession(boolean needUpdateSession)
  {
    this.needUpdateSession = needUpdateSession;
  }

  public boolean isNeedUpdateSession()
  {
    return needUpdateSession;
  }

  public void setDestPkg(String destPkg)
  {
    this.destPkg = destPkg;
  }

  public String getDestPkg()
  {
    return destPkg;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  /**
   * Points the intent at the package the message was packed for, so that no other app that
   * handles the same action or scheme gets it.
   */
  public void adjustIntent(Intent intent, String pkg)
  {
    if (!TextUtils.isEmpty(pkg)) {
      intent.setPackage(pkg);
    }
  }

  /**
   * Writes the fields of the message. Subclasses add their own after calling this.
   */
  protected void toBundle(Bundle bundle)
  {
    bundle.putString(KEY_TRANSACTION, transaction);
    bundle.putString(KEY_APP_ID, appId);
    bundle.putString(KEY_APP_PKG, context != null ? context.getPackageName() : appPkg);
    bundle.putString(KEY_DEST_PKG, destPkg);
    bundle.putString(KEY_SESSION_KEY, sKey);
    bundle.putBoolean(KEY_NEED_UPDATE_SESSION, needUpdateSession);
  }

  /**
   * Reads back what toBundle wrote.
   */
  protected void fromBundle(Bundle bundle)
  {
    transaction = bundle.getString(KEY_TRANSACTION);
    appId = bundle.getString(KEY_APP_ID);
    appPkg = bundle.getString(KEY_APP_PKG);
    destPkg = bundle.getString(KEY_DEST_PKG);
    sKey = bundle.getString(KEY_SESSION_KEY);
    needUpdateSession = bundle.getBoolean(KEY_NEED_UPDATE_SESSION);
  }

  public static Bundle pack(BaseMessage message)
  {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_CLASS, message.getClass().getName());
    message.toBundle(bundle);
    return bundle;
  }

  /**
   * Builds the message that pack wrote into the bundle. Returns null when the bundle holds no
   * message, or names a class that is not a BaseMessage with a public no-argument constructor.
   */
  public static BaseMessage unpack(Bundle bundle)
  {
    String className = bundle == null ? null : bundle.getString(KEY_CLASS);
    if (TextUtils.isEmpty(className)) {
      return null;
    }
    try {
      Class<?> clazz = Class.forName(className, false, BaseMessage.class.getClassLoader());
      if (!BaseMessage.class.isAssignableFrom(clazz)) {
        return null;
      }
      BaseMessage message = (BaseMessage) clazz.getConstructor().newInstance();
      message.fromBundle(bundle);
      return message;
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    }
  }
}
