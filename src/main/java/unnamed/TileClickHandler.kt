/*
 * Adapts a tile click to onClick: it ignores the invoked string and passes the tile's landing URL,
 * a computed position and its server-tracking value.
 */
package unnamed

import jp.co.valvilio.api.sps.generic.ads.model.Tile

class TileClickHandler(
    @JvmField val onClick: (String?, Int, String?) -> Unit,
    @JvmField val tile: Tile,
    @JvmField val tiles: List<Tile>,
    @JvmField val pageSize: Int,
    @JvmField val pageOffset: Int
) : (String) -> Unit {

    override fun invoke(p1: String) {
        // The position is pageOffset + pageSize * tiles.size and does not depend on which tile was
        // clicked: pageOffset 2, pageSize 10 and 3 tiles give 32.
        onClick(
            tile.lpUrl,
            pageOffset + (pageSize * tiles.size),
            tile.serverTracking
        )
    }
}
