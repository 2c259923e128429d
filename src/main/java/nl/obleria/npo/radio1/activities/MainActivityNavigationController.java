/*
 * Keeps a stack of fragments in the bottom fragment container on the support FragmentManager back
 * stack. Each push adds a fragment tagged with its back-stack index and hides the previous one,
 * and getCurrentFragment finds the top fragment by that tag. Push and pop notify subscribers
 * through two PublishSubjects. The menu animation stream hides the top fragment while the menu is
 * open and shows it again when it closes. Transactions are executed immediately, so counts and
 * lookups reflect each change at once.
 */
package nl.obleria.npo.radio1.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import bolts.Task;

import java.util.concurrent.TimeUnit;

import java8.util.stream.IntStreams;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.NavigationController;
import nl.obleria.npo.radio1.fragments.MenuFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

@EBean
public class MainActivityNavigationController extends MainActivityBean implements NavigationController
{
    private static final Logger sLogger = LoggerFactory.getLogger(MainActivityNavigationController.class);

    @ViewById(R.id.bottom_fragment_framelayout)
    protected FrameLayout mBottomFragmentContainer;

    @ViewById(R.id.fragment_container_top)
    protected FrameLayout mTopFragmentContainer;

    @ViewById(R.id.alarm_framelayout)
    protected FrameLayout mAlarmContainer;

    @ViewById(R.id.content_framelayout)
    protected FrameLayout mContentFrameLayout;

    @FragmentById(R.id.menu_fragment)
    public MenuFragment mMenuFragment;

    /**
     * Emits this controller after each push. A PublishSubject replays nothing, so late subscribers
     * miss earlier events.
     */
    private PublishSubject<NavigationController> mPushObservable = PublishSubject.create();

    private PublishSubject<NavigationController> mPopObservable = PublishSubject.create();

    @AfterViews
    public void onAfterViews()
    {
        // Hide and show fragments whenever the menu is opened and closed.
        getActivity().getMenuAnimator().getAnimationObservable()
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .map((floatLongPair) -> floatLongPair.first > 0)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isMenuVisible) -> {
                    // Upstream keeps at most one value per 100 ms and treats the menu as visible
                    // when the first value is above 0. It passes on only changes, so progress
                    // values 0.1, 0.4 and 0.9 yield a single true and the fragment is hidden once.
                    if (isMenuVisible)
                    {
                        hideCurrentFragment();
                    }
                    else
                    {
                        showCurrentFragment();
                    }
                });
    }

    private Task<Fragment> createFragment(Class<? extends Fragment> fragmentClass, @Nullable Bundle
            arguments)
    {
        sLogger.debug("createFragment {}", fragmentClass);
        try
        {
            // Needs an accessible no-argument constructor; instantiation errors come back as a
            // faulted task instead of being thrown.
            Fragment fragment = fragmentClass.newInstance();
            if (arguments != null)
            {
                fragment.setArguments(arguments);
            }
            return Task.forResult(fragment);
        }
        catch (Exception e)
        {
            return Task.forError(e);
        }
    }

    @Override
    public void pushFragment(Class<? extends Fragment> fragmentClass)
    {
        pushFragment(fragmentClass, null);
    }

    @Override
    public void pushFragment(Class<? extends Fragment> fragmentClass, @Nullable Bundle bundle)
    {
        // The task is already complete, so the continuation runs at once. A faulted task skips
        // onSuccess, and nothing is pushed.
        createFragment(fragmentClass, bundle)
                .onSuccess((task) -> {
                    pushFragment(task.getResult());
                    return null;
                });
    }

    @Override
    public void pushFragment(Fragment fragment)
    {
        FragmentManager fragment_manager = getActivity().getSupportFragmentManager();

        // The tag is the entry count before this push, so tags run 0, 1, 2 and so on and match
        // each fragment's stack index. For example, with 2 entries the new fragment is tagged 2
        // and becomes current once the count reaches 3.
        String tag = Integer.toString(fragment_manager.getBackStackEntryCount());

        sLogger.debug("pushFragment {} with tag {}", fragment.getClass(), tag);

        FragmentTransaction transaction = beginPushPopTransaction();

        Fragment current_fragment = getCurrentFragment();

        if (current_fragment != null)
        {
            // The previous top stays added but hidden, so its state survives; popping the
            // back-stack entry reverses the hide together with the add.
            transaction.hide(current_fragment);
        }

        transaction.add(R.id.bottom_fragment_framelayout, fragment, tag)
                .addToBackStack(null)
                .commit();
        // Runs the commit synchronously, so getFragmentCount and getCurrentFragment already
        // include the new fragment when push subscribers are notified.
        fragment_manager.executePendingTransactions();
        mPushObservable.onNext(this);
    }

    @Override
    public void popAll()
    {
        FragmentManager fragment_manager = getActivity().getSupportFragmentManager();
        int back_stack_count = fragment_manager.getBackStackEntryCount();

        // Queues one pop per entry and emits a pop notification for each while queuing. The pops
        // only take effect at executePendingTransactions below. With an empty stack nothing is
        // emitted.
        IntStreams.range(0, back_stack_count).forEach((i) -> {
            fragment_manager.popBackStack();
            mPopObservable.onNext(this);
        });
        fragment_manager.executePendingTransactions();
    }

    @Override
    public void popFragment()
    {
        sLogger.debug("popFragment");

        FragmentManager fragment_manager = getActivity().getSupportFragmentManager();
        fragment_manager.popBackStack();
        fragment_manager.executePendingTransactions();
        // Emitted after the pop has executed, also when the stack was already empty.
        mPopObservable.onNext(this);
    }

    @Nullable
    @Override
    public Fragment getCurrentFragment()
    {
        // With an empty stack the index is -1, and getFragmentAt returns null without any lookup.
        return getFragmentAt(getFragmentCount() - 1);
    }

    @Override
    public int getFragmentCount()
    {
        FragmentManager fragment_manager = getActivity().getSupportFragmentManager();
        return fragment_manager.getBackStackEntryCount();
    }

    @Override
    public Observable<NavigationController> getPushObservable()
    {
        return mPushObservable;
    }

    @Override
    public Observable<NavigationController> getPopObservable()
    {
        return mPopObservable;
    }

    private void hideCurrentFragment()
    {
        Fragment fragment = getCurrentFragment();
        if (fragment != null)
        {
            // Uses the lighter show/hide animations. The transaction is not added to the back
            // stack, so back navigation does not undo it.
            beginShowHideTransaction()
                    .hide(fragment)
                    .commit();
        }
    }

    private void showCurrentFragment()
    {
        Fragment fragment = getCurrentFragment();
        if (fragment != null)
        {
            beginShowHideTransaction()
                    .show(fragment)
                    .commit();
        }
    }

    private Fragment getFragmentAt(int index)
    {
        // Looks up by tag rather than by stack position, so only fragments added through
        // pushFragment are found.
        return getFragmentCount() > 0
                ? getActivity().getSupportFragmentManager()
                .findFragmentByTag(Integer.toString(index))
                : null;
    }

    @SuppressLint("CommitTransaction")
    private FragmentTransaction beginPushPopTransaction()
    {
        // The animations are enter, exit, pop-enter and pop-exit: the new fragment moves up while
        // the old one scales down, and popping reverses this. The caller commits.
        return getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.move_up, R.anim.scale_down,
                        R.anim.scale_up, R.anim.move_down);
    }

    @SuppressLint("CommitTransaction")
    private FragmentTransaction beginShowHideTransaction()
    {
        return getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.scale_up_minimal, R.anim.scale_down_minimal);
    }
}
