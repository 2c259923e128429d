/*
 * Contract for injecting dependencies into a given ChartFragment instance.
 */
package chart2;

import nl.obleria.npo.presentation.chart.ChartFragment;

public interface ChartInjector {
  void inject(ChartFragment fragment);
}
