/*
 * Registers ProfileDataFragment with dagger.android. The @Binds @IntoMap method places this
 * subcomponent's factory in the injector-factory map under ProfileDataFragment.class. Injecting a
 * ProfileDataFragment then builds a ProfileDataFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.settings_profile_data.ProfileDataFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeProfileDataFragment.ProfileDataFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeProfileDataFragment {
  private FragmentModule_ContributeProfileDataFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileDataFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileDataFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed here, so all of the fragment's bindings come from the parent component.
   */
  @Subcomponent
  public interface ProfileDataFragmentSubcomponent extends AndroidInjector<ProfileDataFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileDataFragment> {}
  }
}
