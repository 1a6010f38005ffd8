package unnamed;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.slide.common.ui.RDialog;

/**
 * Click listener shared by several screens; kind picks what a click does:
 * 1: runs the wrapped listener (a View.OnClickListener or Runnable) given as arg;
 * 2: the lucky-coin notice link: owner is the RDialog.Builder, arg the Intent to open; the dialog
 * closes after the intent starts.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ClickHandler(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            RDialog.Builder builder = (RDialog.Builder) owner;
            builder.context.startActivity((Intent) arg);
            builder.dialog.dismiss();
        } else if (arg instanceof View.OnClickListener) {
            ((View.OnClickListener) arg).onClick(view);
        } else if (arg instanceof Runnable) {
            ((Runnable) arg).run();
        }
    }
}
