/*
 * Registers MainActivity with dagger.android. The @Binds @IntoMap method puts the activity's
 * subcomponent factory into the injector-factory map under the key MainActivity.class. When
 * dagger.android injects a MainActivity, it builds a MainActivitySubcomponent through that
 * factory.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ActivityModule_ContributeMainActivity.MainActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeMainActivity {
  /**
   * The module is only read through its annotations and is never instantiated.
   */
  private ActivityModule_ContributeMainActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * The subcomponent installs FragmentModule, so the fragment bindings declared there are
   * available within the activity's subcomponent.
   */
  @Subcomponent(modules = FragmentModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
