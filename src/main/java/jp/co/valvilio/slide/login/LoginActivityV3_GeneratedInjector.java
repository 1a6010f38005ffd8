/*
 * Injection entry point that the generated component implements for LoginActivityV3.
 */
package jp.co.valvilio.slide.login;

public interface LoginActivityV3_GeneratedInjector
{
    void inject(LoginActivityV3 loginactivityv3);
}
