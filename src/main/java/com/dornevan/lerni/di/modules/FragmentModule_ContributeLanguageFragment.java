/*
 * Registers LanguageFragment with dagger.android. The @Binds @IntoMap method places this
 * subcomponent's factory in the injector-factory map keyed by LanguageFragment.class. Injecting
 * the fragment builds a LanguageFragmentSubcomponent through it.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.language.LanguageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLanguageFragment.LanguageFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLanguageFragment {
  private FragmentModule_ContributeLanguageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LanguageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LanguageFragmentSubcomponent.Factory builder);

  /**
   * No modules are listed, so the fragment gets only the parent component's bindings.
   */
  @Subcomponent
  public interface LanguageFragmentSubcomponent extends AndroidInjector<LanguageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageFragment> {}
  }
}
