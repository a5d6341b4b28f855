/*
 * Builds AuthRepositoryImpl objects for Dagger from four providers. The constructor stores the
 * providers. Each get() call asks them for an auth API, an account API, a Moshi instance and a
 * context, in that order, and passes the values to newInstance, which runs the repository
 * constructor. create is a static form of the constructor, and newInstance lets callers that
 * already hold the four dependencies skip the providers.
 */
package com.dornevan.lerni.data.repository.auth;

import android.content.Context;

import com.dornevan.lerni.data.api.AccountApi;
import com.dornevan.lerni.data.api.AuthApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthApi> authApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<Moshi> moshiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.accountApiProvider = accountApiProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Nothing is cached here, so every call returns a new repository; instances are shared only if
    // a provider returns the same objects each time.
    return newInstance(authApiProvider.get(), accountApiProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<Moshi> moshiProvider,
      Provider<Context> contextProvider) {
    return new AuthRepositoryImpl_Factory(authApiProvider, accountApiProvider, moshiProvider, contextProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthApi authApi, AccountApi accountApi, Moshi moshi,
      Context context) {
    return new AuthRepositoryImpl(authApi, accountApi, moshi, context);
  }
}
