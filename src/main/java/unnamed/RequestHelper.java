/*
 * Static wrappers around platform calls for web trigger registration, broadcast options, the
 * AudioTrack context, and sending a broadcast with options.
 */
package unnamed;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public final class RequestHelper {
    public static WebTriggerRegistrationRequest.Builder newWebTriggerRegistrationRequestBuilder(List triggerRegistrationParams, Uri destination) {
        // The platform rejects a null destination, so the caller passes the trigger's destination.
        return new WebTriggerRegistrationRequest.Builder(triggerRegistrationParams, destination);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        // Turns on sharing of the sender's identity with receivers of broadcasts sent with these
        // options, and returns the options object.
        return options.setShareIdentityEnabled(true);
    }

    public static void setAudioTrackBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void noOp() {
        /* Do nothing. */
    }

    public static void noOpAlt() {
        /* Do nothing. */
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // A null receiverPermission requires no permission of receivers. options is a Bundle such
        // as BroadcastOptions.toBundle() produces.
        context.sendBroadcast(intent, /* receiverPermission= */ null, options);
    }
}
