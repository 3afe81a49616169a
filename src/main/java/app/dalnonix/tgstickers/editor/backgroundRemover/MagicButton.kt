/*
 * Provides a compound button that inflates its own layout and switches between an icon and a
 * progress bar with a percentage label. It routes click and enabled state to the inner image.
 */
package app.dalnonix.tgstickers.editor.backgroundRemover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.upload.UploadProgress
import app.dalnonix.tgstickers.R
import app.dalnonix.tgstickers.databinding.ViewMagicButtonBinding

class MagicButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val binding: ViewMagicButtonBinding = LayoutInflater.from(context)
        .inflate(R.layout.view_magic_button, this, true)
        .let { ViewMagicButtonBinding.bind(it) }

    /**
     * The setter does not run for this initializer, so visibility starts as defined in the layout
     * until progress is first assigned.
     */
    var progress: Float = UploadProgress.END.amount
        set(value) {
            field = value
            binding.imageView.visibility = if (value < UploadProgress.END.amount) INVISIBLE else VISIBLE
            binding.progressBar.visibility = if (value < UploadProgress.END.amount) VISIBLE else GONE

            // Outside these two values, the label shows the truncated amount, so 42.7 displays as
            // "42%".
            val strangeStates = setOf(UploadProgress.INDETERMINATE.amount, UploadProgress.END.amount)
            binding.textView.visibility = if (value in strangeStates) GONE else VISIBLE
            binding.textView.text = "${value.toInt()}%"
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.imageView.isEnabled = enabled
    }

    /**
     * Only taps on the inner image trigger the listener. Taps elsewhere in the frame do not.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.imageView.setOnClickListener(l)
    }
}
