/*
 * Declares the single method through which a BaseAuthActivity receives its injected fields.
 */
package jp.co.valvilio.slide;

public interface BaseAuthActivity_GeneratedInjector {
    void inject(BaseAuthActivity activity);
}
