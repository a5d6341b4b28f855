package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.word_detail.WordDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordDetailsFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordDetailsFragment.WordDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordDetailsFragment {
  private FragmentModule_ContributeWordDetailsFragment() {}

  /**
   * Keyed by the WordDetailsFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordDetailsFragmentSubcomponent extends AndroidInjector<WordDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordDetailsFragment> {}
  }
}
