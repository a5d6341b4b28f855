/*
 * Maps each repository interface to its Impl, keeping one cached instance per LerniComponent.
 */
package com.dornevan.lerni.di.modules

import com.dornevan.lerni.data.repository.account.AccountRepository
import com.dornevan.lerni.data.repository.account.AccountRepositoryImpl
import com.dornevan.lerni.data.repository.auth.AuthRepository
import com.dornevan.lerni.data.repository.auth.AuthRepositoryImpl
import com.dornevan.lerni.data.repository.download.DownloadRepository
import com.dornevan.lerni.data.repository.download.DownloadRepositoryImpl
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl
import com.dornevan.lerni.data.repository.word.WordRepository
import com.dornevan.lerni.data.repository.word.WordRepositoryImpl
import com.dornevan.lerni.data.repository.wordlist.WordListRepository
import com.dornevan.lerni.data.repository.wordlist.WordListRepositoryImpl
import com.dornevan.lerni.di.scope.LerniScope
import dagger.Binds
import dagger.Module

@Module
@Suppress("unused")
abstract class RepositoryModule {

    /**
     * The parameter type picks the implementation, so replacing one, for instance with a fake in a
     * test graph, means changing only that type while injection sites keep asking for the
     * interface.
     */
    @LerniScope
    @Binds
    abstract fun bindSharedPrefRepository(sharedPrefRepositoryImpl: SharedPrefRepositoryImpl): SharedPrefRepository

    @LerniScope
    @Binds
    abstract fun bindDownloadRepository(downloadRepositoryImpl: DownloadRepositoryImpl): DownloadRepository

    @LerniScope
    @Binds
    abstract fun bindAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository

    @LerniScope
    @Binds
    abstract fun bindAccountRepository(accountRepositoryImpl: AccountRepositoryImpl): AccountRepository

    @LerniScope
    @Binds
    abstract fun bindWordListRepository(wordListRepositoryImpl: WordListRepositoryImpl): WordListRepository

    @LerniScope
    @Binds
    abstract fun bindWordRepository(wordRepositoryImpl: WordRepositoryImpl): WordRepository
}
