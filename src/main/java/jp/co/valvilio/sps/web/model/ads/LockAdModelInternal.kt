/*
 * Same eleven fields as LockAdModel, except that labelType uses LockAdLabelTypeInternal;
 * data-class equality compares all of them.
 */
package jp.co.valvilio.sps.web.model.ads

internal data class LockAdModelInternal(
    val id: String,
    val linkUrl: String,
    val pointValue: Int,
    val imageUrl: String,
    val labelType: LockAdLabelTypeInternal,
    val label: String?,
    val title: String,
    val body: String?,
    val like: Boolean?,
    val likeCount: Int,
    val serverTracking: String?
)
