/*
 * Declares, without implementing, one contract that an implementing class must supply to its
 * caller. The contract covers status queries that return booleans, strings and numbers, and record
 * and log sinks that take an int category with a message or raw bytes. It also covers alarm calls
 * keyed by an int id, and lookups that turn a byte array plus an int server_id into a String. The
 * interface holds no state and fixes no call order, so null, empty and failure handling belong to
 * each implementer.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.Conversation;

import java.util.AbstractMap;
import java.util.List;

public interface IWeworkServiceApi {
	void initServiceEngine();
	byte[] getConversationAvatarData(Conversation conversation);

	boolean isAppForeground();
	void deleteMonitorFileContent();
	String getMonitorFileContent();
	void deleteJsMonitorFileContent();
	String getJsMonitorFileContent();
	/**
	 * Thirteen positional parameters, several of the same int or String type. Arguments passed in
	 * the wrong order still compile, so callers must follow the declared order exactly.
	 */
	void addMiniteErrorReport(int alarm_id, String product_id, int error_code, String error_msg, int category_level, String use_scene_id, String ext_info, int error_count, int error_verify, String device_id, String os_type, String app_ver, int network_type);
	void addCommonRecordByVid (int category, String msg, String filter);
	void addCommonRecordByGid (int category, String msg, String filter);
	void addCommonRecordByCorpid(int category, String msg, String filter);
	/**
	 * Differs from addCommonRecordByVid only by the long timeval inserted before filter.
	 */
	void addCommonRecordByVid2 (int category, String msg, long timeval, String filter);


	void autoCheckinFailNotify(String msg);

	void startAutoCheckin(long currentTime, int type);
	void addOssLogInfo(String log);
	void addOssPbLogInfo(int category, byte[] pbdat);
	String getPackageName();
	String getAppVersion();
	String getChannelId();

	boolean isDebug();
	boolean isTestMode();
	boolean isBetaPackage();
	boolean isRDM();
	String getMailServerConfigPath();
	long getSystemTimeMilliSec();
	int getPushType();
	String getDevice();
	String getManufaturer();
	String getModel();
	String getOs();
	String getWifiBssid();
	int getNetType();
	/**
	 * startAlarm and stopAlarm share the int alarm_id, so the id passed to stop must match the one
	 * used to start. Each returns a boolean result.
	 */
	boolean startAlarm(int etime, int alarm_id);
	boolean stopAlarm(int alarm_id);

	String getConversationNameByRemoteId(long remote_id);
	String getConversationPhotoByRemoteId(long remote_id);
	void echoNetworkInfo(String msg);
	String createImageThumbnailPath(String strRemoteId);
	String createImageMidthumbnailPath(String strRemoteId);
	String createVideothumbnailPath(String strRemoteId);
	void chatTaskDoUploadCdnBin(long msg_id, boolean for_upload_image, String file_path, String file_id, String file_aes_key, String file_md5, String image_prefix, int for_msg_type, long cdnkey, String extra);
	/**
	 * Takes two parallel arrays, cdn_url and upload_handler, alongside one msg_id and upload_url.
	 */
	void chatTaskDoRenewCdnBin(long msg_id, String upload_url, String[] cdn_url, int[] upload_handler);

	void PreDownloadImageWithURL(String web_url);
	String getFileLocalPath(byte[] remote_id, int server_id);
	String getVideoLocalPath(byte[] local_data, int server_id);
	String get_backward_local_path(byte[] local_data, int server_id);
	/**
	 * AbstractMap.SimpleEntry serves as a plain Integer/String pair, so the result is an ordered
	 * list of pairs rather than a map that would merge duplicate keys.
	 */
	List<AbstractMap.SimpleEntry<Integer, String>> get_forward_local_path(byte[] remote_id);
	String getImageMessageThumbnailDownloadPath(byte[] local_data, int server_id);
	String getMessageVideoDownloadPath(byte[] local_data, int server_id);
	String getMessageLinkDownloadPath(byte[] local_data, int server_id);
	String getMessageFileDownloadPath(byte[] local_data, int server_id);

	String getZipFileContent();
	boolean deleteAppData();
	/**
	 * Takes a source and a destination path and returns the result as bytes.
	 */
	byte[] fixImageOrientationByPath(String localPath, String savePath);
	String getLanguage();
	String getDeviceId();
}
