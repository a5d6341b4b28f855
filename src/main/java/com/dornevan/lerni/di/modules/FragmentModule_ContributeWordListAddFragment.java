package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.wordlist_edit.WordListAddFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordListAddFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordListAddFragment.WordListAddFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordListAddFragment {
  private FragmentModule_ContributeWordListAddFragment() {}

  /**
   * Keyed by the WordListAddFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordListAddFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordListAddFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordListAddFragmentSubcomponent extends AndroidInjector<WordListAddFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordListAddFragment> {}
  }
}
