/*
 * Turns GenericBehaviorAction values into JSON text for Room and back. On write, the action's
 * `action` field picks a GenericBehaviorActionType, whose constant name is stored beside the
 * serialized action; on read, parseActionJson uses that name to choose the concrete class for
 * Gson. One Gson instance serves both directions, so the fields written are the ones read. Only
 * the final mapping step is guarded: its failures go to Crashlytics and become null, which the
 * Room-facing reader turns into an exception.
 */
package jp.co.valvilio.slide.database.typeconverter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.room.TypeConverter
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.type.GenericBehaviorActionType

class GenericTrackingBehaviorActionTypeConverter {
    /**
     * Default Gson settings; changing its configuration changes how rows already stored are read
     * back.
     */
    @JvmField
    val gson: Gson = GsonBuilder().create()

    /**
     * Stores the action as {"actionTypeKey": type name, "actionKey": the action's fields}, the
     * shape parseActionJson reads back.
     */
    @TypeConverter
    fun toGenericTrackingBehaviorActionString(action: GenericBehaviorAction): String {
        // Throws NoSuchElementException when no type's value equals action.action. The constant's
        // name, not its value, is stored, because the reader resolves it with valueOf.
        val type = GenericBehaviorActionType.entries.first { it.value == action.action }
        // Produces compact JSON such as {"actionTypeKey":"OpenHome","actionKey":{...}} for an
        // action whose type resolves to OpenHome.
        return JsonObject().apply {
            addProperty("actionTypeKey", type.name)
            // toJsonTree(Object) uses the runtime subclass, so fields declared on the subclass are
            // written too.
            add("actionKey", gson.toJsonTree(action))
        }.toString()
    }

    /**
     * A null from parseActionJson becomes an IllegalStateException carrying the raw text;
     * exceptions from reading the envelope pass through unchanged.
     */
    @TypeConverter
    fun toGenericBehaviorAction(value: String): GenericBehaviorAction =
        parseActionJson(value) ?: error("Unreadable behavior action: $value")

    /**
     * Malformed JSON, a non-object root, a missing key or an unknown type name throw from the
     * steps before runCatching; only failures while Gson maps actionKey onto the chosen class are
     * caught and returned as null.
     */
    fun parseActionJson(actionJsonString: String): GenericBehaviorAction? {
        val jsonObject = JsonParser.parseString(actionJsonString).asJsonObject

        // Determine model type
        val actionTypeKey = jsonObject.get("actionTypeKey").asString
        // valueOf needs the exact constant name and throws IllegalArgumentException otherwise, so
        // renaming a constant makes older stored rows unreadable.
        val actionType = GenericBehaviorActionType.valueOf(actionTypeKey)

        // Throws if actionKey is absent or not a JSON object.
        val actionJson = jsonObject.get("actionKey").asJsonObject

        // Deserialize according to actionType
        return runCatching {
            // As an expression over an enum, this when must cover every GenericBehaviorActionType,
            // so a new constant will not compile until it gets a branch. The stored object names
            // no class of its own; only actionTypeKey selects it.
            when (actionType) {
                GenericBehaviorActionType.OpenHome -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenHome::class.java
                )

                GenericBehaviorActionType.OpenLock -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenLock::class.java
                )

                GenericBehaviorActionType.OpenSearch -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenSearch::class.java
                )

                GenericBehaviorActionType.OpenLuckyCoin -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenLuckyCoin::class.java
                )

                GenericBehaviorActionType.OpenHistory -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenHistory::class.java
                )

                GenericBehaviorActionType.HomeMobileBannerClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.HomeMobileBannerClick::class.java
                )

                GenericBehaviorActionType.HomeBannerClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.HomeBannerClick::class.java
                )

                GenericBehaviorActionType.SearchWebViewAction ->
                    gson.fromJson(
                        actionJson,
                        GenericBehaviorAction.SearchWebViewAction::class.java
                    )

                GenericBehaviorActionType.SearchFocus -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchFocus::class.java
                )

                GenericBehaviorActionType.SearchExecute -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchExecute::class.java
                )

                GenericBehaviorActionType.SearchFeedClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchFeedClick::class.java
                )

                GenericBehaviorActionType.SearchResultsClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchResultsClick::class.java
                )

                GenericBehaviorActionType.SearchWebViewNavigation -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchWebViewNavigation::class.java
                )

                GenericBehaviorActionType.SearchCloseClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.SearchCloseClick::class.java
                )

                GenericBehaviorActionType.OpenFlyer -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenFlyer::class.java
                )

                GenericBehaviorActionType.FlyerContentsClick -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.FlyerContentsClick::class.java
                )

                GenericBehaviorActionType.RegisterDone -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.RegisterDone::class.java
                )

                GenericBehaviorActionType.WatchShortsVideo -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.WatchShortsVideo::class.java
                )

                // The constant ShortClick maps to the class ShortsClick, so this pairing cannot be
                // derived from names.
                GenericBehaviorActionType.ShortClick ->
                    gson.fromJson(actionJson, GenericBehaviorAction.ShortsClick::class.java)

                GenericBehaviorActionType.ShortBack -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.ShortBack::class.java
                )

                GenericBehaviorActionType.OpenMissionPortal -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.OpenMissionPortal::class.java
                )

                // This branch and the next map the OpenLs constants to the LinkShare click
                // classes, whose names also differ.
                GenericBehaviorActionType.OpenLsStoreList -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.LinkShareStoreListClick::class.java
                )

                GenericBehaviorActionType.OpenLsHistory -> gson.fromJson(
                    actionJson,
                    GenericBehaviorAction.LinkShareHistoryClick::class.java
                )
            }
        }.onFailure {
            // The exception is reported, then getOrNull yields null; the cause does not reach
            // toGenericBehaviorAction's message.
            FirebaseCrashlytics.getInstance().recordException(it)
        }.getOrNull()
    }
}
