/*
 * Declares the single method through which a BaseFragment receives its injected fields.
 */
package jp.co.valvilio.slide;

public interface BaseFragment_GeneratedInjector {
    void inject(BaseFragment fragment);
}
