/*
 * Provides one app-wide MapboxNavigation built from the Mapbox access token string resource and
 * from distance formatting options based on the user's saved distance unit. Hilt calls the
 * provider once for the singleton component and reuses the result everywhere it is injected.
 */
package se.talrolor.detecht.data.di

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.SharedPrefManager
import se.talrolor.detecht.data.model.DistanceUnit

@Module
@InstallIn(SingletonComponent::class)
object MapboxModule {

    @Provides
    @Singleton
    fun provideMapboxNavigation(
        @ApplicationContext
        context: Context,
        sharedPrefManager: SharedPrefManager
    ): MapboxNavigation {
        // The unit preference is read only here, when the instance is created, so a later change
        // to the saved unit does not reach this instance. Any unit other than KILOMETER gives
        // IMPERIAL, and formatted distances are rounded in steps of 10.
        val navigationOptions = NavigationOptions.Builder(context)
            .accessToken(context.getString(R.string.mapbox_access_token))
            .distanceFormatterOptions(
                DistanceFormatterOptions.Builder(context)
                    .roundingIncrement(10)
                    .unitType(
                        if (sharedPrefManager.getDistanceUnit() == DistanceUnit.KILOMETER)
                            UnitType.METRIC
                        else
                            UnitType.IMPERIAL
                    ).build())
            .build()

        return MapboxNavigationProvider.create(navigationOptions)
    }

}
