package unnamed

import com.sydalio.android.c_2
import com.bramevel.marshallbt.databinding.PairingBinding
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingBindingListener

class PairingTextBinder : PairingBindingListener {

    override fun bindFragment(binding: PairingBinding) {
        c_2.l0(binding.pairingTitleSmall, 2131887354)
        c_2.l0(binding.pairingDescription, 2131887351)
    }
}
