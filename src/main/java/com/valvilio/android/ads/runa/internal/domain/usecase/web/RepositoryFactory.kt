/*
 * Returns WebResourceRepositoryImpl, referenced as an object, as the WebResourceInterceptor on
 * every invocation.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.web

import com.valvilio.android.ads.runa.internal.domain.repository.WebResourceInterceptor
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.WebResourceRepositoryImpl

object RepositoryFactory : () -> WebResourceInterceptor {
    override fun invoke(): WebResourceInterceptor = WebResourceRepositoryImpl
}
