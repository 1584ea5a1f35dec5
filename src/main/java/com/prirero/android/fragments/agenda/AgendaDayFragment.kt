package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.launch

/**
 * One day page of the agenda's sessions pager (AgendaViewPagerAdapter): the day's agenda rows, paged
 * from the agenda data source (AgendaDayViewModel), in an AgendaDayRecyclerAdapter (which loads the
 * next page once the last row shows) with the agenda's dividers; the progress bar while the first
 * page loads, the empty-day text and image when none comes. Its agenda provider is the agenda
 * screen that hosts the pager. Declared nowhere in the first commit; written from its binding
 * (fragment_agenda_list) and its callers. The day's first page is requested with its calendar index
 * under "day".
 */
class AgendaDayFragment : Fragment() {

    private var binding: FragmentAgendaListBinding? = null
    private val adapter = AgendaDayRecyclerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAgendaListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(inflater.context))
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val provider = parentFragment as AgendaProvider
        val firstPage = mapOf<String, Any?>(DAY to requireArguments().getInt(DAY))
        val viewModel = ViewModelProvider(this, AgendaDayViewModel.Factory(provider, firstPage))[AgendaDayViewModel::class.java]
        binding?.progressBar?.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flow.collect { show(it) }
        }
    }

    private fun show(data: PagingData<BaseAgendaRowInfo>) {
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
        val empty = data.items.isEmpty()
        binding?.progressBar?.visibility = View.GONE
        binding?.noDataDescription?.visibility = if (empty) View.VISIBLE else View.GONE
        binding?.noDataImage?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val DAY = "day"

        @JvmStatic
        fun newInstance(calendarIndex: Int): AgendaDayFragment = AgendaDayFragment().apply {
            arguments = Bundle().apply { putInt(DAY, calendarIndex) }
        }
    }
}
