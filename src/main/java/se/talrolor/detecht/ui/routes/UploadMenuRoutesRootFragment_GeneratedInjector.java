package se.talrolor.detecht.ui.routes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import javax.annotation.processing.Generated;

@OriginatingElement(
    topLevelClass = UploadMenuRoutesRootFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface UploadMenuRoutesRootFragment_GeneratedInjector {
  void injectUploadMenuRoutesRootFragment(UploadMenuRoutesRootFragment uploadMenuRoutesRootFragment);
}
