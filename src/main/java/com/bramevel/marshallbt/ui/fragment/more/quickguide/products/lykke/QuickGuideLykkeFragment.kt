package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke

import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * One Lykke quick guide page; QuickGuideLykkeViewModel hands its title, image and text over as the
 * navigation arguments that BaseQuickGuideFragment shows.
 */
class QuickGuideLykkeFragment : BaseQuickGuideFragment()
