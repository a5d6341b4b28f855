package com.dornevan.lerni.di.modules;

import com.dornevan.lerni.ui.webview.WebViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules, so WebViewFragment relies on the bindings
 * of its enclosing graphs.
 */
@dagger.Module(subcomponents = FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class FragmentModule_ContributeWebViewFragment {
  private FragmentModule_ContributeWebViewFragment() {}

  /**
   * Keyed by the WebViewFragment class; registering the same key twice fails.
   */
  @Binds
  @IntoMap
  @ClassKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewFragment> {}
  }
}
