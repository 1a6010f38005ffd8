/*
 * Builds a fixed list of MockDefinition entries and returns it through
 * MockProvider.getDefinitions. The init block runs a series of MockDefinition.Builder blocks. Each
 * block is keyed by a string, sets its display texts, registers value/label options, sometimes
 * sets input types, and appends itself to definitionList. The constructor fills the list before
 * the object can be reached, so every getDefinitions call sees the complete list in block order.
 * With @Singleton and an injectable no-argument constructor, the injection framework creates one
 * instance for the component that scopes it, so the list is built once there.
 */
package jp.co.valvilio.slide.common.mock

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockDefinition
import jp.co.valvilio.sdtd.mock.MockProvider
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey

/**
 * Within this class only the init block writes definitionList; after construction nothing here
 * adds, removes or reorders entries.
 */
@Singleton
class MockProviderGlobal @Inject constructor() : MockProvider {

    /**
     * Definitions are appended in the order the blocks call addTo(definitionList), so the list follows
     * the order of the blocks in init. A repeated key string would add a second entry, not replace
     * the first.
     */
    private val definitionList = ArrayList<MockDefinition>()

    /**
     * Returns the backing ArrayList itself rather than a copy, exposed through the read-only List
     * type, so repeated calls hand out the same instance with the same contents and order.
     */
    override fun getDefinitions(): List<MockDefinition> = definitionList

