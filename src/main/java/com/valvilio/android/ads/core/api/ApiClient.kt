package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.lang.isEqualType

import kotlin.jvm.JvmStatic

object ApiClient {

    /**
     * Gets an ApiCall-class instance corresponding the klass object with cache
     *
     * It supported a cache of ApiCall-classes, so it can save memory.
     *
     * If you don't need a cache name prefix, just use call().
     *
     * @param cacheNamePrefix    a prefix of the cache name of the ApiCall class.
     * @param constructorParams Argument object of ApiCall-class's constructor. Arguments of the constructor are automatic detected.
     * @return cached or created instance of the klass object.
     */
    @JvmStatic
    inline fun <reified T : ApiCall<*>> callWithCache(cacheNamePrefix: String, vararg constructorParams: Any): T {
        var call: ApiCall<*>? = null
        val constructors = T::class.java.constructors
        // The cache is checked before any constructor search, so a cached instance is returned no
        // matter which arguments are passed.
        val hit: T? = ApiCall.InstancePool.get(cacheNamePrefix, T::class.java)
        if (hit != null) {
            return hit
        }

        for (constructor in constructors) {
            val params = constructor.parameterTypes
            // The no-argument constructor is used only when no arguments were given.
            if (params.isEmpty() && constructorParams.isEmpty()) {
                call = T::class.java.newInstance()
                break
            }

            // Only constructors with the same number of parameters as arguments are tried.
            if (params.size != constructorParams.size) {
                continue
            }


            val ptSize = params.size
            var ret = true
            for (i in 0 until ptSize) {
                val param = params[i]
                // Uses each argument's runtime class, which isEqualType compares with the declared
                // parameter type. The first constructor in reflection order that matches is used.
                val arg = constructorParams[i].javaClass
                ret = param.isEqualType(arg)
                if (!ret) {
                    break
                }
            }

            if (ret) {
                call = T::class.java
                    .getConstructor(*params)
                    .newInstance(*constructorParams)
                break
            }
        }
        if (call == null) {
            // Thrown when no public constructor matches both the argument count and the argument
            // types.
            throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
        }

        if (call is Convertible) {
            call.klass(T::class.java)
        }

        // Only calls that report isSingleton are pooled; other calls create a new instance every
        // time.
        if (call.isSingleton()) {
            //Add cache
            ApiCall.InstancePool.cache(cacheNamePrefix, call)
        }

        return call as T
    }

    /**
     * Gets an ApiCall-class instance corresponding the klass object with cache and no cache name prefix
     *
     * It supported a cache of ApiCall-classes, so it can save memory.
     *
     * @param constructorParams Argument object of ApiCall-class's constructor. Arguments of the constructor are automatic detected.
     * @return cached or created instance of the klass object.
     */
    @JvmStatic
    inline fun <reified T : ApiCall<*>> call(vararg constructorParams: Any): T {
        var call: ApiCall<*>? = null
        val constructors = T::class.java.constructors
        // This looks up the entry with an empty prefix, which is the same entry that
        // callWithCache("", ...) stores.
        val hit: T? = ApiCall.InstancePool.get(T::class.java)
        if (hit != null) {
            return hit
        }

        for (constructor in constructors) {
            val params = constructor.parameterTypes
            if (params.isEmpty() && constructorParams.isEmpty()) {
                call = T::class.java.newInstance()
                break
            }

            if (params.size != constructorParams.size) {
                continue
            }

            val ptSize = params.size
            var ret = true
            for (i in 0 until ptSize) {
                val param = params[i]
                val arg = constructorParams[i].javaClass
                ret = param.isEqualType(arg)
                if (!ret) {
                    break
                }
            }

            if (ret) {
                call = T::class.java
                    .getConstructor(*params)
                    .newInstance(*constructorParams)
                break
            }
        }


        if (call == null) {
            throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
        }

        if (call is Convertible) {
            call.klass(T::class.java)
        }

        if (call.isSingleton()) {
            //Add cache
            ApiCall.InstancePool.cache(call)
        }

        return call as T
    }
}
