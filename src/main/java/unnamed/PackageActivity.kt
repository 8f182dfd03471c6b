/*
 * Builds the package screen in code: a rank list, a package list and a proceed button, stacked
 * vertically and wired to PackageViewModel. Rank taps, proceed and a startup action go to
 * dispatchers with numeric codes. Observers redraw each list when its subject emits, and they
 * close the screen once the update event fires.
 */
package unnamed

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.evneren.eightpm4d.R

/** The ranks of the package info; a rank lists its packages, a tapped package is chosen and proceed saves it. */
class PackageActivity : BaseActivity() {
    override fun getToolbarTitle(): String = getString(R.string.confirm_your_package)

    override fun hasBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this)[PackageViewModel::class.java]
        val ranks = ListView(this)
        val packages = ListView(this)
        val proceed = Button(this).apply { setText(R.string.proceed) }
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(ranks); addView(packages); addView(proceed) }
        setBinding { root }
        bindViewModel(viewModel)
        ranks.setOnItemClickListener { _, _, position, _ -> ActionHandler(viewModel, 25).accept(position) }
        // Maps the tapped row back to the current package list; a missing list, package or id
        // leaves the selection unchanged.
        packages.setOnItemClickListener { _, _, position, _ -> viewModel.packageList.current()?.get(position)?.id?.let(viewModel.selectedPackage::emit) }
        proceed.setOnClickListener { ActionDispatcher(viewModel, 27).accept(Unit) }
        // A null rank list shows as empty, and each row shows its rankKey, which may be null.
        observe(viewModel.packageInfo) { ranks.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it.rankList.orEmpty().map { r -> r?.rankKey }) }
        observe(viewModel.packageList) { packages.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it.map { p -> p?.id }) }
        observe(viewModel.updatedEvent) { finish() }
        // Runs after every observer is registered, so any emission it causes reaches them.
        ActionDispatcher(viewModel, 13).accept(Unit)
    }
}
