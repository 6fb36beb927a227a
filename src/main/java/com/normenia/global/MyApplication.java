/*
 * Sets up the Dexter permission library once per process, in Application.onCreate, before any
 * activity asks for a permission through it.
 */
package com.normenia.global;

import android.app.Application;

import com.karumi.dexter.Dexter;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Dexter.initialize(this);
    }
}
