package se.talrolor.detecht.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RideTrackingFileUploadWorker.class
)
public interface RideTrackingFileUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.talrolor.detecht.data.workers.RideTrackingFileUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RideTrackingFileUploadWorker_AssistedFactory factory);
}
