package jp.co.valvilio.slide.host

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * What a device has before any app starts, for every test JVM (surefire's listener): an AndroidKeyStore provider.
 * Every Robolectric test creates SlideApp, whose start builds the ID SDK's client on a background thread; without
 * the provider that client's key store class fails to initialise once and stays broken for the whole JVM.
 */
class HostDevice : RunListener() {
    override fun testRunStarted(description: Description?) = r10.one.auth.FakeAndroidKeyStoreSpi.install()
}
