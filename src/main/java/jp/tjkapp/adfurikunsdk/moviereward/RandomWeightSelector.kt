package jp.tjkapp.adfurikunsdk.moviereward

import kotlin.random.Random

/**
 * Weighted draws without replacement: each [nextEntity] picks one of the entries not drawn yet, with a chance in
 * proportion to its weight. Entries of weight 0 or less are never drawn; null once no weight is left.
 */
class RandomWeightSelector(private val random: Random = Random.Default) {
    class Entity(val key: String?, val weight: Int, private val userdata: Any?) {
        fun getUserdata(): Any? = userdata
    }

    private val entities = mutableListOf<Entity>()

    fun add(key: String?, weight: Int, userdata: Any?) {
        if (weight > 0) entities += Entity(key, weight, userdata)
    }

    fun nextEntity(): Entity? {
        val total = entities.sumOf { it.weight }
        if (total <= 0) return null
        var point = random.nextInt(total)
        val iterator = entities.iterator()
        while (iterator.hasNext()) {
            val entity = iterator.next()
            point -= entity.weight
            if (point < 0) {
                iterator.remove()
                return entity
            }
        }
        return null
    }
}
