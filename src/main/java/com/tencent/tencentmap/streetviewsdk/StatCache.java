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

/**
 * Process-wide counters persisted to streetsdkuo.dat. Counts are accepted only while loaded is
 * true.
 */
public class StatCache
{
    private static StatCache instance = null;
    private String deviceId = null;
    private Map<String, Object> cache = new HashMap();
    private boolean loaded = false;

    private StatCache()
    {
    }

    /**
     * Created lazily without locking. reset() drops the instance, so the next call starts with an
     * empty cache.
     */
    public static StatCache getInstance()
    {
        if (instance == null)
            instance = new StatCache();
        return instance;
    }

    /**
     * The layout matches save(): an int entry count, then per entry a length-prefixed string, one
     * separator byte and an int count. The file is deleted only after every entry is read.
     */
    private void loadCache()
            throws Exception
    {
        File localFile = IoUtils.getDataFile("streetsdkuo.dat");
        DataInputStream localDataInputStream = new DataInputStream(new FileInputStream(localFile));
        int i = localDataInputStream.readInt();
        for (int j = 0; ; j++)
        {
            if (j >= i)
            {
                localDataInputStream.close();
                localFile.delete();
                return;
            }
            String str = IoUtils.readString(localDataInputStream);
            // Skips the separator byte written by save().
            localDataInputStream.read();
            this.cache.put(str, Integer.valueOf(localDataInputStream.readInt()));
        }
    }

    /**
     * Only the A_SV_E_S_F count is sent, together with the device id. Other loaded keys are
     * dropped when the cache is cleared.
     */
    private void reportStats()
            throws Exception
    {
        if (!this.cache.containsKey("A_SV_E_S_F"))
            return;
        int i = ((Integer)this.cache.get("A_SV_E_S_F")).intValue();
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("http://ping.map.qq.com/stat?add=500008|");
        localStringBuilder.append(this.deviceId);
        localStringBuilder.append("|").append(i);
        String str = localStringBuilder.toString();
        HttpConnectionFactory.sendRequest(StreetViewLayout.getViewContext(), true, str, "QQ Map Mobile", null);
    }

    /**
     * Ignored until init's thread has finished, and again after save().
     */
    public void countOne(String paramString)
    {
        if (this.loaded)
            addCount(paramString, 1);
    }

    /**
     * Adds to an existing count or starts from 0. Negative amounts are not rejected.
     */
    public void addCount(String paramString, int paramInt)
    {
        Object localObject = (Integer)this.cache.remove(paramString);
        if (localObject == null)
            localObject = Integer.valueOf(0);
        int i = ((Integer)localObject).intValue();
        this.cache.put(paramString, Integer.valueOf(i + paramInt));
    }

    public void init()
    {
        this.deviceId = ((TelephonyManager)StreetViewLayout.getViewContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        new Thread()
        {
            @Override
            public void run()
            {
                // Counting is blocked while saved counts are read, reported and cleared. On any
                // failure the cache is still cleared and counting is re-enabled.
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
                    StatCache.this.cache.clear();
                    StatCache.this.loaded = true;
                }
            }
        }.start();
    }

    /**
     * Disables counting and rewrites the file from scratch. Write errors are swallowed and
     * counting stays disabled.
     */
    public void save()
    {
        this.loaded = false;
        try
        {
            File localFile = IoUtils.getDataFile("streetsdkuo.dat");
            if (localFile.exists())
                localFile.delete();
            DataOutputStream localDataOutputStream = new DataOutputStream(new FileOutputStream(localFile));
            Set<String> localSet = this.cache.keySet();
            localDataOutputStream.writeInt(localSet.size());

            for (String str : localSet)
            {
                int i = ((Integer)this.cache.get(str)).intValue();
                IoUtils.writeString(localDataOutputStream, str);
                // Separator byte that loadCache skips.
                localDataOutputStream.write(0);
                localDataOutputStream.writeInt(i);
            }
            localDataOutputStream.flush();
            localDataOutputStream.close();
        } catch (Exception localException) {
        }
    }

    public void reset()
    {
        this.cache.clear();
        instance = null;
    }
}
