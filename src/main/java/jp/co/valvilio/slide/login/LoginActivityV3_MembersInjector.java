/*
 * Member injector for LoginActivityV3 that holds a Boolean provider and, on each injectMembers
 * call, reads a fresh value from it into the activity's forceUpdate field.
 */
package jp.co.valvilio.slide.login;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginActivityV3_MembersInjector
    implements MembersInjector<LoginActivityV3>
{

    public LoginActivityV3_MembersInjector(Provider<Boolean> provider)
    {
        forceUpdate = provider;
    }

    @Named("staging")
    public static void injectForceUpdate(LoginActivityV3 loginactivityv3, boolean flag)
    {
        loginactivityv3.forceUpdate = flag;
    }

    @Override
    public void injectMembers(LoginActivityV3 loginactivityv3)
    {
        // Unboxes the provider's value, so a null Boolean from the provider would throw here.
        injectForceUpdate(loginactivityv3, forceUpdate.get());
    }

    private final Provider<Boolean> forceUpdate;
}
