/*
 * Registers AdvertisementFragment with dagger.android. The @Binds @IntoMap method adds this
 * fragment's subcomponent factory to the injector-factory map under AdvertisementFragment.class.
 * Injecting that fragment then builds an AdvertisementFragmentSubcomponent through it.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.advertisement.AdvertisementFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeAdvertisementFragment.AdvertisementFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeAdvertisementFragment {
  private FragmentModule_ContributeAdvertisementFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AdvertisementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AdvertisementFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules, so the fragment gets only bindings reachable from the
   * parent component.
   */
  @Subcomponent
  public interface AdvertisementFragmentSubcomponent extends AndroidInjector<AdvertisementFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AdvertisementFragment> {}
  }
}
