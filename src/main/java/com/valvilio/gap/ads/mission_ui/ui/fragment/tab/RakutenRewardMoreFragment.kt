/*
 * Builds the portal's "more" tab as a list of menu entries. Tapping an entry caches a tracking
 * event and then opens a screen, opens a mini browser page or starts logout. The entry list is
 * fixed when it is first read and goes to the recycler adapter in onCreateView, along with a click
 * lambda that switches on the tapped item. Logout keeps its loading dialog in a field so that both
 * logout callbacks and onDestroy can dismiss it. Labels come from the host portal activity's
 * remote resources; when those are null, the texts passed along are null too.
 */
package com.valvilio.gap.ads.mission_ui.ui.fragment.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import com.valvilio.gap.ads.mission_ui.ui.adapter.DividerItemDecoration

import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype.RAKUTEN_AUTH
import com.valvilio.gap.ads.mission_ui.api.activity.AbstractPortalActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardPointActivity
import com.valvilio.gap.ads.mission_ui.api.activity.RakutenRewardSettingActivity
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiTabfragmentMoreBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardMoreRecyclerAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.HELP
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.LOGOUT
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.NOTICE
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.POINT_HISTORY
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.PRIVACY_POLICY
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.MoreItem.TERMS

import androidx.fragment.app.Fragment

class RakutenRewardMoreFragment : Fragment() {
    /**
     * Resolved on first use by casting the attached context to AbstractPortalActivity, so it may
     * only be read while the fragment is attached to that activity type.
     */
    private val eventTrackingViewModel by lazy {
        (context as AbstractPortalActivity).eventTrackingViewModel
    }
    private lateinit var binding: RakutenrewardUiTabfragmentMoreBinding
    /**
     * Holds the logout loading dialog; it is null until logout is tapped and is set back to null
     * in onDestroy.
     */
    private var dialog: AlertDialog? = null
    /**
     * Evaluated once on first access, so the token type is sampled only then and a later sign-in
     * change does not alter this instance's list. Example: with RAKUTEN_AUTH the list has six
     * entries ending in LOGOUT; otherwise it has five.
     */
    private val itemList: List<MoreItem> by lazy {
        listOf<MoreItem>(POINT_HISTORY, NOTICE, TERMS, PRIVACY_POLICY, HELP)
            .let { items ->
                // Logout is only offered when signed in through Rakuten auth
                if (RakutenReward.getTokenType() == RAKUTEN_AUTH) {
                    items + LOGOUT
                } else {
                    items
                }
            }
    }
    private lateinit var adapter: RakutenRewardMoreRecyclerAdapter
    /**
     * Same cast as eventTrackingViewModel but through requireContext, which throws when the
     * fragment is detached instead of yielding null.
     */
    private val remoteResources by lazy { (requireContext() as AbstractPortalActivity).remoteResources }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so no layout params from container are applied to the root.
        binding = RakutenrewardUiTabfragmentMoreBinding.inflate(inflater)
        // The lambda receives the tapped MoreItem; every branch caches its tracking event before
        // navigating.
        adapter = RakutenRewardMoreRecyclerAdapter(this.itemList) {
            when (it) {
                POINT_HISTORY -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("openPointHistoryPage")
                    val intent = Intent(requireContext(), RakutenRewardPointActivity::class.java)
                    // The point history screen is started for a result with request code 101,
                    // while the notice screen below is started plainly.
                    startActivityForResult(intent, 101)
                }
                NOTICE -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("openNotificationPage")
                    val intent = Intent(requireContext(), RakutenRewardSettingActivity::class.java)
                    startActivity(intent)
                }
                TERMS -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("openTnSPage")
                    // Terms, privacy policy and help all open in the in-app mini browser, each
                    // with a URL supplied by RakutenRewardConst.
                    UIHelper.openMiniBrowser(requireContext(), RakutenRewardConst.tcpage())
                }

                PRIVACY_POLICY -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("openPrivacyPolicyPage")
                    UIHelper.openMiniBrowser(requireContext(), RakutenRewardConst.privacy())
                }
                HELP -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("openHelpPage")
                    UIHelper.openMiniBrowser(requireContext(), RakutenRewardConst.helppage())
                }
                LOGOUT -> {
                    this@RakutenRewardMoreFragment.eventTrackingViewModel.cacheEvent("logoutFromSDKPortal")
                    // Each logout tap creates and shows a new dialog and overwrites the field, so
                    // only the latest dialog is reachable for dismissal.
                    dialog = AlertDialog.Builder(requireContext()).setMessage(
                        remoteResources?.getString("portal_logout_loading")
                    ).create().also { it.show() }

                    // Both callbacks skip their UI work if the fragment is no longer attached when
                    // the result arrives.
                    RakutenAuth.logout(object : LogoutResultCallback {
                        @ExcludeJacocoGeneratedReport
                        override fun logoutFailed(e: RakutenRewardAPIError) {
                            // Runs before the attachment check, so the dialog closes even when the
                            // toast is skipped.
                            dialog?.dismiss()
                            val ctx = context ?: return
                            Toast.makeText(
                                ctx,
                                remoteResources?.getString("portal_logout_failed"),
                                Toast.LENGTH_LONG
                            ).show()

                        }

                        override fun logoutSuccess() {
                            // On success the host activity is finished, which closes the portal;
                            // the as? cast yields null when detached, so nothing is finished then.
                            dialog?.dismiss()
                            (context as? Activity)?.finish()
                        }
                    })
                }
            }
        }
        // Given to the adapter before it is set on the list, so the first bind already has them.
        adapter.setRemoteResources(remoteResources)
        binding.rakutenrewardMorelist.adapter = adapter
        // A new divider decoration is added each time the view is created.
        binding.rakutenrewardMorelist.addItemDecoration(DividerItemDecoration(requireContext()))

        binding.rakutenrewardMorePresented.text =
            remoteResources?.getString("portal_other_presented_by")

        return binding.root
    }

    override fun onDestroy() {
        // Dismisses the dialog and drops the reference so a late logout callback has nothing to dismiss.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    companion object
}
