/*
 * Keeps the most recently created instance of this activity in a static field, so that code that
 * has no Context of its own can reach it through getContext.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The launcher activity. The native game that it shows runs in the cocos2d-x engine, which is not
 * part of this project; here it only keeps itself as the context that Share starts from.
 */
public class AppActivity extends Activity {

    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so getContext returns null until the first onCreate and
        // the newest instance afterwards; nothing here ever clears it.
        AppActivity.context = this;
    }

    public static Context getContext() {
        return AppActivity.context;
    }
}
