package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.settings_menu.SettingsMenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so SettingsMenuFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeSettingsMenuFragment.SettingsMenuFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSettingsMenuFragment {
  private FragmentModule_ContributeSettingsMenuFragment() {}

  /**
   * Keyed by the SettingsMenuFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsMenuFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SettingsMenuFragmentSubcomponent extends AndroidInjector<SettingsMenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsMenuFragment> {}
  }
}
