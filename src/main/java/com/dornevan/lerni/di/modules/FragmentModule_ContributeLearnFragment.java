/*
 * Registers LearnFragment with dagger.android. The @Binds @IntoMap method adds the fragment's
 * subcomponent factory to the injector-factory map under LearnFragment.class. Injecting a
 * LearnFragment then builds a LearnFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.learn.LearnFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeLearnFragment.LearnFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeLearnFragment {
  private FragmentModule_ContributeLearnFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LearnFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LearnFragmentSubcomponent.Factory builder);

  /**
   * Without modules of its own, this subcomponent relies on the parent component for all bindings.
   */
  @Subcomponent
  public interface LearnFragmentSubcomponent extends AndroidInjector<LearnFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearnFragment> {}
  }
}
