/*
 * Keeps one stack of activities for the whole process so any screen can be found and finished by
 * its class. Callers push each activity and must remove it themselves. Finishing calls finish()
 * but leaves the entry on the stack, except in finishAll, which pops every entry.
 */
package com.jaldalia.leplus;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 类描述：activity管理
 */
public class ActivityStack {
    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<>();

    private ActivityStack(){

    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ActivityStack getInstance() {
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity){
        activities.push(activity);
    }

    /**
     * Finishes the match returned by findActivity and returns true only when one was actually
     * finished.
     */
    public boolean finishActivity(Class<? extends Activity> activityCls) {
        boolean isFound = false;

        Activity activity = findActivity(activityCls);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            isFound = true;
        }

        return isFound;
    }

    /**
     * Walks from the top down to the first entry whose class is the given class or a superclass of
     * it, then finishes the entries above that match. The topmost entry is finished only when
     * includeSpecificActivity is true. For stack A,B,C,D with target B, C is finished, and D too
     * if the flag is set. If nothing matches, nothing is finished and false is returned.
     */
    public boolean finishActivitiesAbove(Class<? extends Activity> activitiCls,
                                         boolean includeSpecificActivity) {
        boolean isFound = false;
        List<Activity> activitiesToFinish = new ArrayList<>();
        int size = activities.size();
        for (int i = size - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().isAssignableFrom(activitiCls)) {
                isFound = true;
                break;
            } else {
                if (i == size - 1 && includeSpecificActivity) {
                    activitiesToFinish.add(activity);
                } else if (i != size - 1) {
                    activitiesToFinish.add(activity);
                }
            }
        }

        if (isFound) {
            for (Activity activity : activitiesToFinish) {
                activity.finish();
            }
        }

        return isFound;
    }

    /**
     * Scans from the bottom, so it returns the oldest entry that is not finishing and whose class
     * name is an exact match; subclasses do not match.
     */
    public Activity findActivity(Class<? extends Activity> activityCls) {
        for (Activity activity : activities) {
            if (activity != null && activity.getClass().getName().equals(activityCls.getName()) && !activity.isFinishing()) {
                return activity;
            }
        }

        return null;
    }

    public Stack<Activity> getActivities() {
        return activities;
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Pops entries until the stack is empty and finishes each non-null one.
     */
    public void finishAll() {
        while (!activities.empty()) {
            Activity activity = activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
