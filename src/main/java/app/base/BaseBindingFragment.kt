package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Null outside the view lifecycle: set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold views after they are destroyed.
     */
    var binding: VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewBindingFactory.inflate(this, inflater, container, false)
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Final and empty, so subclasses cannot hook view setup through initView.
     */
    final override fun initView() {

    }
}
