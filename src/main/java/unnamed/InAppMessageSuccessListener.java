/*
 * Task success listener that passes a MetricsLoggerClient, an InAppMessage and the task's String
 * result to MetricsLoggerClient.d for kind 0 or MetricsLoggerClient.c for any other kind.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

public final class InAppMessageSuccessListener implements OnSuccessListener {
    public final MetricsLoggerClient client;
    public final InAppMessage message;
    public final int kind;

    public InAppMessageSuccessListener(MetricsLoggerClient client, InAppMessage message, int kind) {
        this.kind = kind;
        this.client = client;
        this.message = message;
    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
            case 0:
                MetricsLoggerClient client = this.client;
                InAppMessage message = this.message;
                // The task result is cast to String, so a result of another type throws
                // ClassCastException here, while a null result passes the cast unchanged.
                String value = (String) result;
                MetricsLoggerClient.d(client, message, value);
                break;
            default:
                client = this.client;
                message = this.message;
                value = (String) result;
                MetricsLoggerClient.c(client, message, value);
        }

    }
}
