// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse (the maker's Youtu face-liveness SDK): the server's
// verdict on a light check: its error code and message, and the score of the colour difference.
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LightDiffResponse {
    public int errorcode;
    public String errormsg;
    public float score;
}
