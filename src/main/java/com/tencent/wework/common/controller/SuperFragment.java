/*
 * Base fragment that supplies shared plumbing for its subclasses. It builds views in a fixed order
 * in onCreateView (initLayout, bindView, initData, initView), with empty defaults for subclasses
 * to fill. It moves through the host activity's back stack by adding, replacing and popping
 * fragments, tagging each entry with the class name plus the current back-stack depth. Between
 * onStart and onStop it listens for two event-center events and forwards them, along with
 * message-related calls, to an optional SuperFragmentCallback. It also keeps one reusable loading
 * dialog, tracks foreground state through onResume and onPause, and lets the host SuperActivity
 * intercept back clicks first.
 */
package com.tencent.wework.common.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tencent.wework.common.views.TopBarView;

import java.lang.ref.WeakReference;

import unnamed.AppConfig;
import unnamed.CallbackManager;
import unnamed.CommonCallback;
import unnamed.EventCenter;
import unnamed.TpfEventListener;
import unnamed.FragmentHost;
import unnamed.FragmentLifecycle;
import unnamed.FragmentTracker;
import unnamed.ActivityInitializer;
import unnamed.Logger;
import unnamed.LoadingDialog;
import unnamed.ResourceUtil;
import unnamed.SuperFragmentCallback;

/**
 * 所有Fragment的父类
 */
public class SuperFragment extends Fragment implements TpfEventListener, CommonCallback, FragmentLifecycle, FragmentHost {

	private static final String TAG = "SuperFragment";
	/**
	 * Created in the constructor, so it is never null; addCallback fills it and doCallback passes
	 * its arguments to it.
	 */
	private CallbackManager mCallbacks;
	/**
	 * Set only by addFragment(Fragment, int) on the fragment being added, pointing back at the
	 * fragment that added it; it is held weakly, so it does not keep that caller from being
	 * collected.
	 */
	WeakReference<SuperFragment> callingFragmentRef;
	/**
	 * Optional delegate: every forwarding method below checks it for null first, and onDestroy
	 * notifies it.
	 */
	private SuperFragmentCallback mSuperFragmentCallback;
	/**
	 * Fetched lazily on the first registEvent and kept so that unregistEvent can use the same
	 * center.
	 */
	private EventCenter mEventCenter;

	public SuperFragment() {
		super();
		mCallbacks = new CallbackManager();
	}

	/**
	 * Set through setFragmentContainer for subclasses; the add and replace methods here take their
	 * own containerId argument instead.
	 */
	protected int mFragmentContainerId;

	public void setFragmentContainer(int id) {
		mFragmentContainerId = id;
	}

	public void setSuperFragmentCallback(SuperFragmentCallback callback) {
		mSuperFragmentCallback = callback;
	}

	/**
	 * 删除所有Fragment,但保留本身
	 */
	@SuppressLint("RestrictedApi")
    public SuperFragment popTopFragments() {
		try {
			int count = getFragmentManager().getBackStackEntryCount();
			// A count of 0 or 1 leaves nothing above the bottom entry, so this fragment is
			// returned unchanged.
			if (count <= 1) {
				// 没有要移除的fragment
				return this;
			} else {
				// 设置 ActivityInitializer 状态为 false
				ActivityInitializer.setInitializing(false);
				// Pops count - 1 entries, each applied immediately, so only the first entry
				// remains; with 4 entries, 3 pops are made.
				for (int i = 1; i < count; i++) {
					// 退出栈至第一个fragment
					getFragmentManager().popBackStackImmediate();
				}
				ActivityInitializer.setInitializing(true);
				try {
					// Index 0 of the manager's list is taken as the surviving fragment; an empty
					// list or a fragment of another type yields null, and the outer catch also
					// yields null for any failure.
					return (SuperFragment) getFragmentManager().getFragments().get(0);
				} catch (Exception e) {
					return null;
				}
			}

		} catch (Throwable e) {
			return null;
		}
	}

