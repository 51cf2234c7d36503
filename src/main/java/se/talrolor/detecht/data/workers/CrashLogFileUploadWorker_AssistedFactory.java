package se.talrolor.detecht.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@AssistedFactory
public interface CrashLogFileUploadWorker_AssistedFactory extends WorkerAssistedFactory<CrashLogFileUploadWorker> {
}
