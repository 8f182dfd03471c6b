package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.evneren.eightpm4d.R

class HomeFragment : BaseFragment() {
    private val viewModel: HomeViewModel by viewModels()
    val adapter = HomeMenuAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        return BindingHolder { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.menuRecyclerView).adapter = adapter
        bindViewModel(viewModel)
        viewModel.bindInput(adapter.clickItem, GroupErrorHandler(viewModel, 18))
        observe(viewModel.menuItems) { adapter.submitList(it) }
        EventDispatcher(viewModel, 18).accept(Unit)
    }
}
