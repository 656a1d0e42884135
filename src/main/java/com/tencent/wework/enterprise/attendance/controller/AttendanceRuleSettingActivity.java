/*
 * Drives a screen that creates or edits one attendance check-in rule. On create, SettingState.init
 * reads the launch parameters from the intent: scene 0 starts a new NORMAL rule and scene 1 edits
 * the rule passed in. It then takes an encoded snapshot of the rule. SettingViewHolder rebuilds
 * the RecyclerView items from that state on every refreshList. Item clicks open sub-screens under
 * fixed request codes, and onActivityResult writes their results back into state.rule, revalidates
 * the touched field and refreshes. Saving runs every validator, then asks through an action sheet
 * for a normal or forced add or modify call to AttendanceService; back compares the rule against
 * the snapshot.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.CheckinDate;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.CheckinRule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance.ScheduleInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance.WifiInfoList;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon.CheckinRange;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.OpenDeviceInfo;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.wwchromium.base.Callback;

import unnamed.ActionSheetBuilder;
import unnamed.AppConfig;
import unnamed.ArrayUtils;
import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.CommonTexts.CommonTextLauncher;
import unnamed.DateItem;
import unnamed.DeleteItem;
import unnamed.DialogUtil;
import unnamed.ExperienceItem;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.ListItem;
import unnamed.RuleLocationItem;
import unnamed.Logger;
import unnamed.LongListUtils;
import unnamed.NameItem;
import unnamed.OnItemClickListener;
import unnamed.OptionDialog;
import unnamed.RangeItem;
import unnamed.ResourceUtil;
import unnamed.BiResultCallback;
import unnamed.RuleTypeItems.ScheduleItem;
import unnamed.RuleTypeItems.UnrestrainItem;
import unnamed.SettingAdapter;
import unnamed.SettingAdapter.SpacerItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@SuppressWarnings("ConstantConditions") public class AttendanceRuleSettingActivity
        extends SuperActivity {
	private static final String TAG = "AttendanceRuleSettingActivity";
	
	private SettingViewHolder viewHolder = new SettingViewHolder();
	private SettingState state = new SettingState();
	/**
	 * Stays null until SettingState.init reads it from the intent. buildList, save, the view
	 * holder and the request methods all read scene, guide or from, so onCreate must run
	 * state.init before any of them.
	 */
	private LaunchParams launchParams = null;
	private Handler mHandler = new Handler();
	
	/**
	 * Packs the params with LaunchParams.putParams, whose extra keys are the ones
	 * LaunchParams.fromIntent reads back when the screen starts.
	 */
	public static Intent createIntent(Context context, LaunchParams params) {
		Intent intent = new Intent();
		intent.setClass(context, AttendanceRuleSettingActivity.class);
		intent = LaunchParams.putParams(intent, params);
		return intent;
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; onTPFEvent rebuilds the list when this
	 * topic arrives.
	 */
	private static String[] TOPICS = {
			"event_topic_rule_refresh"
	};
	
	private void selectUserAndDepartment() {
		Logger.v(TAG, "AttendanceRuleSettingActivity.startSelectUserAndDepartment",
				"vids", Arrays.toString(state.rule.getRangeVids()));
		Logger.v(TAG, "AttendanceRuleSettingActivity.startSelectUserAndDepartment",
				"partyIds", Arrays.toString(state.rule.getRangePartyIds()));
		Logger.v(TAG, "AttendanceRuleSettingActivity.startSelectUserAndDepartment",
				"tags", Arrays.toString(state.rule.getRangeTagIds()));
		
		// The identity code chooses which range limits the member picker: 2 uses the range the
		// service reports for the current user, 3 uses the rule's group-manage range, and any
		// other value goes to the unrestricted flow in the default branch.
		int role = AttendanceService.getService().getCheckinManageRuleIndenity();
		Logger.v(TAG, "AttendanceRuleSettingActivity.startSelectUserAndDepartment",
				"role", role);
		
		switch (role) {
			case 2: {
				CheckinRange checkinRange = AttendanceService.getService()
						.getCheckinResponsibleRange();
				selectCheckinRange(checkinRange);
				break;
			}
			case 3:
				// A rule without group-manage info passes null, and openContactPicker then
				// launches no picker from the add button.
				selectCheckinRange(state.rule.getGroupManageInfo() == null ? null
						: state.rule.getGroupManageInfo().range);
				break;
			default: //已有范围时打开范围展示界面，否则打开H5选择器
				// Both branches end in handleRangeChanged. The display screen returns under
				// request code 11 and the H5 selector under 10, and onActivityResult routes both
				// to the same handler. The display screen gets no add-button listener here, unlike
				// selectCheckinRange.
				if (state.rule.hasValidRange()) {
					state.rule.getVisualRange(new Callback<VisualRange>() {
						@Override public void onResult(VisualRange visualRange) {
							onRangeSelected(visualRange);
						}
						
						public void onRangeSelected(VisualRange visualRange) {
							// A null visual range is replaced with an empty one so the display
							// screen always receives an object; rule permission bit 2 is passed as
							// its flag.
							IEnterprise.get()
									.startAttendanceRuleRangeDisplayActivity(
											AttendanceRuleSettingActivity.this,
											ResourceUtil.getString(2131822074),
											visualRange == null ? new VisualRange() : visualRange, 11,
											state.rule.hasPermission(2L),
											null);
						}
					});
				} else {
					Intent intent = IWeb.get().createIntentForH5Selector(
							AttendanceRuleSettingActivity.this,
							ResourceUtil.getString(2131822074));
					startActivityForResult(intent, 10);
				}
				break;
		}
	}
	
	/**
	 * @param checkinRange 如果范围没有值就传{@code null}
	 */
	private void selectCheckinRange(CheckinRange checkinRange) {
		// Resolves the rule's current range asynchronously, then opens the range display screen
		// with a listener. The listener's add button opens a contact picker limited to
		// checkinRange. Each selection there is merged into the range being edited on the display
		// screen and also applied to the rule at once.
		state.rule.getVisualRange(new Callback<VisualRange>() {
			@Override public void onResult(VisualRange visualRange) {
				onRangeSelected(visualRange);
			}
			
			public void onRangeSelected(VisualRange visualRange) {
				VisualRangeParamListener listener = new VisualRangeParamListener() {
					@Override public void onAddButtonClicked(Activity pickerActivity) {
						Logger.v(TAG, "AttendanceRuleSettingActivity.onAddBtnClicked");
						// Starts from every id already in the rule, then tries to replace that set
						// with the contact ids currently shown on the picker screen, so items
						// added but not yet saved count too. If extraction throws, the rule's ids
						// stay in use and the failure is only logged.
						Set<Long> excludeVids = state.rule.getAllRangeIds(); //默认先排除掉规则里已有的vids
						try {
							//优先使用范围编辑界面里已有的vids
							excludeVids = Attendances.IdArrayUtils.toIdSet(
									Attendances.VisualRangeUtils.extractVids(
											IEnterprise.get()
													.getVisualRange_EnterpriseAppManagerVisualRangeActivity(
															pickerActivity)));
						}
						catch (Throwable e) {
							Logger.e(TAG, "selectCheckinRanage onAddBtnClicked getFixVidSet fail",
									excludeVids);
						}
						// The excluded set goes into the picker's selectedIds, and request code
						// 1000 is handed to the specified-range data provider.
						openContactPicker(AttendanceRuleSettingActivity.this,
								ResourceUtil.getString(2131822074),
								1000, pickerActivity, excludeVids,
								checkinRange,
								new BiResultCallback<Activity, List<ChooseItem>>() {
									@Override
									public boolean call(Activity activity, List<ChooseItem> newVisualRangeParts) {
										if (pickerActivity != null) {
											// Reads the picker screen's range again at callback
											// time rather than reusing the one captured earlier,
											// because the user may have changed it meanwhile. When
											// both the range and the new parts are non-null, it
											// merges them, pushes the merged range back into the
											// display screen and applies it to the rule. Otherwise
											// nothing changes.
											VisualRange newVisualRange = IEnterprise.get()
													.getVisualRange_EnterpriseAppManagerVisualRangeActivity(
															pickerActivity);
											if (newVisualRangeParts != null && newVisualRange != null) {
												newVisualRange = Attendances.VisualRangeUtils.merge(
														newVisualRange, newVisualRangeParts);
												
												IEnterprise.get()
														.updateView_EnterpriseAppManagerVisualRangeActivity(
																pickerActivity, newVisualRange);
												
												handleRangeChanged(newVisualRange);
											}
										}
										return false;
									}
								});
					}
				};
				
				IEnterprise.get().startAttendanceRuleRangeDisplayActivity(
						AttendanceRuleSettingActivity.this,
						ResourceUtil.getString(2131822074),
						visualRange == null ? new VisualRange() : visualRange, 11,
						state.rule.hasPermission(2L),
						listener
				);
			}
		});
	}
	
	/**
	 * Builds multi-select choose parameters that allow an empty selection and hide tags, then
	 * opens the common chooser. Its data provider is restricted to the vid, party and tag ids of
	 * checkinRange. The chosen items reach cb together with pickerActivity.
	 */
	static void openContactPicker(Activity context,
								  String title,
								  int requestCode,
								  final Activity pickerActivity,
								  Set<Long> fixedSelectedVids,
								  CheckinRange checkinRange,
								  final BiResultCallback<Activity, List<ChooseItem>> cb) {
		CommonChooseParams chooseParams = new CommonChooseParams();
		chooseParams.title = title;
		chooseParams.multiSelect = true;
		chooseParams.showSelectAll = false;
		chooseParams.allowEmptySelection = true;
		chooseParams.confirmBtnTextResId = 2131823994;
		chooseParams.confirmBtnCountTextResId = 2131823995;
		chooseParams.selectedMode = 0;
		
		ContactItemChooseDataProvider_Params chooseDataProviderParams = new ContactItemChooseDataProvider_Params();
		chooseDataProviderParams.chooseParams = chooseParams;
		chooseDataProviderParams.showTags = false;
		chooseDataProviderParams.selectedIds = fixedSelectedVids;
		
		// With no range there is nothing to restrict the chooser to, so the method returns and
		// nothing is launched; the params built above are discarded.
		if (checkinRange == null) {
			return;
		}
		
		context.startActivity(MK.service(ICommonChoose.class)
				.obtainIntent(
						context, chooseParams,
						IContact.get()
								.initCommonSpecifiedRangeChooseDataProvider(
										context,
										chooseDataProviderParams,
										requestCode,
										checkinRange.vid,
										checkinRange.partyId,
										checkinRange.tagid,
										new ChooseCallback<ChooseItem>() {
											// Forwards pickerActivity, not the chooser's own
											// activity argument, so that cb can read and update
											// the range display screen. A null list is logged as
											// "null" and still forwarded.
											@Override
											public boolean onSelectReulst(Activity activity,
																		  boolean sendMsg,
																		  boolean isGroup,
																		  List<ChooseItem> selectedItems) {
												
												Logger.v(TAG, "onSelectReulst ",
														selectedItems == null ? "null" : selectedItems.size());
												if (cb != null) {
													cb.call(pickerActivity, selectedItems);
												}
												return false;
											}
											
											@Override
											public boolean onPreItemSelected(Activity activity,
																			 ChooseItem currentItem,
																			 boolean sendMsg,
																			 List<ChooseItem> currentSelectedItems) {
												return false;
											}
											
											@Override
											public void loadDataList(ChooseItem groupItem,
																	 List<ChooseItem> filterItems,
																	 List<ChooseItem> selectedList,
																	 int pageNo,
																	 ChooseHolder<ChooseItem> chooseHolder) {
											}
										})));
	}
	
	/**
	 * Called first by validateAll so that flags left over from an earlier attempt cannot fail a
	 * save on their own. The single-field validators clear only their own flags.
	 */
	private void resetErrorFlags() {
		state.nameError = false;
		state.rangeError = false;
		state.dateError = false;
		state.locationError = false;
		state.wifiError = false;
		state.ruleLimitError = false;
		state.textError = false;
		state.scheduleError = false;
	}
	
	/**
	 * Holds everything the list is built from: the rule being edited, one error flag per field,
	 * item objects reused across rebuilds and the snapshot used to detect unsaved changes.
	 * buildList reads the flags to mark the matching items.
	 */
	class SettingState {
		Rule rule = new Rule();
		
		boolean nameError = false;           //名称
		boolean rangeError = false;          //生效范围
		boolean dateError = false;           //日期
		boolean locationError = false;       //地点
		boolean wifiError = false;           //wifi
		boolean ruleLimitError = false;
		boolean textError = false;
		boolean scheduleError = false;       //排班
		
		/**
		 * Defaults to 1 and is replaced by the corporation member count in init if that call does
		 * not throw.
		 */
		int memberCount = 1;
		
		/**
		 * Cleared and refilled by buildList; the adapter is bound to this same list, and
		 * handleItemClick looks up click positions in it.
		 */
		List<ListItem> items = new ArrayList<ListItem>();
		/**
		 * Null until loadDeviceList succeeds. buildList passes it to the location item as is, and
		 * showUnavailableDevices then finds no names.
		 */
		List<OpenDeviceInfo> devices;
		
		/**
		 * These items are created once and have their data reset on each rebuild, while the date,
		 * unrestrain and schedule items are created anew every time.
		 */
		NameItem nameItem = new NameItem();
		RangeItem rangeItem = new RangeItem();
		RuleLocationItem locationItem = new RuleLocationItem();
		DeleteItem deleteItem = new DeleteItem();
		ExperienceItem experienceItem = new ExperienceItem();
		/**
		 * Carries the rule's overtime info JSON. Its type 12 makes handleItemClick open the
		 * overtime settings screen under request code 13.
		 */
		ListItem<String> textItem = new ListItem<String>(12) {
		};
		
		/**
		 * 保存入口时候的md5
		 */
		private String savedMd5 = "";
		
		/**
		 * Order matters here. Scene 1 takes the rule from the intent and, for a free rule, starts
		 * a vid fetch and adds the default schedule if it is missing. Scene 0 then replaces the
		 * rule with a new NORMAL one. Remind times are set up last, before the snapshot, so that
		 * opening the screen without edits compares equal in goBack.
		 */
		void init() {
			launchParams = LaunchParams.fromIntent(getIntent());
			
			if (launchParams.scene == 1) {
				state.rule = launchParams.rule;
				
				//若是弹性排班规则，则进行初始化
				if (state.rule.isFreeRule()) {
					//请求vid，暂时不处理回调
					state.rule.fetchVidsByTagAndDept(new Callback<Integer>() {
						@Override
						public void onResult(Integer result) {
							Logger.v(TAG, "Data.init.requestVidsWithTagDepartIdAndCacheIt.onResult", result);
						}
					});
					
					//判断是否有默认的“休息”班次，没有的话则自动加上
					if (!state.rule.hasDefaultSchedule()) {
						state.rule.ensureDefaultSchedule();
						// The notice is shown only on non-release builds; the default schedule is
						// added in every build.
						if (!AppConfig.isReleaseBuild()) {
							Attendances.Dialogs.showMessage(
									AttendanceRuleSettingActivity.this,
									"Debug信息：当前规则没有默认的【休息】排班！\n已经自动加上了",
									"好的");
						}
					}
				}
			}
			
			Logger.v(TAG, "Data.init", Rule.ruleToString(state.rule));
			
			// Keeps 1 as the fallback when the member count call throws.
			memberCount = 1;
			try { //获取公司里的人数
				state.memberCount = DepartmentService.getDepartmentService().GetCorpMembersCount();
			}
			catch (Throwable e) {
				Logger.v(TAG, "Data.init", e);
			}
			
			if (launchParams.scene == 0) {
				state.rule = Rule.createRule(Rule.CreateRuleType.NORMAL);
			}
			
			//初始化提醒时间
			if (state.rule != null) {
				state.rule.initRemindTime();
			}
			
			// Taken after initRemindTime, so the snapshot includes the same remind-time setup that
			// goBack reapplies through fillRemindTime before it compares.
			savedMd5 = state.rule.toEncodedString();
			
			Logger.v(TAG, "Data.init", "md5", savedMd5);
		}
	}
	
	/**
	 * 构建设置列表的条目
	 */
	private void buildList() {
		// The rebuild always starts empty and adds, in order: name, range, the rule-type item,
		// location, the overtime text item for types 0 and 1, a spacer, the delete item and the
		// experience item. The last two appear only under the conditions below. Positions in this
		// list are the click positions that handleItemClick receives.
		state.items.clear();
		
		//名称
		state.nameItem.setData(state.rule);
		state.items.add(state.nameItem);
		//生效范围
		state.rangeItem.setData(state.rule, state.nameError
				, state.rangeError, launchParams.guide);
		state.items.add(state.rangeItem);
		//按规则类型添加条目
		if (state.rule.getRuleType() == 0) {
			// Type 0 shows the fixed check-in dates, type 2 the unrestrained workdays with
			// textError, and type 1 the schedule with scheduleError; any other type adds no
			// type-specific row.
			state.items.add(new DateItem(state.rule.getFixDates(), false));
		}
		else if (state.rule.getRuleType() == 2) {
			state.items.add(new UnrestrainItem(state.rule.getUnrestrainWorkdays(), state.textError));
		}
		else if (state.rule.getRuleType() == 1) {
			state.items.add(new ScheduleItem(state.rule, state.scheduleError));
		}
		
		// The location item also receives the device flag from the service and the device list,
		// which is still null until loadDeviceList returns.
		state.locationItem.setData(state.rule, AttendanceService.getService().hasDevices
				, state.locationError, state.wifiError, launchParams.guide, state.devices
				, state.ruleLimitError);
		state.items.add(state.locationItem);
		
		// Only types 0 and 1 get the overtime text row; type 2 and any other type skip it.
		boolean showTextSetting = false;
		if (state.rule.getRuleType() == 0) {
			showTextSetting = true;
		}
		else if (state.rule.getRuleType() == 1) {
			showTextSetting = true;
		}
		
		if (showTextSetting) {
			String otIfoJson = state.rule.getOtInfoJson();
			state.textItem.setData(otIfoJson);
			state.items.add(state.textItem);
		}
		
		state.items.add(new SpacerItem());
		
		//删除按钮
		if (launchParams.scene == 1
				&& AttendanceService.getService().showDeleteOrRuleManagerOptionInRuleSettings(
				Rule.buildCheckinRule(state.rule, true))) {
			// The delete row appears only when editing an existing rule and the service allows
			// delete or rule-manager options for the rule as it would be built with the force flag
			// set.
			state.items.add(state.deleteItem);
		}
		//引导模式
		if (launchParams.guide && launchParams.scene == 0) {
			// The experience row appears only in guide mode when creating a new rule.
			state.items.add(state.experienceItem);
		}
	}
	
	/**
	 * Applies fillRemindTime before encoding so the comparison matches how the snapshot was taken.
	 * If the encodings are equal, for example after opening and leaving without edits, the screen
	 * finishes. Any difference shows the notice dialog instead and the screen stays open.
	 */
	private void goBack() {
		if (state.rule != null) {
			state.rule.fillRemindTime();
		}
		
		String currentMd5 = state.rule.toEncodedString();
		Logger.v(TAG, "ViewHolder.onTopBarViewButtonClicked", "md5", currentMd5);
		if (!state.savedMd5.equals(currentMd5)) {
			Attendances.showNoticeDialog(AttendanceRuleSettingActivity.this);
		}
		else {
			finish();
		}
	}
	
	/**
	 * Splits the selection by type into three id lists and replaces the rule's whole range with
	 * them. For example, entries contact "5", party "2" and tag "9" give vids [5], partyIds [2]
	 * and tagIds [9]. Entries of any other type are dropped. Ids go through Long.valueOf, so a
	 * non-numeric id throws NumberFormatException. A null range or selection list leaves the rule
	 * untouched.
	 */
	private void handleRangeChanged(VisualRange visualRange) {
		if (visualRange == null || visualRange.selectList == null) {
			return;
		}
		
		List<Long> newVids = new ArrayList<>();
		List<Long> newPartyIds = new ArrayList<>();
		List<Long> newTagIds = new ArrayList<>();
		for (VisualRange.InternalData data : visualRange.selectList) {
			Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult_handleRangeChanged",
					data.type, data.id, data.name);
			if (data.type.equals("contact")) {
				newVids.add(Long.valueOf(data.id));
			}
			else if (data.type.equals("party")) {
				newPartyIds.add(Long.valueOf(data.id));
			}
			else if (data.type.equals("tag")) {
				Attendances.cacheTagName(data.id, data.name); //缓存标签名
				newTagIds.add(Long.valueOf(data.id));
			}
		}
		
		final long[] vids = LongListUtils.toLongArray(newVids);
		final long[] partyIds = LongListUtils.toLongArray(newPartyIds);
		final long[] tagIds = LongListUtils.toLongArray(newTagIds);
		
		Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult_handleRangeChanged",
				"----------------------------------");
		Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult_handleRangeChanged",
				"vids", Arrays.toString(vids));
		Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult_handleRangeChanged",
				"partyIds", Arrays.toString(partyIds));
		Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult_handleRangeChanged",
				"tagIds", Arrays.toString(tagIds));
		
		state.rule.setRange(vids, partyIds, tagIds);
		//范围变了，重新拉取vid后刷新班次循环
		if (state.rule.isFreeRule()) {
			state.rule.fetchVidsByTagAndDept(new Callback<Integer>() {
				@Override
				public void onResult(Integer result) {
					Logger.v(TAG, "AttendanceRuleSettingActivity.requestVidsWithTagDepartIdAndCacheIt.onResult",
							result);
					if (result == 0) { //成功了
						state.rule.refreshScheduleCycles();
					}
				}
			});
		}
		//刷新界面
		state.rangeError = false;
		// The range error is cleared just before this rebuild so the range row no longer shows as
		// failing.
		viewHolder.refreshList();
	}
	
	/**
	 * cleanTimeOptions is used both when building the CheckinRule and as the service's delete
	 * flag, and the report sends 3 for it and 2 otherwise. On code 0 the result is set to OK, the
	 * screen finishes and a topic event with code 3 is posted. Code 902 shows a dialog, and any
	 * other non-zero code shows a toast.
	 */
	private void deleteRule(final boolean cleanTimeOptions) {
		Logger.v(TAG, "AttendanceRuleSettingActivity.deleteRule", cleanTimeOptions);
		SS.report(78502610, "checkin_app_del_rule_save_click", cleanTimeOptions ? 3 : 2);
		final CheckinRule rule = Rule.buildCheckinRule(state.rule, cleanTimeOptions);
		Logger.v(TAG, "AttendanceRuleSettingActivity.deleteRule", Attendances.RuleFormatter.format(rule));
		
		AttendanceService.getService().DelAttendOption(rule, cleanTimeOptions, new ICommonResultCallback() {
			@Override
			public void onResult(int resultCode) {
				dismissProgress();
				Logger.t(TAG, "deleteRule", resultCode);
				if (resultCode != 0) {
					if (resultCode == 902) {
						DialogUtil.showDialog(
								AttendanceRuleSettingActivity.this,
								null,
								ResourceUtil.getString(2131822150),
								ResourceUtil.getString(2131824089),
								null);
					}
					else {
						ToastUtil.showToast(ResourceUtil.getString(2131822449), Toast.LENGTH_SHORT);
					}
				}
				else {
					//弹出成功提示和退出页面
					ToastUtil.showToast(ResourceUtil.getString(2131822451), Toast.LENGTH_SHORT);
					setResult(Activity.RESULT_OK);
					finish();
					
					//刷新规则列表
					ResourceUtil.getEventCenter().post(
							"event_topic_attendance"
							, 3
							, 0, 0, null);
				}
			}
		});
		// The progress is shown after the delete request is issued; the callback dismisses it
		// whatever the result.
		showProgress(ResourceUtil.getString(2131822450));
	}
	
	/**
	 * Only rule type 2 is checked here: it needs at least one unrestrained workday, and null or
	 * empty fails. All other types pass.
	 */
	private boolean validateCommonText(boolean showToast) {
		state.textError = false;
		if (state.rule.getRuleType() == 2) {
			if (ArrayUtils.isEmpty(state.rule.getUnrestrainWorkdays())) {
				if (showToast) {
					ToastUtil.showToastRes(2131822321, Toast.LENGTH_SHORT);
				}
				state.textError = true;
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * A free rule fails when the schedule list is null or empty, or holds just one schedule whose
	 * id is 0. For example, [id 0] fails while [id 0, id 5] passes. Rules that are not free always
	 * pass.
	 */
	private boolean validateSchedule(boolean showToast) {
		state.scheduleError = false;
		if (state.rule.isFreeRule()) {
			ScheduleInfo[] scheduleList = state.rule.getScheduleList();
			if ((scheduleList == null) || (scheduleList.length == 0) ||
					(scheduleList.length == 1 && scheduleList[0].scheduleId == 0)) {
				if (showToast) {
					ToastUtil.showToastRes(2131822467, Toast.LENGTH_SHORT);
				}
				state.scheduleError = true;
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A name that is blank after trimming fails. So does one longer than 40 characters, counted on
	 * the untrimmed name, which matches the 40-character input limit given to the name editor.
	 * Either failure sets nameError, and a valid name clears it.
	 */
	private boolean validateName(boolean showToast) {
		String ruleName = state.rule.getName();
		boolean valid = true;
		state.nameError = false;
		if (ruleName.trim().equals("")) {
			valid = false;
			if (showToast) {
				ToastUtil.showToast(ResourceUtil.getString(2131822304),
						Toast.LENGTH_SHORT);
			}
		}
		else if (ruleName.length() > 40) {
			valid = false;
			if (showToast) {
				ToastUtil.showToastRes(2131822463, Toast.LENGTH_SHORT);
			}
		}
		
		if (!valid) {
			state.nameError = true;
		}
		
		return valid;
	}
	
	/**
	 * Sets rangeError to the inverse of hasValidRange, so a later call after a valid selection
	 * clears a failure shown earlier.
	 */
	private boolean validateScope(boolean showToast) {
		boolean valid = true;
		valid = state.rule.hasValidRange();
		if (!valid) {
			state.rangeError = true;
			if (showToast) {
				ToastUtil.showToast(ResourceUtil.getString(2131822467), Toast.LENGTH_SHORT);
			}
		}
		else {
			state.rangeError = false;
		}
		
		return valid;
	}
	
	/**
	 * Fails on null or empty fixed dates and sets dateError; otherwise clears it.
	 */
	private boolean validateDates(boolean showToast) {
		boolean valid = true;
		CheckinDate[] dates = state.rule.getFixDates();
		if (dates == null || dates.length == 0) {
			if (showToast) {
				ToastUtil.showToast(ResourceUtil.getString(2131822467), Toast.LENGTH_SHORT);
			}
			valid = false;
			state.dateError = true;
		}
		else {
			state.dateError = false;
		}
		
		return valid;
	}
	
	/**
	 * Unless the checkin type is 2, at least one location or one WiFi entry is required. Having
	 * either one passes. A failure sets both flags together, because the two share one row.
	 */
	private boolean validateLocationOrWifi(boolean showToast) {
		boolean valid = true;
		state.locationError = state.wifiError = false;
		
		//打卡类型为2时不校验地点和wifi
		boolean skipLocationCheck = state.rule.getCheckinType() == 2;
		if (!skipLocationCheck) {
			if ((state.rule.locationItems == null || state.rule.locationItems.size() == 0) &&
					(state.rule.getWifiList() == null || state.rule.getWifiList().size() == 0)) {
				if (showToast) {
					ToastUtil.showToast(ResourceUtil.getString(2131822467), Toast.LENGTH_SHORT);
				}
				
				valid = false;
				state.locationError = state.wifiError = true;
			}
		}
		
		return valid;
	}
	
	private boolean validateReserved(boolean showToast) {
		boolean valid = true;
		
		return valid;
	}
	
	/**
	 * Every type-independent check runs, then exactly one check chosen by rule type: 0 checks
	 * dates, 1 the schedule and 2 the workdays. A rule type outside 0 to 2 gets no type-specific
	 * check.
	 */
	private boolean validateAll(boolean showToast) {
		resetErrorFlags();
		
		validateName(showToast);
		validateScope(showToast);
		validateLocationOrWifi(showToast);
		validateReserved(showToast);
		
		switch (state.rule.getRuleType()) {
			case 0:
				validateDates(showToast);
				break;
			case 1:
				validateSchedule(showToast);
				break;
			case 2:
				validateCommonText(showToast);
				break;
		}
		
		// The result is read from the flags, not from the validators' return values. Every
		// validator above runs with no short-circuit, so one save attempt marks every failing
		// field at once and may show several toasts. resetErrorFlags clears every flag first,
		// including textError and scheduleError.
		return !(state.nameError || state.rangeError ||
				state.dateError || state.locationError ||
				state.wifiError || state.ruleLimitError ||
				state.textError || state.scheduleError);
	}
	
	/**
	 * The force flag goes both into the built CheckinRule and into AddAttendOption. Progress is
	 * shown only after the request is issued, and the callback dismisses it first on every result
	 * code.
	 */
	private void requestCreate(final boolean doForceSave) {
		Logger.v(TAG, "AttendanceRuleSettingActivity.requestCreate", doForceSave);
		SS.report(78502610, "checkin_app_add_rule_save_click", doForceSave ? 3 : 2);
		CheckinRule rule = Rule.buildCheckinRule(state.rule, doForceSave);
		Logger.v(TAG, "AttendanceRuleSettingActivity.requestCreate", Attendances.RuleFormatter.format(rule));
		
		AttendanceService.getService().AddAttendOption(rule, doForceSave, new AttendanceService.IAttendOptionCallback() {
			@Override public void onResult(int resultCode, long[] vids, long[] partyids, long[] notFindDevices) {
				Logger.t(TAG, "AttendanceRuleSettingActivity.AddAttendOption.onResult", resultCode);
				dismissProgress();
				if (resultCode != 0) {
					switch (resultCode) {
						case 902:
							DialogUtil.showDialog(
									AttendanceRuleSettingActivity.this,
									null,
									ResourceUtil.getString(2131822624),
									ResourceUtil.getString(2131824089),
									null);
							break;
						case 903: //规则范围冲突
							// Code 903 means a range conflict. The conflicting vids and party ids
							// come back in the callback, their names are resolved asynchronously
							// and the toast appears only once they are known.
							Rule.fetchRangeNames(vids, partyids, new Callback<String>() {
								@Override public void onResult(String errorString) {
									ToastUtil.showToast(ResourceUtil.getString(2131822442,
											errorString), Toast.LENGTH_SHORT);
								}
							});
							break;
						default:
							ToastUtil.showToast(ResourceUtil.getString(2131822443), Toast.LENGTH_SHORT);
							break;
					}
				}
				else {
					// A success that lists unfound devices shows the device dialog and keeps the
					// screen open. Only a success with no such devices sets RESULT_OK, finishes
					// and posts the refresh event.
					if (notFindDevices != null && notFindDevices.length > 0) {
						showUnavailableDevices(notFindDevices);
					}
					else {
						if (launchParams.guide) {
							SS.report(78502610, "check_experience_save_click", 1);
						}
						ToastUtil.showToast(ResourceUtil.getString(2131822447), Toast.LENGTH_SHORT);
						setResult(Activity.RESULT_OK);
						finish();
						
						//刷新规则列表
						ResourceUtil.getEventCenter().post(
								"event_topic_attendance"
								, 3
								, 0, 0, null);
					}
				}
			}
		});
		showProgress(ResourceUtil.getString(2131822445));
	}
	
	/**
	 * Mirrors requestCreate but calls ModAttendOption with modify-specific messages and report
	 * names, and it shows the progress before issuing the request.
	 */
	private void requestModify(final boolean doForceSave) {
		Logger.v(TAG, "AttendanceRuleSettingActivity.requestModify", doForceSave);
		SS.report(78502610, "checkin_app_change_rule_save_click", doForceSave ? 3 : 2);
		CheckinRule rule = Rule.buildCheckinRule(state.rule, doForceSave);
		Logger.v(TAG, "AttendanceRuleSettingActivity.requestModify", Attendances.RuleFormatter.format(rule));
		
		showProgress(ResourceUtil.getString(2131822460));
		AttendanceService.getService().ModAttendOption(rule, doForceSave, new AttendanceService.IAttendOptionCallback() {
			@Override public void onResult(int resultCode, long[] vids, long[] partyids, long[] notFindDevices) {
				dismissProgress();
				
				Logger.t("AttendanceService ModAttendOptionReq", resultCode);
				if (resultCode != 0) {
					switch (resultCode) {
						case 902:
							DialogUtil.showDialog(
									AttendanceRuleSettingActivity.this,
									null,
									ResourceUtil.getString(2131822150),
									ResourceUtil.getString(2131824089),
									null);
							break;
						case 903: //规则范围冲突
							Rule.fetchRangeNames(vids, partyids, new Callback<String>() {
								@Override public void onResult(String errorString) {
									ToastUtil.showToast(
											ResourceUtil.getString(2131822442,
													errorString), Toast.LENGTH_SHORT);
								}
							});
							break;
						default:
							ToastUtil.showToast(ResourceUtil.getString(2131822459), Toast.LENGTH_SHORT);
							break;
					}
				}
				else {
					if (notFindDevices != null && notFindDevices.length > 0) {
						showUnavailableDevices(notFindDevices);
					}
					else {
						ToastUtil.showToast(ResourceUtil.getString(2131822461),
								Toast.LENGTH_SHORT);
						setResult(Activity.RESULT_OK);
						finish();
						//刷新规则列表
						ResourceUtil.getEventCenter().post("event_topic_attendance"
								, 3
								, 0, 0, null);
					}
				}
			}
		});
	}
	
	private void showUnavailableDevices(long[] notFindDevices) {
		// Joins the names of the unfound devices with a separator character, matching ids against
		// state.devices. For example, ids [7, 9] with known devices 7 and 9 named A and B give A,
		// separator, B. Ids with no match are skipped, and a null device list gives an empty
		// string.
		StringBuffer devices = new StringBuffer();
		
		for (int i = 0; state.devices != null && i < notFindDevices.length; ++i) {
			for (OpenDeviceInfo device : state.devices) {
				if (notFindDevices[i] != device.deviceid) {
					continue;
				}
				
				devices.append(StringUtil.toSafeString(device.deviceName));
				if (i != notFindDevices.length - 1) {
					devices.append("\u3001");
				}
				break;
			}
		}
		DialogUtil.showDialog(AttendanceRuleSettingActivity.this,
				ResourceUtil.getString(2131822456, devices),
				null,
				ResourceUtil.getString(2131824089),
				null,
				new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						}
					}
				});
	}
	
	/**
	 * Maps the three list values to checkin types: 1 to 0, 2 to 2 and 3 to 3. A choice that equals
	 * the current type changes nothing and skips the refresh; a dismissed dialog passes null and
	 * returns.
	 */
	private void showRoleDialog() {
		List<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(ResourceUtil.getString(2131822610), 1));
		items.add(new ListItem(ResourceUtil.getString(2131822608), 2));
		items.add(new ListItem(ResourceUtil.getString(2131822609), 3));
		
		DialogUtil.showDialog(AttendanceRuleSettingActivity.this, null, items,
				new ListItemClickListener() {
					@Override
					public void onListItemClick(ListItem item) {
						if (item == null) {
							return;
						}
						
						switch (item.value) {
							case 1: {
								if (state.rule.getCheckinType() != 0) {
									state.rule.setCheckinType(0);
									viewHolder.refreshList();
								}
							}
							break;
							case 2: {
								if (state.rule.getCheckinType() != 2) {
									state.rule.setCheckinType(2);
									if (launchParams.scene == 0) {
										validateReserved(false);
									}
									viewHolder.refreshList();
								}
							}
							break;
							case 3: {
								if (state.rule.getCheckinType() != 3) {
									state.rule.setCheckinType(3);
									if (launchParams.scene == 0) {
										validateReserved(false);
									}
									viewHolder.refreshList();
								}
							}
							break;
						}
					}
				}
		);
	}
	
	/**
	 * Only resultCode 0 stores the devices and refreshes. On failure state.devices keeps its
	 * previous value, which is null on first load.
	 */
	private void loadDeviceList() {
		AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback() {
			@Override public void onResult(int resultCode, List<OpenDeviceInfo> devices) {
				if (resultCode == 0) {
					state.devices = devices;
					viewHolder.refreshList();
				}
			}
		});
	}
	
	private void showCheckinModeDialog() {
		OptionDialog.OptionDialogData data = new OptionDialog.OptionDialogData();
		data.items = new ArrayList<>();
		data.title = ResourceUtil.getString(2131822476);
		data.items.add(new OptionDialog.OptionItem(ResourceUtil.getString(2131822478),
				ResourceUtil.getString(2131822479)));
		data.items.add(new OptionDialog.OptionItem(ResourceUtil.getString(2131822482),
				ResourceUtil.getString(2131822481)));
		data.items.add(new OptionDialog.OptionItem(ResourceUtil.getString(2131822480),
				ResourceUtil.getString(2131822483)));
		
		// The preselected index follows the rule type: 0 gives 0, 1 gives 1 and any other type
		// gives 2. The chosen index is then written back directly as the new rule type.
		int ruleType = state.rule.getRuleType();
		int selected = 1;
		if (ruleType == 0) {
			selected = 0;
		}
		else if (state.rule.getRuleType() != 1) {
			selected = 2;
		}
		data.selectedIndex = selected;
		OptionDialog.show(AttendanceRuleSettingActivity.this, data,
				new OptionDialog.OnOptionSelectedListener() {
					@Override
					public void onOptionSelected(int selected) {
						Logger.v(TAG, "AttendanceRuleSettingActivity.onSelected", selected);
						switch (selected) {
							case 0: {
								state.rule.setRuleType(0);
								viewHolder.refreshList();
							}
							break;
							case 1: {
								state.rule.setRuleType(1);
								viewHolder.refreshList();
								// Switching to type 1 starts a vid fetch whose result is ignored;
								// the list has already been rebuilt before it returns.
								state.rule.fetchVidsByTagAndDept(new Callback<Integer>() {
									@Override
									public void onResult(Integer result) {
									}
								});
							}
							break;
							case 2: {
								state.rule.setRuleType(2);
								viewHolder.refreshList();
							}
							break;
						}
					}
				});
	}
	
	/**
	 * Passes the current workdays in as the initial selection; the chosen indexes come back under
	 * request code 9.
	 */
	private void startCommonTextList() {
		CommonTextLauncher.launch(AttendanceRuleSettingActivity.this, 9,
				null, state.rule.getUnrestrainWorkdays());
	}
	
	/**
	 * The schedule editor needs a valid range. A rule at its member limit gets a blocking dialog
	 * instead, and the editor returns its rule under request code 12.
	 */
	private void editSchedule() {
		if (state.rule.hasValidRange()) {
			// 判断是否已超过人数上限
			if (state.rule.isVidLimitReached()) {
				DialogUtil.showDialog(AttendanceRuleSettingActivity.this, null,
						ResourceUtil.getString(2131822383), ResourceUtil.getString(2131823994),
						null, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
			else {
				startActivityForResult(AttendanceScheduleSettingActivity.Companion.createIntent(AttendanceRuleSettingActivity.this, state.rule), 12);
			}
		}
		else {
			ToastUtil.showToastRes(2131822385, Toast.LENGTH_LONG);
		}
	}
	
	/**
	 * fillRemindTime runs before validation so the checks and the built request see the final
	 * remind times. If everything passes, scene 0 offers create and scene 1 offers modify. In each
	 * sheet the first item saves without force, and the second asks for confirmation and then
	 * saves with force. A failure rebuilds the list so the error flags show. Other scenes do
	 * nothing after validation.
	 */
	private void save() {
		if (launchParams.from == 1) {
			SS.report(78502610, "checkin_app_no_rule_add_rule_save", 1);
		}
		
		Logger.v(TAG, "AttendanceRuleSettingActivity.doSave", Attendances.RuleFormatter.format(Rule.buildCheckinRule(state.rule, true)));
		
		//统计首次引导时的保存
		if (Attendances.isFirstGuideLaunchedActivity()) {
			SS.reportCount(78502610, "checkin_app_newcorp_rules_save", 1);
		}
		
		state.rule.fillRemindTime();
		if (validateAll(true)) {
			switch (launchParams.scene) {
				case 0: {
					ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
					sheetBuilder.addItem(ResourceUtil.getString(2131822486),
							new Runnable() {
								@Override
								public void run() {
									requestCreate(false);
								}
							});
					sheetBuilder.addItem(ResourceUtil.getString(2131822485),
							new Runnable() {
								@Override
								public void run() {
									DialogUtil.showDialog(AttendanceRuleSettingActivity.this, null,
											ResourceUtil.getString(2131822439),
											ResourceUtil.getString(2131823994),
											ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if (which == DialogInterface.BUTTON_POSITIVE) {
												requestCreate(true);
											}
										}
									});
								}
							});
					Attendances.showActionSheet(AttendanceRuleSettingActivity.this, sheetBuilder);
				}
				break;
				case 1: {
					ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
					sheetBuilder.addItem(ResourceUtil.getString(2131822486),
							new Runnable() {
								@Override
								public void run() {
									requestModify(false);
								}
							});
					sheetBuilder.addItem(ResourceUtil.getString(2131822485),
							new Runnable() {
								@Override
								public void run() {
									DialogUtil.showDialog(AttendanceRuleSettingActivity.this, null,
											ResourceUtil.getString(2131822441),
											ResourceUtil.getString(2131823994),
											ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if (which == DialogInterface.BUTTON_POSITIVE) {
												requestModify(true);
											}
										}
									});
								}
							});
					Attendances.showActionSheet(AttendanceRuleSettingActivity.this, sheetBuilder);
				}
				break;
			}
		}
		else {
			viewHolder.refreshList();
		}
	}
	
	/**
	 * Returns false, turning the swipe-back gesture off for this screen.
	 */
	@Override public boolean isSwipeBackEnabled() {
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult", "reqCode", requestCode, "resultCode", resultCode);
		switch (requestCode) {
			case 5: {
				if (resultCode == RESULT_OK) {
					String text = CommonEditTextActivity.getResultText(data);
					state.rule.setName(text);
					validateName(false);
					viewHolder.refreshList();
				}
			}
			break;
			case 11: {
				if (resultCode == RESULT_OK) {
					handleRangeChanged(IWeb.get().parseFromActivityResultIntent_VisualRangeWebActivity(data));
				}
			}
			break;
			case 4: {
				if (resultCode == RESULT_OK) {
					// Clears the existing list and adds the returned locations, so the result
					// replaces the earlier locations rather than adding to them.
					state.rule.locationItems.clear();
					List locationItems = AttendanceRuleSettingLocationListActivity.getResultLocations(data);
					state.rule.locationItems.addAll(locationItems);
					validateLocationOrWifi(false);
					viewHolder.refreshList();
				}
			}
			break;
			case 3: {
				if (resultCode == RESULT_OK) {
					WifiInfoList wifiList = AttendanceRuleSettingWifiListActivity.getResultFromIntent(data);
					state.rule.setWifiList(wifiList);
					validateLocationOrWifi(false);
					viewHolder.refreshList();
				}
			}
			break;
			case 1: {
				if (resultCode == RESULT_OK) {
					CheckinDate[] dates = AttendanceRuleTimeListActivity.getCheckinDates(data);
					state.rule.setFixDates(dates);
					validateDates(false);
					viewHolder.refreshList();
				}
			}
			break;
			case 8: {
				if (resultCode == RESULT_OK) {
					// A null rule from the more-settings screen keeps the current rule; a non-null
					// one replaces it completely.
					Rule rule = AttendanceRuleMoreSettingActivity.getRuleFromIntent(data);
					if (rule != null) {
						state.rule = rule;
					}
				}
			}
			break;
			case 9: {
				if (resultCode == RESULT_OK) {
					ArrayList indexList = AttendanceCommonTextListActivity.getSelectedIndexes(data);
					state.rule.setUnrestrainWorkdays(CommonTextLauncher.toLongArray(indexList));
					validateCommonText(false);
					viewHolder.refreshList();
				}
			}
			break;
			case 12: {
				if (resultCode == RESULT_OK) {
					// A parsed schedule rule replaces the current rule and clears scheduleError; a
					// null parse leaves the state and the list as they were.
					Rule rule = AttendanceScheduleSettingActivity.Companion.parseRule(data);
					if (rule != null) {
						Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult", "schedule info updated!!!");
						state.scheduleError = false;
						state.rule = rule;
						viewHolder.refreshList();
					}
				}
			}
			break;
			case 10: {
				if (resultCode == RESULT_OK) {
					//从h5选择器回调回来的【范围】可能是选人也可能是选部门
					VisualRange range = IWeb.get()
							.parseFromActivityResultIntent_VisualRangeWebActivity(data);
					handleRangeChanged(range);
				}
			}
			break;
			case 13: { //设置加班规则
				if (resultCode == RESULT_OK) {
					state.rule = AttendanceOvertimeRuleSettingActivity.Companion
							.getRule(data);
					viewHolder.refreshList();
				}
			}
			break;
		}
	}
	
	/**
	 * Routes the activity's back action to the same unsaved-changes check the top bar's back
	 * button uses.
	 */
	@Override public void onBackClick() {
		goBack();
	}
	
	/**
	 * Owns the top bar and the RecyclerView and receives both top-bar and item clicks. Every click
	 * handler reads and changes the outer activity's state and launchParams.
	 */
	class SettingViewHolder implements View.OnClickListener,
			TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
		RecyclerView recyclerView;
		SettingAdapter adapter;
		TopBarView topBarView;
		
		/**
		 * Button 1 gets an icon. Button 2 gets a title chosen by scene, and button 8 gets a text
		 * label only outside guide mode. A scene other than 0 or 1 fails the assertion and falls
		 * back to create mode in the adapter.
		 */
		void init() {
			setContentView(2131492931);
			
			topBarView = (TopBarView) findViewById(R.id.topbar);
			topBarView.setButton(1, 2131236417, 0);
			
			switch (launchParams.scene) {
				case 0:
					topBarView.setButton(2, 0, 2131821951);
					break;
				case 1:
					topBarView.setButton(2, 0, 2131822458);
					break;
			}
			
			if (launchParams.guide) {
				topBarView.setButton(8, 0, 0);
			}
			else {
				topBarView.setButton(8, 0, 2131821308);
			}
			topBarView.setOnButtonClickedListener(this);
			
			adapter = new SettingAdapter();
			if (launchParams.scene == 0) {
				adapter.isCreateMode = true;
			}
			else if (launchParams.scene == 1) {
				adapter.isCreateMode = false;
			}
			else {
				Check.assertTrue(false, "打卡规则界面有第三种场景，需要对这里赋值！！");
				adapter.isCreateMode = true;
			}
			adapter.setListener(this);
			
			recyclerView = (RecyclerView) findViewById(R.id.recycler_main);
			recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceRuleSettingActivity.this));
			recyclerView.setAdapter(adapter);
		}
		
		/**
		 * Needs init to have created the adapter first. It rebuilds the items, then rebinds the
		 * list and the current rule object, since handlers may have swapped state.rule for a new
		 * instance.
		 */
		void refreshList() {
			buildList();
			adapter.bindData(state.items);
			adapter.setRule(state.rule);
			adapter.notifyDataSetChanged();
		}
		
		@Override
		public void onClick(View view) {
		
		}
		
		@Override
		public boolean handleItemLongClick(int position, View view, View itemView) {
			return false;
		}
		
		@Override
		public void onTopBarViewButtonClicked(View view, int which) {
			// Button 1 runs goBack, adding a report in guide mode, and button 8 runs save; other
			// buttons are ignored.
			switch (which) {
				case 1: {
					if (launchParams.guide) {
						SS.report(78502610, "check_experience_back_click", 1);
					}
					goBack();
				}
				break;
				case 8: {
					save();
				}
				break;
			}
		}
		
		@Override
		public void handleItemClick(int position, View view, View itemView) {
			// The type of the item at the clicked position picks the branch. Inside the type 1, 3
			// and 4 branches, the clicked view's id further picks the action.
			int type = state.items.get(position).type;
			
			switch (type) {
				case 1: {
					if (launchParams.guide) {
						SS.report(78502610, "check_experience_change_click", 1);
					}
					
					int id = view.getId();
					if (id == R.id.attendance_rule_setting_name_root) {
						SS.report(78502610, "checkin_app_rule_name_click", 1);
						
						CommonEditTextActivity.IntentParams param = new CommonEditTextActivity.IntentParams();
						param.name = state.rule.getName();
						param.topBarTitle = ResourceUtil.getString(2131822462);
						param.maxInputLength = 40;
						// The name can be edited only when the service allows delete or
						// rule-manager options for the built rule. Otherwise the editor opens with
						// a note below the input.
						param.enableEdit = AttendanceService.getService()
								.showDeleteOrRuleManagerOptionInRuleSettings(
										Rule.buildCheckinRule(state.rule, true));
						if (param.enableEdit) {
							param.belowInputWording = "";
						}
						else {
							param.belowInputWording = ResourceUtil.getString(2131822297);
						}
						startActivityForResult(CommonEditTextActivity.createIntent(AttendanceRuleSettingActivity.this, param), 5);
					}
					else if (id == R.id.attendance_rule_setting_item_root) {
						selectUserAndDepartment();
						SS.report(78502610, "checkin_app_rule_member_click", 1);
					}
				}
				break;
				case 2: {
					if (launchParams.guide) {
						SS.report(78502610, "check_experience_change_click", 1);
					}
					
					AttendanceRuleTimeListActivity.Param param = AttendanceRuleTimeListActivity.Param.createCheckin(
							state.rule.getFixDates(),
							state.rule.getCheckinType(), state.rule.getMaxTimeLineId());
					// The time list allows editing only in edit scene 1, and the editable flag
					// comes from rule permission bit 1.
					param.allowEdit = launchParams.scene == 1;
					param.editable = state.rule.hasPermission(1L);
					startActivityForResult(
							AttendanceRuleTimeListActivity.newIntent(AttendanceRuleSettingActivity.this, param),
							1);
					SS.report(78502610, "checkin_app_rule_time_click", 1);
				}
				break;
				case 3: {
					if (launchParams.guide) {
						SS.report(78502610, "check_experience_change_click", 1);
					}
					
					int id = view.getId();
					if (id == R.id.attendance_rule_setting_item_role) {
						// Changing the role needs permission bit 4. Location and WiFi also open
						// without it, read-only, when the rule already has entries.
						if (!state.rule.hasPermission(4L)) {
							return;
						}
						
						showRoleDialog();
					}
					else if (id == R.id.attendance_rule_setting_item_location) {
						if (!state.rule.hasLocations() && !state.rule.hasPermission(4L)) {
							return;
						}
						
						AttendanceRuleSettingLocationListActivity.LaunchParams params = new AttendanceRuleSettingLocationListActivity.LaunchParams();
						// An empty location list tells the next screen to open its picker straight
						// away.
						if (state.rule.locationItems == null || state.rule.locationItems.size() == 0) {
							params.needLaunchSelect = true;
						}
						else {
							params.needLaunchSelect = false;
						}
						params.locations = state.rule.locationItems;
						params.hasPermission = state.rule.hasPermission(4L);
						startActivityForResult(AttendanceRuleSettingLocationListActivity.createIntent(AttendanceRuleSettingActivity.this, params),
								4);
						SS.report(78502610, "checkin_app_rule_location_click", 1);
					}
					else if (id == R.id.attendance_rule_setting_item_wifi) {
						if (!state.rule.hasWifi() && !state.rule.hasPermission(4L)) {
							return;
						}
						
						AttendanceRuleSettingWifiListActivity.ActivityParams params = new AttendanceRuleSettingWifiListActivity.ActivityParams();
						List list = state.rule.getWifiList();
						// Likewise for WiFi: an empty list opens the picker directly, and an
						// existing list is converted before being passed in.
						if (list == null || list.size() == 0) {
							params.needLaunchSelect = true;
						}
						else {
							params.needLaunchSelect = false;
							params.wifiList = Attendances.toWifiInfoList(list);
						}
						params.hasPermission = state.rule.hasPermission(4L);
						startActivityForResult(AttendanceRuleSettingWifiListActivity.newIntent(AttendanceRuleSettingActivity.this, params),
								3);
						SS.report(78502610, "checkin_app_rule_wifi_click", 1);
					}
					else if (id == R.id.attendance_rule_setting_kqj) {
						// The same click is reported under two ids before the device list opens,
						// with permission bit 4 as its flag.
						SS.report(78502610, "checkin_app_rule_kqj_click", 1);
						SS.report(79502610, "checkin_app_rule_kqj_click", 1);
						AttendanceDeviceListActivity.Companion.start(AttendanceRuleSettingActivity.this, state.rule.hasPermission(4L));
					}
				}
				break;
				case 4: {
					int id = view.getId();
					if (id == R.id.attendance_rule_setting_item_more) {
						SS.report(78502610, "checkin_app_rule_more_click", 1);
						
						AttendanceRuleMoreSettingActivity.RuleHolder params = new AttendanceRuleMoreSettingActivity.RuleHolder();
						params.rule = state.rule;
						Intent intent = AttendanceRuleMoreSettingActivity.createIntent(
								AttendanceRuleSettingActivity.this, params);
						startActivityForResult(intent, 8);
					}
				}
				break;
				case 5: { //删除按钮
					SS.report(78502610, "check_delete_rules_click", 1);
					
					// The extra confirmation comes first only when editing a rule whose legacy
					// checkin type is 2. Confirming it runs the same sheet as the direct path.
					final boolean showForce = launchParams.scene == 1
							&& state.rule.getCheckinTypeLegacy() == 2;
					final Runnable deleteRunnable = new Runnable() { //回调执行的删除
						@Override
						public void run() {
							ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
							// The first sheet item deletes without cleaning time options; the
							// second asks for confirmation and then deletes with cleanTimeOptions
							// set.
							sheetBuilder.addItem(ResourceUtil.getString(2131822486), new Runnable() {
								@Override
								public void run() {
									deleteRule(false);
								}
							});
							sheetBuilder.addItem(ResourceUtil.getString(2131822485), new Runnable() {
								@Override
								public void run() {
									DialogUtil.showDialog(AttendanceRuleSettingActivity.this, null,
											ResourceUtil.getString(2131822440),
											ResourceUtil.getString(2131823994),
											ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													if (which == DialogInterface.BUTTON_POSITIVE) {
														deleteRule(true);
													}
												}
											});
								}
							});
							Attendances.showActionSheet(AttendanceRuleSettingActivity.this, sheetBuilder);
						}
					};
					
					if (showForce) {
						DialogUtil.showDialog(
								AttendanceRuleSettingActivity.this,
								null,
								ResourceUtil.getString(2131822448),
								2,
								ResourceUtil.getString(2131823994),
								ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											deleteRunnable.run();
										}
									}
								});
					}
					else {
						deleteRunnable.run();
					}
				}
				break;
				case 6: {
					save();
				}
				break;
				case 9: {
					// The mode dialog and the workday list both require permission bit 1; without
					// it the click does nothing.
					if (state.rule.hasPermission(1L)) {
						showCheckinModeDialog();
					}
				}
				break;
				case 10: {
					if (!state.rule.hasPermission(1L)) {
						return;
					}
					
					startCommonTextList();
				}
				break;
				case 11: {
					editSchedule();
				}
				break;
				case 12: {
					// The overtime screen returns its rule under request code 13.
					startActivityForResult(
							AttendanceOvertimeRuleSettingActivity.Companion.createIntent(
									AttendanceRuleSettingActivity.this, state.rule),
							13);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// state.init must run before viewHolder.init, which reads launchParams.scene and guide.
		// The first refreshList follows, because buildList needs both launchParams and the
		// adapter. The device load may finish later and refresh again.
		super.onCreate(savedInstanceState);
		state.init();
		viewHolder.init();
		loadDeviceList();
		viewHolder.refreshList();
		ResourceUtil.getEventCenter().register(this, TOPICS);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the same topics registered in onCreate.
		ResourceUtil.getEventCenter().unregister(TOPICS, this);
	}
	
	@Override public void onTPFEvent(String topic, int code, int subCode, int uniqueValue, Object userData) {
		super.onTPFEvent(topic, code, subCode, uniqueValue, userData);
		// Only the rule-refresh topic rebuilds the list; other topics are left to the superclass.
		if (topic.equals("event_topic_rule_refresh")) {
			viewHolder.refreshList();
		}
	}
	
	/**
	 * Scene defaults to 0, which means create, and from to 0. putParams writes every field to the
	 * intent, adding the rule only when it is non-null. fromIntent reads them back with the same
	 * defaults.
	 */
	public static class LaunchParams {
		/**
		 * 默认是新建场景
		 */
		public int scene = 0;
		public Rule rule = null;
		public boolean guide = false;
		/**
		 * 打开入口
		 */
		public int from = 0;
		
		public LaunchParams() {
		}
		
		public static Intent putParams(Intent intent, LaunchParams params) {
			// A null intent is replaced with a new empty one, so callers always get an intent
			// back.
			if (intent == null) {
				intent = new Intent();
			}
			intent.putExtra(KEY_SCENE, params.scene);
			intent.putExtra(KEY_FROM, params.from);
			if (params.rule != null) {
				intent = Rule.putRuleIntoIntent(intent, params.rule);
			}
			intent.putExtra(KEY_IS_GUIDE, params.guide);
			return intent;
		}
		
		public static LaunchParams fromIntent(Intent intent) {
			LaunchParams params = new LaunchParams();
			params.scene = intent.getIntExtra(KEY_SCENE, params.scene);
			params.rule = Rule.getRuleFromIntent(intent);
			params.guide = intent.getBooleanExtra(KEY_IS_GUIDE, params.guide);
			params.from = intent.getIntExtra(KEY_FROM, 0);
			return params;
		}
		
		private static final String KEY_SCENE = "KEY_SCENE";
		private static final String KEY_FROM = "KEY_FROM";
		private static final String KEY_IS_GUIDE = "KEY_IS_GUIDE";
	}
}
