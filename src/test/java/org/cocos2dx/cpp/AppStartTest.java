/*
 * Boots the app from its manifest under Robolectric and checks the startup chain in order: the
 * application class, its static context and the Branch singleton, then the launcher activity's
 * static context, and finally the C2D_MESSAGE permission.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import game.puzzle.best2048wood.Manifest;

import io.branch.referral.Branch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestStartsApplicationThenLauncherActivity() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof ExtendApplication);
        // ExtendApplication must have stored itself while Robolectric created the application,
        // which happens before the test body runs.
        assertSame(application, ExtendApplication.getAppContext());
        assertNotNull(Branch.getInstance());

        // setup() drives create, start and resume, so onCreate has set the static field before
        // getContext is read.
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.getContext());

        // A matching packageName shows that this app defines the permission and does not merely
        // request it.
        PermissionInfo permission = application.getPackageManager()
                .getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(application.getPackageName(), permission.packageName);
    }
}
