/*
 * Runs a traceroute-style probe from an IntentService by calling the system ping command with a
 * growing TTL and recording which address answered at each step. onHandleIntent reads the host and
 * calls doTraceRoute. doTraceRoute runs one ping through runPing, builds a TraceResult from the
 * parsed hop address and latency, and passes the output to checkTraceComplete. checkTraceComplete
 * either raises ttl and calls doTraceRoute again, jumps to maxTtl once the target has answered, or
 * stops and logs every hop. The calls share ttl, targetIp, latencyMs and traceResults across the
 * steps.
 */
package com.tencent.wework.msg.controller

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import unnamed.Logger
import unnamed.StringUtil
import unnamed.TraceResult

class NetworkCheckService : IntentService("NetworkCheckService") {

    companion object {
        private val TAG = "NetworkCheckService"
        /**
         * Extra key whose value must equal TRACE_ROUTE_TASK before any work starts.
         */
        private val TASK_TRACE_ROUTE = "task"
        private val TRACE_ROUTE_URL = "TRACER_ROUTE_URL"
        private val TRACE_ROUTE_TASK = "TRACER_ROUTE_TASK"
    }

    private var mStartTime: Long = 0

    private lateinit var mUrl: String
    /**
     * Starts at 1 and rises by one per hop up to maxTtl. While it is 1, runPing also records
     * targetIp.
     */
    private var ttl = 1

    private val fullLossMarker = "100%"
    private val pingMarker = "PING"
    private val fromMarker = "From"
    private val lowerFromMarker = "from"
    private val openParenMarker = "("
    private val closeParenMarker = ")"
    private val timeMarker = "time="
    private val exceedMarker = "exceed"
    private val traceResults: MutableList<TraceResult> = ArrayList()
    private var targetIp: String? = null
    private val maxTtl = 10
    /**
     * Milliseconds from starting ping to the last output line containing "From" or "from". It
     * keeps its old value when no such line appears, so a hop can inherit the previous hop's
     * latency.
     */
    private var latencyMs: Float = 0.toFloat()

    private fun doTraceRoute() {
        Logger.d(TAG, "start Trace Route");
        var hopResult = ""
        var tracerObj: TraceResult
        try {
            hopResult = runPing(mUrl);
        } catch (e: Exception) {
            Logger.t(TAG, e)
            checkTraceComplete("");
            return;
        }

        // Handles replies that are not a full loss, or are a TTL-exceeded notice. At ttl 10, a
        // reply with "time=12.3 ms" stores 12.3; any other hop keeps the measured latencyMs.
        if (!hopResult.contains(fullLossMarker) || hopResult.contains(exceedMarker)) {
            var parsedIp = parseHopIp(hopResult)
            var parsedtime = latencyMs
            if (ttl != maxTtl || StringUtil.isEmpty(parseTime(hopResult))) {
            } else {
                parsedtime = parseTime(hopResult).toFloat()
            }
            tracerObj = TraceResult("", parsedIp, parsedtime)
        } else {
            // A total loss is still recorded as a hop, so the list keeps one entry per ttl tried.
            tracerObj = TraceResult("", parseHopIp(hopResult), latencyMs)
        }

        try {
            // Reverse lookup of the hop address. A failure is only logged and the hop is still
            // added.
            tracerObj.hostName = InetAddress.getByName(tracerObj.ip).hostName
        } catch (e: Exception) {
            Logger.t(TAG, e)
        }

        traceResults.add(tracerObj);
        // May call doTraceRoute again, so the trace advances by recursion, one level per ttl.
        checkTraceComplete(hopResult);
    }

    private fun logTraceResults() {
        val size = traceResults.size
        for (i in 0 until size) {
            Logger.d(TAG, traceResults[i].toString());
        }
    }

