// Stand-in for androidx.navigation.fragment.findNavController (navigation-fragment-ktx 2.8, not served by Maven
// Central): the NavController of the NavHostFragment that shows this fragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
