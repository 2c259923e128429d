package app.base;

import components.ViewModelComponent;
import injection.GeneratedComponent;
import viewmodels.ViewModelFactory;

/**
 * No members; subclasses implement the listed view-model entry points.
 */
public abstract class FragmentComponentBase implements ViewModelComponent, ViewModelFactory.FactoriesEntryPoint, GeneratedComponent {

}
