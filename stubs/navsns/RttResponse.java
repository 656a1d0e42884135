// Stand-in for navsns.RttResponse (Tencent map navigation protocol, outside SDK, not served by a registry):
// the answer of the real-time traffic server.
package navsns;

public class RttResponse {
    public byte[] result;
}
