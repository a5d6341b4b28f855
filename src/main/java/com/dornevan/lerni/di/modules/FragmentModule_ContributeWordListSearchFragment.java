package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.wordlist_search.WordListSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordListSearchFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordListSearchFragment.WordListSearchFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordListSearchFragment {
  private FragmentModule_ContributeWordListSearchFragment() {}

  /**
   * Keyed by the WordListSearchFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordListSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordListSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordListSearchFragmentSubcomponent extends AndroidInjector<WordListSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordListSearchFragment> {}
  }
}
