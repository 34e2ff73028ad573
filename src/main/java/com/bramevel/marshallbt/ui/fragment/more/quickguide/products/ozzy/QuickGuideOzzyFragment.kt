package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy

import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * One Ozzy quick guide page; its title, image and text are the navigation arguments built from
 * OzzyStepBundles.
 */
class QuickGuideOzzyFragment : BaseQuickGuideFragment()
