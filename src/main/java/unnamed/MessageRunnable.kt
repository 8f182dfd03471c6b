package unnamed

import com.evneren.eightpm4d.base.DialogMessageModel

class MessageRunnable(val kind: Int, val activity: BaseActivity, val model: DialogMessageModel) : Runnable {
    constructor(kind: Int, fragment: BaseFragment, model: DialogMessageModel) : this(kind, fragment.requireActivity() as BaseActivity, model)

    override fun run() = activity.showSnackBar(model.message ?: model.title.orEmpty())

    constructor(kind: Int, fragment: androidx.fragment.app.Fragment, model: DialogMessageModel?) :
        this(kind, fragment.requireActivity() as BaseActivity, model ?: DialogMessageModel(null, null))
}
