package r10.one.auth

/**
 * An Ed25519 keypair that exposes its public key.
 */
public interface Ed25519Signer {
    /**
     * Returns the public key associated with this keypair.
     */
    public fun getPublicKey(): ByteArray
}
