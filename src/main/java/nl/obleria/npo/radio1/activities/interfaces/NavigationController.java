/*
 * Declares a fragment stack: push a fragment by instance, or by class with optional arguments; pop
 * one or all; read the current fragment, which may be null, and the count. Pushes and pops can be
 * observed as streams that emit the controller itself.
 */
package nl.obleria.npo.radio1.activities.interfaces;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import rx.Observable;

public interface NavigationController {
    @Nullable
    Fragment getCurrentFragment();

    void pushFragment(Fragment fragment);

    void pushFragment(Class<? extends Fragment> fragmentClass);

    void pushFragment(Class<? extends Fragment> fragmentClass, @Nullable Bundle args);

    void popFragment();

    void popAll();

    int getFragmentCount();

    Observable<NavigationController> getPushObservable();

    Observable<NavigationController> getPopObservable();
}
