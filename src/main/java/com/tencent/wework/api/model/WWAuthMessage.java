package com.tencent.wework.api.model;

import android.os.Bundle;

/**
 * Login through the program: Req asks the user to authorize the calling app, Resp brings the
 * outcome back through IWWAPI.handleIntent.
 */
public class WWAuthMessage
{
  public static final int ERR_OK = 0;
  public static final int ERR_CANCEL = 1;
  public static final int ERR_FAIL = 2;

  private static final String KEY_STATE = "_wwauth_state";
  private static final String KEY_ERR_CODE = "_wwauth_errcode";
  private static final String KEY_CODE = "_wwauth_code";

  public static class Req extends BaseMessage
  {
    /**
     * Any value of the caller's; the program hands it back unchanged in Resp.
     */
    public String state;

    @Override
    protected void toBundle(Bundle bundle)
    {
      super.toBundle(bundle);
      bundle.putString(KEY_STATE, state);
    }

    @Override
    protected void fromBundle(Bundle bundle)
    {
      super.fromBundle(bundle);
      state = bundle.getString(KEY_STATE);
    }
  }

  public static class Resp extends BaseMessage
  {
    public int errCode = ERR_FAIL;

    /**
     * The authorization code, set when errCode is ERR_OK.
     */
    public String code;

    public String state;

    @Override
    protected void toBundle(Bundle bundle)
    {
      super.toBundle(bundle);
      bundle.putInt(KEY_ERR_CODE, errCode);
      bundle.putString(KEY_CODE, code);
      bundle.putString(KEY_STATE, state);
    }

    @Override
    protected void fromBundle(Bundle bundle)
    {
      super.fromBundle(bundle);
      errCode = bundle.getInt(KEY_ERR_CODE, ERR_FAIL);
      code = bundle.getString(KEY_CODE);
      state = bundle.getString(KEY_STATE);
    }
  }
}
