/*
 * Builds, shows and tracks anchored tooltips in a single shared instance created by reset.
 * showTooltip starts from one builder with shared settings, then the type picks arrow colour,
 * size, gravity and background. The button type is assembled from its own builder with a different
 * layout, and its two buttons get click handlers. Each shown tooltip is stored in a map keyed by
 * anchor view. A dismissal removes the entry through TooltipDismissForwarder, and the "later"
 * button clears all entries.
 */
package jp.co.valvilio.slide.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;

public final class TooltipManager {

    /**
     * Visual styles; SEMITRANSPARENT_BLACK and LS_TUTORIAL have no case of their own and take the
     * default branch.
     */
    public enum TooltipType {
        SEMITRANSPARENT_BLACK,
        SEMITRANSPARENT_BLACK_UPON,
        WHITE_DASHED, WHITE_DASHED_BUTTON,
        CARD_TUTORIAL_SPECIFIC, POINTBOX_TUTORIAL_SPECIFIC,
        LS_TUTORIAL
    }

    /**
     * Tooltips currently tracked, one per anchor view.
     */
    public final HashMap<View, SimpleTooltip> tooltips = new HashMap<>();

    /**
     * Null until reset is first called.
     */
    public static TooltipManager instance;

    /**
     * Private, so reset is the only way an instance is made.
     */
    private TooltipManager() {
    }

    /**
     * Same as showTooltip with isSpecific false, which only affects the default style.
     */
    public final void show(View anchorView, String text, TooltipType type,
                           SimpleTooltip.OnDismissListener onDismissListener) {
        showTooltip(anchorView, text, type, false, onDismissListener);
    }

    public final void showTooltip(View anchorView, String text, TooltipType type,
                                  boolean isSpecific, SimpleTooltip.OnDismissListener onDismissListener) {
        final Context anchorViewContext = anchorView.getContext();
        // The shared settings, set through the builder
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(anchorView.getContext());
        builder.anchorView(anchorView);
        builder.text(text);
        builder.onDismissListener(new TooltipDismissForwarder(this, anchorView, onDismissListener));
        builder.gravity(Gravity.BOTTOM);
        builder.animated(false);
        builder.transparentOverlay(true);
        builder.dismissOnOutsideTouch(true);
        // Every style starts with a 6 dp margin; WHITE_DASHED replaces it with 12 dp.
        builder.margin(ViewUtils.dpToPx(anchorView.getContext(), 6f));
        builder.contentView(((LayoutInflater) anchorViewContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.tooltip_custom, null, false), R.id.tip_text);
        builder.transparentOverlay(true);
        // With no arrow drawable given, the library draws its own arrow from arrowColor, so each
        // case's arrowColor decides the arrow's colour.
        builder.arrowDrawable(null);
        SimpleTooltip tooltip;
        switch (type) {
            case SEMITRANSPARENT_BLACK_UPON:
                builder.arrowColor(anchorViewContext.getResources()
                        .getColor(R.color.tip_bg_semitransparent_black));
                builder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                builder.gravity(Gravity.TOP);
                // The background is set after build because the container view is only reachable
                // on the built tooltip.
                tooltip = builder.build();
                tooltip.findViewById(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_semitransparent_black);
                break;
            case WHITE_DASHED:
                builder.arrowColor(anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed));
                builder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                builder.padding(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.margin(ViewUtils.dpToPx(anchorViewContext, 12f));
                tooltip = builder.build();
                tooltip.findViewById(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            case POINTBOX_TUTORIAL_SPECIFIC:
                builder.arrowColor(anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed));
                builder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                builder.gravity(Gravity.TOP);
                tooltip = builder.build();
                tooltip.findViewById(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            case CARD_TUTORIAL_SPECIFIC:
                builder.arrowColor(anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed));
                builder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                builder.gravity(Gravity.END);
                tooltip = builder.build();
                tooltip.findViewById(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            case WHITE_DASHED_BUTTON:
                // A separate builder is used because this style inflates tooltip_custom_button,
                // which holds the open_app and later buttons. It repeats the shared settings and
                // adds a 360 dp maximum width.
                Context context = anchorView.getContext();
                SimpleTooltip.Builder buttonBuilder = new SimpleTooltip.Builder(context);
                buttonBuilder.anchorView(anchorView);
                buttonBuilder.text(text);
                buttonBuilder.onDismissListener(new TooltipDismissForwarder(this, anchorView, onDismissListener));
                buttonBuilder.gravity(Gravity.BOTTOM);
                buttonBuilder.animated(false);
                buttonBuilder.transparentOverlay(true);
                buttonBuilder.dismissOnOutsideTouch(true);
                buttonBuilder.margin(ViewUtils.dpToPx(anchorView.getContext(), 6f));
                buttonBuilder.contentView(((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.tooltip_custom_button, null, false), R.id.tip_text);
                buttonBuilder.transparentOverlay(true);
                buttonBuilder.arrowDrawable(null);
                buttonBuilder.arrowColor(anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed));
                buttonBuilder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                buttonBuilder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                buttonBuilder.padding(ViewUtils.dpToPx(anchorViewContext, 8f));
                buttonBuilder.margin(ViewUtils.dpToPx(anchorViewContext, 12f));
                buttonBuilder.maxWidth(ViewUtils.dpToPx(anchorViewContext, 360f));
                tooltip = buttonBuilder.build();

                tooltip.findViewById(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed_black);

                tooltip.findViewById(R.id.open_app)
                        .setOnClickListener(new PayAppOpenClickListener(this));

                tooltip.findViewById(R.id.later)
                        .setOnClickListener(new TooltipLaterClickListener(this));
                break;
            // isSpecific only matters here: true gives a gray arrow and dark gray background,
            // false the semitransparent black pair.
            default:
                int backgroundColor =
                        isSpecific ? R.color.gray1 : R.color.tip_bg_semitransparent_black;
                int backgroundDrawable =
                        isSpecific ? R.drawable.bg_tooltip_darkgray : R.drawable.bg_tooltip_semitransparent_black;
                builder.arrowColor(anchorViewContext.getResources().getColor(backgroundColor));
                builder.arrowHeight(ViewUtils.dpToPx(anchorViewContext, 8f));
                builder.arrowWidth(ViewUtils.dpToPx(anchorViewContext, 16f));
                tooltip = builder.build();
                tooltip.findViewById(R.id.tip_container).setBackgroundResource(backgroundDrawable);

        }

        // A later tooltip on the same anchor replaces the earlier map entry.
        tooltips.put(anchorView, tooltip);
        tooltip.show();
    }

    /**
     * Clears the old instance's map and installs a fresh manager; it must run before getInstance
     * returns anything but null.
     */
    public static void reset() {
        if (instance != null) {
            instance.tooltips.clear();
        }
        instance = new TooltipManager();
    }

    public static TooltipManager getInstance() {
        return instance;
    }

}
