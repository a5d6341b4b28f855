/*
 * Builds the app's HTTP stack as a chain of scoped singletons: a Moshi parser, three interceptors,
 * an OkHttp client that wraps them, and a Retrofit instance on top. Dagger resolves the chain from
 * the bottom up, so Retrofit needs Moshi and the client, and the client needs the interceptors.
 * The same Moshi instance goes both to AuthInterceptor and to Retrofit's JSON converter. Including
 * ApiModule lets the API interfaces be built from this Retrofit without listing that module
 * separately.
 */
package com.dornevan.lerni.di.modules.network

import com.dornevan.lerni.data.interceptor.AuthInterceptor
import com.dornevan.lerni.data.interceptor.ExceptionInterceptor
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepository
import com.dornevan.lerni.di.scope.LerniScope
import com.dornevan.lerni.utils.Consts
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [ApiModule::class])
class NetworkModule {

    /**
     * All three limits are in seconds, as passed to the builder below, so a stalled connect, read
     * or write fails after one minute.
     */
    private companion object {
        private const val CONNECT_TIMEOUT: Long = 60
        private const val READ_TIMEOUT: Long = 60
        private const val WRITE_TIMEOUT: Long = 60
    }

    @LerniScope
    @Provides
    fun provideLoggingInterceptorLogger(): HttpLoggingInterceptor.Logger {
        // Sends each log line to standard output through println rather than to the default OkHttp
        // logger.
        return HttpLoggingInterceptor.Logger { message -> println(message) }
    }

    @LerniScope
    @Provides
    fun provideExceptionInterceptor(): ExceptionInterceptor {
        return ExceptionInterceptor()
    }

    @LerniScope
    @Provides
    fun provideLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        return HttpLoggingInterceptor(logger).apply {
            // BASIC logs each call's request line and response code only, so no header or body
            // (tokens, passwords, private data) is written out.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }

    @LerniScope
    @Provides
    fun provideAuthInterceptor(
        sharedPrefRepository: SharedPrefRepository,
        moshi: Moshi,
    ): AuthInterceptor {
        return AuthInterceptor(sharedPrefRepository, moshi)
    }

    @LerniScope
    @Provides
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        exceptionInterceptor: ExceptionInterceptor,
        authInterceptor: AuthInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order they are added, so logging is the outermost. It sees each
        // request before auth and exception handling touch it, and sees each response after they
        // have run, and it is called only once per request.
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(exceptionInterceptor)
            .build()
    }

    @LerniScope
    @Provides
    fun provideMoshi(): Moshi {
        // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection, so
        // it honours constructor default values and non-null property types.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @LerniScope
    @Provides
    fun provideRetrofit(moshi: Moshi, client: OkHttpClient): Retrofit {
        // The synchronous call adapter runs each call on the thread that subscribes to it, so
        // callers have to pick a background scheduler themselves.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(Consts.API_URL)
            .client(client)
            .build()
    }

}
