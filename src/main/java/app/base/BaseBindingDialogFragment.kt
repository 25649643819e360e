/*
 * Base dialog fragment that inflates its VB binding through ViewBindingFactory in onCreateView,
 * then runs initView before initData once the view exists. The lifecycle overrides other than
 * onResume are final, so subclasses plug in only through the two abstract hooks.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ad.ViewBindingFactory

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not an AppCompatActivity throws ClassCastException here.
        val mActivity = context as AppCompatActivity
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewBindingFactory.inflate(this, inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    abstract fun initView()
    abstract fun initData()
}
