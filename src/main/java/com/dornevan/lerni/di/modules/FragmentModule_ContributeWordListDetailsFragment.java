package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.wordlist_detail.WordListDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordListDetailsFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordListDetailsFragment.WordListDetailsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordListDetailsFragment {
  private FragmentModule_ContributeWordListDetailsFragment() {}

  /**
   * Keyed by the WordListDetailsFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordListDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordListDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordListDetailsFragmentSubcomponent extends AndroidInjector<WordListDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordListDetailsFragment> {}
  }
}
