/*
 * Builds a key-check request URL and sends it through the inherited request method, then handles
 * the JSON reply. The URL carries the manifest map key, an encoded device identifier, the network
 * type, the device model, the OS level and details of the host package. checkAuthorization returns
 * early while authInProgress is true. onResponse clears that flag, decodes the body with the given
 * charset and passes it to parseAuthResponse. parseAuthResponse can set SceneStore.keyValid to
 * false and post message 30 to StreetViewLayout. Each parameter builder catches its own failures,
 * so a failed lookup drops that parameter instead of aborting the URL.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ApiKeyAuth extends RequestCallback {
	/**
	 * Cleared by onResponse whatever the outcome. While it is true, checkAuthorization sends
	 * nothing.
	 */
	private static boolean authInProgress = false;

	/**
	 * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
	 * on the first getInstance call.
	 */
	static class SingletonHolder {
		public static final ApiKeyAuth INSTANCE = new ApiKeyAuth();
	}

	public static ApiKeyAuth getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Appends parameters in a fixed order: pf, key, suid, ver, nt, hm, os, then pid/from/psv.
	 * Every piece begins with '&', so rawUrl should already hold a query string. The key, hm and
	 * package pieces may be empty strings.
	 */
	static String buildUrl(String rawUrl) {
		String keyParam = getMapKeyParam();
		StringBuilder suid = new StringBuilder().append("&suid=")
				.append(buildDeviceKey());
		StringBuilder nt = new StringBuilder().append("&nt=").append(
				NetworkUtil2.getNetworkType(SceneStore.context));
		String hmParam = getModelParam();
		StringBuilder osParam = new StringBuilder().append("&os=A").append(
				Build.VERSION.SDK_INT);
		String pkgParam = getPackageParam();
		StringBuilder url = new StringBuilder(rawUrl);
		url.append("&pf=AndSVSdk").append(keyParam).append(suid).append("&ver=1.1.0")
				.append(nt).append(hmParam).append(osParam).append(pkgParam);
		return url.toString();
	}

	/**
	 * Index 64, '.', marks missing positions. encodeBase64 reads indices 0–63 back to front, so a
	 * 6-bit value v selects index 63 - v.
	 */
	private static char[] urlSafeAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_."
			.toCharArray();

	// Base64-like encoding with a reversed URL-safe alphabet; '.' is the padding character
	private static String encodeBase64(byte[] buffer) {
		// Four output chars for each started group of three bytes. For example, 5 bytes give
		// (5+2)/3*4 = 8 chars.
		int length = (buffer.length + 2) / 3 * 4;
		char[] result = new char[length];
		int i = 0;
		int inputIndex = 0;
		while (i < buffer.length) {
			// Packs up to three bytes into a 24-bit value. A missing byte leaves zeros after the
			// shifts.
			int bufPos = (buffer[(i++)] & 0xFF) << 8;
			boolean c1 = i < buffer.length;
			if (c1) {
				bufPos |= buffer[(i++)] & 0xFF;
			}
			int bufPos2 = bufPos << 8;
			boolean c2 = i < buffer.length;
			if (c2) {
				bufPos2 |= buffer[(i++)] & 0xFF;
			}
			// Fills the group from its last char backwards, 6 bits at a time. Example: the single
			// byte 0 gives value 0 for the two leading chars, which maps to index 63, '_', and
			// both missing positions get '.', so the result is "__..".
			result[(inputIndex + 3)] = urlSafeAlphabet[(c2 ? 63 - (bufPos2 & 0x3F)
					: 64)];
			bufPos2 >>= 6;
			result[(inputIndex + 2)] = urlSafeAlphabet[(c1 ? 63 - (bufPos2 & 0x3F)
					: 64)];
			bufPos2 >>= 6;
			result[(inputIndex + 1)] = urlSafeAlphabet[(63 - (bufPos2 & 0x3F))];
			bufPos2 >>= 6;
			result[(inputIndex + 0)] = urlSafeAlphabet[(63 - (bufPos2 & 0x3F))];
			inputIndex += 4;
		}
		return new String(result);
	}

	// Two length bytes, then key1 XORed with key2, then key2 XORed with a fixed mask
	private static String mixBytes(byte[] key1, byte[] key2) {
		// Each length is stored as one byte, so a length above 255 wraps; a 300-byte key records
		// 44. key2 must be non-empty or i % key2.length throws ArithmeticException.
		// buildDeviceKey's "noMac" fallback keeps it non-empty.
		byte[] mixedbuf = new byte[key1.length + key2.length + 2];
		mixedbuf[0] = (byte) key1.length;
		mixedbuf[1] = (byte) key2.length;
		int i = 0;
		// key2 repeats cyclically when it is shorter than key1. With 5 bytes against 2, the mask
		// indices run 0,1,0,1,0.
		for (; i < key1.length; ++i)
			mixedbuf[(i + 2)] = (byte) (key1[i] ^ key2[(i % key2.length)] ^ 0x25);
		i = 0;

		for (; i < key2.length; ++i)
			mixedbuf[(i + 2 + key1.length)] = (byte) (key2[i] ^ 0x36);
		return encodeBase64(mixedbuf);
	}

	/**
	 * Only a reply whose info.error is -1 and whose info.msg is KEY_NOT_EXISTS or MISSING_KEY
	 * invalidates the key. Any other reply, missing fields or malformed JSON leaves state
	 * unchanged.
	 */
	private static void parseAuthResponse(String responseString)
    {
		try
		{
			JSONObject json = new JSONObject(responseString);
			StringBuilder res = new StringBuilder().append("auth res:");
			res.append(responseString);
			SdkLog.log(res.toString());
			if (json.getJSONObject("info").getInt("error") != -1) {
				return;
			}
			String errorMsg = json.getJSONObject("info").getString("msg");

			if ((!errorMsg.equals("KEY_NOT_EXISTS"))
					&& (!errorMsg.equals("MISSING_KEY")))
				return;
			SceneStore.keyValid = false;
			StreetViewLayout.postMessage(30);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * getDeviceId can throw without the phone-state permission, hence the empty catch. The
	 * "noIMEI" and "noMac" fallbacks keep both mixBytes inputs non-empty.
	 */
	private static String buildDeviceKey() {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) SceneStore.context
					.getSystemService("phone");
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}
		if (TextUtils.isEmpty(deviceId))
			deviceId = "noIMEI";
		String mac = getWifiMacAddress();
		if (mac == null)
			mac = "noMac";

		byte[] in1 = deviceId.getBytes();
		byte[] in2 = mac.getBytes();
		StringBuilder devicemac = new StringBuilder().append(deviceId)
				.append("::::").append(mac);
		SdkLog.log(devicemac.toString());
		SdkLog.log(mixBytes(in1, in2));
		return mixBytes(in1, in2);
	}

	/**
	 * Uses the current access point's BSSID with the colons removed. Returns null when there is no
	 * connection info or no BSSID, when the result is all zeros or empty, or on any exception.
	 */
	private static String getWifiMacAddress() {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) SceneStore.context
					.getSystemService("wifi");
			WifiInfo info = wifi.getConnectionInfo();
			if (info == null)
				return null;
			String bssid = info.getBSSID();
			if (bssid == null)
				return null;
			mac = bssid.replace(":", "");
			if ("000000000000".equals(mac))
				return null;
			if ("".equals(mac))
				return null;
		} catch (Exception e) {
			return null;
		}
		return mac;
	}

	/**
	 * Returns an empty string if UTF-8 encoding fails, so hm is left out.
	 */
	private static String getModelParam() {
		String value = "";
		try {
			StringBuilder hm = new StringBuilder().append("&hm=").append(
					URLEncoder.encode(Build.MODEL, "UTF-8"));
			value = hm.toString();
		} catch (UnsupportedEncodingException e) {
		}
		return value;
	}

	/**
	 * pid, from (the app label) and psv (the version name) are added independently. A failed
	 * package lookup drops from and psv but keeps pid; an empty version name drops only psv.
	 */
	private static String getPackageParam() {
		String value = "";
		String from = null;
		String versionCode = null;
		try {
			StringBuilder sb = new StringBuilder().append("&pid=").append(
					URLEncoder.encode(SceneStore.context.getPackageName(), "UTF-8"));
			value = sb.toString();
		} catch (UnsupportedEncodingException e) {
		}
		try {
			PackageManager pm = SceneStore.context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(SceneStore.context.getPackageName(),
					0);
			from = URLEncoder.encode(info.applicationInfo.loadLabel(pm)
					.toString(), "UTF-8");
			String psv = info.versionName;
			if (!TextUtils.isEmpty(psv)) {
				versionCode = URLEncoder.encode(psv, "UTF-8");
			}
		} catch (Exception e) {
		}
		if (from != null) {
			StringBuilder sb = new StringBuilder().append(value).append("&from=")
					.append(from);
			value = sb.toString();
		}
		if (versionCode != null) {
			StringBuilder sb = new StringBuilder().append(value).append("&psv=")
					.append(versionCode);
			value = sb.toString();
		}
		return value;
	}

	/**
	 * Flag 128 is PackageManager.GET_META_DATA, which is required for applicationInfo.metaData to
	 * be filled in.
	 */
	private static String getMapKeyParam() {
		String key = "";
		try {
			PackageManager packageManager = SceneStore.context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(SceneStore.context.getPackageName(), 128);
			String mapkey = applicationInfo.metaData
					.getString("TencentMapSDK");
			key = mapkey;
			String value = URLEncoder.encode(mapkey, "UTF-8");
			key = mapkey;
			StringBuilder sb = new StringBuilder().append("&key=").append(
					value);
			key = mapkey;
			key = sb.toString();
		} catch (Exception localException) {
		}
		return key;
	}

	/**
	 * Clears the flag before anything else, so a failed request does not block later checks. A
	 * false response skips parsing, and decoding errors are swallowed.
	 */
	@Override
	public void onResponse(boolean response, byte[] responsestring,
                           String encoding) {
		authInProgress = false;
		if (!response)
		{
			return;
		}
		try {
			String responseString = new String(responsestring, encoding);
			parseAuthResponse(responseString);
		} catch (Exception e) {
		}
	}

	/**
	 * The reply comes back asynchronously through onResponse.
	 */
	public void checkAuthorization() {
		if (authInProgress) {
			return;
		}
		String apiKeyCheckUrl = buildUrl("http://apikey.map.qq.com/mkey/index.php/mkey/check?output=json");
		SdkLog.log(apiKeyCheckUrl);
		request(SceneStore.context, apiKeyCheckUrl, "", true);
	}
}
