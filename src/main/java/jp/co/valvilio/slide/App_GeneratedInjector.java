/*
 * Declares one method, injectTest, that takes an App instance.
 */
package jp.co.valvilio.slide;

public interface App_GeneratedInjector {
    void injectTest(App app);
}
