// Stand-in for com.tencent.tcd.sender.TCDCastPermissionInfo (the maker's screen-cast SDK):
// the result of the screen-capture permission request.
package com.tencent.tcd.sender;

import android.content.Intent;

public class TCDCastPermissionInfo {
    public int permissionCode;
    public Intent permissionData;
}
