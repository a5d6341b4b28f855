package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.word_edit.WordEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordEditFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordEditFragment.WordEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordEditFragment {
  private FragmentModule_ContributeWordEditFragment() {}

  /**
   * Keyed by the WordEditFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordEditFragmentSubcomponent extends AndroidInjector<WordEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordEditFragment> {}
  }
}
