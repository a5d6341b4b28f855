package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.word_edit.WordAddFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordAddFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordAddFragment.WordAddFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordAddFragment {
  private FragmentModule_ContributeWordAddFragment() {}

  /**
   * Keyed by the WordAddFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordAddFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordAddFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordAddFragmentSubcomponent extends AndroidInjector<WordAddFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordAddFragment> {}
  }
}
