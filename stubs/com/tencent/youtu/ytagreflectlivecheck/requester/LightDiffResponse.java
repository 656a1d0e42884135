// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse (Tencent Youtu face-liveness SDK, outside SDK, not served by a registry): the server's
// verdict on a light check: its error code and message, and the score of the colour difference.
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LightDiffResponse {
    public int errorcode;
    public String errormsg;
    public float score;
}
