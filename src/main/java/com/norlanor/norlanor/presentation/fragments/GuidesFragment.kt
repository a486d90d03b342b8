package com.norlanor.norlanor.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.viewmodels.GuidesViewModel
import dagger.hilt.android.AndroidEntryPoint
import f5.c_2
import handlers.FilterRefreshHandler
import ui.FragmentStartObserver
import viewbinding.GuidesBinding

@AndroidEntryPoint
class GuidesFragment : Fragment() {
    private var _binding: GuidesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    // Fragment-scoped ViewModel provided by Hilt
    private val viewModel: GuidesViewModel by viewModels()

    /**
     * Reset to false on every onViewCreated, so a recreated view starts as a first load again.
     */
    var firstLoad = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? g.f_2)?.A()?.F0(true)
        (activity as? g.f_2)?.A()?.G0(true)

        val view = inflater.inflate(R.layout.fragment_guides, container, false)
        _binding = GuidesBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the binding does not outlive the destroyed view while the
        // fragment itself is retained.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        c_2.a().b("GuidesFragment.onViewCreated()")
        val titleView = (activity as? g.f_2)?.findViewById<TextView>(R.id.title)
        (activity as? g.f_2)?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        firstLoad = false

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and are not
        // registered twice on recreation.
        viewModel.guides.observe(viewLifecycleOwner, Observer(FilterRefreshHandler(3, titleView, this)))

        viewModel.status.observe(viewLifecycleOwner, Observer(FragmentStartObserver(this, 1)))
    }
}
