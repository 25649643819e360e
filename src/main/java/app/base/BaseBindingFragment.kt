/*
 * Fragment base that inflates a VB binding through ViewBindingFactory and drops it in
 * onDestroyView, so the binding does not outlive the fragment's view.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    private var _binding: VB? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException, because
     * the backing field is null then.
     */
    var binding: VB
        get() = _binding!!
        set(value) {
            _binding = value
        }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewBindingFactory.inflate(this, inflater, container, false)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
