/*
 * Immutable ad record with no defaults or serializer annotation; label, body, like and
 * serverTracking may be null.
 */
package jp.co.valvilio.sps.web.model.ads

internal data class LockAdModel(
    val id: String,
    val linkUrl: String,
    val pointValue: Int,
    val imageUrl: String,
    val labelType: LockAdLabelType,
    val label: String?,
    val title: String,
    val body: String?,
    val like: Boolean?,
    val likeCount: Int,
    val serverTracking: String?
)
