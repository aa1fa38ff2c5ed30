/*
 * Hilt module that binds StoreBillingService app-wide to one DirectBillingService built with the
 * application context.
 */
package ir.melrivia.app.payment

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StoreBillingModule {

    @Provides
    @Singleton
    fun provideStoreBillingService(
        @ApplicationContext context: Context
    ): StoreBillingService {
        // This is built by hand rather than bound through the @Inject constructor, so this
        // provider decides which implementation is used.
        return DirectBillingService(context)
    }
}