    /**
     * Runs as part of construction. Inside each run block the builder is the receiver, so the
     * title, description and category assignments go to that builder, and the value returned by
     * addTo is discarded. Option values are strings or null, never booleans or numbers, and the
     * encoding changes from block to block, so each key must be read against its own putValue
     * calls.
     */
    init {
        // Builder fields: title, description, category.
        // putValue(value, label) adds an option, addInputTypes(...) sets the input types and
        // addTo(list) adds the finished definition to the list.

        MockDefinition.Builder("staging").run {
            title = "Environment Stg"
            description = "Choose Environment"
            category = "Environment"
            putValue(null, "Production")
            putValue("true", "Staging")
            addTo(definitionList)
        }

        MockDefinition.Builder("test").run {
            title = "Environment Test"
            description = "Choose Environment"
            category = "Environment"
            putValue(null, "Production")
            putValue("true", "Test")
            addTo(definitionList)
        }

        MockDefinition.Builder("preProd").run {
            title = "Environment Pre Prod"
            description = "Choose Environment"
            category = "Environment"
            putValue(null, "Production")
            putValue("true", "Pre Production")
            addTo(definitionList)
        }

        // Same null/"true" shape as the blocks above, but the labels name a scope ("Group 01 only"
        // versus full) rather than an environment.
        MockDefinition.Builder("allCloud").run {
            title = "Environment Cloud level"
            description = "Choose Environment"
            category = "Environment"
            putValue(null, "Group 01 only")
            putValue("true", "Full Cloud....(you've been warned)")
            addTo(definitionList)
        }

        // First block with three options: null is labelled "Firebase Config", and the numeric
        // strings "1" and "2" pick the alternatives. The next three blocks use the same
        // null/"1"/"2" layout.
        MockDefinition.Builder("authToken").run {
            title = "Auth Token Type"
            description = "Choose Token Type"
            category = "Environment"
            putValue(null, "Firebase Config")
            putValue("1", "RAE")
            putValue("2", "SPS Access Token")
            addTo(definitionList)
        }

        MockDefinition.Builder("apiLibrary").run {
            title = "API Library"
            description = "Choose API Library"
            category = "Environment"
            putValue(null, "Firebase Config")
            putValue("1", "Slide API Library")
            putValue("2", "SPS Web SDK")
            addTo(definitionList)
        }

        MockDefinition.Builder("adGateway").run {
            title = "Ad Gateway"
            description = "Choose Ad Gateway"
            category = "Environment"
            putValue(null, "Firebase Config")
            putValue("1", "Slide API")
            putValue("2", "Generic API")
            addTo(definitionList)
        }

        MockDefinition.Builder("trackingGateway").run {
            title = "Tracking Gateway"
            description = "Choose Tracking Gateway"
            category = "Environment"
            putValue(null, "Firebase Config")
            putValue("1", "Slide API")
            putValue("2", "Generic API")
            addTo(definitionList)
        }

        // Unlike most blocks, this one and the next register no null option. Both states are
        // explicit strings, "false" and "true", with "false" added first.
        MockDefinition.Builder("forceUpdate").run {
            title = "Force Update Status"
            description = "turn on with defual ui"
            category = "Environment"
            putValue("false", "Stay Off")
            putValue("true", "Turn On")
            addTo(definitionList)
        }

        MockDefinition.Builder("maintenance").run {
            title = "Maintenance STATUS"
            description = "turn on with defual ui"
            category = "Environment"
            putValue("false", "Stay Off")
            putValue("true", "Turn On")
            addTo(definitionList)
        }

        // The key name does not match the title here; the options are null for "Date Filter" and
        // "true" for "No Filter".
        MockDefinition.Builder("debugData").run {
            title = "Environment Lockscreen Debug Mode"
            description = "Choose Environment"
            category = "Environment"
            putValue(null, "Date Filter")
            putValue("true", "No Filter")
            addTo(definitionList)
        }

        // The non-null value is the uppercase word "MOCK" rather than "true" or a digit. The next
        // block does the same with "RESOURCE".
        MockDefinition.Builder("abtest_service_impl").run {
            title = "ABTest-Service"
            description = "Choose Implementation"
            category = "Environment"
            putValue(null, "Apptimize")
            putValue("MOCK", "Mock")
            addTo(definitionList)
        }

        MockDefinition.Builder("addListImpl").run {
            title = "Ad-List-Service"
            description = "Choose Implementation"
            category = "Environment"
            putValue(null, "Network")
            putValue("RESOURCE", "Local Resources")
            addTo(definitionList)
        }

        // Registers a single option, null labelled "Logcat", so this definition offers only one
        // value.
        MockDefinition.Builder("trackingSlideImpl").run {
            title = "Tracking-Service"
            description = "Choose Implementation"
            category = "Environment"
            putValue(null, "Logcat")
            addTo(definitionList)
        }

        MockDefinition.Builder("cookieFlowFailed").run {
            title = "Cookie-Flow"
            description = "Choose Implementation"
            category = "Environment"
            putValue(null, "Real API")
            putValue("true", "API Failed")
            addTo(definitionList)
        }

        // The polarity is the reverse of most toggles here: null is labelled "Enabled" and "false"
        // is labelled "Disabled". runaUseFirebaseConfig uses the same layout.
        MockDefinition.Builder("rcSpsCookie").run {
            title = "RC sps_t Cookie"
            description = "Choose Implementation"
            category = "Environment"
            putValue(null, "Enabled")
            putValue("false", "Disabled")
            addTo(definitionList)
        }

        // First of the "DEBUG UI" entries. logoutEnabled also uses this category but comes much
        // later in block order, so it sits apart from these in the list.
        MockDefinition.Builder("debugImpSetting").run {
            title = "Show Impression Status with BG colors"
            description = "Choose Implementation"
            category = "DEBUG UI"
            putValue(null, "Normal")
            putValue("true", "Debug Mode")
            addTo(definitionList)
        }

        MockDefinition.Builder("debugToast").run {
            title = "Show debug toast"
            description = "Choose Implementation"
            category = "DEBUG UI"
            putValue(null, "Off")
            putValue("true", "On")
            addTo(definitionList)
        }

        // The "on" value is "1" here, while debugToast just above uses "true" for "On".
        // Neighbouring toggles in one category do not share an encoding.
        MockDefinition.Builder("genericBehaviorToast").run {
            title = "Show Generic Behavior Toast"
            description = "Pick an option"
            category = "DEBUG UI"
            putValue(null, "Off")
            putValue("1", "On")
            addTo(definitionList)
        }

        // "1" means Disable and "2" means Enable. searchEnable, searchTutorialEnabled and
        // searchSelectionTabEnabled use the same layout, while luckyCoinHistoryRefactorUse and
        // newTosFlow use the opposite ("1" Enabled, "2" Disabled).
        MockDefinition.Builder("omikujiEnable").run {
            title = "Omikuji Game"
            description = "Option"
            category = "Omikuji"
            putValue(null, "Firebase Config")
            putValue("1", "Disable")
            putValue("2", "Enable")
            addTo(definitionList)
        }

        MockDefinition.Builder("debugOmikujiSetting").run {
            title = "Omikuji Debug Mode"
            description = "Option"
            category = "Omikuji"
            putValue(null, "Normal")
            putValue("true", "Debug Mode")
            addTo(definitionList)
        }

        // The non-null value is "false" and it is labelled "Mock"; null is labelled "Real API".
        MockDefinition.Builder("omikujiApi").run {
            title = "Omikuji API"
            description = "Option"
            category = "Omikuji"
            putValue(null, "Real API")
            putValue("false", "Mock")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchEnable").run {
            title = "Search SPS"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase Config")
            putValue("1", "Disable")
            putValue("2", "Enable")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchDataSource").run {
            title = "Search Data Source"
            description = "Option"
            category = "Search"
            putValue(null, "Production")
            putValue("1", "Mock")
            // The only three-option Search data source: null for "Production", "1" for "Mock", "2"
            // for the demo source.
            putValue("2", "Acme Demo")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchPreferences").run {
            title = "Search Prefs"
            description = "Option"
            category = "Search"
            putValue(null, "Production")
            putValue("1", "Mock")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchServicesList").run {
            title = "Search Services List"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase")
            putValue("1", "Debug")
            addTo(definitionList)
        }

        // The value strings are the hour counts shown in the labels: "1" for 1 hour, "3" for 3
        // hours, "24" for 24 hours.
        MockDefinition.Builder("searchContentRefresh").run {
            title = "Search Content Refresh Interval"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase")
            putValue("1", "1 hour")
            putValue("3", "3 hours")
            putValue("24", "24 hours")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchTutorialEnabled").run {
            title = "Search Tutorial Enabled"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase")
            putValue("1", "Disable")
            putValue("2", "Enable")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchApiError").run {
            title = "Simulate Search API Failure"
            description = "Option"
            category = "Search"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        // The putValue calls run in the order "1", "4", "2", "3", not numeric order, so the
        // definition lists "4" (InfoSeek-PROD) second, between "1" and "2".
        MockDefinition.Builder("searchRefactorUse").run {
            title = "Show News UI"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase")
            putValue("1", "InfoSeek-STG")
            putValue("4", "InfoSeek-PROD")
            putValue("2", "Disabled")
            putValue("3", "Flyer")
            addTo(definitionList)
        }

        MockDefinition.Builder("searchSelectionTabEnabled").run {
            title = "Search Selection Tab Enabled"
            description = "Option"
            category = "Search"
            putValue(null, "Firebase")
            putValue("1", "Disable")
            putValue("2", "Enable")
            addTo(definitionList)
        }

        // Same reversed polarity as rcSpsCookie: null is labelled "Enabled" and "false" is
        // labelled "Disabled". The four RUNA blocks after it use the usual null "Disabled" /
        // "true" "Enabled".
        MockDefinition.Builder("runaUseFirebaseConfig").run {
            title = "Use Firebase Config"
            description = "Option"
            category = "RUNA Debug"
            putValue(null, "Enabled")
            putValue("false", "Disabled")
            addTo(definitionList)
        }

        MockDefinition.Builder("runaStatus").run {
            title = "Impression Status"
            description = "Option"
            category = "RUNA Debug"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        MockDefinition.Builder("runaClickAction").run {
            title = "Click Action Debug"
            description = "Option"
            category = "RUNA Debug"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        MockDefinition.Builder("runaInView").run {
            title = "InView Debug"
            description = "Option"
            category = "RUNA Debug"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        MockDefinition.Builder("runaKeepWebview").run {
            title = "Keep WebView"
            description = "Option"
            category = "RUNA Debug"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        // This toggle and videoRewardAdChangeButton both pair null ("Disable") with "true"
        // ("Enable").
        MockDefinition.Builder("luckyCoinChangeButton").run {
            title = "Lucky Coin Change Button"
            description = "Status"
            category = "Lucky Coin Screen"
            putValue(null, "Disable")
            putValue("true", "Enable")
            addTo(definitionList)
        }

        // Five options: null for "Default", "1" to "3" for the prize ranks in order, and "4" for
        // "Nothing".
        MockDefinition.Builder("luckyCoinChallengeResult").run {
            title = "Lucky Coin Result"
            description = "Choose Result"
            category = "Lucky Coin Screen"
            putValue(null, "Default")
            putValue("1", "1st Prize")
            putValue("2", "2nd Prize")
            putValue("3", "3rd Prize")
            putValue("4", "Nothing")
            addTo(definitionList)
        }
        // Uses the three-option null/"1"/"2" layout, with null falling back to "Firebase Config".
        MockDefinition.Builder("luckyCoinNetworkStrategy").run {
            title = "Rewarded Video Ad Network"
            description = "Choose Network"
            category = "Lucky Coin Screen"
            putValue(null, "Firebase Config")
            putValue("1", "ADFURI")
            putValue("2", "LORLEVIK")
            addTo(definitionList)
        }
        // "1" is labelled "Enabled" and "2" "Disabled", which is the opposite of the omikujiEnable
        // and Search enable blocks.
        MockDefinition.Builder("luckyCoinHistoryRefactorUse").run {
            title = "Enable Lucky Coin History Refactor"
            description = "Option"
            category = "Lucky Coin Screen"
            putValue(null, "Firebase")
            putValue("1", "Enabled")
            putValue("2", "Disabled")
            addTo(definitionList)
        }
        MockDefinition.Builder("videoRewardAdChangeButton").run {
            title = "Video Reward Ad Change Button"
            description = "Status"
            category = "Video Reward Ad Screen"
            putValue(null, "Disable")
            putValue("true", "Enable")
            addTo(definitionList)
        }

        // Two options: null for "Default" and "1" for "Experimental".
        MockDefinition.Builder("webViewImpl").run {
            title = "Implementation"
            description = "Choose Implementation"
            category = "WebView"
            putValue(null, "Default")
            putValue("1", "Experimental")
            addTo(definitionList)
        }

        // Adds FREEINPUT through addInputTypes, so besides the five presets an arbitrary value can
        // be entered. Each preset value string is the number in its label, for example "90" for
        // "soft 90".
        MockDefinition.Builder("feedScrollFriction").run {
            title = "Feed Scroll Speed"
            description = "Scroll friction [hard (1) to soft (100)]"
            category = "Lock Screen Feed"
            putValue("10", "hard 10")
            putValue("60", "60")
            putValue("65", "65")
            putValue("70", "70")
            putValue("90", "soft 90")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // Same five presets and FREEINPUT as feedScrollFriction, under a different key.
        MockDefinition.Builder("feedScrollThreshold").run {
            title = "Scroll Threshold"
            description = "Scroll friction [hard (1) to soft (100)]"
            category = "Lock Screen Feed"
            putValue("10", "hard 10")
            putValue("60", "60")
            putValue("65", "65")
            putValue("70", "70")
            putValue("90", "soft 90")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // Same preset values and labels as the two blocks above, under its own key.
        MockDefinition.Builder("feedScrollVelocity").run {
            title = "Scroll Velocity"
            description = "Scroll friction [slow (1) to fast (100)]"
            category = "Lock Screen Feed"
            putValue("10", "hard 10")
            putValue("60", "60")
            putValue("65", "65")
            putValue("70", "70")
            putValue("90", "soft 90")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // No addInputTypes call, so this block keeps the builder's default input types. The values
        // "0" to "3" are added in the order 3, 2, 0, 1, so "Frosty" comes first.
        MockDefinition.Builder("feedPeekBG").run {
            title = "Card Background Color (beta)"
            description = "Scroll friction [hard (1) to soft (100)]"
            category = "Lock Screen Feed"
            putValue("3", "Frosty")
            putValue("2", "White")
            putValue("0", "Transparent")
            putValue("1", "Dynamic")
            addTo(definitionList)
        }

        // FREEINPUT plus four presets whose value strings match the numbers in their labels: "10",
        // "12", "20", "32".
        MockDefinition.Builder("lrTextSize").run {
            title = "Left Right Text Size"
            description = "Text Size [small (10) to  Large(56)]"
            category = "Lock Screen Feed"
            putValue("10", "small (10)")
            putValue("12", "med (12)")
            putValue("20", "large (20)")
            putValue("32", "x-large (32)")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // Same presets and input type as lrTextSize, under its own key.
        MockDefinition.Builder("feedPicTitleSize").run {
            title = "Title Text Size"
            description = "Text Size [small (10) to  Large(56)]"
            category = "Lock Screen Feed"
            putValue("10", "small (10)")
            putValue("12", "med (12)")
            putValue("20", "large (20)")
            putValue("32", "x-large (32)")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // Five presets from "10" to "90" in steps of 20, with FREEINPUT for other sizes.
        MockDefinition.Builder("feedPicLength").run {
            title = "Picture Size"
            description = "Scroll friction [small (1) to big(100)]"
            category = "Lock Screen Feed"
            putValue("10", "small (10)")
            putValue("30", "medium (30)")
            putValue("50", "large (50)")
            putValue("70", "x-large (70)")
            putValue("90", "xx-large (90)")
            addInputTypes(MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // This block and lockscreenSwitch add "true" before "false". The two blocks after them add
        // "false" first.
        MockDefinition.Builder("lockscreenInstastart").run {
            title = "LockScreen Quick Start"
            description = "ignores the lockscreen delay"
            category = "Lock Screen"
            putValue("true", "On")
            putValue("false", "Off")
            addTo(definitionList)
        }

        MockDefinition.Builder("lockscreenSwitch").run {
            title = "LockScreen Switch"
            description = "Turn on/off LockScreen"
            category = "Lock Screen"
            putValue("true", "On")
            putValue("false", "Off")
            addTo(definitionList)
        }

        // "false" is labelled "Low Memory" and "true" "High Memory"; there is no null option.
        MockDefinition.Builder("lockscreenMode").run {
            title = "LockSrceen Mode"
            description = "Setting for low memory phone"
            category = "Lock Screen"
            putValue("false", "Low Memory")
            putValue("true", "High Memory")
            addTo(definitionList)
        }

        // "false" is labelled "3 Card" and "true" "Full Screen".
        MockDefinition.Builder("lockFullscreenMode").run {
            title = "LockSrceen Fullscreen  Mode"
            description = "Setting for low memory phone"
            category = "Lock Screen"
            putValue("false", "3 Card")
            putValue("true", "Full Screen")
            addTo(definitionList)
        }

        // The only block here that passes two input types, ENUMERATION and FREEINPUT, in one
        // addInputTypes call. Null is labelled "On" and "false" "Off".
        MockDefinition.Builder("lockscreenQuicklauncMode").run {
            title = "Display QuickLaunch Icons on LockScreen"
            description = "show Viber and Point Club Quick launch"
            category = "Lock Screen"
            putValue(null, "On")
            putValue("false", "Off")
            addInputTypes(MockDefinition.InputType.ENUMERATION, MockDefinition.InputType.FREEINPUT)
            addTo(definitionList)
        }

        // Explicit "false"/"true" pair with no null option.
        MockDefinition.Builder("randomAdMode").run {
            title = "Random Ads"
            description = "Setting for randomizing the ads"
            category = "Lock Screen"
            putValue("false", "Normal")
            putValue("true", "Random")
            addTo(definitionList)
        }

        // This block and lockscreenReqControl use null for "Disabled" and "true" for "Enabled".
        MockDefinition.Builder("lockscreenTestMode").run {
            title = "Lockscreen Test Mode"
            description = "Enable/Disable Lockscreen Test Mode"
            category = "Lock Screen"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        MockDefinition.Builder("lockscreenReqControl").run {
            title = "Lockscreen Request Flow Control"
            description = "Enable/Disable Control UI"
            category = "Lock Screen"
            putValue(null, "Disabled")
            putValue("true", "Enabled")
            addTo(definitionList)
        }

        // Three options. null and "ONE_CARD" both carry the label "single card" and stay separate
        // entries, told apart only by their value. "THREE_CARD" is the third.
        MockDefinition.Builder("cardMode").run {
            title = "Card Setting for Lock Screen"
            description = "Choose Lock Screen Card Setting"
            category = "Home Screen"
            putValue(null, "single card")
            putValue("ONE_CARD", "single card")
            putValue("THREE_CARD", "3 card")
            addTo(definitionList)
        }

        // Sets ENUMERATION explicitly. null is labelled "Web view" and "1" "Browser".
        MockDefinition.Builder("browserOrWebView").run {
            title = "Ichiba item click view behavior"
            description = "If Ichiba app is not installed open in browser or webview?"
            category = "Home Screen"
            putValue(null, "Web view")
            putValue("1", "Browser")
            addInputTypes(MockDefinition.InputType.ENUMERATION)
            addTo(definitionList)
        }

        // Sets ENUMERATION explicitly, with "true" (Animate) added before "false" (Static).
        MockDefinition.Builder("UW_point_animation").run {
            title = "User widget point animation"
            description = "Enables/disables animation of point totals"
            category = "Home Screen"
            putValue("true", "Animate")
            putValue("false", "Static")
            addInputTypes(MockDefinition.InputType.ENUMERATION)
            addTo(definitionList)
        }

        // A single preset, "500", labelled in milliseconds. FREEINPUT allows another duration to
        // be entered. The call chain is split across two lines, but run still applies to the new
        // builder.
        MockDefinition.Builder("UW_point_animation_duration")
            .run {
                title = "User widget point animation duration"
                description = "Duration of animation if enabled"
                category = "Home Screen"
                putValue("500", "500ms")
                addInputTypes(MockDefinition.InputType.FREEINPUT)
                addTo(definitionList)
            }

        // Explicit "true"/"false" pair with no null option, "true" first.
        MockDefinition.Builder("coupon_advance_has_price_range").run {
            title = "Coupon Advance has price range"
            description = "put 〜 after price if it is On"
            category = "Home Screen"
            putValue("true", "On")
            putValue("false", "Off")
            addTo(definitionList)
        }

        // "false" is added first ("Only show first time") and "true" second.
        MockDefinition.Builder("alwaysShow").run {
            title = "Always show tutorial"
            description = "Always show tutorial screen"
            category = "Onboarding Screen"
            putValue("false", "Only show first time")
            putValue("true", "Always show")
            addTo(definitionList)
        }

        // Explicit "false"/"true" pair; "false" turns swiping off during registration.
        MockDefinition.Builder("registrationAllowSwipe").run {
            title = "Registration viewpager swipe"
            description = "Allow swiping during registration"
            category = "Onboarding Screen"
            putValue("false", "Swiper, no swiping!")
            putValue("true", "Swipe away")
            addTo(definitionList)
        }

        // Category "WebView", like webViewImpl, but defined after the onboarding blocks, so the
        // two WebView entries are not adjacent in the list. It has three options: null, "false"
        // and "true".
        MockDefinition.Builder("pointAdInfoEnabled").run {
            title = "Point Ad Info Enabled"
            description = "Display Point Ad Info in WebView Header"
            category = "WebView"
            putValue(null, "Firebase")
            putValue("false", "Off")
            putValue("true", "On")
            addTo(definitionList)
        }

        // "0" is labelled "Disable" and "1" "Enable", with null falling back to "Firebase".
        MockDefinition.Builder("logoutEnabled").run {
            title = "Logout Enabled"
            description = "Enable users to logout"
            category = "DEBUG UI"
            putValue(null, "Firebase")
            putValue("0", "Disable")
            putValue("1", "Enable")
            addTo(definitionList)
        }

        // No null option. "0" to "2" name statuses and "3" is labelled "Off", so the value for off
        // is the highest number, not zero.
        MockDefinition.Builder("splashEngagementStatus").run {
            title = "Splash Engagement Status"
            description = "Set splash engagement status"
            category = "Splash Engagement"
            putValue("0", "SUCCESSFUL")
            putValue("1", "POINTS_NOT_AWARDED")
            putValue("2", "NETWORK_ERROR")
            putValue("3", "Off")
            addTo(definitionList)
        }

        // description is set to the empty string here and in the following Short Videos and Terms
        // of Service blocks. "0" is labelled "Mock".
        MockDefinition.Builder("videoEngagementApi").run {
            title = "Video Engagement API"
            description = ""
            category = "Short Videos"
            putValue(null, "Production")
            putValue("0", "Mock")
            addTo(definitionList)
        }

        // "0" is labelled "True" and null "False", so the digit zero selects the non-default state
        // here.
        MockDefinition.Builder("injectAds").run {
            title = "Inject Ads"
            description = ""
            category = "Short Videos"
            putValue(null, "False")
            putValue("0", "True")
            addTo(definitionList)
        }

        // Same null "False" / "0" "True" layout as injectAds.
        MockDefinition.Builder("markAllShortAdsAsEngaged").run {
            title = "All Short Point Ads Should Engage Successfully"
            description = ""
            category = "Short Videos"
            putValue(null, "False")
            putValue("0", "True")
            addTo(definitionList)
        }

        // "1" is labelled "Enabled" and "2" "Disabled", with null falling back to "Firebase".
        MockDefinition.Builder("newTosFlow").run {
            title = "New ToS Flow"
            description = ""
            category = "Terms of Service"
            putValue(null, "Firebase")
            putValue("1", "Enabled")
            putValue("2", "Disabled")
            addTo(definitionList)
        }

        // null is labelled "API"; "1" and "2" fix the acceptance status as accepted or not
        // accepted.
        MockDefinition.Builder("tosStatus").run {
            title = "Acceptance Status"
            description = ""
            category = "Terms of Service"
            putValue(null, "API")
            putValue("1", "Accepted")
            putValue("2", "Not Accepted")
            addTo(definitionList)
        }

        // null is labelled "Off" and "true" "On".
        MockDefinition.Builder("tosMockFails").run {
            title = "Mock remote ToS fails"
            description = ""
            category = "Terms of Service"
            putValue(null, "Off")
            putValue("true", "On")
            addTo(definitionList)
        }

        // "0" is labelled "True" and "1" "False". The two EdgeToEdgeConfigKey blocks below use the
        // same layout. Although its category is "Environment", it comes near the end of the list,
        // far from the other Environment entries.
        MockDefinition.Builder("newKpiTracking").run {
            title = "New Kpi Tracking"
            description = ""
            category = "Environment"
            putValue(null, "Firebase")
            putValue("0", "True")
            putValue("1", "False")
            addTo(definitionList)
        }

        // The key is read from EdgeToEdgeConfigKey.Announcements.value instead of a literal, so
        // changing that value changes the key this definition registers.
        MockDefinition.Builder(EdgeToEdgeConfigKey.Announcements.value).run {
            title = "Use New Announcements"
            description = "Use new edge to edge announcements"
            category = "Updated UI"
            putValue(null, "Firebase")
            putValue("0", "True")
            putValue("1", "False")
            addTo(definitionList)
        }

        // Key taken from EdgeToEdgeConfigKey.PrivacyManagement.value, with the same null/"0"/"1"
        // layout as the Announcements block.
        MockDefinition.Builder(EdgeToEdgeConfigKey.PrivacyManagement.value).run {
            title = "Use New Privacy Management"
            description = "Use new edge to edge Privacy Management"
            category = "Updated UI"
            putValue(null, "Firebase")
            putValue("0", "True")
            putValue("1", "False")
            addTo(definitionList)
        }

        // No description is assigned, unlike the blocks above that set it to "", so this
        // definition keeps whatever description the builder starts with.
        MockDefinition.Builder("clientDataRepository").run {
            title = "Select Client Data Repository Implementation"
            category = "Environment"
            putValue(null, "Actual")
            putValue("1", "Mock")
            addTo(definitionList)
        }
    }

    companion object
}
