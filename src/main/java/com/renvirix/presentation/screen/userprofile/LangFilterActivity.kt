package com.renvirix.presentation.screen.userprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContract
import com.renvirix.data.enums.Languages
import com.renvirix.databinding.ActivityLangFilterBinding
import com.renvirix.presentation.base.activity.LocalizationActivity

/**
 * The languages to choose from: the app languages, each named in its own language, or the
 * translation languages, named in the current one. The current code is ticked; a tap returns the
 * chosen code.
 */
class LangFilterActivity : LocalizationActivity() {

    /**
     * Input: the current code. Output: the chosen code, or null when the screen is left without a
     * choice.
     */
    class Contract(private val isAppLanguage: Boolean) : ActivityResultContract<String?, String?>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, LangFilterActivity::class.java)
                .putExtra(EXTRA_IS_APP_LANGUAGE, isAppLanguage)
                .putExtra(EXTRA_CODE, input)

        override fun parseResult(resultCode: Int, intent: Intent?): String? =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_CODE) else null
    }

    companion object {
        private const val EXTRA_IS_APP_LANGUAGE = "EXTRA_IS_APP_LANGUAGE"
        private const val EXTRA_CODE = "EXTRA_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLangFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val isAppLanguage = intent.getBooleanExtra(EXTRA_IS_APP_LANGUAGE, false)
        val languages = if (isAppLanguage) Languages.app else Languages.translation
        val codes = languages.map { it.getCode(this) }
        binding.languagesList.choiceMode = ListView.CHOICE_MODE_SINGLE
        binding.languagesList.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_single_choice, languages.map { it.getTitle(this, isAppLanguage) }
        )
        codes.indexOf(intent.getStringExtra(EXTRA_CODE)).takeIf { it >= 0 }?.let { binding.languagesList.setItemChecked(it, true) }
        binding.languagesList.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CODE, codes[position]))
            finish()
        }
    }
}
