/*
 * Binds the attributions dialog to its presenter. onViewCreated looks up the views, builds an
 * OpenSourcePresenterImpl and calls viewReady. From then on the presenter drives the screen
 * through the view methods: it fills the list, switches between the list and the detail scroll,
 * and dismisses. The dialog is a BackAwareDialog that is given this fragment.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.data.Component
import com.prirero.android.databinding.RowOpenSourceBinding
import com.reckitt.eventapp.R

/**
 * The open-source attributions screen (the activation footer's FOSS label opens it): the app's
 * components, one row each; a row shows that component's licence, copyright and notice texts. Its
 * presenter decides what Back and the close button do.
 */
class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {
    /**
     * Assigned in onViewCreated, before the close button or any row can be clicked. Reading it
     * before then throws, because it is lateinit.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    private lateinit var title: TextView
    private lateinit var list: RecyclerView
    private lateinit var detailScroll: View
    private lateinit var detail: TextView

    /**
     * Builds the dialog with the app theme and a reference to this fragment, instead of a plain
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BackAwareDialog(this, requireActivity(), R.style.AppTheme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_open_source, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title = view.findViewById(R.id.foss_title)
        list = view.findViewById(R.id.foss_list)
        detailScroll = view.findViewById(R.id.foss_detail_scroll)
        detail = view.findViewById(R.id.foss_detail)
        // Vertical list with one row per component.
        list.layoutManager = LinearLayoutManager(view.context)
        // Created only after the views are bound. Any view method the presenter calls from
        // viewReady therefore finds its fields set.
        presenter = OpenSourcePresenterImpl(view.context, this)
        view.findViewById<View>(R.id.foss_close).setOnClickListener { presenter.closeButtonClicked() }
        presenter.viewReady()
    }

    override fun initAdapter(components: List<Component>) {
        // Replaces any earlier adapter. A tap on a row hands that row's component to the
        // presenter, which picks the text to show.
        list.adapter = ComponentAdapter(components) { presenter.fossItemClicked(it) }
    }

    override fun displayToolbarTitle(title: String) {
        this.title.text = title
    }

    override fun displayFossList() {
        list.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // GONE rather than INVISIBLE, so the list gives up its space to the detail scroll.
        list.visibility = View.GONE
    }

    override fun displayFossDetail(licenseText: String) {
        // Renders the licence text as HTML in legacy mode, so markup in it becomes formatting
        // instead of showing as raw tags.
        detail.text = HtmlCompat.fromHtml(licenseText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Only the scroll container is toggled. The text stays set while hidden until the next
        // call replaces it.
        detailScroll.visibility = View.VISIBLE
    }

    override fun hideFossDetail() {
        detailScroll.visibility = View.GONE
    }

    override fun dismissView() = dismiss()

    private class ComponentAdapter(
        private val components: List<Component>,
        private val onClick: (Component) -> Unit,
    ) : RecyclerView.Adapter<ComponentAdapter.Holder>() {
        class Holder(val binding: RowOpenSourceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RowOpenSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val component = components[position]
            holder.binding.title.text = component.projectName
            /**
             * Set again on every bind, so a recycled row always reports the component it currently
             * shows.
             */
            holder.itemView.setOnClickListener { onClick(component) }
        }

        override fun getItemCount() = components.size
    }
}
