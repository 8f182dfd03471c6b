package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.eightpm4d.R

class WalletFragment : BaseFragment() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BindingHolder {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        return BindingHolder { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.withdrawButton).setOnClickListener { DispatchConsumer(this, 2).accept(Unit) }
    }
}
