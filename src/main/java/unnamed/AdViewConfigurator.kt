/*
 * Turns the one isServiceConnected flag into a result chosen by index: a copied user-action model,
 * a Modifier that is either invisible or fully opaque, a FrameLayout sized by the flag, or a
 * "Login" Crashlytics key. The argument must have the type that the chosen index casts to, or the
 * cast throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.google.firebase.crashlytics.KeyValueBuilder
import com.inmobi.media.ci
import com.inmobi.media.va
import jp.co.valvilio.slide.common.ads.model.SlideAdUserActionModel

// sourceIndexValue selects which of the bodies runs.
class AdViewConfigurator(private val isServiceConnected: Boolean, private val sourceIndexValue: Int) :
    Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
        when (sourceIndexValue) {
            0 -> {
                val userActionModel = argument as SlideAdUserActionModel
                // Indices 0 to 3 are identical, so each gives the same copy, with the flag passed
                // after the two false values and the literal 15 passed unchanged.
                return SlideAdUserActionModel.copyWithFlags(userActionModel, false, false, isServiceConnected, 15)
            }
            1 -> {
                val userActionModel = argument as SlideAdUserActionModel
                return SlideAdUserActionModel.copyWithFlags(userActionModel, false, false, isServiceConnected, 15)
            }
            2 -> {
                val userActionModel = argument as SlideAdUserActionModel
                return SlideAdUserActionModel.copyWithFlags(userActionModel, false, false, isServiceConnected, 15)
            }
            3 -> {
                val userActionModel = argument as SlideAdUserActionModel
                return SlideAdUserActionModel.copyWithFlags(userActionModel, false, false, isServiceConnected, 15)
            }
            4 -> {
                val modifier = argument as Modifier
                // alpha(0F) hides the content but keeps its layout space, and alpha(1F) shows it
                // fully; index 6 does the same thing.
                return if (isServiceConnected) modifier.alpha(0F) else modifier.alpha(1F)
            }
            5 -> {
                val context = argument as Context
                return FrameLayout(context).apply {
                    layoutParams = if (isServiceConnected)
                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so when connected the width
                        // fills the parent and the height wraps its content; otherwise both fill
                        // the parent.
                        ViewGroup.LayoutParams(-1, -2)
                    else
                        ViewGroup.LayoutParams(-1, -1)
                }
            }
            6 -> {
                val modifier = argument as Modifier
                return if (isServiceConnected) modifier.alpha(0.0F) else modifier.alpha(1.0F)
            }
            7 -> {
                val builder = argument as KeyValueBuilder
                // The builder is changed in place, so the branch returns Unit rather than the
                // builder.
                builder.key("Login", isServiceConnected)
                return Unit
            }
            else -> return va.a(isServiceConnected, argument as ci)
        }
    }
}
