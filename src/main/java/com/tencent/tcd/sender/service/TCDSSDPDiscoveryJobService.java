package com.tencent.tcd.sender.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.tcd.network.NetworkUtil2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import unnamed.Logger;

public class TCDSSDPDiscoveryJobService extends JobService {

    /**
     * Static, so they outlive service instances and can be set before the job runs; both must be
     * non-empty for onStartJob to start discovery.
     */
    private static String ssdpResponse;
    private static String dialResponse;

    /**
     * Reset at the start of each run; the loop sees it only after its current receive returns.
     */
    private boolean discoveryStopped = false;
    private MulticastSocket multicastSocket = null;
    private DatagramSocket unicastSocket = null;
    private Handler handler = null;
    private HandlerThread handlerThread = null;

    /**
     * Skips the request line and checks only the first header whose name equals headerName, ignoring
     * case. Returns true when its value contains the DIAL service URN. An empty response makes the
     * first nextLine throw.
     */
    private boolean isDialSearchResponse(String response, String headerName) {
        Scanner scanner = new Scanner(response);
        scanner.nextLine();

        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            // Splitting at the first colon keeps values such as URNs, which contain colons
            // themselves, whole.
            int index = line.indexOf((int) ':');
            if (index != -1 && headerName.equalsIgnoreCase(line.substring(0, index).trim())) {
                return line.substring(index + 1).trim().contains("urn:dial-multiscreen-org:service:dial:1");
            }
        }
        return false;
    }

    private Runnable discoveryTask = new Runnable() {
        @Override
        public void run() {
            Logger.getLogWriter().write("start ssdp discovery service.");
            discoveryStopped = false;
            String myIp = NetworkUtil2.getLocalIp();

            try {
                final String SSDP_ADDRESS = "239.255.255.250";
                final int SSDP_PORT = 1900;
                InetSocketAddress mSsdpGroup = new InetSocketAddress(SSDP_ADDRESS, SSDP_PORT);
                multicastSocket = new MulticastSocket(SSDP_PORT);
                // In Java, true for this setting asks to disable loopback of the socket's own
                // multicast sends.
                multicastSocket.setLoopbackMode(true);

                multicastSocket.joinGroup(mSsdpGroup, NetworkUtil2.findActiveInterface());

                // Datagrams longer than 1024 bytes are cut to this buffer; the packet is reused
                // for each receive.
                byte[] requestData = new byte[1024];
                DatagramPacket requestPacket = new DatagramPacket(requestData, requestData.length);
                // Bound to an ephemeral port and used only for replies.
                unicastSocket = new DatagramSocket();

                while (!discoveryStopped) {
                    multicastSocket.receive(requestPacket);
                    String request = new String(requestPacket.getData(), 0, requestPacket.getLength());

                    // Datagrams containing discover_cast get no reply.
                    if (request.contains("discover_cast")) {
                        continue;
                    }

                    // only answer requests coming from this device
                    if (!myIp.equals(requestPacket.getAddress().getHostAddress())) {
                        continue;
                    }

                    byte[] buffer;
                    if(isDialSearchResponse(request, "ST")) {
                        buffer = dialResponse.getBytes(StandardCharsets.UTF_8);
                    }
                    else {
                        // Example: ST urn:schemas-upnp-org:device:MediaRenderer:1 replaces every
                        // upnp:rootdevice in the reply; an empty target or upnp:rootdevice leaves
                        // ssdpResponse unchanged.
                        String searchTarget = extractSearchTarget(request);
                        String ssdpResponseTemp = ssdpResponse;
                        if (!"".equals(searchTarget) && !"upnp:rootdevice".equals(searchTarget)) {
                            ssdpResponseTemp = ssdpResponse.replace("upnp:rootdevice", searchTarget);
                        }
                        buffer = ssdpResponseTemp.getBytes(StandardCharsets.UTF_8);
                    }

                    if (buffer != null) {
                        // The reply goes back to the address and port the search came from.
                        DatagramPacket response = new DatagramPacket(buffer, buffer.length, requestPacket.getAddress(), requestPacket.getPort());
                        unicastSocket.send(response);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a socket closed by onDestroy during a blocked receive,
                // ends the task after closing both sockets; nothing restarts it.
                if (multicastSocket != null) {
                    multicastSocket.close();
                }
                if (unicastSocket != null) {
                    unicastSocket.close();
                }
                Logger.getLogWriter("TCDSSDPDiscoveryJobService").write("Exception:" + e.toString(), new Object[0]);
                e.printStackTrace();
            }
        }
    };

    /**
     * Read by TCDEngineSender.startStream to decide whether to schedule the job.
     */
    public static String getSsdpResponse() {
        return ssdpResponse;
    }

    public static String getDialResponse() {
        return dialResponse;
    }

    public static void setSsdpResponse(String res) {
        ssdpResponse = res;
    }

    public static void setDialResponse(String res) {
        dialResponse = res;
    }

    /**
     * Matches only lines that start exactly with "ST:", case-sensitive and with no leading space,
     * unlike isDialSearchResponse; returns the trimmed value, or "" when no such line exists. An
     * empty request makes the first nextLine throw.
     */
    private String extractSearchTarget(String request) {
        Scanner scanner = new Scanner(request);
        scanner.nextLine();
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            if (line.startsWith("ST:")) {
                int startIndex = line.indexOf("ST:");
                if (startIndex != -1) {
                    return line.substring(startIndex + "ST:".length()).trim();
                }
            }
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.getLogWriter().write("stop ssdp discovery service.");
        // Closing the sockets below makes a blocked receive throw, which is what actually ends the
        // loop; removeCallbacks only drops the task if it has not started yet.
        discoveryStopped = true;

        if (multicastSocket != null) {
            multicastSocket.close();
        }

        if (unicastSocket != null) {
            unicastSocket.close();
        }

        if (handler != null) {
            handler.removeCallbacks(discoveryTask);
        }

        if (handlerThread != null) {
            handlerThread.quit();
        }

        multicastSocket = null;
        unicastSocket = null;
        handlerThread = null;
        handler = null;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.getLogWriter().write("dlnaRsp is $mDLNARsp\ngoogleCastRsp is $mGCastRsp");
        // With either response empty, the job returns true without starting any work.
        if (!TextUtils.isEmpty(ssdpResponse) && ! TextUtils.isEmpty(dialResponse)) {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // ssdpResponse must hold a "LOCATION:" header ended by CRLF; the copied text is
            // everything between that colon and the CRLF, leading space included.
            int location = ssdpResponse.indexOf("LOCATION:") + "LOCATION:".length();
            ClipData clip = ClipData.newPlainText("Label", ssdpResponse.substring(location, ssdpResponse.indexOf("\r\n", location)));
            clipboard.setPrimaryClip(clip);

            handlerThread = new HandlerThread("ssdp_service");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            handler.post(discoveryTask);
        }

        // true tells JobScheduler the work continues on the handler thread after this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        discoveryStopped = true;
        // false asks JobScheduler not to reschedule the job after it is stopped.
        return false;
    }
}
