/*
 * Loading dialog that shows a title beside an endlessly spinning indicator. onCreate inflates the
 * layout, fixes the root height and starts an animator that drives the RotateDrawable's level.
 * onStop cancels the animator and onStart restarts it, so it spins only while the dialog is
 * visible. show is wrapped in runMain so callers on other threads can open it.
 */
package app.widget

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.drake.net.utils.runMain
import com.lormevio.qygf.databinding.DialogBubbleDialogBinding
import app.ad.toPx

class LoadingBubbleDialog(context: Context, private var title: String, themeResId: Int) :
    Dialog(context, themeResId) {

    private var loadingAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogBubbleDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutParams = binding.root.layoutParams
        layoutParams.height = 89.toPx()
        binding.root.layoutParams = layoutParams

        binding.tvTitle.text = title

        // Throws ClassCastException if the layout's background is not a RotateDrawable.
        val rotateDrawable = binding.ivLoading.background as RotateDrawable
        // RotateDrawable maps level 0 to 10000 onto its fromDegrees to toDegrees range, so each
        // 2-second cycle is one full sweep.
        val animator = ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000)
        animator.duration = 2000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.start()
        loadingAnimator = animator
    }

    override fun onStart() {
        super.onStart()
        val animator = loadingAnimator
        // On first show the animator is already running from onCreate, so this only restarts it
        // after onStop cancelled it.
        if (animator != null && !animator.isStarted) {
            animator.start()
        }
    }

    override fun onStop() {
        loadingAnimator?.cancel()
        super.onStop()
    }

    override fun show() {
        runMain {
            super.show()
        }
    }

}
