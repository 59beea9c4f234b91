/*
 * Starts the push-notification, analytics and referral services once when the app process is
 * created, then stores the application context in a static field. Other code reads that context
 * through getAppContext.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

public class ExtendApplication extends MultiDexApplication {

    /**
     * Null until onCreate has run, so getAppContext returns null if called before the application
     * is created.
     */
    private static Context context;
    /**
     * The session-start callback is empty, so the listener currently has no effect.
     */
    private static FlurryAgentListener flurryAgentListener = new FlurryAgentListener() {
        @Override
        public void onSessionStarted() {
            // Put anything here that needs to be executed after flurry is sure done initializing.
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).init();
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withListener(flurryAgentListener)
                .build(this, "FLURRY_API_KEY");
        Branch.getAutoInstance(this);
        ExtendApplication.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return ExtendApplication.context;
    }
}
