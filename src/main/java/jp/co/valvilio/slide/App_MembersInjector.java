/*
 * Static helpers write the boolean flags preProd, staging and allCloud directly into an App
 * instance's fields, with one method per flag. Each @Named qualifier matches the flag its method
 * sets.
 */
package jp.co.valvilio.slide;

import dagger.MembersInjector;

import javax.inject.Named;

public final class App_MembersInjector implements MembersInjector<App> {

    @Named("preProd")
    public static void injectPreProd(App instance, boolean preProd) {
        instance.preProd = preProd;
    }

    @Named("staging")
    public static void injectStaging(App instance, boolean staging) {
        instance.staging = staging;
    }

    @Named("allCloud")
    public static void injectAllCloud(App instance, boolean allCloud) {
        instance.allCloud = allCloud;
    }
}
