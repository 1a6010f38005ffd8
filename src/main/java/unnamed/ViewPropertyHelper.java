/*
 * Thin static wrappers over Android view inspector, RenderNode and WindowInsets APIs that hold no
 * state; each call goes straight to the platform method.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public final class ViewPropertyHelper {
    public static int mapImeOptions(PropertyMapper propertyMapper) {
        // Returns an id that an inspection companion later passes to a PropertyReader along with
        // the value; mapMaxWidth works the same way.
        return propertyMapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapIconifiedByDefault(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapBoolean("iconifiedByDefault", i);
    }

    public static RenderNode createComposeRenderNode() {
        // The string only names the node for debugging, and the new node has no content until
        // something is recorded into it.
        return new RenderNode("Compose");
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        // true forces an offscreen layer for the node's content, and the null paint means default
        // layer properties.
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void offsetLeftAndRight(RenderNode renderNode, int i) {
        renderNode.offsetLeftAndRight(i);
    }

    public static int mapMaxWidth(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapQueryHint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("queryHint", i);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void offsetTopAndBottom(RenderNode renderNode, int i) {
        renderNode.offsetTopAndBottom(i);
    }
}
