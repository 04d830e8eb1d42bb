/*
 * A single-field text editor that is started for a result. Its title, hint and initial text come
 * from intent extras. Confirming returns the trimmed input under "RESULT_TEXT" with RESULT_OK and
 * closes the screen.
 */
package net.duohuo.magapp.wjdaily.ui

import android.app.Activity
import android.os.Bundle
import app.binding.EditTextBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class PersonInfoEditActivity : BaseActivity<EditTextBinding>() {
    private val titleParam by lazy {
        intent.getStringExtra(PARAM_TITLE)
    }

    private val hintParam by lazy {
        intent.getStringExtra(PARAM_HINT)
    }

    private val contentParam by lazy {
        intent.getStringExtra(PARAM_CONTENT)
    }

    override fun createBinding(): EditTextBinding {
        return EditTextBinding.inflate(layoutInflater)
    }

    override fun getViewModels(): Array<BaseVm>? {
        return null
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        applySystemBarColors(getColorCompat(R.color.color_FAFAFA), true)
        binding.searchBar.title.text = "确定"
        // Falls back to "修改" when no title extra was supplied.
        binding.searchBar.name.text = titleParam?:"修改"
        binding.inputText.hint = displayText(hintParam)
        binding.inputText.setText(displayText(contentParam))
        binding.searchBar.title.clickWithTrigger {
            // The result is written into the launching intent itself, so the caller gets the
            // original extras plus RESULT_TEXT. Trimming drops surrounding whitespace, so "  abc "
            // comes back as "abc".
            intent.putExtra("RESULT_TEXT",binding.inputText.text.trim().toString())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    /**
     * These keys are private, so only code inside this class can refer to them by name.
     */
    companion object {
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_CONTENT = "PARAM_CONTENT"
        private const val PARAM_HINT = "PARAM_HINT"
    }
}
