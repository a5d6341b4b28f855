/*
 * Registers FiltersFragment with dagger.android. The @Binds @IntoMap method adds the fragment's
 * subcomponent factory to the injector-factory map under FiltersFragment.class. Injecting a
 * FiltersFragment then builds a FiltersFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.sort_filter.FiltersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeFiltersFragment.FiltersFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeFiltersFragment {
  private FragmentModule_ContributeFiltersFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FiltersFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FiltersFragmentSubcomponent.Factory builder);

  /**
   * No modules are installed here, so the fragment sees only the parent component's bindings.
   */
  @Subcomponent
  public interface FiltersFragmentSubcomponent extends AndroidInjector<FiltersFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FiltersFragment> {}
  }
}
