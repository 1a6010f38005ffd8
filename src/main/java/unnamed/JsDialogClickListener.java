/*
 * Dialog button listener that holds a WebView JsResult. It forwards the result, the dialog and the
 * clicked button index to one of three static handlers on Kh, chosen by kind: 0 calls b, 1 calls
 * c, and any other value calls a.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Kh;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    // selects which dialog button handler runs
    public final int kind;
    public final JsResult result;

    public JsDialogClickListener(JsResult jsResult, int kind) {
        this.kind = kind;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                Kh.b(this.result, dialogInterface, which);
                return;
            case 1:
                Kh.c(this.result, dialogInterface, which);
                return;
            default:
                Kh.a(this.result, dialogInterface, which);
                return;
        }
    }
}