    private fun parseHopIp(line: String): String {
        if (StringUtil.isEmpty(line)) {
            return ""
        } else if (line.contains(fromMarker)) {
            var startIndex = line.indexOf(fromMarker)
            var subHopIp = line.substring(startIndex + 5)
            if (subHopIp.contains(openParenMarker)) {
                var start = subHopIp.indexOf(openParenMarker)
                var end = subHopIp.indexOf(closeParenMarker)
                return subHopIp.substring(start + 1, end)
            } else {
                val endIndex = subHopIp.indexOf("\n")
                subHopIp = subHopIp.substring(0, endIndex)
                if (subHopIp.contains(":")) {
                    val index = subHopIp.indexOf(":")
                    return subHopIp.substring(0, index)
                } else {
                    val index = subHopIp.indexOf(" ")
                    return subHopIp.substring(0, index)
                }
            }
        } else {
            var start = line.indexOf(openParenMarker)
            var end = line.indexOf(closeParenMarker)
            return line.substring(start + 1, end)
        }
    }

    private fun parseTargetIp(line: String): String {
        if (line.contains(pingMarker)) {
            val start = line.indexOf(openParenMarker)
            val end = line.indexOf(closeParenMarker)
            return line.substring(start + 1, end)
        } else {
            return ""
        }
    }

    /**
     * Skips the five characters of "time=" and reads up to the next space: "time=23.4 ms" gives
     * "23.4".
     */
    private fun parseTime(line: String): String {
        if (line.contains(timeMarker)) {
            val start = line.indexOf(timeMarker)
            var subStr = line.substring(start + 5);
            val end = subStr.indexOf(" ")
            return subStr.substring(0, end)
        } else {
            return ""
        }
    }

    private fun runPing(url: String): String {
        val host = url.trim()
        // Stops the host from being read as a ping option.
        if (host.startsWith("-")) {
            throw IllegalArgumentException()
        }
        // Sends one packet with a 4-second deadline and the current ttl.
        val ping = arrayOf("ping", "-c", "1", "-w", "4", "-t", ttl.toString(), host)
        val begin = System.nanoTime()
        val exec = Runtime.getRuntime().exec(ping)
        val output = BufferedReader(InputStreamReader(exec.inputStream))
        var result = ""
        for (line in output.readLines()) {
            result = "$result$line\n"
            if (line.contains(fromMarker) || line.contains(lowerFromMarker)) {
                val end = System.nanoTime()
                val delay = end - begin
                latencyMs = delay.toFloat() / 1000000.0f
            }
        }
        exec.destroy()
        // Empty output throws, and doTraceRoute catches that and ends the trace.
        if (result != "") {
            if (ttl == 1) {
                targetIp = parseTargetIp(result)
            }
            return result
        } else {
            Logger.d(TAG, "launchPing error");
            throw IllegalArgumentException()
        }
    }

    private fun checkTraceComplete(line: String) {
        // An empty line means the ping failed, so the trace ends with what was collected.
        if (TextUtils.isEmpty(line)) {
            logTraceResults()
            Logger.d(TAG, "trace route complete, result empty");
            return
        }
        // Target reached early: drop that hop and ping once more with the max ttl
        if (traceResults[traceResults.size - 1].ip == targetIp) {
            // After the jump to maxTtl, the next pass lands in the else branch and ends the trace.
            if (ttl < maxTtl) {
                ttl = maxTtl;
                traceResults.removeAt(traceResults.size - 1)
                doTraceRoute()
            } else {
                logTraceResults();
                Logger.d(TAG, "trace route complete")
            }
        } else if (ttl < maxTtl) {
            ttl++
            doTraceRoute()
        } else {
            Logger.d(TAG, "trace route complete. already max ttl")
            logTraceResults()
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "on destroy");
        // Whole seconds since onHandleIntent set mStartTime.
        Logger.d(TAG, "execute time:", (System.currentTimeMillis() - mStartTime) / 1000, "s");
    }

    override fun onHandleIntent(intent: Intent?) {
        val task = intent?.getStringExtra(TASK_TRACE_ROUTE)
        if (task == TRACE_ROUTE_TASK) {
            // mUrl must be assigned before doTraceRoute, because it is lateinit and is read by
            // runPing.
            mUrl = intent!!.getStringExtra(TRACE_ROUTE_URL)
            mStartTime = System.currentTimeMillis();
            Logger.d(TAG, "TRACER_ROUTE_TASK start:", mUrl);
            doTraceRoute();
        }
    }

}
