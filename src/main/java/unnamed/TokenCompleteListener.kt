package unnamed

import com.evneren.eightpm4d.module.authenticate.model.SocialRegisterModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Continues a social login once the push token is fetched, keeping the token. */
class TokenCompleteListener(val kind: Int, val target: Any, val model: SocialRegisterModel) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) PreferenceRepository.instance?.save(task.result, "FCM_TOKEN")
        when (kind) {
            2 -> (target as LoginViewModel).register(model)
            else -> (target as OtpFragmentViewModel).loginWithSocial(model)
        }
    }
}
