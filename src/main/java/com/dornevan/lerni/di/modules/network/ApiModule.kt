/*
 * Turns the shared Retrofit instance into the four API interfaces the app calls, by letting
 * Retrofit build an implementation of each interface from its annotations. The Retrofit instance
 * comes from NetworkModule, which includes this module, and the LerniScope annotation means each
 * API is created once per scoped component and then reused.
 */
package com.dornevan.lerni.di.modules.network

import com.dornevan.lerni.data.api.AccountApi
import com.dornevan.lerni.data.api.AuthApi
import com.dornevan.lerni.data.api.WordApi
import com.dornevan.lerni.data.api.WordListApi
import com.dornevan.lerni.di.scope.LerniScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ApiModule {
    @LerniScope
    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @LerniScope
    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    @LerniScope
    @Provides
    fun provideWordListApi(retrofit: Retrofit): WordListApi = retrofit.create(WordListApi::class.java)

    @LerniScope
    @Provides
    fun provideWordApi(retrofit: Retrofit): WordApi = retrofit.create(WordApi::class.java)
}
