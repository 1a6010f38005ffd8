/*
 * Kotlin zero-argument function that either delegates to the static Gh.a with a stored flag or
 * runs a wrapped function only when its flag is true; the constructor used decides which.
 */
package unnamed;

import com.inmobi.media.Gh;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {

    /**
     * Set only by the constructors, so it is 0 for the Gh constructor and 1 for the Function0
     * constructor.
     */
    public final int mode;

    public final Object target;

    public final boolean flag;

    public ConditionalInvoker(Gh target, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.flag = flag;
    }

    public ConditionalInvoker(boolean flag, Function0 target) {
        this.mode = 1;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch(this.mode) {
            case 0:
                Gh gh = (Gh)this.target;
                boolean value = this.flag;
                // Whatever Gh.a returns is passed back to the caller unchanged.
                result = Gh.a(gh, value);
                break;
            default:
                boolean shouldInvoke = this.flag;
                Function0 function = (Function0)this.target;
                // With a false flag the wrapped function is skipped, yet Unit is still returned,
                // so callers cannot tell whether it ran.
                if (shouldInvoke) {
                    function.invoke();
                }

                result = Unit.INSTANCE;
        }

        return result;
    }
}
