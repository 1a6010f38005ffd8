/*
 * Wraps one legacy credential encryption request as a suspend function that takes a coroutine
 * scope, so it can be launched as a coroutine body; the scope argument is ignored.
 */
package r10.one.auth

import kotlinx.coroutines.CoroutineScope
import r10.one.auth.internal.Ed25519KeyPair

private class EncryptCredentials2 internal constructor(private val service: LegacyCredentialEncryptionService, private val credential: LegacyCredential, private val pair: Ed25519KeyPair):
    suspend (CoroutineScope) -> CredentialEncryptionResponse? {
    private suspend fun invokeSuspend(): CredentialEncryptionResponse? {
        return service.requestEncryption(credential, pair);
    }

    override suspend operator fun invoke(scope: CoroutineScope): CredentialEncryptionResponse? {
        return invokeSuspend()
    }
}
