/*
 * Bridges an RxJava Consumer to one of two static methods on the stored impression storage client.
 * Case 0 passes on a campaign impression list, and any other case passes on a Throwable. The value
 * is cast without a check, so wiring a case other than 0 as a success callback throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Consumer;

public final class ImpressionConsumer implements Consumer {
    public final int caseId;
    public final ImpressionStorageClient storageClient;

    public ImpressionConsumer(ImpressionStorageClient impressionStorageClient, int caseId) {
        this.caseId = caseId;
        this.storageClient = impressionStorageClient;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.caseId) {
            case 0:
                ImpressionStorageClient.a(this.storageClient, (CampaignImpressionList) value);
                return;
            default:
                ImpressionStorageClient.c(this.storageClient, (Throwable) value);
                return;
        }
    }
}
