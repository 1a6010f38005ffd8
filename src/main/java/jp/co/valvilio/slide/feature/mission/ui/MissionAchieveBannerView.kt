/*
 * Shows a banner that slides up from the bottom of its parent, stays for five seconds, then slides
 * back down. show() starts the entry animation. Its listener posts a hide runnable on the
 * main-thread handler and stores it in hideTask. animateOut cancels that runnable before sliding
 * out, so a banner dismissed by a click is not hidden again by the timer. Only the timed hide
 * calls onBannerAutoHideListener.
 */
package jp.co.valvilio.slide.feature.mission.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import jp.co.valvilio.slide.R

/**
 * Custom view to show achievement invitation to user for every mission achieved by User
 */
class MissionAchieveBannerView
  @JvmOverloads
  constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) :
  FrameLayout(context, attrs, defStyleAttr) {

    // Shared with BannerShowAnimationListener, so the delayed hide runs on the UI thread and can
    // be cancelled here.
    internal val handler = Handler(Looper.getMainLooper())
    var onBannerAutoHideListener: (() -> Unit)? = null
    var onActionClickListener: (() -> Unit)? = null
    // Holds the last runnable posted by BannerShowAnimationListener. animateOut and
    // onDetachedFromWindow remove it from the handler's queue.
    internal var hideTask: Runnable? = null

    init {
      LayoutInflater.from(context).inflate(R.layout.mission_achieve_banner_view, this, true)
      val cardView = findViewById<CardView>(R.id.mission_banner_card_view)
      val layoutParam = cardView.layoutParams
      visibility = GONE
      translationY = height.toFloat()
      // A click passes false, so onBannerAutoHideListener is not called for a user dismissal.
      setOnClickListener{
        onActionClickListener?.invoke()
        animateOut(false)
      }
    }

    // Slides up from the bottom; BannerShowAnimationListener then schedules the auto-hide.
    fun show() {
      visibility = VISIBLE
      // Y goes from 1 to 0 in parent-relative units: with a 600 px tall parent, the banner starts
      // 600 px below its place and rises into it over 1000 ms.
      val tlAnime = TranslateAnimation(
              Animation.RELATIVE_TO_PARENT,
              0f, Animation.RELATIVE_TO_PARENT, 0f,
              Animation.RELATIVE_TO_PARENT,
              1f, Animation.RELATIVE_TO_PARENT, 0f
      )
      tlAnime.duration = 1000
      tlAnime.setAnimationListener(BannerShowAnimationListener(this))
      startAnimation(tlAnime)
    }

    fun animateOut(autoHide: Boolean) {
      hideTask?.let {
        handler.removeCallbacks(it)
      }
      // If the banner is already GONE, only the pending hide is cancelled and no listener fires.
      if (visibility == VISIBLE) {
        val tlAnime = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1f
        )
        tlAnime.duration = 1000
        tlAnime.setAnimationListener(object : Animation.AnimationListener {
          override fun onAnimationStart(animation: Animation?) {

          }

          override fun onAnimationEnd(animation: Animation?) {
            // The animation does not keep its end position, so the view is made GONE here to stay
            // hidden once it finishes.
            visibility = GONE
            if (autoHide) {
              onBannerAutoHideListener?.invoke()
            }
          }

          override fun onAnimationRepeat(animation: Animation?) {

          }
        })
        startAnimation(tlAnime)
      }
    }

    // Drops the pending hide so the runnable cannot run after the view is detached.
    override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      hideTask?.let {
        handler.removeCallbacks(it)
      }
    }

    companion object
  }
