package r10.one.auth.internal.base64

import java.util.Base64

/** URL-safe Base64 without padding, the form of JWK members and signatures. */
fun ByteArray.encodeBase64(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(this)

@JvmName("encode")
fun encodeBase64(bytes: ByteArray): String = bytes.encodeBase64()

/** Reads both the URL-safe and the standard alphabet, with or without padding. */
fun String.decodeBase64(): ByteArray = Base64.getUrlDecoder().decode(trimEnd('=').replace('+', '-').replace('/', '_'))

@JvmName("decode")
fun decodeBase64(text: String): ByteArray = text.decodeBase64()

fun toBase64(bytes: ByteArray): String = bytes.encodeBase64()

fun base64Encode(bytes: ByteArray): String = bytes.encodeBase64()

fun base64Decode(text: String): ByteArray = text.decodeBase64()
