package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon

import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * One Saxon quick guide page; its title, image and text are the navigation arguments built from
 * SaxonQuickGuideArgs.
 */
class QuickGuideSaxonFragment : BaseQuickGuideFragment()
