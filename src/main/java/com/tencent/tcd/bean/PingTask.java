/*
 * Holds the result for one ping target, and toString prints the success count over the total
 * attempts, such as 3/5.
 */
package com.tencent.tcd.bean;

public class PingTask {

    public String url;

    public String description;

    public int successTime;

    public int totalPingTime;

    @Override
    public String toString() {
        return url + " " + description + "   " + successTime + "/" + totalPingTime;
    }
}
