package se.talrolor.detecht.data.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@DaggerGenerated
@Generated("dagger.internal.codegen.ComponentProcessor")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirestoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FirestoreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FirestoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirestoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
