/*
 * Static one-line wrappers around android.graphics.RenderNode and
 * android.view.inspector.PropertyMapper, both of which need API 29. The RenderNode setters change
 * how a node is drawn. The map methods register named view attributes with an inspector and return
 * the integer property IDs that the mapper assigns.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public final class RenderNodeHelper2 {
    public static void setTranslationX(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void setTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static int mapBaselineAligned(PropertyMapper propertyMapper) {
        // The returned ID identifies the boolean property and is needed to read the value back
        // through the matching PropertyReader.
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapDivider(PropertyMapper propertyMapper, int i) {
        // Unlike the other map methods, this one takes the attribute ID from the caller instead of
        // android.R.attr.
        return propertyMapper.mapObject("divider", i);
    }

    public static int mapOrientation(PropertyMapper propertyMapper, IntFunction intFunction) {
        // intFunction turns the stored int value into the enum's display name.
        return propertyMapper.mapIntEnum("orientation", android.R.attr.orientation, intFunction);
    }

    public static RenderNode createGraphicsLayer() {
        // The string is only the node's debug name.
        return new RenderNode("graphicsLayer");
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void setRotationX(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setPosition(RenderNode renderNode, int i, int i2, int i3, int i4) {
        // The arguments are left, top, right and bottom, in pixels.
        renderNode.setPosition(i, i2, i3, i4);
    }

    public static void setUseCompositingLayer(RenderNode renderNode, Paint paint) {
        // forceToLayer is always false here, so no intermediate layer is forced; the paint applies
        // only if the node ends up using a layer.
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper propertyMapper) {
        return propertyMapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static void resetPivot(RenderNode renderNode) {
        // Clears any explicit pivot so that the node pivots around its center again.
        renderNode.resetPivot();
    }

    public static void setPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static int mapGravity(PropertyMapper propertyMapper) {
        return propertyMapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static int mapWeightSum(PropertyMapper propertyMapper) {
        // weightSum is mapped as a float, so it must be read back as a float.
        return propertyMapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static void setCameraDistance(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void setElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }
}
