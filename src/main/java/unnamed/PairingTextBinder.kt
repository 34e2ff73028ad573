/*
 * Implements PairingBindingListener: when bindFragment receives a PairingBinding, it sets the
 * small title and description text from two fixed resource ids through ViewTranslationBridge.
 */
package unnamed

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.PairingBinding
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingBindingListener

class PairingTextBinder : PairingBindingListener {

    override fun bindFragment(binding: PairingBinding) {
        ViewTranslationBridge.setTextResId(binding.pairingTitleSmall, 2131887354)
        ViewTranslationBridge.setTextResId(binding.pairingDescription, 2131887351)
    }
}
