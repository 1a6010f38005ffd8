/*
 * Debug screen that shows the current user model as text and clears the stored user data when its
 * button is pressed. onCreate inflates the binding, opens the app-data database to get its DAO,
 * and observes the view model's user model, so each emitted value replaces the text box contents.
 * The button goes through the companion helper, which can reach the activity's private view model.
 */
package jp.co.valvilio.slide.debug

import android.os.Bundle
import androidx.activity.viewModels
import jp.co.valvilio.slide.common.BaseTrackingActivity
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.database.dao.AppDataDao
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.databinding.ActivityAppDataDbTestBinding

class AppDataDbTestActivity : BaseTrackingActivity() {

    lateinit var binding: ActivityAppDataDbTestBinding
    lateinit var appDataDao: AppDataDao
    private val viewModel: UserViewModel by viewModels()

    companion object {
        /** Read by DebugObserver's user-model case before it lists the fields. */
        const val DEFAULT_FLAGS = 0

        // Although it sits in the companion, this can use the given activity's private viewModel,
        // because companion members share the class's private access.
        fun clearUserRepository(activity: AppDataDbTestActivity) {
            activity.viewModel.userRepository.clearUserData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppDataDbTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appDataDao = AppDataDatabase.getDatabaseInBackgroundThread(this).appDataDao
        userViewModel@ viewModel.userModel.observe(this) {
            // update textbox
            binding.textBox.text = it.toString()
        }
        binding.button.setOnClickListener {
            clearUserRepository(this)
        }
    }

}