	public void addFragment(SuperFragment fragment, String tag, int containerId) {
		int count = getFragmentManager().getBackStackEntryCount();
		// Class.toString adds a "class " prefix, so with two entries on the stack and no tag
		// given, the tag becomes "class <name>_2". The same string also names the back-stack
		// entry.
		String fragmentTag = tag != null ? tag : fragment.getClass().toString() + "_" + count;
		FragmentTransaction ftt = getActivity().getSupportFragmentManager().beginTransaction();
		// Animations are skipped only for the very first entry of a non-root activity; the cast
		// assumes the host is a SuperActivity.
		if ((count != 0) || ((SuperActivity) getActivity()).isRootActvity()) {
			ftt.setCustomAnimations(2130772015, 2130772014, 2130772013, 2130772017);
		}

		ftt.add(containerId, fragment, fragmentTag);
		ftt.addToBackStack(fragmentTag);
		try {
			// A commit that throws, for example after the activity has saved its state, is ignored
			// and the fragment is not added.
			ftt.commit();
		} catch (Throwable e) {

		}
	}

	/**
	 * Unlike the tagged overload, this one records this fragment as the caller of an added
	 * SuperFragment and always derives the tag.
	 */
	public void addFragment(Fragment fragment, int containerId) {
		if (fragment instanceof SuperFragment) {
			((SuperFragment) fragment).callingFragmentRef = new WeakReference<SuperFragment>(this);
		}
		int count = getFragmentManager().getBackStackEntryCount();
		String tag = fragment.getClass().toString() + "_" + count;
		FragmentTransaction ftt = getActivity().getSupportFragmentManager().beginTransaction();
		if ((count != 0) || ((SuperActivity) getActivity()).isRootActvity()) {
			ftt.setCustomAnimations(2130772015, 2130772014, 2130772013, 2130772017);
		}

		ftt.add(containerId, fragment, tag);
		ftt.addToBackStack(tag);
		try {
			ftt.commit();
		} catch (Throwable e) {

		}
	}

    /**
     * Both events are registered and unregistered together as one array.
     */
    private String[] mEvent = new String[] {"com.wework.config", "wework.msg.yunying" };

	private void registEvent() {
		if (mEventCenter == null) {
			mEventCenter = ResourceUtil.getEventCenter();
		}
		// Called on every onStart; the matching unregister in onStop means events only arrive
		// while the fragment is started.
		mEventCenter.register(this, mEvent);
	}

