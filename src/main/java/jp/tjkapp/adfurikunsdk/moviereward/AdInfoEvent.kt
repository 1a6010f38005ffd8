package jp.tjkapp.adfurikunsdk.moviereward

/** One event setting of getinfo's answer: whether the SDK sends that type of event (1: it does). */
class AdInfoEvent(private val valid: Int) {
    enum class EventType(val key: String) { DEBUG("debug") }

    fun isValid(): Int = valid
}
