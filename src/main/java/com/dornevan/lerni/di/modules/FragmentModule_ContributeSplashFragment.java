package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.splash.SplashFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so SplashFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeSplashFragment.SplashFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSplashFragment {
  private FragmentModule_ContributeSplashFragment() {}

  /**
   * Keyed by the SplashFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashFragment> {}
  }
}
