/*
 * Registers DictionariesFragment with dagger.android. The @Binds @IntoMap method places this
 * fragment's subcomponent factory in the injector-factory map keyed by DictionariesFragment.class.
 * Injecting a DictionariesFragment then builds a DictionariesFragmentSubcomponent from it.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.dictionaries.DictionariesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeDictionariesFragment.DictionariesFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeDictionariesFragment {
  private FragmentModule_ContributeDictionariesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DictionariesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DictionariesFragmentSubcomponent.Factory builder);

  /**
   * No modules are declared here, so all bindings come from the parent component.
   */
  @Subcomponent
  public interface DictionariesFragmentSubcomponent extends AndroidInjector<DictionariesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DictionariesFragment> {}
  }
}
