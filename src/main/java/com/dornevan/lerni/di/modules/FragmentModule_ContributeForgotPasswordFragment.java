/*
 * Registers ForgotPasswordFragment with dagger.android. The @Binds @IntoMap method binds this
 * subcomponent's factory into the injector-factory map keyed by ForgotPasswordFragment.class.
 * Injecting the fragment builds a ForgotPasswordFragmentSubcomponent from that factory.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.forgot_password.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeForgotPasswordFragment {
  private FragmentModule_ContributeForgotPasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordFragmentSubcomponent.Factory builder);

  /**
   * Declaring no modules means every binding the fragment gets comes from the parent component.
   */
  @Subcomponent
  public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {}
  }
}
