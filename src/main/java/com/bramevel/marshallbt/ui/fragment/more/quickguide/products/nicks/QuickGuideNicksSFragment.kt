package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks

import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * One Nicks S quick guide page; its title, image and text are the navigation arguments built
 * from NicksSFeatureBundles.
 */
class QuickGuideNicksSFragment : BaseQuickGuideFragment()