	private void unregistEvent() {
		if (mEventCenter != null) {
			// Skipped when registration never happened, so an onStop without a prior onStart is
			// harmless.
			mEventCenter.unregister(mEvent, this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		registEvent();
	}

	@Override
	public void onStop() {
		unregistEvent();
		super.onStop();
	}

	/**
	 * 子类覆盖
	 */
	public void onConfigChanged() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        FragmentTracker.track(this);
        Logger.d(TAG, getClass().getName(), "FragmentOnCreate");
	}

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Until ActivityInitializer reports initialized, an empty Animation with zero duration is
        // returned, so fragment transitions happen instantly.
        if (!ActivityInitializer.isInitialized()) {
            Animation anim = new Animation() {
            };
            anim.setDuration(0);
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public View mRootView = null;
    protected boolean mShowContent = true;
    /*
     * 初始化布局
     */
    public View initLayout(LayoutInflater inflater) {
    	return null;
    }
    
    public void bindView() {
    	
    }
    
    public void initView() {
    }

    protected final View getRootView() {
    	return mRootView;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The view from initLayout is stored before bindView runs; initData then gets the activity
    	// and null attrs. The default initLayout returns null, so a subclass that does not
    	// override it has no view.
    	mRootView = initLayout(inflater);
    	bindView();
    	initData(getActivity(), null);
    	initView();
    	return mRootView;
    }

	public final void addCallback(CommonCallback callback) {
		mCallbacks.add(callback);
	}

	public final void removeCallback(CommonCallback callback) {
		// A null callback is ignored on removal; addCallback does no such check.
		if (callback != null) {
			mCallbacks.remove(callback);
		}
	}

	@Override
	public void commonCallback(int type, int eventCode, int enumValue, String strValue, Object objValue) {
	}

	public final void doCallback(int type, int eventCode, int enumValue, String valueString, Object valueObject) {
		mCallbacks.dispatch(type, eventCode, enumValue, valueString, valueObject);
	}

	public void initData(Context context, AttributeSet attrs) {

	}

	public TopBarView getTopBar() {
		return mTopBarView;
	}

	protected void setTopBar(TopBarView view) {
		mTopBarView = view;
	}

	private TopBarView mTopBarView = null;

	private LoadingDialog mProgressDialog = null;

	public void notifyDataSetChanged() {
	}

	public void onBackClick() {
		//当interrupt通过打断点击操作进行拦截则会返回true，则此处不需要执行返回操作
		if (isInterruptFragmentOnBackClick()) {
			return;
		}
		performBackClick();
	}
	
	/**
	 * 当 back 操作已被拦截处理时返回 true
	 */
	protected boolean isInterruptFragmentOnBackClick() {
		// Stays false unless the host is a SuperActivity whose listener exists and returns true.
		boolean isIntercepted = false;
		final FragmentActivity activity = getActivity();
		if (activity instanceof SuperActivity) {
			final SuperActivity superActivity = ((SuperActivity)activity);
			final SuperActivity.InterruptBackClickListener listener = superActivity.getOnInterruptFragmentOnBackClickListener();
			if (listener != null) {
				isIntercepted = listener.onInterruptBackClick(this);
			}
		}
		return isIntercepted;
	}

	/**
	 * fragment 退出
	 */
	public void performBackClick() {
		try {
			// With more than one entry, the top is popped (asynchronously, as popBackStack is);
			// otherwise the whole activity finishes. Failures such as a detached fragment are
			// swallowed.
			if (getFragmentManager().getBackStackEntryCount() > 1) {
				getFragmentManager().popBackStack();
			} else {
				getActivity().finish();
			}
		} catch (Throwable e) {
		}
	}

	public void refreshRedPoint() {

	}

	public void onTPFEvent(String event, int command, int subtype, int error, Object data) {
		// Without a delegate, events are dropped.
		if (mSuperFragmentCallback != null) {
			mSuperFragmentCallback.onTPFEvent(event, command, subtype, error, data);
		}
	}

	public void setRelativeMessageID(long messageId , int pid) {
		if (mSuperFragmentCallback != null) {
			mSuperFragmentCallback.setRelativeMessageID(messageId,pid);
		}
	}
	
	public void setRelativeMessageID(Object object){
	    if(mSuperFragmentCallback != null){
	        mSuperFragmentCallback.setRelativeMessageID(object);
	    }
	}

	public void doWhenMessageRevoked(long mid) {
		if (mSuperFragmentCallback != null) {
			mSuperFragmentCallback.doWhenMessageRevoked(mid);
		}
	}
	
	protected boolean isForeground() {
		return mIsForeground;
	}

	/**
	 * True only between onResume and onPause; false until the first onResume.
	 */
	private boolean mIsForeground;

	protected void overridePendingTransition(int enterAnim, int exitAnim) {
		if (getActivity() == null) {
			return;
		}

		getActivity().overridePendingTransition(enterAnim, exitAnim);
	}

	public void refreshView() {

	}
	public void updateData() {
		
	}
	public void showProgress(String text, DialogInterface.OnCancelListener lis) {
		try {
			// The first call creates and shows the dialog, cancelable only when a listener is
			// given; later calls only change the message. For example, showProgress("A", lis)
			// followed by showProgress("B") keeps the same cancelable dialog showing "B".
			if (mProgressDialog == null) {
				mProgressDialog = LoadingDialog.create(getActivity(), text, lis != null, lis);
				mProgressDialog.show();
			}

			mProgressDialog.setMessage(text);
		} catch (Exception e) {
			Logger.e(TAG, "showProcess", e);
		}
	}

	public void showProgress(String text) {
		showProgress(text, null);
	}

	public void updateProgress(String text) {
		// Does nothing when no dialog is showing.
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(text);
		}
	}

	public void dismissProgress() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Cleared after dismissal so the next showProgress builds a new dialog with its
                // own listener.
                mProgressDialog = null;
            }
        } catch (Throwable e) {
            Logger.e(TAG, "dismissProgress: ", e);
        }
	}

	protected boolean fragmentAnimateEnable() {
		// Subclasses that return true let replaceFragment animate even the first entry of a
		// non-root activity.
		return false;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// A null intent returns without starting anything; otherwise the request code is also
		// copied into the "activity_request_code" extra.
		if (intent != null) {
			intent.putExtra("activity_request_code", requestCode);
		} else {
			return;
		}
		super.startActivityForResult(intent, requestCode);
	}
	
	public void preLoadData() {
	}

	public void showFragment(){
		
	}
	
	public void hideFragment(){
		
	}

	public void showFragmentContent(boolean show) {
		mShowContent = show;
	}
	
	protected boolean hideKeyboardOnPause() {
	    return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsForeground = false;
		
		// Subclasses can keep the keyboard open across pauses by overriding hideKeyboardOnPause to
		// return false.
		if (hideKeyboardOnPause()) {
			ResourceUtil.hideSoftInput(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsForeground = true;
	}

	public boolean isHomeOnBackClicked() {
		return false;
	}
	protected String[] mSuperSettingCanShowRedItem = null;

	public void onBackKeyEvent(){
		
	}
	
	public boolean handleBackKeyClicked() {
		return false;
	}
	
	public void onBackStackResume() {
	}
	
	public boolean isRootActivity() {
		// A detached fragment has a null activity, which fails the instanceof test, so it gets
		// false here.
		if (!(getActivity() instanceof SuperActivity)) {
			return false;
		}
		SuperActivity activity = (SuperActivity) getActivity();
		if (activity == null) {
			return false;
		}
		
		return activity.isRootActvity();
	}
	
	/**
	 * A public field that callers may change directly; isSwipeBackEnabled reads it.
	 */
	public boolean swipeBackEnabled = true;

	public boolean isSwipeBackEnabled() {
		return swipeBackEnabled;
	}

	public boolean isSwipeBackSupported() {
		return true;
	}
	
	public <T extends SuperActivity> T myActivity() {
		// Unchecked cast: if T does not match the actual activity, a ClassCastException is raised
		// where the caller uses the result.
		return (T) getActivity();
	}
	
	protected final void adjustSystemStatusBar(Boolean transparent, Integer bgColor, Boolean textAsWhite) {
		if (getActivity() instanceof SuperActivity) {
			SuperActivity superActivity = ((SuperActivity) getActivity());
			superActivity.adjustSystemStatusBar(transparent, bgColor, textAsWhite);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The delegate is told after the framework's own onDestroy has run.
		if (mSuperFragmentCallback != null) {
			mSuperFragmentCallback.onDestroy();
		}
		Logger.d(TAG, getClass().getName(), "FragmentOnDestroy");
	}
	
	public void onRelease() {
		Logger.d(TAG, getClass().getName(), "FragmentOnRelease");
	}
	
	protected void overrideTransition(FragmentTransaction fragmentManager, SuperFragment fragment) {
	}
	
	@Override
	public void onDestroyView() {
		// The onRelease hook runs before the framework's onDestroyView.
		onRelease();
		super.onDestroyView();
	}
	
	public void replaceFragment(SuperActivity context, SuperFragment targetFragment, int containerId, boolean forward) {
		int count = getFragmentManager().getBackStackEntryCount();
		String tag = targetFragment.getClass().toString() + "_" + count;
		FragmentTransaction ftt = getActivity().getSupportFragmentManager().beginTransaction();
		// Animation needs AppConfig.isFragmentAnimationEnabled plus one of three conditions:
		// existing entries, a root activity, or fragmentAnimateEnable. A backward replace swaps
		// the enter/exit pair with the pop pair used for a forward one.
		if (((count != 0) || ((SuperActivity) getActivity()).isRootActvity() || fragmentAnimateEnable()) && AppConfig.isFragmentAnimationEnabled) {
			if (forward) {
				ftt.setCustomAnimations(2130772015, 2130772014, 2130772013, 2130772017);
			} else {
				ftt.setCustomAnimations(2130772013, 2130772017, 2130772015, 2130772014);
			}
		}
		// The target replaces whatever is in the container; because the change is added to the
		// back stack, popping it restores the previous fragments.
		ftt.replace(containerId, targetFragment, tag);
		ftt.addToBackStack(tag);
		try {
			ftt.commit();
		} catch (Throwable e) {
			//ignore
		}
	}
	
	public void finish() {
		try {
			// Failures, such as having no activity, are logged rather than thrown.
			getActivity().finish();
		} catch (Exception e) {
			Logger.e(TAG, "finish", e);
		}
	}
	
	public WeakReference<SuperFragment> getCallingFragment() {
		// Null unless this fragment was added through addFragment(Fragment, int); even when set,
		// get() may return null once the caller is collected.
		return callingFragmentRef;
	}

	/**
	 * The fragment's root view; throws when it has none (before onCreateView or after onDestroyView).
	 */
	public final View requireView() {
		View view = getView();
		if (view == null) {
			throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
		}
		return view;
	}
}
