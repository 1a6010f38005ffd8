/*
 * Abstract banner view group that keeps its ad settings in an AdSpotDelegate and its runtime state
 * in a view model built from that delegate. Each constructor checks that Runa is initialized and
 * that the context is an Activity, then parses the XML attributes and copies the spot id, size
 * mode and initial size into the delegate. show() builds a fresh view model, pushes its preferred
 * size and reloads it. After lock(), show() is refused, and prepare() or apply() create the view
 * model instead. Measuring, layout and the status getters defer to the view model and fall back to
 * defaults while none exists.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ViewGroup
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.application.InitState
import com.valvilio.android.ads.runa.internal.domain.model.AdType
import com.valvilio.android.ads.runa.internal.domain.delegate.AdSpotDelegate
import com.valvilio.android.ads.runa.internal.domain.delegate.BannerAdDelegate
import com.valvilio.android.ads.runa.internal.presentation.attr.AdViewAttribute
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.BannerAdViewModel
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.DefaultAdViewCallbacks
import com.valvilio.android.ads.runa.internal.util.ValueWrapper
import com.valvilio.android.ads.runa.key.AdSpotBranch
import java.io.Serializable

abstract class BaseAdView : RunaAdViewGroup, BannerAdClient {

    private val adViewAttribute: AdViewAttribute
    /**
     * This size is used by the CUSTOM and UNSAFE_CUSTOM modes. It starts as WRAP_CONTENT on both
     * sides and is replaced from the XML attributes, from the layout params at show(), or by
     * updateCustomSize().
     */
    final override var customSize: Size = Size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        private set

    @SuppressWarnings("VariableNaming")
    private val delegate: AdSpotDelegate<BannerAdDelegate> = BannerAdDelegate.Builder(this)
    /**
     * Null until show(), prepare() or apply() builds it. The getters below treat null as "not
     * ready".
     */
    private var viewModel: DefaultAdViewCallbacks? = null
    /**
     * Set by lock() and never cleared in this class; once it is true, show() throws.
     */
    private var isAdLoaderUsing: Boolean = false

    internal fun getAdViewAttribute() = adViewAttribute

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Fails fast with IllegalStateException before init, then with IllegalArgumentException
        // for a non-Activity context. Attributes are parsed only after both checks pass.
        if (!InitState.isInitialized()) {
            throw IllegalStateException(
                "Runa is not initialized. " +
                "It must be call Runa.init(this) in onCreate() of the class that inherited Application."
            )
        }

        require(context is Activity) {
            "Context of AdView constructor argument must be 'ActivityContext'."
        }

        // The attributes must be parsed before applyAttributes(), which reads them to fill the
        // delegate.
        adViewAttribute = AdViewAttribute(context, attrs)
        delegate.attributes = attrs
        applyAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        if (!InitState.isInitialized()) {
            throw IllegalStateException(
                "Runa is not initialized. " +
                "It must be call Runa.init(this) in onCreate() of the class that inherited Application."
            )
        }

        require(context is Activity) {
            "Context of AdView constructor argument must be 'ActivityContext'."
        }
        adViewAttribute = AdViewAttribute(context, attrs)
        delegate.attributes = attrs
        applyAttributes()
    }

    override fun show() {
        // Either identifier is enough. With both blank this throws IllegalArgumentException before
        // anything is built.
        require(adSpotId.isNotBlank() || adSpotCode.isNotBlank()) {
            "AdSpotId or AdSpotCode must be not empty!!"
        }
        if (isAdLoaderUsing) {
            throw UnsupportedOperationException(
                "This AdView is already set to AdLoader. AdView\$Show() cannot be executed when set to AdLoader."
            )
        }

        // Each call builds a new view model from the delegate, replacing any earlier one.
        viewModel = BannerAdViewModel(
            iBannerAd = delegate.build()
        ).also {
            // The preferred size goes through onSizeChanged, which forwards it to the delegate
            // after the build.
            val size = it.preferredSize
            onSizeChanged(
                w = size.width,
                h = size.height,
                oldw = 0,
                oldh = 0
            )
            // For the custom modes, the current layout params override the size taken from XML;
            // for example, params of 320 by 50 give a customSize of 320x50.
            if (
                (adViewSize == AdSize.CUSTOM || adViewSize == AdSize.UNSAFE_CUSTOM) &&
                null != layoutParams
            ) {
                customSize = Size(layoutParams.width, layoutParams.height)
            }
            it.reload()
        }
    }

    /**
     * @suppress
     */
    internal fun getObject(): Any = ValueWrapper.wrap(viewModel)

    /**
     * @suppress
     */
    internal fun getBindable(): ViewEventBinder = checkNotNull(
        viewModel
    ) { "Unknown exception." }

    /**
     * @suppress
     */
    internal fun getAdType(): AdType = delegate.listener

    /**
     * @suppress
     */
    internal fun setAdType(value: AdType) {
        delegate.listener = value
    }

    /**
     * @suppress
     */
    internal fun setExtraAdStateListener(listener: AdStateListener) {
        // Does nothing while no view model exists, so it only takes effect after show(), prepare()
        // or apply().
        viewModel?.setAdStateListener(listener)
    }

    /**
     * @suppress
     */
    internal fun lock() {
        isAdLoaderUsing = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Positioning of the children is left entirely to the view model; before one exists,
        // nothing is laid out.
        viewModel?.onLayoutChanged(changed, left, top, right, bottom)
    }

    @SuppressLint("WrongCall")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the first child is considered; any further children are not measured here.
        val child = getChildAt(0)

        // The view model decides the size only when it exists and the first child is visible;
        // otherwise the standard defaults apply.
        if (null != viewModel && null != child && child.visibility == VISIBLE) {
            val contentSize = viewModel!!.measureAdSize(
                widthMeasureSpec,
                suggestedMinimumWidth,
                heightMeasureSpec,
                suggestedMinimumHeight
            )

            // The content size becomes this view's size and is passed to measureChild as exact
            // parent specs, which measureChild still combines with the child's layout params and
            // padding.
            setMeasuredDimension(contentSize.width, contentSize.height)

            //ChildView measure
            measureChild(
                child,
                MeasureSpec.makeMeasureSpec(contentSize.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentSize.height, MeasureSpec.EXACTLY)
            )
        } else {
            // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the suggested
            // minimum for UNSPECIFIED; for example, AT_MOST 400 gives 400.
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change is forwarded to the delegate, including the ones raised directly by
        // applyAttributes(), show() and prepare().
        delegate.withSize(w, h)
    }

    private fun applyAttributes() {
        setBackgroundColor(Color.TRANSPARENT)

        // A null spot id leaves the delegate untouched, but a blank one makes the adSpotId setter
        // throw from the constructor.
        adViewAttribute.spotId?.let {
            adSpotId = it
        }

        adViewSize = adViewAttribute.adSize

        // The custom modes take their size from the XML width and height, which may be layout
        // constants rather than pixels.
        if (
            adViewSize == AdSize.CUSTOM ||
            adViewSize == AdSize.UNSAFE_CUSTOM
        ) {
            customSize = Size(adViewAttribute.width, adViewAttribute.height)
        }

        // Sends the XML size to the delegate even when it is a constant such as WRAP_CONTENT (-2).
        onSizeChanged(
            w = adViewAttribute.width,
            h = adViewAttribute.height,
            oldw = 0,
            oldh = 0
        )

        /**
         * onDraw()を使用するにはこの行を追加する必要があります。
         */
        setWillNotDraw(false)
    }

    /**
     * 広告の読み込みに利用するオブジェクトをリセット
     *
     * [BaseAdView]を使い回す場合、次の読み込みのために利用するオブジェクトをリセットする
     * @return BannerAdDelegate
     */
    internal fun resetInstanceState() = delegate.reset()

    /**
     * 指定されたBundleをプロパティとして反映させる
     *
     * @param instanceState 反映するBundle
     */
    internal fun saveInstanceState(instanceState: Bundle) {
        delegate.withProperties(instanceState)
    }

    internal fun updateCustomSize(width: Int, height: Int) {
        // Stores the given size directly and notifies an existing view model; without a view
        // model, only customSize changes.
        customSize = Size(width, height)
        viewModel?.onSizeChanged(width, height)
    }

    /**
     * 受け取ったデータをビューモデルに渡す
     *
     * ビューモデルが未生成の場合は生成してから渡す
     *
     * @param data 受け取ったデータ
     */
    internal fun apply(data: Serializable) {
        if (null == viewModel) {
            viewModel = BannerAdViewModel(
                iBannerAd = delegate.build()
            )
        }
        viewModel?.onDataReceived(data)
    }

    /**
     * @suppress
     */
    internal fun prepare() {
        // Same identifier check as show(), but prepare() never reloads and still works after
        // lock().
        require(
            adSpotId.isNotBlank() || adSpotCode.isNotBlank()
        ) {
            "AdSpotId and AdSpotCode must be not empty!!"
        }

        layoutParams?.let {
            // The layout params size is forwarded only when it differs from the XML size already
            // sent by applyAttributes(); for example, XML WRAP_CONTENT with a params width of 300
            // triggers it.
            if (adViewAttribute.width != it.width || adViewAttribute.height != it.height) {
                onSizeChanged(
                    w = it.width,
                    h = it.height,
                    oldw = 0,
                    oldh = 0
                )
            }
        }

        // An existing view model is reused, so repeated calls keep its state.
        if (null == viewModel) {
            viewModel = BannerAdViewModel(
                iBannerAd = delegate.build()
            )
        }
    }

    /**
     * @suppress
     */
    internal fun getDefaultAdSize(): Size {
        // Zero by zero until a view model exists.
        return viewModel?.maximumSize ?: Size(0, 0)
    }

    /**
     * Empty string until a view model exists.
     */
    override val sessionId: String
        get() = viewModel?.stateName ?: ""

    /**
     * False both before a view model exists and when it reports an error.
     */
    override val isAvailable: Boolean
        get() = viewModel?.let { !it.hasError() } ?: false

    override val isLoading: Boolean
        get() = viewModel?.isLoading ?: false

    /**
     * A blank key is dropped without error, and the view itself is returned for chaining.
     */
    override fun putProperty(key: String, value: Any): BaseAdView = also {
        if (key.isNotBlank()) delegate.putProperty(key, value)
    }

    /**
     * These properties keep no state in the view; each one reads and writes the delegate.
     */
    override var property: Bundle
        get() = delegate.property
        set(value) {
            delegate.property = value
        }

    override var adSpotBranchId: AdSpotBranch
        get() = delegate.adSpotBranch
        set(value) {
            delegate.adSpotBranch = value
        }

    override var adSpotId: String
        get() = delegate.adSpotId
        set(value) {
            // Blank values throw IllegalArgumentException, so a spot id can be replaced but never
            // cleared.
            require(value.isNotBlank()) {
                "AdSpotId must be not empty!!"
            }
            delegate.adSpotId = value
        }

    override var adSpotCode: String
        get() = delegate.adSpotCode
        set(value) {
            // Same non-blank rule as adSpotId: a spot code can be replaced but never cleared.
            require(value.isNotBlank()) {
                "AdSpotCode must be not empty!!"
            }
            delegate.adSpotCode = value
        }

    override var motionInformer: ((MotionEvent) -> Unit)?
        get() = delegate.motionInformer
        set(value) {
            delegate.motionInformer = value
        }

    override var adViewSize: AdSize
        get() = delegate.adSize
        set(value) {
            delegate.adSize = value
        }

    override var adSpotSize: Size
        get() = delegate.adSpotSize
        set(value) {
            delegate.adSpotSize = value
        }

    override var clickUrl: String
        get() = delegate.clickUrl
        set(value) {
            delegate.clickUrl = value
        }

    override var adStateListener: AdStateListener?
        get() = delegate.adStateListener
        set(value) {
            delegate.adStateListener = value
        }
}
