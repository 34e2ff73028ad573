package otaupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentOtaAvailableBinding
import com.bramevel.marshallbt.ui.fragment.ota.LegacyBaseFragment
import com.bramevel.marshallbt.ui.fragment.ota.progress.OTAProgressFragment

/**
 * The first page of OTAActivity (the device's "deviceId" in its arguments): a firmware update is available; next
 * goes on, with the same arguments, to the update's progress pages (OTAProgressFragment), which run it.
 */
class OtaUpdateFragment : LegacyBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOtaAvailableBinding.inflate(inflater, container, false)
        binding.nextButton.setOnClickListener {
            // OTAActivity swallows back presses: the update's pages are not kept on a back stack.
            replaceFragmentWithArguments(R.id.container, OTAProgressFragment(), arguments, false)
        }
        return binding.root
    }
}
