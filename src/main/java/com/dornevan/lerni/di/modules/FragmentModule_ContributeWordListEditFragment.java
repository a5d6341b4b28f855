package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.wordlist_edit.WordListEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WordListEditFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWordListEditFragment.WordListEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWordListEditFragment {
  private FragmentModule_ContributeWordListEditFragment() {}

  /**
   * Keyed by the WordListEditFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WordListEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WordListEditFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WordListEditFragmentSubcomponent extends AndroidInjector<WordListEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WordListEditFragment> {}
  }
}
