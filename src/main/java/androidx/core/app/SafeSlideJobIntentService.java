package androidx.core.app;

/**
 * The app's JobIntentService base (GeoIntentService). It sits in JobIntentService's package to
 * reach the package-private dequeueWork(): when the system has already taken the job back,
 * dequeueing throws a SecurityException; the service then treats the queue as empty and stops
 * instead of crashing.
 */
public abstract class SafeSlideJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
