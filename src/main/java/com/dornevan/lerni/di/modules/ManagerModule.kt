/*
 * Binds each manager interface to its Impl class so that consumers depend only on the interface.
 */
package com.dornevan.lerni.di.modules

import com.dornevan.lerni.data.manager.account.AccountManager
import com.dornevan.lerni.data.manager.account.AccountManagerImpl
import com.dornevan.lerni.data.manager.audio.AudioManager
import com.dornevan.lerni.data.manager.audio.AudioManagerImpl
import com.dornevan.lerni.data.manager.auth.AuthManager
import com.dornevan.lerni.data.manager.auth.AuthManagerImpl
import com.dornevan.lerni.data.manager.download.DownloadManager
import com.dornevan.lerni.data.manager.download.DownloadManagerImpl
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.settings.SettingsManagerImpl
import com.dornevan.lerni.data.manager.word.WordManager
import com.dornevan.lerni.data.manager.word.WordManagerImpl
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.manager.wordlist.WordListManagerImpl
import com.dornevan.lerni.di.scope.LerniScope
import dagger.Binds
import dagger.Module

/**
 * Dagger reads these abstract methods at compile time and never calls them, which is why the
 * unused warning is suppressed.
 */
@Module
@Suppress("unused")
abstract class ManagerModule {

    @LerniScope
    @Binds
    abstract fun bindSettingsManager(settingsManagerImpl: SettingsManagerImpl): SettingsManager

    @LerniScope
    @Binds
    abstract fun bindDownloadManager(downloadManagerImpl: DownloadManagerImpl): DownloadManager

    @LerniScope
    @Binds
    abstract fun bindAccountManager(accountManagerImpl: AccountManagerImpl): AccountManager

    @LerniScope
    @Binds
    abstract fun bindAuthManager(authManagerImpl: AuthManagerImpl): AuthManager

    @LerniScope
    @Binds
    abstract fun bindWordListManager(wordListManagerImpl: WordListManagerImpl): WordListManager

    @LerniScope
    @Binds
    abstract fun bindWordManager(wordManagerImpl: WordManagerImpl): WordManager

    @LerniScope
    @Binds
    abstract fun bindAudioManager(audioManager: AudioManagerImpl): AudioManager
}
