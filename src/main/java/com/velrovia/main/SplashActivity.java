package com.velrovia.main;

import android.os.Bundle;

import com.velrovia.bases.BaseActivity;
import com.velrovia.sgcollege.R;

/**
 * Launcher screen: seeds the cache on first launch, then opens the main screen after a short
 * pause.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new DatabaseCopyTask(this).execute();
    }

    final void onDatabaseReady() {
        new SplashTimer(this, 1500, 500).start();
    }
}
