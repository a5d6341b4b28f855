package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.sign_up.SignUpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so SignUpFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSignUpFragment {
  private FragmentModule_ContributeSignUpFragment() {}

  /**
   * Keyed by the SignUpFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(SignUpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignUpFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpFragment> {}
  }
}
