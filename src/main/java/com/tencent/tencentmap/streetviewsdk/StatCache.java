/*
 * Keeps named integer counters in memory and persists them to streetsdkuo.dat in the app files
 * folder. init reads the device id, then starts a background thread. That thread loads and deletes
 * any saved file, reports the A_SV_E_S_F count over HTTP, clears the map and sets loaded. countOne
 * ignores calls until loaded is true. save writes the counters and clears loaded; reset clears the
 * map and drops the singleton so the next getInstance creates a new one.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatCache
{
    private static StatCache instance = null;
    private String deviceId = null;
    /**
     * Values are Integer; loadCache, addCount and save all cast them that way.
     */
    private Map<String, Object> cache = new HashMap();
    private boolean loaded = false;

    private StatCache()
    {
    }

    /**
     * Created lazily on the first call; reset sets it back to null.
     */
    public static StatCache getInstance()
    {
        if (instance == null)
            instance = new StatCache();
        return instance;
    }

    /**
     * File layout: an int count, then for each entry a length-prefixed key, one separator byte and
     * an int value. A missing file throws before anything is read. The file is deleted only after
     * every entry is read.
     */
    private void loadCache()
            throws Exception
    {
        File file = IoUtils.getDataFile("streetsdkuo.dat");
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        int entryCount = in.readInt();
        for (int index = 0; ; index++)
        {
            if (index >= entryCount)
            {
                in.close();
                file.delete();
                return;
            }
            String key = IoUtils.readString(in);
            // Skips the zero separator byte that save writes after each key.
            in.read();
            this.cache.put(key, Integer.valueOf(in.readInt()));
        }
    }

    private void reportStats()
            throws Exception
    {
        // Nothing is sent unless the loaded file held this key.
        if (!this.cache.containsKey("A_SV_E_S_F"))
            return;
        int count = ((Integer)this.cache.get("A_SV_E_S_F")).intValue();
        StringBuilder url = new StringBuilder();
        url.append("http://ping.map.qq.com/stat?add=500008|");
        url.append(this.deviceId);
        url.append("|").append(count);
        HttpConnectionFactory.sendRequest(StreetViewLayout.getViewContext(), true, url.toString(), "QQ Map Mobile", null);
    }

    /**
     * Drops counts while loaded is false, that is, before init's thread finishes and after save.
     */
    public void countOne(String key)
    {
        if (this.loaded)
            addCount(key, 1);
    }

    /**
     * Counts whether or not loaded is set. A missing key starts from 0, so addCount("k", 3) twice
     * gives 6.
     */
    public void addCount(String key, int amount)
    {
        Integer count = (Integer)this.cache.remove(key);
        if (count == null)
            count = Integer.valueOf(0);
        this.cache.put(key, Integer.valueOf(count.intValue() + amount));
    }

    /**
     * getDeviceId needs the phone-state permission. If it throws, the exception reaches the caller
     * and the thread never starts.
     */
    public void init()
    {
        this.deviceId = ((TelephonyManager)StreetViewLayout.getViewContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        new Thread()
        {
            @Override
            public void run()
            {
                // Counting is paused while the stored file is read and reported.
                StatCache.this.loaded = false;
                StatCache.this.cache.clear();
                try
                {
                    StatCache.this.loadCache();
                    StatCache.this.reportStats();
                    StatCache.this.cache.clear();
                    StatCache.this.loaded = true;
                    return;
                }
                catch (Exception ex)
                {
                    // A missing or unreadable file lands here. Partly read entries are discarded
                    // and nothing is reported, but counting is still enabled.
                    StatCache.this.cache.clear();
                    StatCache.this.loaded = true;
                }
            }
        }.start();
    }

    public void save()
    {
        // Stops counting: countOne stays inert until init runs again.
        this.loaded = false;
        try
        {
            File file = IoUtils.getDataFile("streetsdkuo.dat");
            if (file.exists())
                file.delete();
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            Set<String> keys = this.cache.keySet();
            out.writeInt(keys.size());

            for (String key : keys)
            {
                int count = ((Integer)this.cache.get(key)).intValue();
                IoUtils.writeString(out, key);
                // Separator byte that loadCache skips when it reads the file back.
                out.write(0);
                out.writeInt(count);
            }
            out.flush();
            out.close();
        } catch (Exception ignored) {
        }
    }

    public void reset()
    {
        this.cache.clear();
        instance = null;
    }
}
