package jp.co.valvilio.slide

import javax.inject.Qualifier

/** Qualifiers of the CoroutineDispatcher bindings in CoroutineModule. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ImmediateMainDispatcher
