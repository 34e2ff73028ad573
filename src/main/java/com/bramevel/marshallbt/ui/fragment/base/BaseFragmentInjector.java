package com.bramevel.marshallbt.ui.fragment.base;

import app.reflect.TopLevelClassAnnotation;

import components.FragmentComponent;

import dagger.hilt.InstallIn;

import hilt.HiltAggregateRoot;

/**
 * Entry point that the fragment component implements. HiltBaseFragment casts its component to this
 * type to inject ToolbarFragment.
 */
@TopLevelClassAnnotation(topLevelClass = ToolbarFragment.class)
@HiltAggregateRoot
@InstallIn(FragmentComponent.class)
public interface BaseFragmentInjector {
   void injectFragment(ToolbarFragment fragment);
}
