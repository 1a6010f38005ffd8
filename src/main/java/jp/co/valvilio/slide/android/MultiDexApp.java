/*
 * Application subclass that adds no behaviour of its own.
 */
package jp.co.valvilio.slide.android;

import android.app.Application;

public class MultiDexApp extends Application {

}
