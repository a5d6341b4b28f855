/*
 * Registers AuthorWordListsFragment with dagger.android. The @Binds @IntoMap method binds this
 * fragment's subcomponent factory into the injector-factory map under the key
 * AuthorWordListsFragment.class. Injecting such a fragment creates an
 * AuthorWordListsFragmentSubcomponent from that factory.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.author_wordlist.AuthorWordListsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeAuthorWordListsFragment.AuthorWordListsFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAuthorWordListsFragment {
  private FragmentModule_ContributeAuthorWordListsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AuthorWordListsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorWordListsFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent can only inject what its parent component
   * exposes.
   */
  @Subcomponent
  public interface AuthorWordListsFragmentSubcomponent extends AndroidInjector<AuthorWordListsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthorWordListsFragment> {}
  }
}
