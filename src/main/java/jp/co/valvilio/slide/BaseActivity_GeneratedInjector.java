/*
 * Declares the single method through which a BaseActivity instance receives its injected fields.
 */
package jp.co.valvilio.slide;

public interface BaseActivity_GeneratedInjector {
    void inject(BaseActivity activity);
}
