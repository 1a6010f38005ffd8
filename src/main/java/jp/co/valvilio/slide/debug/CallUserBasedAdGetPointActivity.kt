/*
 * Debug screen that lets the user type a key, a check number and an action, then send one of four
 * user-based ad requests (check, log, setup or point) through an injected Volley queue. Each
 * button handler reads the text fields at click time through computed properties, builds its
 * request from a builder given the fixed ad id, and adds it to the queue. Every success or error
 * callback writes into the single result text view, so whichever request completes last overwrites
 * earlier output. Both binding and adId are lateinit and are assigned in onCreate before any
 * handler can run.
 */
package jp.co.valvilio.slide.debug

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.Gson
import javax.inject.Inject
import jp.co.valvilio.api.slide.io.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdLogRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdPointRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdSetupRequest
import jp.co.valvilio.api.slide.model.SlideUserBasedAdCheckResponse
import jp.co.valvilio.api.slide.model.SlideUserBasedAdPointResponse
import jp.co.valvilio.slide.databinding.ActivityCallUserBasedAdGetPointBinding

class CallUserBasedAdGetPointActivity : Hilt_CallUserBasedAdGetPointActivity() {
    /**
     * Looks up the input method service and hides the soft keyboard for the window that the view
     * belongs to; a null view does nothing, and the 0 flag asks for no special hide behaviour.
     */
    fun hideKeyboard(view: View?) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Assigned in onCreate; the field-reading properties below use it, so reading them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCallUserBasedAdGetPointBinding

    /**
     * Supplied by Hilt through the generated base class; by default Volley runs listeners on the
     * main thread, which is where the callbacks below update views.
     */
    @Inject
    lateinit var mQueue: RequestQueue

    lateinit var adId: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallUserBasedAdGetPointBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This fixed ad id is passed to every request builder, and nothing on the screen changes
        // it.
        adId = "YjcyMDkxZDAtMTdjMC00M2VmLTgyODAtZDY0MGExOTNiNTJj"
        // One listener is shared by all three text fields and hides the keyboard when a field
        // loses focus.
        val hider = View.OnFocusChangeListener { v, hasFocus -> if (!hasFocus) this.hideKeyboard(v) }
        binding.secretTxt.onFocusChangeListener = hider
        binding.checkTypeTxt.onFocusChangeListener = hider
        binding.actionTxt.onFocusChangeListener = hider
        binding.callCheckBtn.setOnClickListener { v -> this.onCheckButtonClick(v) }
        // Replaces the listener set just above on the same button
        binding.callCheckBtn.setOnClickListener { v -> this.onCheckButtonClickSecond(v) }
        binding.callLogBtn.setOnClickListener { v -> this.sendLogRequest(v) }
        binding.callSetupBtn.setOnClickListener { v -> this.sendSetupRequest(v) }
        // Unlike the other buttons, this handler does not hide the keyboard first.
        binding.callGetPointBtn.setOnClickListener { sendPointRequest() }
    }

    private fun onCheckButtonClick(view: View) {
        hideKeyboard(view)
        val secret = currentSecret
        val checkType = currentCheckType
        val requestBuilder = SlideUserBasedAdCheckRequest.Builder(adId, checkType)
        // The key is set even when the field is empty; only the setup request refuses an empty
        // secret.
        requestBuilder.key = secret
        val request = requestBuilder.build(
            Response.Listener<SlideUserBasedAdCheckResponse> { response ->
                val gson = Gson()
                // A new Gson instance serialises the whole response object to JSON for display.
                binding.getPointResultTxt.setText(gson.toJson(response))
            },
            Response.ErrorListener { err ->
                val errMsg = err?.message ?: ""
                binding.getPointResultTxt.setText("Error ocurred. $errMsg")
            })
        mQueue.add(request)
    }

    /**
     * This is the handler attached to the check button, and its steps are the same as
     * onCheckButtonClick.
     */
    private fun onCheckButtonClickSecond(view: View) {
        hideKeyboard(view)
        val secret = currentSecret
        val checkType = currentCheckType
        val requestBuilder = SlideUserBasedAdCheckRequest.Builder(adId, checkType)
        requestBuilder.key = secret
        val request = requestBuilder.build(
            Response.Listener<SlideUserBasedAdCheckResponse> { response ->
                val gson = Gson()
                binding.getPointResultTxt.setText(gson.toJson(response))
            },
            Response.ErrorListener { err ->
                val errMsg = err?.message ?: ""
                binding.getPointResultTxt.setText("Error ocurred. $errMsg")
            })
        mQueue.add(request)
    }

    private fun sendLogRequest(view: View) {
        hideKeyboard(view)
        val action = currentAction
        val requestBuilder = SlideUserBasedAdLogRequest.Builder(adId, action)

        val request = requestBuilder.build(
            Response.Listener<String> { response ->
                binding.getPointResultTxt.setText(response?.toString() ?: "error")
            },
            Response.ErrorListener { err ->
                val errMsg = err?.message ?: ""
                binding.getPointResultTxt.setText("Error ocurred. $errMsg")
            })
        mQueue.add(request)
    }

    private fun sendSetupRequest(view: View) {
        hideKeyboard(view)
        val secret = currentSecret
        // Setup is the only request that checks for an empty secret; on an empty field nothing is
        // queued and a message is shown instead.
        if (secret.length > 0) {
            val requestBuilder = SlideUserBasedAdSetupRequest.Builder(adId, secret)
            val request = requestBuilder.build(
                Response.Listener<Boolean> { response ->
                    binding.getPointResultTxt.setText(response?.toString() ?: "error")
                },
                Response.ErrorListener { err ->
                    val errMsg = err?.message ?: ""
                    binding.getPointResultTxt.setText("Error ocurred. $errMsg")
                })
            mQueue.add(request)
        } else {
            binding.getPointResultTxt.setText("You need a non empty secret!")
        }
    }

    private fun sendPointRequest() {
        val secret = currentSecret
        val requestBuilder = SlideUserBasedAdPointRequest.Builder(adId)
        requestBuilder.key = secret
        val request = requestBuilder.build(
            Response.Listener<SlideUserBasedAdPointResponse> { response ->
                val gson = Gson()
                binding.getPointResultTxt.setText(gson.toJson(response))
            },
            Response.ErrorListener { err ->
                val errMsg = err?.message ?: ""
                binding.getPointResultTxt.setText("Error ocurred. $errMsg")
            })
        mQueue.add(request)
    }

    private val currentSecret: String
        get() = binding.secretTxt.text.toString()

    private val currentCheckType: SlideUserBasedAdCheckRequest.CheckType
        get() {
            // The text is parsed into a check number, and any parse failure falls back to
            // DEFAULT_ZERO before CheckType.of maps it; for example "3" gives 3, while "", "abc",
            // " 3" or "99999999999" all give 0.
            val checkTypeStr = binding.checkTypeTxt.text.toString()
            var checkTypeInt = DEFAULT_ZERO
            try {
                checkTypeInt = Integer.valueOf(checkTypeStr)
            } catch (e: Exception) {
                // Do nothing. requested check number may be invalid
            }
            return SlideUserBasedAdCheckRequest.CheckType.of(checkTypeInt)
        }

    /**
     * Arbitrary action text that is sent with the user-based ad log request
     */
    private val currentAction: String
        get() = binding.actionTxt.text.toString()

    companion object {
        // Check number used when the check type field does not parse as an Int.
        const val DEFAULT_ZERO = 0
    }
}
