/*
 * Registers InfoEditFragment with dagger.android. The @Binds @IntoMap method stores the fragment's
 * subcomponent factory in the injector-factory map under InfoEditFragment.class. Injecting an
 * InfoEditFragment then creates an InfoEditFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.info_edit.InfoEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeInfoEditFragment.InfoEditFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeInfoEditFragment {
  private FragmentModule_ContributeInfoEditFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InfoEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InfoEditFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent has no modules, so only bindings from the parent component are available.
   */
  @Subcomponent
  public interface InfoEditFragmentSubcomponent extends AndroidInjector<InfoEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfoEditFragment> {}
  }
}
