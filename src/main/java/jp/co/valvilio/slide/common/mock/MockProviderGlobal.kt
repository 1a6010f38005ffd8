package jp.co.valvilio.slide.common.mock

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockDefinition
import jp.co.valvilio.sdtd.mock.MockProvider
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey

/**
 * Under a singleton-scoped binding, one instance is shared per component, so init builds the list
 * once for that component.
 */
@Singleton
class MockProviderGlobal @Inject constructor() : MockProvider {

    /**
     * Definitions are appended in the order the blocks call b(definitionList), so the list follows
     * the order of the blocks in init. A repeated key string would add a second entry, not replace
     * the first.
     */
    private val definitionList = ArrayList<MockDefinition>()

    /**
     * Returns the backing ArrayList itself, typed as a read-only List. Callers see this same list,
     * not a copy.
     */
    override val definitions: List<MockDefinition>
        get() = definitionList

    /**
     * Each block configures one Builder and then appends its definition. Setting fields after
     * b(list) has run is not covered by the blocks here.
     */
    init {
        // Builder fields: b = title, c = description, f = category.
        // c(value, label) adds an option, a(...) sets the input types and
        // b(list) adds the finished definition to the list.

        MockDefinition.Builder("staging").run {
            b = "Environment Stg"
            c = "Choose Environment"
            f = "Environment"
            c(null, "Production")
            c("true", "Staging")
            b(definitionList)
        }

        MockDefinition.Builder("test").run {
            b = "Environment Test"
            c = "Choose Environment"
            f = "Environment"
            c(null, "Production")
            c("true", "Test")
            b(definitionList)
        }

        MockDefinition.Builder("preProd").run {
            b = "Environment Pre Prod"
            c = "Choose Environment"
            f = "Environment"
            c(null, "Production")
            c("true", "Pre Production")
            b(definitionList)
        }

        // Here the null option is labelled "Group 01 only", not Production.
        MockDefinition.Builder("allCloud").run {
            b = "Environment Cloud level"
            c = "Choose Environment"
            f = "Environment"
            c(null, "Group 01 only")
            c("true", "Full Cloud....(you've been warned)")
            b(definitionList)
        }

        // The null option defers to Firebase Config, and "1" and "2" pick a specific type.
        // apiLibrary, adGateway and trackingGateway use the same three-way scheme.
        MockDefinition.Builder("authToken").run {
            b = "Auth Token Type"
            c = "Choose Token Type"
            f = "Environment"
            c(null, "Firebase Config")
            c("1", "RAE")
            c("2", "SPS Access Token")
            b(definitionList)
        }

        MockDefinition.Builder("apiLibrary").run {
            b = "API Library"
            c = "Choose API Library"
            f = "Environment"
            c(null, "Firebase Config")
            c("1", "Slide API Library")
            c("2", "SPS Web SDK")
            b(definitionList)
        }

        MockDefinition.Builder("adGateway").run {
            b = "Ad Gateway"
            c = "Choose Ad Gateway"
            f = "Environment"
            c(null, "Firebase Config")
            c("1", "Slide API")
            c("2", "Generic API")
            b(definitionList)
        }

        MockDefinition.Builder("trackingGateway").run {
            b = "Tracking Gateway"
            c = "Choose Tracking Gateway"
            f = "Environment"
            c(null, "Firebase Config")
            c("1", "Slide API")
            c("2", "Generic API")
            b(definitionList)
        }

        // There is no null option. Both states are explicit strings, "false" for off and "true"
        // for on. maintenance below has the same shape.
        MockDefinition.Builder("forceUpdate").run {
            b = "Force Update Status"
            c = "turn on with defual ui"
            f = "Environment"
            c("false", "Stay Off")
            c("true", "Turn On")
            b(definitionList)
        }

        MockDefinition.Builder("maintenance").run {
            b = "Maintenance STATUS"
            c = "turn on with defual ui"
            f = "Environment"
            c("false", "Stay Off")
            c("true", "Turn On")
            b(definitionList)
        }

        MockDefinition.Builder("debugData").run {
            b = "Environment Lockscreen Debug Mode"
            c = "Choose Environment"
            f = "Environment"
            c(null, "Date Filter")
            c("true", "No Filter")
            b(definitionList)
        }

        MockDefinition.Builder("abtest_service_impl").run {
            b = "ABTest-Service"
            c = "Choose Implementation"
            f = "Environment"
            c(null, "Apptimize")
            c("MOCK", "Mock")
            b(definitionList)
        }

        MockDefinition.Builder("addListImpl").run {
            b = "Ad-List-Service"
            c = "Choose Implementation"
            f = "Environment"
            c(null, "Network")
            c("RESOURCE", "Local Resources")
            b(definitionList)
        }

        // Only the null option (Logcat) is offered, so this definition has a single choice.
        MockDefinition.Builder("trackingSlideImpl").run {
            b = "Tracking-Service"
            c = "Choose Implementation"
            f = "Environment"
            c(null, "Logcat")
            b(definitionList)
        }

        MockDefinition.Builder("cookieFlowFailed").run {
            b = "Cookie-Flow"
            c = "Choose Implementation"
            f = "Environment"
            c(null, "Real API")
            c("true", "API Failed")
            b(definitionList)
        }

        // The null option is Enabled here, and only the explicit "false" turns the cookie off.
        MockDefinition.Builder("rcSpsCookie").run {
            b = "RC sps_t Cookie"
            c = "Choose Implementation"
            f = "Environment"
            c(null, "Enabled")
            c("false", "Disabled")
            b(definitionList)
        }

        MockDefinition.Builder("debugImpSetting").run {
            b = "Show Impression Status with BG colors"
            c = "Choose Implementation"
            f = "DEBUG UI"
            c(null, "Normal")
            c("true", "Debug Mode")
            b(definitionList)
        }

        MockDefinition.Builder("debugToast").run {
            b = "Show debug toast"
            c = "Choose Implementation"
            f = "DEBUG UI"
            c(null, "Off")
            c("true", "On")
            b(definitionList)
        }

        MockDefinition.Builder("genericBehaviorToast").run {
            b = "Show Generic Behavior Toast"
            c = "Pick an option"
            f = "DEBUG UI"
            c(null, "Off")
            c("1", "On")
            b(definitionList)
        }

        MockDefinition.Builder("omikujiEnable").run {
            b = "Omikuji Game"
            c = "Option"
            f = "Omikuji"
            c(null, "Firebase Config")
            c("1", "Disable")
            c("2", "Enable")
            b(definitionList)
        }

        MockDefinition.Builder("debugOmikujiSetting").run {
            b = "Omikuji Debug Mode"
            c = "Option"
            f = "Omikuji"
            c(null, "Normal")
            c("true", "Debug Mode")
            b(definitionList)
        }

        // The value "false" selects Mock, and the null option keeps the real API.
        MockDefinition.Builder("omikujiApi").run {
            b = "Omikuji API"
            c = "Option"
            f = "Omikuji"
            c(null, "Real API")
            c("false", "Mock")
            b(definitionList)
        }

        MockDefinition.Builder("searchEnable").run {
            b = "Search SPS"
            c = "Option"
            f = "Search"
            c(null, "Firebase Config")
            c("1", "Disable")
            c("2", "Enable")
            b(definitionList)
        }

        MockDefinition.Builder("searchDataSource").run {
            b = "Search Data Source"
            c = "Option"
            f = "Search"
            c(null, "Production")
            c("1", "Mock")
            c("2", "Acme Demo")
            b(definitionList)
        }

        MockDefinition.Builder("searchPreferences").run {
            b = "Search Prefs"
            c = "Option"
            f = "Search"
            c(null, "Production")
            c("1", "Mock")
            b(definitionList)
        }

        MockDefinition.Builder("searchServicesList").run {
            b = "Search Services List"
            c = "Option"
            f = "Search"
            c(null, "Firebase")
            c("1", "Debug")
            b(definitionList)
        }

        // Each value is a number of hours, matching its label. For example, "24" is 24 hours, and
        // the null option defers to Firebase.
        MockDefinition.Builder("searchContentRefresh").run {
            b = "Search Content Refresh Interval"
            c = "Option"
            f = "Search"
            c(null, "Firebase")
            c("1", "1 hour")
            c("3", "3 hours")
            c("24", "24 hours")
            b(definitionList)
        }

        MockDefinition.Builder("searchTutorialEnabled").run {
            b = "Search Tutorial Enabled"
            c = "Option"
            f = "Search"
            c(null, "Firebase")
            c("1", "Disable")
            c("2", "Enable")
            b(definitionList)
        }

        MockDefinition.Builder("searchApiError").run {
            b = "Simulate Search API Failure"
            c = "Option"
            f = "Search"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        // Option values are added in the order 1, 4, 2, 3, not in numeric order. When reordering
        // or adding options, keep each label with its value string; for example, "4" stays
        // InfoSeek-PROD.
        MockDefinition.Builder("searchRefactorUse").run {
            b = "Show News UI"
            c = "Option"
            f = "Search"
            c(null, "Firebase")
            c("1", "InfoSeek-STG")
            c("4", "InfoSeek-PROD")
            c("2", "Disabled")
            c("3", "Flyer")
            b(definitionList)
        }

        MockDefinition.Builder("searchSelectionTabEnabled").run {
            b = "Search Selection Tab Enabled"
            c = "Option"
            f = "Search"
            c(null, "Firebase")
            c("1", "Disable")
            c("2", "Enable")
            b(definitionList)
        }

        // As with rcSpsCookie, the null option means Enabled and "false" disables it.
        MockDefinition.Builder("runaUseFirebaseConfig").run {
            b = "Use Firebase Config"
            c = "Option"
            f = "RUNA Debug"
            c(null, "Enabled")
            c("false", "Disabled")
            b(definitionList)
        }

        MockDefinition.Builder("runaStatus").run {
            b = "Impression Status"
            c = "Option"
            f = "RUNA Debug"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        MockDefinition.Builder("runaClickAction").run {
            b = "Click Action Debug"
            c = "Option"
            f = "RUNA Debug"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        MockDefinition.Builder("runaInView").run {
            b = "InView Debug"
            c = "Option"
            f = "RUNA Debug"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        MockDefinition.Builder("runaKeepWebview").run {
            b = "Keep WebView"
            c = "Option"
            f = "RUNA Debug"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        MockDefinition.Builder("luckyCoinChangeButton").run {
            b = "Lucky Coin Change Button"
            c = "Status"
            f = "Lucky Coin Screen"
            c(null, "Disable")
            c("true", "Enable")
            b(definitionList)
        }

        // The null option keeps the default result. "1" to "3" select a prize rank, and "4"
        // selects no prize.
        MockDefinition.Builder("luckyCoinChallengeResult").run {
            b = "Lucky Coin Result"
            c = "Choose Result"
            f = "Lucky Coin Screen"
            c(null, "Default")
            c("1", "1st Prize")
            c("2", "2nd Prize")
            c("3", "3rd Prize")
            c("4", "Nothing")
            b(definitionList)
        }
        MockDefinition.Builder("luckyCoinNetworkStrategy").run {
            b = "Rewarded Video Ad Network"
            c = "Choose Network"
            f = "Lucky Coin Screen"
            c(null, "Firebase Config")
            c("1", "ADFURI")
            c("2", "LORLEVIK")
            b(definitionList)
        }
        // In this definition "1" is Enabled and "2" Disabled. omikujiEnable, searchEnable,
        // searchTutorialEnabled and searchSelectionTabEnabled use the opposite pairing, with "1"
        // for Disable and "2" for Enable.
        MockDefinition.Builder("luckyCoinHistoryRefactorUse").run {
            b = "Enable Lucky Coin History Refactor"
            c = "Option"
            f = "Lucky Coin Screen"
            c(null, "Firebase")
            c("1", "Enabled")
            c("2", "Disabled")
            b(definitionList)
        }
        MockDefinition.Builder("videoRewardAdChangeButton").run {
            b = "Video Reward Ad Change Button"
            c = "Status"
            f = "Video Reward Ad Screen"
            c(null, "Disable")
            c("true", "Enable")
            b(definitionList)
        }

        MockDefinition.Builder("webViewImpl").run {
            b = "Implementation"
            c = "Choose Implementation"
            f = "WebView"
            c(null, "Default")
            c("1", "Experimental")
            b(definitionList)
        }

        // The options are presets only. FREEINPUT lets any other number be entered, and the
        // description gives a range of 1 to 100.
        MockDefinition.Builder("feedScrollFriction").run {
            b = "Feed Scroll Speed"
            c = "Scroll friction [hard (1) to soft (100)]"
            f = "Lock Screen Feed"
            c("10", "hard 10")
            c("60", "60")
            c("65", "65")
            c("70", "70")
            c("90", "soft 90")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        MockDefinition.Builder("feedScrollThreshold").run {
            b = "Scroll Threshold"
            c = "Scroll friction [hard (1) to soft (100)]"
            f = "Lock Screen Feed"
            c("10", "hard 10")
            c("60", "60")
            c("65", "65")
            c("70", "70")
            c("90", "soft 90")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        MockDefinition.Builder("feedScrollVelocity").run {
            b = "Scroll Velocity"
            c = "Scroll friction [slow (1) to fast (100)]"
            f = "Lock Screen Feed"
            c("10", "hard 10")
            c("60", "60")
            c("65", "65")
            c("70", "70")
            c("90", "soft 90")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        // Values are added as 3, 2, 0, 1. "0" is Transparent, and there is no null option here.
        MockDefinition.Builder("feedPeekBG").run {
            b = "Card Background Color (beta)"
            c = "Scroll friction [hard (1) to soft (100)]"
            f = "Lock Screen Feed"
            c("3", "Frosty")
            c("2", "White")
            c("0", "Transparent")
            c("1", "Dynamic")
            b(definitionList)
        }

        // The presets stop at 32, so reaching the rest of the 10 to 56 range in the description
        // needs free input.
        MockDefinition.Builder("lrTextSize").run {
            b = "Left Right Text Size"
            c = "Text Size [small (10) to  Large(56)]"
            f = "Lock Screen Feed"
            c("10", "small (10)")
            c("12", "med (12)")
            c("20", "large (20)")
            c("32", "x-large (32)")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        MockDefinition.Builder("feedPicTitleSize").run {
            b = "Title Text Size"
            c = "Text Size [small (10) to  Large(56)]"
            f = "Lock Screen Feed"
            c("10", "small (10)")
            c("12", "med (12)")
            c("20", "large (20)")
            c("32", "x-large (32)")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        MockDefinition.Builder("feedPicLength").run {
            b = "Picture Size"
            c = "Scroll friction [small (1) to big(100)]"
            f = "Lock Screen Feed"
            c("10", "small (10)")
            c("30", "medium (30)")
            c("50", "large (50)")
            c("70", "x-large (70)")
            c("90", "xx-large (90)")
            a(MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        // There is no null option, and "true" is listed before "false".
        MockDefinition.Builder("lockscreenInstastart").run {
            b = "LockScreen Quick Start"
            c = "ignores the lockscreen delay"
            f = "Lock Screen"
            c("true", "On")
            c("false", "Off")
            b(definitionList)
        }

        MockDefinition.Builder("lockscreenSwitch").run {
            b = "LockScreen Switch"
            c = "Turn on/off LockScreen"
            f = "Lock Screen"
            c("true", "On")
            c("false", "Off")
            b(definitionList)
        }

        // "false" is Low Memory and "true" is High Memory. The same false/true order is used for
        // "3 Card" and "Full Screen" in the next definition.
        MockDefinition.Builder("lockscreenMode").run {
            b = "LockSrceen Mode"
            c = "Setting for low memory phone"
            f = "Lock Screen"
            c("false", "Low Memory")
            c("true", "High Memory")
            b(definitionList)
        }

        MockDefinition.Builder("lockFullscreenMode").run {
            b = "LockSrceen Fullscreen  Mode"
            c = "Setting for low memory phone"
            f = "Lock Screen"
            c("false", "3 Card")
            c("true", "Full Screen")
            b(definitionList)
        }

        MockDefinition.Builder("lockscreenQuicklauncMode").run {
            b = "Display QuickLaunch Icons on LockScreen"
            c = "show Viber and Point Club Quick launch"
            f = "Lock Screen"
            c(null, "On")
            c("false", "Off")
            // Both enumeration and free input are enabled. Besides the null option ("On") and
            // "false" ("Off"), a typed value can be entered.
            a(MockDefinition.InputType.ENUMERATION, MockDefinition.InputType.FREEINPUT)
            b(definitionList)
        }

        MockDefinition.Builder("randomAdMode").run {
            b = "Random Ads"
            c = "Setting for randomizing the ads"
            f = "Lock Screen"
            c("false", "Normal")
            c("true", "Random")
            b(definitionList)
        }

        MockDefinition.Builder("lockscreenTestMode").run {
            b = "Lockscreen Test Mode"
            c = "Enable/Disable Lockscreen Test Mode"
            f = "Lock Screen"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        MockDefinition.Builder("lockscreenReqControl").run {
            b = "Lockscreen Request Flow Control"
            c = "Enable/Disable Control UI"
            f = "Lock Screen"
            c(null, "Disabled")
            c("true", "Enabled")
            b(definitionList)
        }

        // The null option and "ONE_CARD" both carry the label "single card", so the two can't be
        // told apart in the list.
        MockDefinition.Builder("cardMode").run {
            b = "Card Setting for Lock Screen"
            c = "Choose Lock Screen Card Setting"
            f = "Home Screen"
            c(null, "single card")
            c("ONE_CARD", "single card")
            c("THREE_CARD", "3 card")
            b(definitionList)
        }

        MockDefinition.Builder("browserOrWebView").run {
            b = "Ichiba item click view behavior"
            c = "If Ichiba app is not installed open in browser or webview?"
            f = "Home Screen"
            c(null, "Web view")
            c("1", "Browser")
            // Enumeration only, so the choice is limited to the null option (Web view) and "1"
            // (Browser).
            a(MockDefinition.InputType.ENUMERATION)
            b(definitionList)
        }

        MockDefinition.Builder("UW_point_animation").run {
            b = "User widget point animation"
            c = "Enables/disables animation of point totals"
            f = "Home Screen"
            c("true", "Animate")
            c("false", "Static")
            a(MockDefinition.InputType.ENUMERATION)
            b(definitionList)
        }

        MockDefinition.Builder("UW_point_animation_duration")
            .run {
                b = "User widget point animation duration"
                c = "Duration of animation if enabled"
                f = "Home Screen"
                // The only preset is "500", labelled as 500 ms. Other durations need free input.
                c("500", "500ms")
                a(MockDefinition.InputType.FREEINPUT)
                b(definitionList)
            }

        MockDefinition.Builder("coupon_advance_has_price_range").run {
            b = "Coupon Advance has price range"
            c = "put 〜 after price if it is On"
            f = "Home Screen"
            c("true", "On")
            c("false", "Off")
            b(definitionList)
        }

        MockDefinition.Builder("alwaysShow").run {
            b = "Always show tutorial"
            c = "Always show tutorial screen"
            f = "Onboarding Screen"
            c("false", "Only show first time")
            c("true", "Always show")
            b(definitionList)
        }

        MockDefinition.Builder("registrationAllowSwipe").run {
            b = "Registration viewpager swipe"
            c = "Allow swiping during registration"
            f = "Onboarding Screen"
            c("false", "Swiper, no swiping!")
            c("true", "Swipe away")
            b(definitionList)
        }

        MockDefinition.Builder("pointAdInfoEnabled").run {
            b = "Point Ad Info Enabled"
            c = "Display Point Ad Info in WebView Header"
            f = "WebView"
            c(null, "Firebase")
            c("false", "Off")
            c("true", "On")
            b(definitionList)
        }

        MockDefinition.Builder("logoutEnabled").run {
            b = "Logout Enabled"
            c = "Enable users to logout"
            f = "DEBUG UI"
            c(null, "Firebase")
            c("0", "Disable")
            c("1", "Enable")
            b(definitionList)
        }

        MockDefinition.Builder("splashEngagementStatus").run {
            b = "Splash Engagement Status"
            c = "Set splash engagement status"
            f = "Splash Engagement"
            c("0", "SUCCESSFUL")
            c("1", "POINTS_NOT_AWARDED")
            c("2", "NETWORK_ERROR")
            c("3", "Off")
        }

        // The description is an empty string. "0" selects Mock, and the null option means
        // Production.
        MockDefinition.Builder("videoEngagementApi").run {
            b = "Video Engagement API"
            c = ""
            f = "Short Videos"
            c(null, "Production")
            c("0", "Mock")
            b(definitionList)
        }

        // In this block the value "0" is labelled True and the null option False.
        // markAllShortAdsAsEngaged below uses the same scheme.
        MockDefinition.Builder("injectAds").run {
            b = "Inject Ads"
            c = ""
            f = "Short Videos"
            c(null, "False")
            c("0", "True")
            b(definitionList)
        }

        MockDefinition.Builder("markAllShortAdsAsEngaged").run {
            b = "All Short Point Ads Should Engage Successfully"
            c = ""
            f = "Short Videos"
            c(null, "False")
            c("0", "True")
            b(definitionList)
        }

        // Uses the same pairing as the history refactor: "1" is Enabled and "2" is Disabled.
        MockDefinition.Builder("newTosFlow").run {
            b = "New ToS Flow"
            c = ""
            f = "Terms of Service"
            c(null, "Firebase")
            c("1", "Enabled")
            c("2", "Disabled")
            b(definitionList)
        }

        MockDefinition.Builder("tosStatus").run {
            b = "Acceptance Status"
            c = ""
            f = "Terms of Service"
            c(null, "API")
            c("1", "Accepted")
            c("2", "Not Accepted")
            b(definitionList)
        }

        MockDefinition.Builder("tosMockFails").run {
            b = "Mock remote ToS fails"
            c = ""
            f = "Terms of Service"
            c(null, "Off")
            c("true", "On")
            b(definitionList)
        }

        // Here "0" is labelled True and "1" False, the reverse of logoutEnabled, where "0" is
        // Disable. Check the label before treating either value as a boolean.
        MockDefinition.Builder("newKpiTracking").run {
            b = "New Kpi Tracking"
            c = ""
            f = "Environment"
            c(null, "Firebase")
            c("0", "True")
            c("1", "False")
            b(definitionList)
        }

        // The key comes from EdgeToEdgeConfigKey rather than a literal, so changing that entry's
        // value changes this definition's key too. The privacy management definition below follows
        // the same rule.
        MockDefinition.Builder(EdgeToEdgeConfigKey.Announcements.value).run {
            b = "Use New Announcements"
            c = "Use new edge to edge announcements"
            f = "Updated UI"
            c(null, "Firebase")
            c("0", "True")
            c("1", "False")
            b(definitionList)
        }

        MockDefinition.Builder(EdgeToEdgeConfigKey.PrivacyManagement.value).run {
            b = "Use New Privacy Management"
            c = "Use new edge to edge Privacy Management"
            f = "Updated UI"
            c(null, "Firebase")
            c("0", "True")
            c("1", "False")
            b(definitionList)
        }

        MockDefinition.Builder("clientDataRepository").run {
            b = "Select Client Data Repository Implementation"
            f = "Environment"
            c(null, "Actual")
            c("1", "Mock")
            b(definitionList)
        }
    }

    companion object
}
