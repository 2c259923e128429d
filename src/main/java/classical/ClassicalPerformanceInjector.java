/*
 * Contract through which HiltBaseFragment injects dependencies into a
 * ClassicalPerformanceBottomSheet.
 */
package classical;

import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet;

public interface ClassicalPerformanceInjector {

    void inject(ClassicalPerformanceBottomSheet $this$inject);

}
