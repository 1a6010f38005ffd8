/*
 * Supplies three ID SDK builder lambdas from one class. Kind 0 hands a session request to the
 * helper's own configurer. Kind 1 sets the scope to profile and, when remote config allows, calls
 * a from the playintegrity package with the app's package name. Any other kind sets the client's
 * service URL, client ID and security policy. helper supplies the context, the test and staging
 * flags and the remote config, and all of these are read at call time.
 */
package unnamed

import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper

import r10.one.auth.DefaultClientBuilder
import r10.one.auth.SecurityPolicyBuilder
import r10.one.auth.SessionRequestBuilder
import r10.one.auth.assertions.playintegrity.a

/** Configures ID SDK session requests and the default client for [helper], chosen by [kind]. */
class IdSdkConfigFunction : (Any?) -> Any? {
    val helper: IdSdkHelper

    val kind: Int

    constructor(helper: IdSdkHelper, kind: Int) : super() {
        this.helper = helper
        this.kind = kind
    }

    /**
     * A kind outside 0 and 1 is treated as client configuration.
     */
    override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> {
        invoke(receiver as SessionRequestBuilder)
    }
    1 -> {
        configureSessionRequest(receiver as SessionRequestBuilder)
    }
    else -> {
        configureClient(receiver as DefaultClientBuilder)
    }
}

    /**
     * The typed parameter makes kind 0 resolve to this overload, not back to the Any? invoke, so
     * there is no recursion.
     */
    fun invoke(builder: SessionRequestBuilder) {
        helper.sessionConfigurer.invoke(builder)
    }

    fun configureSessionRequest(builder: SessionRequestBuilder) {
        // This assignment replaces any scope set earlier with exactly one entry, profile.
        builder.scope = setOf("profile")
        // The flag is read on each call, so a remote config change affects the next request built.
        if (helper.appConfigHolder.remoteConfig.idSdkConfig.enablePlayIntegrity) {
            val packageName: String = helper.context.packageName
            a(builder, packageName)
        }
    }

    fun configureClient(builder: DefaultClientBuilder) {
        // The staging URL is used if either isTest or isStaging is true. Production is used only
        // when both are false.
        builder.serviceUrl = if (!helper.isTest && !helper.isStaging) "https://login.account.service.example"
            else "https://stg.login.account.service.example"
        builder.clientId = "CLIENT_ID_PLACEHOLDER"
        // policyBuilder first goes through DispatchingFunction1 kind 26, and only then is its a()
        // result stored in builder.a.
        val block = DispatchingFunction1(26)
        val policyBuilder = SecurityPolicyBuilder(0)
        block.invoke(policyBuilder)
        builder.a = policyBuilder.a()
    }

}
