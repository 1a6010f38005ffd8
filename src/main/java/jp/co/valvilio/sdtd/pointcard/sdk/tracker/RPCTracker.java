/*
 * Builds one map of page name and target for each UI action and hands it to the broadcaster, which
 * sends it as a local broadcast. Every event carries "pgn" and "target". Only the agree event adds
 * a further field, a boolean.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.tracker;

import android.content.Context;

import java.util.HashMap;

public class RPCTracker {
    public final RPCEventBroadcaster broadcaster;

    public RPCTracker(Context context) {
        // Each tracker owns its own broadcaster, which keeps the given Context only through a weak
        // reference.
        broadcaster = new RPCEventBroadcaster(context);
    }

    public final void trackAgree(boolean checked) {
        HashMap map = mapWithEntries("pgn", "rpc_agree", "target", "agree");
        // The checkbox state is autoboxed and stored as a Boolean under the eMag key.
        map.put("eMag", checked);

        broadcaster.broadcastEvent(map);
    }

    public final void trackLimitedPointDetail() {
        HashMap map = mapWithEntries("pgn", "rpc_card", "target", "limited_point_detail");
        broadcaster.broadcastEvent(map);
    }

    public final void trackPointVisibility(boolean is_point_visible) {
        HashMap map = mapWithEntries("pgn", "rpc_card");
        String val = is_point_visible ? "point_hide" : "point_unhide";
        map.put("target", val);

        broadcaster.broadcastEvent(map);
    }

    public final void trackPointHint() {
        HashMap map = mapWithEntries("pgn", "rpc_card", "target", "point_hint");
        broadcaster.broadcastEvent(map);
    }

    public final void trackPromotion() {
        HashMap map = mapWithEntries("pgn", "rpc_card", "target", "promotion");
        broadcaster.broadcastEvent(map);
    }

    public final void trackRefreshBarcode() {
        HashMap map = mapWithEntries("pgn", "rpc_card", "target", "refresh_barcode");
        broadcaster.broadcastEvent(map);
    }

    /** The event's fields, given as name, value pairs (the map builder the calls above were cut from). */
    private static HashMap mapWithEntries(Object... pairs) {
        HashMap map = new HashMap();
        // Keys and values are read alternately. A trailing unpaired argument is ignored, so ("a",
        // 1, "b") yields {a=1}.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
