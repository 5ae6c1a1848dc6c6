/*
 * Tracks the app's activities through lifecycle callbacks in one shared instance, which gets
 * events only once registered as lifecycle callbacks. The created, started and resumed counters
 * rise and fall in matching callback pairs, so a start count of zero means no activity is visible.
 * The created list holds live activities and the most recently started one is kept as the top.
 * When the last activity is destroyed, each stack listener is told once and the listener list is
 * dropped, so listeners must register again for a later session.
 */
package com.tencent.cloud.iov.util.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStackManager extends SimpleActivityLifecycleCallbacks {

    //单例，不会内存泄漏的
    @SuppressLint("StaticFieldLeak")
    private static          ActivityStackManager sInstance = new ActivityStackManager();

    /**
     * Counts activities created but not yet destroyed; reaching zero marks an empty stack.
     */
    private                 int                  mCreateCount  = 0;
    private                 int                  mStartCount   = 0;
    private                 int                  mResumeCount   = 0;
    private                 List<Activity>       mActivities;
    private                 List<IActivityStackListener> mActivityStackListeners;
    private                 Activity             mTopActivity;

    private ActivityStackManager() {
        // A copy-on-write list lets clearStack and getActivity iterate while callbacks add or
        // remove entries.
        mActivities = new CopyOnWriteArrayList<>();
    }

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        mCreateCount++;
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        mStartCount++;
        // The top is updated on start, not on resume, so a started but paused activity still
        // counts as the top.
        mTopActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        mResumeCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        mResumeCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        mStartCount--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        mActivities.remove(activity);
        mCreateCount--;
        // With two activities alive, destroying one leaves the count at one and nothing fires;
        // destroying the second reaches zero and notifies listeners.
        if (mCreateCount == 0) {
            if (mActivityStackListeners != null) {
                for (IActivityStackListener listener: mActivityStackListeners) {
                    listener.onActivityStackEmpty();
                }
                mActivityStackListeners.clear();
                // Nulled so that the next addActivityStackListener creates a fresh list.
                mActivityStackListeners = null;
            }
            mTopActivity = null;
        }
    }


    public int getStartCount() {
        return mStartCount;
    }

    public int getResumeCount() {
        return mResumeCount;
    }

    /**
     * Returns null before any activity has started and after the stack becomes empty.
     */
    public Activity getTopActivity() {
        return mTopActivity;
    }

    public void addActivityStackListener(IActivityStackListener listener) {
        if (mActivityStackListeners == null) {
            mActivityStackListeners = new CopyOnWriteArrayList<>();
        }
        // Adding a listener that is already registered has no effect.
        if (!mActivityStackListeners.contains(listener)) {
            mActivityStackListeners.add(listener);
        }
    }

    public void removeActivityStackListener(IActivityStackListener listener) {
        if (mActivityStackListeners != null && mActivityStackListeners.contains(listener)) {
            mActivityStackListeners.remove(listener);
        }
    }

    /**
     * @brief 获取任意一个 Activity，每一个都可能存在内存泄漏，所以业务层需要关注
     */
    public Activity getActivity() {
        // Returns the first non-null entry in creation order, that is, the oldest live activity.
        if (mActivities != null && mActivities.size() > 0) {
            for (Activity activity: mActivities) {
                if (activity != null) {
                    return activity;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public void clearStack() {
        // Activities are only asked to finish here; mCreateCount drops later, as each destroy
        // callback arrives.
        for (Activity activity: mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }
}
