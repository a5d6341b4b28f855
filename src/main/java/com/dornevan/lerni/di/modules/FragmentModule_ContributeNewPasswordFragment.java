/*
 * Registers NewPasswordFragment with dagger.android. The @Binds @IntoMap method binds the
 * fragment's subcomponent factory into the injector-factory map keyed by
 * NewPasswordFragment.class. Injecting that fragment creates a NewPasswordFragmentSubcomponent
 * through the factory.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.settings_new_password.NewPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeNewPasswordFragment.NewPasswordFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeNewPasswordFragment {
  private FragmentModule_ContributeNewPasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NewPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewPasswordFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent declares no modules, so the fragment gets only bindings exposed by the parent
   * component.
   */
  @Subcomponent
  public interface NewPasswordFragmentSubcomponent extends AndroidInjector<NewPasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewPasswordFragment> {}
  }
}
