package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.sort_filter.SortFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so SortFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeSortFragment.SortFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeSortFragment {
  private FragmentModule_ContributeSortFragment() {}

  /**
   * Keyed by the SortFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(SortFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SortFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SortFragmentSubcomponent extends AndroidInjector<SortFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SortFragment> {}
  }
}
