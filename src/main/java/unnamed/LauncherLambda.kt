/*
 * Runs one of two actions, picked by caseId when the object is built. Case 0 reads its argument as
 * a nullable Boolean and shows root info on the activity. Any other case reads its argument as a
 * LazyListScope and adds one list row for each LauncherActivity.Action entry.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.debug.LauncherActivity
import jp.co.valvilio.slide.debug.LauncherItemContentLambda
import jp.co.valvilio.slide.debug.LauncherItemKeyLambda
import jp.co.valvilio.slide.debug.LauncherItemTypeLambda

class LauncherLambda(val activity: LauncherActivity, val caseId: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                // A null or false value does nothing; only true leads to showRootedInfo.
                val isRooted = it as Boolean?
                if (isRooted == true) RootChecker.showRootedInfo(activity)
                Unit
            }
            else -> {
                // The content and type lambdas get this same list, and a null key makes Compose
                // key rows by position.
                val actions = LauncherActivity.Action.entries
                (it as LazyListScope).items(
                    count = actions.size,
                    key = null,
                    contentType = LauncherItemTypeLambda(LauncherItemKeyLambda.f, actions),
                    itemContent = ComposableLambdaKt.composableLambdaInstance(-632812321, true, LauncherItemContentLambda(actions, activity))
                )
            }
        }
    }
}
