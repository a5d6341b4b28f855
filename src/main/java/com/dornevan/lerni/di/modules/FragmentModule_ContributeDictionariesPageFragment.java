/*
 * Registers DictionariesPageFragment with dagger.android. The @Binds @IntoMap method maps
 * DictionariesPageFragment.class to this subcomponent's factory inside the injector-factory map.
 * Injecting that fragment creates a DictionariesPageFragmentSubcomponent through the factory.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.dictionaries.DictionariesPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeDictionariesPageFragment.DictionariesPageFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeDictionariesPageFragment {
  private FragmentModule_ContributeDictionariesPageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DictionariesPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DictionariesPageFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules, so the fragment receives only bindings visible from the
   * parent component.
   */
  @Subcomponent
  public interface DictionariesPageFragmentSubcomponent extends AndroidInjector<DictionariesPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DictionariesPageFragment> {}
  }
}
