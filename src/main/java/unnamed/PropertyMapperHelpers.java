/*
 * Static helpers for view inspection and overscroll rendering. Most methods register one named
 * attribute with a PropertyMapper, as an int, a boolean or an object, and return the property id
 * the mapper assigns; the last two create and size a RenderNode.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.inspector.PropertyMapper;

public final class PropertyMapperHelpers {

    /**
     * The returned int is the property id from the mapper, not the attribute's value; the caller
     * keeps it to read the property later through a PropertyReader.
     */
    public static int mapSwitchPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchPadding", id);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("switchMinWidth", id);
    }

    /**
     * mapBoolean also returns an int, which is the id of the registered property and not its
     * value.
     */
    public static int mapSplitTrack(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("splitTrack", id);
    }

    public static int mapShowText(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapBoolean("showText", id);
    }

    /**
     * Object mappings are used for drawables, tints and tint modes, whose values are not plain
     * ints or booleans.
     */
    public static int mapCollapseIcon(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("collapseIcon", id);
    }

    public static int mapContentInsetEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEnd", id);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetEndWithActions", id);
    }

    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetLeft", id);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetRight", id);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("contentInsetStart", id);
    }

    /**
     * These three pass the framework attribute from android.R.attr, while the other mappers take
     * the attribute id as an argument.
     */
    public static int mapTextOff(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTextPadding(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("thumbTextPadding", id);
    }

    public static int mapThumbTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("thumbTint", id);
    }

    public static int mapTitleMarginEnd(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginEnd", id);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginStart", id);
    }

    public static int mapTitleMarginTop(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("titleMarginTop", id);
    }

    public static int mapTrack(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("track", id);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("trackTint", id);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("trackTintMode", id);
    }

    public static int mapThumbTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("thumbTintMode", id);
    }

    /**
     * The name string only labels the node, for example in debugging tools, and does not affect
     * drawing.
     */
    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    /**
     * Places the node at the origin with the given size, so a width of 300 and a height of 200
     * give bounds (0, 0, 300, 200); the boolean that setPosition returns is ignored.
     */
    public static void setNodePosition(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}
