/*
 * Registers RepetitionsUnderConstructionFragment with dagger.android. The @Binds @IntoMap method
 * adds the fragment's subcomponent factory to the injector-factory map under the key
 * RepetitionsUnderConstructionFragment.class. When dagger.android injects that fragment, it looks
 * up this key and builds a RepetitionsUnderConstructionFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.repetitions.RepetitionsUnderConstructionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeRepetitionsUnderConstructionFragment.RepetitionsUnderConstructionFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeRepetitionsUnderConstructionFragment {
  private FragmentModule_ContributeRepetitionsUnderConstructionFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RepetitionsUnderConstructionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RepetitionsUnderConstructionFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent installs no modules, so the fragment can be injected only with bindings
   * reachable from the parent component.
   */
  @Subcomponent
  public interface RepetitionsUnderConstructionFragmentSubcomponent extends AndroidInjector<RepetitionsUnderConstructionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RepetitionsUnderConstructionFragment> {}
  }
}
