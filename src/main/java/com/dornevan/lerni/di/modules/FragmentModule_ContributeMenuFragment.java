/*
 * Registers MenuFragment with dagger.android. The @Binds @IntoMap method adds this subcomponent's
 * factory to the injector-factory map under MenuFragment.class. Injecting a MenuFragment then
 * builds a MenuFragmentSubcomponent.
 */
package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.menu.MenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeMenuFragment {
  private FragmentModule_ContributeMenuFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFragmentSubcomponent.Factory builder);

  /**
   * With no modules installed, the fragment sees only the bindings from the parent component.
   */
  @Subcomponent
  public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFragment> {}
  }
}
