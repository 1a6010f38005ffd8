// Stand-in for the nend SDK's NendAdUserFeature: the user's age and gender for targeting.
package net.nend.android

class NendAdUserFeature private constructor(val age: Int, val gender: Gender?) {
    enum class Gender { MALE, FEMALE }

    class Builder {
        private var age = 0
        private var gender: Gender? = null

        fun setAge(age: Int) = apply { this.age = age }

        fun setGender(gender: Gender) = apply { this.gender = gender }

        fun build() = NendAdUserFeature(age, gender)
    }
}
