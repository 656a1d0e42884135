/*
 * Process-wide client that posts an encoded request body to a fixed server URL, retrying up to
 * three times. It decodes the reply as a JCE packet and returns the result bytes of the
 * RttResponse stored under the key res. request swallows every failure and answers null instead.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import com.tencent.tencentmap.mapsdk.overlay.NetManager;
import com.tencent.tencentmap.mapsdk.overlay.NetResponse;

import navsns.RttResponse;

/**
 * rtt请求client,单例
 */

public class RttClient extends DataRequester {

    private static RttClient instance;

    /**
     * Created lazily on the first call; the class lock keeps concurrent first callers from
     * building two instances.
     */
    public static RttClient getInstance() {
        synchronized (RttClient.class) {
            if (instance == null) {
                instance = new RttClient();
            }
            return instance;
        }
    }

    /**
     * 带重试机制的请求
     */
    private RttResponse requestWithRetry(String urlStr, byte[] data) {
        int retryCount = 0;
        RttResponse response = null;
        // At most three attempts: an exception or a reply without data each use up an attempt, and
        // the first reply with data that decodes ends the loop.
        while (retryCount < 3) {
            try {
                NetResponse mapRspHeader = NetManager.getInstance()
                        .doPost(urlStr, "sosomap navsns", data);
                if (mapRspHeader != null && mapRspHeader.data != null) {
                    JcePacket jceInputStream = new JcePacket();
                    ((JceAttributes) jceInputStream).setEncodeName("UTF-8");
                    jceInputStream.decode(mapRspHeader.data);
                    response = (RttResponse) jceInputStream.get("res");
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            retryCount++;
        }

        return response;
    }

    /**
     * 解析service返回数据
     */
    private byte[] extractResult(RttResponse response) {
        if (response == null) {
            return null;
        }
        return response.result;
    }

    @Override
    public byte[] request(byte[] data) {
        byte[] result = null;
        try {
            // Null or empty input is never sent and yields null.
            if (data == null || data.length == 0) {
                return result;
            }
            RttResponse response = requestWithRetry(getServerUrl(), data);
            result = extractResult(response);
        } catch (Throwable t) {
            /**
             * 最外层防护
             */
            return null;
        }

        return result;
    }

    public String getServerUrl() {
        return "https://traffic.example/rttserverex/";
    }



}
