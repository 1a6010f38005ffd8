package jp.tjkapp.adfurikunsdk.moviereward

/** The size in pixels of the view that holds a native or banner ad. */
open class AdfurikunViewHolder(val width: Int, val height: Int)
