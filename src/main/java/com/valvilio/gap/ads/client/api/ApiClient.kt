/*
 * Creates ApiCall instances by reflection from the reified type and the given arguments, and
 * returns a pooled singleton first when one exists. Public constructors are tried one by one. A
 * no-argument constructor matches empty arguments; otherwise the argument count must be equal and
 * each argument's runtime class must pass isEqualType against the parameter type. A matched
 * instance has its class set when it is Convertible and is pooled when it reports singleton; if
 * nothing matches, IllegalArgumentException is thrown.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.util.isEqualType

@Suppress("UNCHECKED_CAST")
object ApiClient {

    @JvmStatic
    inline fun <reified T : ApiCall<*>> call(vararg constructorParams:Any): T {
        // A cached singleton instance is reused when present
        ApiCall.InstancePool.get(T::class.java)?.let { return it }
        var instance:ApiCall<*>? = null
        for (constructor in (T::class.java.constructors)) {
            val parameterTypes = constructor.parameterTypes
            when{
                parameterTypes.isEmpty() && constructorParams.isEmpty() -> {
                    // The loop stops at the first constructor that matches.
                    instance = T::class.java.newInstance()
                    break
                }
                parameterTypes.size == constructorParams.size -> {
                    var emptyParams:Boolean = true
                    for ((i,iter) in parameterTypes.withIndex()) {
                        // Comparison uses the runtime class of each argument, so the first
                        // mismatch rejects this constructor and the loop moves on to the next one.
                        emptyParams = iter isEqualType constructorParams[i]::class.java
                        if (!emptyParams) {
                            break
                        }
                    }
                    if (emptyParams) {
                        instance = T::class.java.getConstructor(*parameterTypes).newInstance(*constructorParams)
                        break
                    }
                }
                else -> {}
            }
        }

        return if (instance == null) {throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")}else{
            if (instance is Convertible)instance.klass(T::class.java)
            // Once pooled, later calls for this type return this instance and ignore their own
            // constructor arguments.
            if (instance.isSingleton()) ApiCall.InstancePool.cache(instance)
            instance
        } as T
    }

    /**
     * Matching is the same as in call, but the pool key is cacheNamePrefix followed by the class
     * name, so different prefixes keep separate singletons of one type.
     */
    @JvmStatic
    inline fun <reified T : ApiCall<*>> callWithCache(cacheNamePrefix:String,vararg constructorParams:Any): T {
        // A cached singleton instance under the given prefix is reused when present
        ApiCall.InstancePool.get(cacheNamePrefix, T::class.java)?.let { return it }
        var instance:ApiCall<*>? = null
        for (constructor in (T::class.java.constructors)) {
            val parameterTypes = constructor.parameterTypes
            when{
                parameterTypes.isEmpty() && constructorParams.isEmpty() -> {
                    instance = T::class.java.newInstance()
                    break
                }
                parameterTypes.size == constructorParams.size -> {
                    var emptyParams:Boolean = true
                    for ((i,iter) in parameterTypes.withIndex()) {
                        emptyParams = iter isEqualType constructorParams[i]::class.java
                        if (!emptyParams) {
                            break
                        }
                    }
                    if (emptyParams) {
                        instance = T::class.java.getConstructor(*parameterTypes).newInstance(*constructorParams)
                        break
                    }
                }
                else -> {}
            }
        }


        return if (instance == null) {throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")}else{
            if (instance is Convertible)instance.klass(T::class.java)
            if (instance.isSingleton()) ApiCall.InstancePool.cache(cacheNamePrefix,instance)
            instance
        } as T
    }
}
