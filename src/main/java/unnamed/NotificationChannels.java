/*
 * Static helpers for building file paths and symlinks and for creating Android notification
 * channels and groups. The fixed channel ids and the group id use the same string, so
 * assignChannelGroup puts a channel into the group that createChannelGroup creates.
 * NotificationChannel and setChannelId need API level 26 or later.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;

public final class NotificationChannels {
    public static Path buildParentPath(String[] strings) {
        // Paths.get joins the extra parts with the file system's separator, so {"a","b"} gives
        // ../a/b on Unix-like systems.
        return Paths.get("..",strings);
    }

    public static Path buildPath(String[] strings) {
        // An empty first part leaves a relative path made only of the given parts, so {"a","b"}
        // gives a/b.
        return Paths.get("",strings);
    }

    /**
     * Makes link a symbolic link to target. Throws if link already exists or the file system has no
     * symlink support.
     */
    public static void createSymlink(Path link, Path target, FileAttribute[] fileAttributes) throws IOException {
        Files.createSymbolicLink(link, target, fileAttributes);
    }

    public static NotificationChannel createDefaultChannel(CharSequence name) {
        // The default and heads-up channels differ only in id and importance. Once a channel
        // exists, creating it again cannot raise its importance.
        return new NotificationChannel("PNP", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHeadsUpChannel(CharSequence name) {
        return new NotificationChannel("PNP-heads-up", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }

    /**
     * Despite its name, this uses default importance, the same as createDefaultChannel.
     */
    public static NotificationChannel createLowPriorityChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createChannel(int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static NotificationChannelGroup createChannelGroup(CharSequence label) {
        return new NotificationChannelGroup("PNP", label);
    }

    public static void assignChannelGroup(NotificationChannel notificationChannel) {
        notificationChannel.setGroup("PNP");
    }

    public static void doNothing() {
    }
}
