package com.tencent.wecall.talkroom.model;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.statistics.SS;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.AckListener;
import unnamed.AudioManager2;
import unnamed.AppConfig;
import unnamed.AudioRecorder;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.DialogUtil;
import unnamed.EngineConfig;
import unnamed.EngineEventListener;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.HelloRequest;
import unnamed.HelloSender;
import unnamed.Logger3;
import unnamed.MediaConfig;
import unnamed.MeetingDeviceHelper;
import unnamed.MeetingEngine;
import unnamed.MeetingManager;
import unnamed.NetworkMonitor;
import unnamed.RedirectRequest;
import unnamed.ReportManager;
import unnamed.RoomMember;
import unnamed.RoomMemberManager;
import unnamed.StringUtil3;
import unnamed.TalkRoomConstants;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.MediaParams;
import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.MemberList;
import unnamed.TalkRoomProtos.RawPacket;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.RoomRequest;
import unnamed.TalkRoomProtos.RoomStatus;
import unnamed.TalkRoomProtos.TouchEvent;
import unnamed.ThreadUtil;
import unnamed.VoipSettingHelper;

public class TalkRoomService implements Handler.Callback, AckListener,
		EventListener, EngineEventListener {
	public static long lastTalkDuration;
	private boolean autoJoin;
	private boolean connecting;
	private final CallController callController;
	private boolean frontCamera;
	public CallStats callStats;
	private int callData;
	private Timer helloTimer;
	private TimerTask helloTask;
	private TimerTask durationTask;
	private long lastAckTime;
	private Handler mHandler;
	private HashMap<String, Boolean> blockMap;
	private v2engine.ILiveConEngineCallback engineCallback;

	Map<Integer, MemberInfo> memberMap;
	private Map<Long, Integer> roomKeyToCount;
	private Map<Integer, Long> memIdToUin;
	private Map<Long, Long> openIdToUuidMap;
	private Map<Long, Integer> openIdToMemberMap;
	private long syncMemberSeq;
	private boolean isSyncingMembers;

	private AudioRecorder audioDevice;
	private NetworkMonitor networkMonitor;
	private HelloSender engine;
	private EngineConfig activeEngineExtra;

	private boolean mIsMute;

	private int state;

	private String groupId;
	private int roomId;

	private long roomKey;
	private RoomStatus roomExtraInfo;
	private boolean isRecording;
	private boolean isPlaying;
	private boolean isLiveStarted;
	private boolean isSecure;
	public String lastGroupId;
	public int ErrorCode;
	public int errType;

	boolean isGroupCreated;

	/**
	 * Pushes the room's member list to the engine. The non-cloud engine gets plain member ids. The
	 * cloud engine gets uuids serialized as a MemberList. Either way, mic and block state are
	 * reapplied afterwards.
	 */
	private void onMembersChangedToEngine(List<RoomMember> members) {
		if (members == null) {
			Logger3.t("TalkRoomService", new Object[] {
					"onMebersChangedToEngineByIds members is null", });
			return;
		}

		Logger3.t("TalkRoomService", new Object[] {
				"engine onMebersChangedToEngineByIds members.length: ",
				Integer.valueOf(members == null ? 0 : members.size()) });
		if (engine == null) {
			Logger3.t(
					"TalkRoomService",
					new Object[] { "onMebersChangedToEngine engine is null" });
			return;
		}

		if (!isMeetingTencentCloudImpl()) {
			int[] memberIds = new int[members.size()];
			StringBuffer memberIdsForLog = new StringBuffer();
			for (int index = 0; index < members.size(); index++) {
				RoomMember member = members.get(index);
				// The arrays are sized to the whole list, so a null entry is skipped but still
				// leaves a 0 in its slot, and that 0 is sent to the engine.
				if (member == null) {
					continue;
				}
				memberIds[index] = member.getMemberId();
				long openId;
				try {
					openId = Long.parseLong(member.getOpenId());
				} catch (Throwable e) {
					// An open id that fails to parse is stored under key 0. Several such members
					// overwrite each other, and the last one wins.
					openId = 0L;
				}
				this.openIdToMemberMap.put(Long.valueOf(openId),
						Integer.valueOf(memberIds[index]));
				memberIdsForLog.append(memberIds[index]);
				memberIdsForLog.append(",");
			}

			Logger3.t(
					"TalkRoomService",
					new Object[] { "onMebersChangedToEngineByIds memberIds: ",
							memberIdsForLog.toString() });

			engine.updateMembers(memberIds, null);
		} else {
			long[] uuids = new long[members.size()];
			StringBuffer uuidsForLog = new StringBuffer();
			for (int index = 0; index < members.size(); index++) {
				RoomMember member = members.get(index);
				if (member == null) {
					continue;
				}
				uuids[index] = member.getUuid();
				// These maps are only added to here. Stale entries stay until resetState clears
				// them.
				this.memIdToUin.put(Integer.valueOf(member.getMemberId()),
						Long.valueOf(uuids[index]));

				long openId;
				try {
					openId = Long.parseLong(member.getOpenId());
				} catch (Throwable e) {
					openId = 0L;
				}
				this.openIdToUuidMap.put(Long.valueOf(openId),
						Long.valueOf(uuids[index]));
				uuidsForLog.append(uuids[index]);
				uuidsForLog.append(",");
			}

			Logger3.t(
					"TalkRoomService",
					new Object[] {
							"isMeetingTencentCloudImpl onMebersChangedToEngineByIds memberIds: ",
							uuidsForLog.toString() });

			MemberList memberList = buildMemberList(uuids);
			engine.updateMembers(null, MessageNano.toByteArray(memberList));
		}

		notifyEngineMemberGrabbedMic();
	}

	/**
	 * The engine type is chosen only when no engine exists yet. A later change in
	 * isMeetingTencentCloudImpl does not swap an existing engine.
	 */
	private HelloSender getOrCreateEngine() {
		if (this.engine == null) {
			this.engine = (isMeetingTencentCloudImpl() ? new MeetingEngine()
					: new TalkRoomConstants());
		}
		return this.engine;
	}

	private boolean initTalkService() {
		Logger3.d("TalkRoomService", new Object[] { "initService" });

		this.engine = getOrCreateEngine();
		this.engine.init(this.activeEngineExtra, "initService");

		// Captured so the report callbacks below can prefix their data with the group id of this
		// session.
		this.lastGroupId = this.groupId;
		this.errType = 0;
		this.ErrorCode = 0;

		this.engineCallback = new v2engine.ILiveConEngineCallback() {

			@Override
			public void keep_OnOpenSuccess(final boolean isIpv6) {
				// The work is posted to the main looper, so the member sync, audio start and state
				// checks run there and not on the engine's calling thread.
				Handler handler = new Handler(Looper.getMainLooper());

				handler.post(new Runnable() {
					public void run() {
						try {
							Logger3.d("TalkRoomService",
									new Object[] { "keep_OnOpenSuccess",
											"engine OnOpenSuccess" });

							SS.e(
									79505441,
									"voip_conn_data"
											+ (isIpv6 ? "_ipv6" : "_ipv4")
											+ "_succ", 1);

							TalkRoomService.this.callStats.openSuccess = 1;

							TalkRoomService.this.callStats.reportOpenSuccess();

							// The log treats any state other than 4 or 5 as the room having
							// already been left. In that case audio is not started.
							if ((TalkRoomService.this.state != 4)
									&& (TalkRoomService.this.state != 5)) {
								Logger3.t(
										"TalkRoomService",
										new Object[] { "keep_OnOpenSuccess",
												"has exit the talkroom state:%d",
												Integer.valueOf(TalkRoomService.this.state), });
								return;
							}

							List<RoomMember> members = RoomMemberManager.getInstance()
									.getMembers(TalkRoomService.this.groupId);

							// Members are handed to the engine before audio send and receive
							// start.
							TalkRoomService.this.onMembersChangedToEngine(members);
							VoipSettingHelper.adapterRefreshVoipSetting();
							TalkRoomService.this.engine.startAudioSend();
							TalkRoomService.this.engine.startAudioRecv();

							TalkRoomService.this.connecting = true;
							try {
								if (TalkRoomService.this
										.isMeetingTencentCloudImpl()) {
									TalkRoomService.this.initTmMediaComponent();
								} else {
									TalkRoomService.this.initMediaComponent();
								}
							} catch (Throwable e) {
								Logger3.t("TalkRoomService", new Object[] {
										"keep_OnOpenSuccess initMediaComponent:  ",
										e });
							}
							if (TalkRoomService.this.engine != null) {
								TalkRoomService.this.engine
										.setSpeakerOn(AudioManager2.getInstance()
												.isSpeakerphoneOn());
								// With video support, audio is paused when not recording.
								// Otherwise it follows the mute flag.
								TalkRoomService.this.pauseOrResumeAudio(TalkRoomService.this
										.isVideoSupported() ? !TalkRoomService.this.isRecording
										: TalkRoomService.this.mIsMute);
							}
							TalkRoomService.this.callController.onInitSeccess();
						} catch (Throwable e) {
							Logger3.t("TalkRoomService", new Object[] {
									"keep_OnOpenSuccess:  ", e });
						}

						// Only calls without video support schedule the retry below. It still runs
						// if the block above threw.
						if (TalkRoomService.this.isVideoSupported()) {
							return;
						}

						// A zero delay still goes through mHandler's queue, so the retry runs
						// after the current message finishes.
						TalkRoomService.this.mHandler.postDelayed(
								new Runnable() {
									public void run() {
										TalkRoomService.this.scheduleRetry(3,
												TalkRoomService.this.isLiveStarted);
									}
								}, 0L);
					}

				});
			}

			@Override
			public void keep_OnError(int error) {
				Logger3.d("TalkRoomService", new Object[] { "keep_OnError",
						"engine exitTalkRoom engineCallback OnError:",
						Integer.valueOf(error) });

				int reason;
				int extr;
				int status;
				// Errors -1 to -4 map to reasons 112 to 115, engine codes -3003 to -3006 and exit
				// statuses 203 to 206. For example, -2 gives reason 113, code -3004 and status
				// 204. Any other value gives 103, -3007 and 207.
				switch (error) {
				case -4:
					reason = 115;
					extr = -3006;
					status = 206;
					break;
				case -3:
					reason = 114;
					extr = -3005;
					status = 205;
					break;
				case -2:
					reason = 113;
					extr = -3004;
					status = 204;
					break;
				case -1:
					reason = 112;
					extr = -3003;
					status = 203;
					break;
				default:
					reason = 103;
					extr = -3007;
					status = 207;
				}

				CallStats.setEngineErrorCode(extr);
				TalkRoomService.this.callStats.setExitStatus(status);

				// The exit runs on the main thread, reading groupId, roomId and roomKey as they
				// are when the post runs.
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						TalkRoomService.this.exitTalkRoom(
								TalkRoomService.this.groupId,
								TalkRoomService.this.roomId,
								TalkRoomService.this.roomKey, reason, true,
								TalkRoomService.this.getTalkingSeconds());
						TalkRoomService.this.callController.onExit(-200);
					}
				});

			}

			@Override
			public void keep_OnReportEngineRecv(String msg, int rcvDatalen) {
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnReportEngineRecv:", Integer.valueOf(rcvDatalen),
						msg });
				// The report string is the last group id, a comma, then the engine text. For
				// example, group "abc" and message "x" give "abc,x".
				StringBuilder sb = new StringBuilder(
						StringUtil3.nullToEmpty(TalkRoomService.this.lastGroupId));

				sb.append(",");
				sb.append(msg);
				CallStats.reportEngineRecv(sb.toString());
			}

			@Override
			public void keep_OnReportChannel(String msg) {
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnReportChannel:", msg });
				StringBuilder sb = new StringBuilder(
						StringUtil3.nullToEmpty(TalkRoomService.this.lastGroupId));

				sb.append(",");
				sb.append(msg);
				CallStats.reportChannel(sb.toString());
			}

			@Override
			public void keep_OnReportEngineSend(String msg) {
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnReportEngineSend:", msg });
				StringBuilder sb = new StringBuilder(
						StringUtil3.nullToEmpty(TalkRoomService.this.lastGroupId));

				sb.append(",");
				sb.append(msg);
				CallStats.reportEngineSend(sb.toString());
			}

			@Override
			public void keep_OnStatusNotify(int statuType, int statu, int pid) {
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnStatusNotify", Integer.valueOf(statuType),
						Integer.valueOf(statu), Integer.valueOf(pid) });
				// Type 100 passes the device status on. Type 101 resets it. Other types are only
				// logged.
				if (100 == statuType) {
					MeetingDeviceHelper.onDeviceStatus(statu);
				} else if (101 == statuType) {
					MeetingDeviceHelper.onDeviceStatusReset();
				}
			}

			@Override
			public void keep_OnAudioStreamUpdate(final long stream_id,
					final int stream_type) {
			}

			@Override
			public void keep_OnCameraActive(final String stream_id,
					final boolean active) {
			}

			@Override
			public void keep_OnAudioVolumeUpdate(final long stream_id,
					final int vol) {
				// The volume is stored for every stream before throttling, so the map always holds
				// the latest value.
				TalkRoomService.this.roomKeyToCount.put(Long
						.valueOf(stream_id), Integer.valueOf(vol));

				long time = SystemClock.elapsedRealtime();

				// Forward volume updates at most once per second.
				if (time - TalkRoomService.lastTalkDuration < 1000L) {
					return;
				}

				TalkRoomService.lastTalkDuration = time;

				TalkRoomService.this.callController.onAudioVolumeUpdate(stream_id, vol);
			}

			@Override
			public void keep_OnRecvAudio(long stream_id) {
				Logger3.d("TalkRoomService",
						new Object[] { "keep_OnRecvAudio uin:",
								Long.valueOf(stream_id) });
				TalkRoomService.this.callController.onRecvAudio(stream_id);
			}

			@Override
			public void keep_OnRecvRawData(byte[] data, int length) {
				try {
					RawPacket packet = RawPacket.parseFrom(data);
					// Command 666 carries a remote touch event.
					if (packet.cmd == 666) {
						TouchEvent touchEvent = TouchEvent.parseFrom(packet.rawData);
						TalkRoomService.this.callController.onRecvRemoteTouchEvent(touchEvent);
					}
				} catch (Throwable e) {
					Logger3.t("TalkRoomService", new Object[] {
							"keep_OnRecvRawData err:", e.getCause() });
				}
			}

			@Override
			public void keep_OnRecvVideo(String stream_id, long uin,
					boolean isScreenShare) {
				TalkRoomService service = TalkRoomService.this;
				int videoType;
				// Screen share always subscribes with video type 1. Camera video uses the default
				// type.
				if (isScreenShare) {
					videoType = 1;
				} else {
					videoType = service.getDefaultVideoType();
				}
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnRecvVideo uin:", Long.valueOf(uin),
						" stream_id: ", stream_id, " isScreenShare: ",
						Boolean.valueOf(isScreenShare), " ret:",
						service.subscribeVideo(uin, videoType, isScreenShare) });
				TalkRoomService.this.callController.onRecvVideo(stream_id, uin,
						isScreenShare);
			}

			@Override
			public void keep_OnStreamActive(final String stream_id,
					final long uid, final boolean active) {
			}

			@Override
			public void keep_OnChannelSampleReport(boolean used_ipv6,
					int total, int new_count, int old_count) {
				Logger3.d("TalkRoomService",
						new Object[] { "keep_OnChannelSampleReport",
								Boolean.valueOf(used_ipv6),
								Integer.valueOf(total),
								Integer.valueOf(new_count),
								Integer.valueOf(old_count) });
			}

			@Override
			public void keep_OnLogEngine(final String log_info) {
				Logger3.t("LogEngine", new Object[] { log_info });
			}

			@Override
			public void keep_OnNetworkState(final long uid, final int bad) {
				TalkRoomService.this.callController.onNetworkState(uid, bad);
			}

			@Override
			public void keep_OnNotify(int notify_key) {
				Logger3.t("TalkRoomService", new Object[] {
						"keep_OnNotify eventCode: ",
						Integer.valueOf(notify_key) });
				// Notify key 5 sets callData to 1 and sends a hello at once, so the next hello
				// requests carry the new call data.
				if (notify_key == 5) {
					TalkRoomService.this.callStats.notifyReceived = 1;
					TalkRoomService.this.callStats.reportNotify();
					TalkRoomService.this.callData = 1;

					TalkRoomService.this.sendHello();

					ReportManager.getInstance().report(7);
				}
			}

			@Override
			public void keep_OnNetLevelChange(int memberID, int netLevel,
					boolean isSelfChange) {
				Logger3.d("TalkRoomService", new Object[] {
						"keep_OnNetLevelChange memberID: ",
						memberID,
						" myMemberId: ",
						Integer.valueOf(RoomMemberManager.getInstance().getSelfMemberId(
								TalkRoomService.this.groupId)),
						" netLevel: ",
						Integer.valueOf(netLevel),
						" isLocal: ",
						Boolean.valueOf(isSelfChange) });

				TalkRoomService.this.callController.onNetLevelChange(memberID, netLevel,
						isSelfChange);
			}

			@Override
			public void keep_WriteLog(String log) {
				Logger3.d("TalkRoomService",
						new Object[] { "keep_WriteLog log:", log });
			}

			@Override
			public void keep_OnReport(byte[] report_data) {
				try {
					final long meetingId = MeetingManager.getInstance()
							.getMeetingId();
					PvMergeService.getInstance()
							.reportTencentMeetingStatistic(meetingId,
									report_data, new CommonResultCallBack() {
										@Override
										public void onResult(int errorCode) {
											int dataSize = 0;
											if (report_data != null) {
												dataSize = report_data.length;
											}
											Logger3.d("TalkRoomService",
													new Object[] {
															"keep_OnReport data:",
															Integer.valueOf(dataSize),
															" meetingId:",
															Long.valueOf(meetingId),
															" errorCode: ",
															Integer.valueOf(errorCode) });
										}
									});
				} catch (Throwable e) {
					Logger3.d(
							"TalkRoomService",
							new Object[] { "keep_OnReport ", e });
				}
			}

			@Override
			public void keep_OnTips(final String tips) {
				// isGroupCreated keeps a second tips dialog from opening while one is showing.
				// Only the close button clears it, and that button also turns engine tips off
				// globally.
				if (AppConfig.engineTipsEnabled && !TalkRoomService.this.isGroupCreated) {
					TalkRoomService.this.isGroupCreated = true;
					ThreadUtil.runOnUiThread(new Runnable() {
						public void run() {
							try {
								DialogUtil.showDialog(
										ILaunch._CC.get()
												.getTopActivity(), null, tips,
										null, "关闭",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												AppConfig.engineTipsEnabled = false;
												TalkRoomService.this.isGroupCreated = false;
											}
										});
							} catch (Throwable e) {
								Logger3.d("TalkRoomService", new Object[] {
										"keep_OnTipst ", e });
							}
						}
					});
				}
			}
		};
		// Always returns true, whatever happened in init.
		return true;
	}

	private void initTmMediaComponent() {
		try {
			runOnEngineThread(new Runnable() {
				public void run() {
					TalkRoomService.this.startTmVideo();
				}
			});

			Logger3.d("TalkRoomService",
					new Object[] { "keep_OnOpenSuccess initTmMediaCompoent" });
		} catch (Throwable e) {
			Logger3.t("TalkRoomService", new Object[] {
					"keep_OnOpenSuccess initTmMediaCompoent ", e });
		}
	}

	/**
	 * Marks an engine start failure with exit status 101 and init code -2001, then sets bit 0 of
	 * failureFlags.
	 */
	private void onEngineFailed() {
		this.callStats.setExitStatus(101);
		CallStats.setInitErrorCode(-2001);
		reportError(10);

		if (this.callController != null) {
			this.callController.onExit(-300);
		}
		this.callStats.failureFlags |= 1;
	}

	private void showFloatingTip() {
		// The tip is shown once, until something clears the shown flag on MeetingManager.
		if (!MeetingManager.getInstance().isFloatingTipShown()) {
			MeetingManager.getInstance().setFloatingTipShown(true);
			MeetingManager.getInstance()
					.getFloatingTipView()
					.show(ILaunch._CC.get().getTopActivity(), false,
							new View.OnClickListener() {
								public void onClick(View v) {
									MeetingManager.getInstance().getFloatingTipView().setVisible(false);
									MeetingManager.getInstance().setFloatingTipClicked(true);
								}
							});
		}
	}

	/**
	 * Clears all member mappings and per-room flags. The static volume throttle time is reset too,
	 * so the first update in the next room is forwarded at once.
	 */
	private void resetState() {
		setSdkEngineType(0);
		this.syncMemberSeq = 0L;
		this.isSyncingMembers = false;
		this.memberMap.clear();
		this.roomKeyToCount.clear();
		this.memIdToUin.clear();
		this.openIdToUuidMap.clear();
		this.openIdToMemberMap.clear();

		this.roomExtraInfo = null;
		this.isPlaying = false;
		this.isSecure = false;
		this.frontCamera = true;
		lastTalkDuration = 0L;
	}

	private void sendRedirectRequest() {
		// Redirects apply only to the non-cloud engine.
		if (isMeetingTencentCloudImpl()) {
			return;
		}
		// A zero roomId or roomKey means no session is active, so nothing is sent.
		if ((this.roomId == 0) || (this.roomKey == 0L)) {
			Logger3.t("TalkRoomService",
					new Object[] { "sendRedirect mRoomId valid(session ended)" });

			return;
		}

		Logger3.t("TalkRoomService", new Object[] { "sendRedirect",
				this.groupId, Integer.valueOf(this.roomId) });
		this.callStats.onRedirect();

		RedirectRequest redirectRequest = new RedirectRequest(this.groupId,
				this.roomId, this.roomKey, RoomMemberManager.getInstance().getSelfMemberId(
						this.groupId));

		EventBus.getInstance().post(redirectRequest);

		Logger3.t("TalkRoomService",
				new Object[] { "sendRedirect" });
	}

	/**
	 * Whole seconds since the last ack, or 0 if none was seen. For example, an ack 12,500 ms ago
	 * gives 12. This uses the wall clock, so a clock change can skew or negate the result.
	 */
	private int getElapsedSeconds() {
		if (this.lastAckTime == 0L) {
			return 0;
		}
		return (int) ((System.currentTimeMillis() - this.lastAckTime) / 1000L);
	}

	/**
	 * Each step has its own try, so one failure does not skip the rest. The field is cleared in
	 * every case.
	 */
	private void releaseRecorder() {
		if (this.networkMonitor != null) {
			try {
				this.networkMonitor.stopRecord();
			} catch (Throwable e) {
				Logger3.t("TalkRoomService", new Object[] {
						"releaseConpent ", e });
			}

			try {
				this.networkMonitor.setCallback(null);
			} catch (Throwable e) {
				Logger3.t("TalkRoomService", new Object[] {
						"releaseConpent ", e });
			}

			this.networkMonitor = null;
		}
	}

	/**
	 * Video decode stops first, then the recorder, then the audio device is stopped, released and
	 * detached.
	 */
	private void releaseComponents() {
		Logger3.d("TalkRoomService", new Object[] { "releaseConpent" });

		stopVideoDecode();
		releaseRecorder();
		if (this.audioDevice != null) {
			try {
				this.audioDevice.stop();
			} catch (Throwable e) {
				Logger3.t("TalkRoomService", new Object[] {
						"releaseConpent ", e });
			}

			try {
				this.audioDevice.release();
			} catch (Throwable e) {
				Logger3.t("TalkRoomService", new Object[] {
						"releaseConpent ", e });
			}

			try {
				this.audioDevice.setCallback(null);
			} catch (Throwable e) {
				Logger3.t("TalkRoomService", new Object[] {
						"releaseConpent ", e });
			}

			this.audioDevice = null;
		}
	}

	private void notifyEngineMemberGrabbedMic() {
		int voiceMode = RoomMemberManager.getInstance().getVoiceMode(this.groupId);
		Logger3.d(
				"TalkRoomService",
				new Object[] { "notifyEngine OnMemberGrapedMic voiceMode: ",
						Integer.valueOf(voiceMode), this.groupId,
						Integer.valueOf(this.roomId), " mBlockMap: ",
						this.blockMap });
		// Mic holder and seize state apply only in voice mode 1. A mic member id of -1 means there
		// is none to set.
		if ((this.engine != null) && (voiceMode == 1)) {
			int mIdx = RoomMemberManager.getInstance().getMicMemberId(this.groupId, true);
			if (mIdx != -1) {
				this.engine.setMicMemberId(mIdx);
			}
			boolean isSeizeMySelf = RoomMemberManager.getInstance().isSeizeMySelf(this.groupId);
			if (isSeizeMySelf != this.autoJoin) {
				Logger3.d("TalkRoomService", new Object[] {
						"OnMemberGrapedMic isSeizeMySelf: ",
						Boolean.valueOf(isSeizeMySelf) });
			}
			this.autoJoin = isSeizeMySelf;
		}

		// Block states are reapplied to every member on each call, whatever the voice mode.
		for (Map.Entry<String, Boolean> entry : this.blockMap.entrySet()) {
			blockTalking(entry.getKey(),
					entry.getValue().booleanValue());
		}
	}

	/**
	 * Returns null without posting when groupId is empty. Callers such as the hello timer pass
	 * that null on. The engine must be non-null here, because its hello data is read.
	 */
	private HelloRequest sendHello() {
		if (TextUtils.isEmpty(this.groupId)) {
			Logger3.t("TalkRoomService",
					new Object[] { "doHelloVoiceRoom mGroupId is null" });
			return null;
		}
		int selfId = RoomMemberManager.getInstance().getSelfMemberId(this.groupId);

		Logger3.t("TalkRoomService", new Object[] {
				"doHelloVoiceRoom mGroupId: ", this.groupId, " mRoomId: ",
				Integer.valueOf(this.roomId), " mRoomKey: ",
				Long.valueOf(this.roomKey), " selfMemberId: ",
				Integer.valueOf(selfId), " mCallData: ",
				Integer.valueOf(this.callData) });

		HelloRequest request = new HelloRequest(this.groupId, this.roomId,
				this.roomKey, selfId, this.callData, this.engine.getHelloData());

		EventBus.getInstance().post(request);
		return request;
	}

	/**
	 * Only one hello task exists at a time, so repeated calls do nothing until it is cancelled. It
	 * fires at once and then every 5000 ms.
	 */
	private void startHelloTimer() {
		Logger3.t("TalkRoomService", new Object[] { "hello timer start~~" });

		if (this.helloTask != null) {
			Logger3.t(
					"TalkRoomService",
					new Object[] { "dealWithInit enter talkroom not first time" });
			return;
		}

		try {
			this.helloTask = new TimerTask() {

				@Override
				public void run() {
					// Without a room id or group id, the task cancels itself. A later call can
					// then start a fresh one.
					if ((TalkRoomService.this.roomId != 0)
							&& (TalkRoomService.this.groupId != null)) {
						HelloRequest helloRequest = TalkRoomService.this.sendHello();
						TalkRoomService.this.startHelloTimeOut(helloRequest);
						ReportManager.getInstance().report(7);
					} else {
						Logger3.t("TalkRoomService", new Object[] {
								"talkNoopTimer error: roomId %d, talkUsername %s",
								TalkRoomService.this.roomId,
								TalkRoomService.this.groupId });

						TalkRoomService.this.cancelHelloTimerTask();
					}
				}
			};

			this.helloTimer.schedule(this.helloTask, 0L, 5000L);
		} catch (Exception e) {
			Logger3.t("TalkRoomService",
					new Object[] { "startNooper: ", e });
		}
	}

	private void cancelHelloTimeoutTask() {
		try {
			Logger3.t("TalkRoomService",
					new Object[] { "cancelHelloTimeOutTask" });

			if (this.durationTask != null) {
				this.durationTask.cancel();
			}
		} catch (Exception e) {
			Logger3.t("TalkRoomService",
					new Object[] { "cancelHelloTimeOutTask: ", e });
		}
		// The field is cleared even if cancel threw.
		this.durationTask = null;
	}

	private void cancelHelloTimerTask() {
		try {
			Logger3.t("TalkRoomService",
					new Object[] { "cancelHelloTimerTask" });

			if (this.helloTask != null) {
				this.helloTask.cancel();
			}
		} catch (Exception e) {
			Logger3.t("TalkRoomService",
					new Object[] { "cancelHelloTimerTask: ", e });
		}
		// Clearing the field is what lets startHelloTimer schedule a new task.
		this.helloTask = null;
	}

	public interface TimeoutCallback {
		void onTimeout();
	}

	class CreateGroupInfo {
		String authText;
		byte[] buffer;
		MediaConfig mediaConfig;
		byte[] extraBytes2;
		long playId;
		MediaHeader createParam;
		byte[] payload;
		int type;
		int roomType;
		String groupId;
		String sessionId;
		int[] memberIds;
		MediaParams conferenceParam;
		String openGroupId;
		boolean isVideo;
		boolean delayStart;
	}

	class EnterGroupInfo {
		long roomKey;
		int callerRole;
		int roomId;
		RoomRequest enterInfo;
		String groupId;
		boolean hasConfirmed;
	}

	class RoomInfo {
		public boolean hasDelegate;
		public RoomConfig changeInfo;
		public boolean isAudioOnly;
		public String groupid;
		public int roomtype;
		public long roomkey;
		public int roomid;
		public MemberInfo[] members;
	}
}
