package com.bramevel.marshallbt.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MapKey annotation used to bind viewModels into a map by their class.
 */
@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@interface ViewModelKey {
    // The class given here becomes the map key; the METHOD target limits use to binding methods.
    Class<? extends ViewModel> value();
}
