/*
 * Callback contract with four lifecycle hooks: start, resume, pause and stop.
 */
package com.valvilio.android.ads.runa.internal.application;

public interface AppLifecycleCallbacks {
    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
