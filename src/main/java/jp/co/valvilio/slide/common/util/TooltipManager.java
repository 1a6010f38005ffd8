package jp.co.valvilio.slide.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ViewUtils;

/**
 * Tracks the tooltips currently shown, keyed by anchor view. reset() must run once before
 * getInstance() returns anything but null.
 */
public final class TooltipManager {

    public enum TooltipType {
        SEMITRANSPARENT_BLACK,
        SEMITRANSPARENT_BLACK_UPON,
        WHITE_DASHED, WHITE_DASHED_BUTTON,
        CARD_TUTORIAL_SPECIFIC, POINTBOX_TUTORIAL_SPECIFIC,
        LS_TUTORIAL
    }

    /**
     * One entry per anchor: a later show on the same view overwrites it, and the dismiss wrapper
     * removes it.
     */
    public final HashMap<View, SimpleTooltip> tooltips = new HashMap<>();

    public static TooltipManager instance;

    private TooltipManager() {
    }

    /**
     * Same as showTooltip with isSpecific false, so the default branch uses the semitransparent
     * black colour and drawable.
     */
    public final void show(View anchorView, String text, TooltipType type,
                           SimpleTooltip.OnDismissListener onDismissListener) {
        showTooltip(anchorView, text, type, false, onDismissListener);
    }

    /**
     * isSpecific only changes the default branch (SEMITRANSPARENT_BLACK, LS_TUTORIAL); every other
     * type ignores it.
     */
    public final void showTooltip(View anchorView, String text, TooltipType type,
                                  boolean isSpecific, SimpleTooltip.OnDismissListener onDismissListener) {
        final Context anchorViewContext = anchorView.getContext();
        // The builder's settings are assigned directly to its fields
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(anchorView.getContext());
        builder.f = anchorView;
        builder.e = text;
        // Wraps the caller's listener so that a dismissal also drops this anchor from tooltips.
        // onDismissListener may be null.
        builder.p = new TooltipManager$3(this, anchorView, onDismissListener);
        builder.h = Gravity.BOTTOM;
        builder.l = false;
        builder.i = true;
        builder.b = true;
        builder.m = ViewUtils.dpToPx(anchorView.getContext(), 6f);
        builder.c = ((LayoutInflater) anchorViewContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.tooltip_custom, null, false);
        builder.d = R.id.tip_text;
        builder.i = true;
        builder.w = null;
        SimpleTooltip tooltip;
        // Each case changes some of the shared settings and then builds, because the background
        // drawable is set on the built tooltip's tip_container view.
        switch (type) {
            case SEMITRANSPARENT_BLACK_UPON:
                builder.t = anchorViewContext.getResources()
                        .getColor(R.color.tip_bg_semitransparent_black);
                builder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                builder.h = Gravity.TOP;
                tooltip = builder.a();
                tooltip.b(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_semitransparent_black);
                break;
            case WHITE_DASHED:
                builder.t = anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed);
                builder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                builder.n = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.m = ViewUtils.dpToPx(anchorViewContext, 12f);
                tooltip = builder.a();
                tooltip.b(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            case POINTBOX_TUTORIAL_SPECIFIC:
                builder.t = anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed);
                builder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                builder.h = Gravity.TOP;
                tooltip = builder.a();
                tooltip.b(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            case CARD_TUTORIAL_SPECIFIC:
                builder.t = anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed);
                builder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                builder.h = Gravity.END;
                tooltip = builder.a();
                tooltip.b(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed);
                break;
            // Has its own builder because it needs tooltip_custom_button, which holds the open_app
            // and later views wired below. The shared builder above goes unused on this path.
            case WHITE_DASHED_BUTTON:
                Context context = anchorView.getContext();
                SimpleTooltip.Builder buttonBuilder = new SimpleTooltip.Builder(context);
                buttonBuilder.f = anchorView;
                buttonBuilder.e = text;
                buttonBuilder.p = new TooltipManager$3(this, anchorView, onDismissListener);
                buttonBuilder.h = Gravity.BOTTOM;
                buttonBuilder.l = false;
                buttonBuilder.i = true;
                buttonBuilder.b = true;
                buttonBuilder.m = ViewUtils.dpToPx(anchorView.getContext(), 6f);
                buttonBuilder.c = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.tooltip_custom_button, null, false);
                buttonBuilder.d = R.id.tip_text;
                buttonBuilder.i = true;
                buttonBuilder.w = null;
                buttonBuilder.t = anchorViewContext.getResources()
                        .getColor(R.color.tip_stroke_white_dashed);
                buttonBuilder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                buttonBuilder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                buttonBuilder.n = ViewUtils.dpToPx(anchorViewContext, 8f);
                buttonBuilder.m = ViewUtils.dpToPx(anchorViewContext, 12f);
                buttonBuilder.j = ViewUtils.dpToPx(anchorViewContext, 360f);
                tooltip = buttonBuilder.a();

                tooltip.b(R.id.tip_container)
                        .setBackgroundResource(R.drawable.bg_tooltip_white_dashed_black);

                // open_app opens the pay app or its store page, and later acts on every tooltip
                // this manager tracks.
                tooltip.b(R.id.open_app)
                        .setOnClickListener(new TooltipManager$1(this));

                tooltip.b(R.id.later)
                        .setOnClickListener(new TooltipManager$2(this));
                break;
            default:
                // Reached by SEMITRANSPARENT_BLACK and LS_TUTORIAL.
                int backgroundColor =
                        isSpecific ? R.color.gray1 : R.color.tip_bg_semitransparent_black;
                int backgroundDrawable =
                        isSpecific ? R.drawable.bg_tooltip_darkgray : R.drawable.bg_tooltip_semitransparent_black;
                builder.t = anchorViewContext.getResources().getColor(backgroundColor);
                builder.u = ViewUtils.dpToPx(anchorViewContext, 8f);
                builder.v = ViewUtils.dpToPx(anchorViewContext, 16f);
                tooltip = builder.a();
                tooltip.b(R.id.tip_container).setBackgroundResource(backgroundDrawable);

        }

        // Recorded under its anchor so the later button and the dismiss wrapper can find it.
        tooltips.put(anchorView, tooltip);
        tooltip.c();
    }

    /**
     * Replaces the instance after clearing the old map. Listeners created earlier still point at
     * the old manager, so their map changes affect the old instance.
     */
    public static void reset() {
        if (instance != null) {
            instance.tooltips.clear();
        }
        instance = new TooltipManager();
    }

    /**
     * Null until reset() has run.
     */
    public static TooltipManager getInstance() {
        return instance;
    }

}
