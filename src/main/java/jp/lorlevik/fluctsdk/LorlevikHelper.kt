package jp.lorlevik.fluctsdk

/**
 * FluctのCacheを削除する。
 *
 */
fun clearLorlevikCache() {
  // Clears only what LorlevikRewardedVideo caches. No other state is touched here.
  LorlevikRewardedVideo.clearCache()
}
