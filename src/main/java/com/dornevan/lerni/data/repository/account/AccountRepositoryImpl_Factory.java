/*
 * Builds AccountRepositoryImpl objects for Dagger from providers for the account API, a Moshi
 * instance and an Android Context; create stores them, and each get() resolves all three and hands
 * them to newInstance.
 */
package com.dornevan.lerni.data.repository.account;

import android.content.Context;

import com.dornevan.lerni.data.api.AccountApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepositoryImpl_Factory implements Factory<AccountRepositoryImpl> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public AccountRepositoryImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<Context> contextProvider) {
    this.accountApiProvider = accountApiProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // Every get() queries all three providers afresh and constructs a new repository, so whether
    // the Context and Moshi are shared across repositories is decided by their bindings, not here.
    return newInstance(accountApiProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static AccountRepositoryImpl_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new AccountRepositoryImpl_Factory(accountApiProvider, moshiProvider, contextProvider);
  }

  public static AccountRepositoryImpl newInstance(AccountApi accountApi, Moshi moshi,
      Context context) {
    return new AccountRepositoryImpl(accountApi, moshi, context);
  }
}
