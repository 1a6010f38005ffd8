/*
 * Shows a fixed three-page image tutorial in a RecyclerView, where each adapter position maps to a
 * step enum entry that supplies the drawable to display. getItemViewType and onCreateViewHolder
 * look up a step to choose the layout to inflate, and onBindViewHolder sets the step's image into
 * that layout's ImageView. The item count is the number of enum entries.
 */
package jp.co.valvilio.slide.onboarding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.slide.R

class TutorialV2Adapter(val activity: Activity) :
        RecyclerView.Adapter<TutorialV2Adapter.TutorialV2ViewHolder>() {

    companion object {
        val TAG = "javaClass"
    }

    /**
     * Lookups match an entry's position against the adapter position, so positions must run 0 to
     * size minus 1; an unmatched position falls back to STEP_1.
     */
    enum class TutorialV2Step(val position: Int, val imageResource: Int) {
        STEP_1(0, R.drawable.new_tutorial_step_1),
        STEP_2(1, R.drawable.new_tutorial_step_2),
        STEP_3(2, R.drawable.new_tutorial_step_3);

        /**
         * Every entry has the same view type and layout, so one view holder shape serves all
         * pages.
         */
        val viewType: Int = 1
        val resource: Int = R.layout.tutorial_v2_holder_simple

    }

    class TutorialV2ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        return (TutorialV2Step.values().firstOrNull { it.position == position } ?: TutorialV2Step.STEP_1).viewType
    }

    override fun onBindViewHolder(holder: TutorialV2ViewHolder, position: Int) {
        val step = TutorialV2Step.values().firstOrNull { it.position == position } ?: TutorialV2Step.STEP_1

        val view = holder.itemView
        if (step.viewType == 1) {
            val imageview = view.findViewById<ImageView>(R.id.tv2_imageView)
            imageview.setImageResource(step.imageResource)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialV2ViewHolder {
        // Because all entries share viewType 1, this lookup always returns STEP_1, which is
        // harmless since the layout resource is the same for every step.
        val step = TutorialV2Step.values().firstOrNull { it.viewType == viewType } ?: TutorialV2Step.STEP_1
        val view = LayoutInflater.from(parent.context).inflate(step.resource, parent, false)
        return TutorialV2ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return TutorialV2Step.values().size
    }
}
