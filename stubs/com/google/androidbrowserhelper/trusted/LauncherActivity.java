/*
 * Stand-in for android-browser-helper's LauncherActivity, which no registry here serves. It opens
 * the URL in its meta-data DEFAULT_URL with an ACTION_VIEW intent and finishes; the browser that
 * would show it as a Trusted Web Activity is not rebuilt.
 */
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String url = getPackageManager().getActivityInfo(
                new ComponentName(this, getClass()), PackageManager.GET_META_DATA)
                .metaData.getString("android.support.customtabs.trusted.DEFAULT_URL");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
