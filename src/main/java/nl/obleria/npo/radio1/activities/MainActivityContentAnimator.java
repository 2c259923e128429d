package nl.obleria.npo.radio1.activities;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import nl.obrorex.codex.utils.MathUtils;
import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.activities.interfaces.ContentAnimator;
import nl.obleria.npo.radio1.activities.interfaces.NavigationController;
import nl.obleria.npo.radio1.activities.interfaces.OrientationController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;

@EBean
public class MainActivityContentAnimator extends MainActivityBean implements ContentAnimator {

	@ViewById(R.id.content_framelayout) protected ViewGroup mContentView;
	@ViewById(R.id.greyout_framelayout) protected FrameLayout mGreyoutView;

	/**
	 * Start value for the interpolation in getScaleFromFactor(), used at factor 0.
	 */
	private static final float sContentScaleMin = 0.85f;

	@AfterViews
	public void onAfterInject() {
		final long default_animation_duration = getActivity().getResources().getInteger(android.R.integer.config_mediumAnimTime);
		getActivity().getMenuAnimator().getAnimationObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe((Pair<Float, Long> floatLongPair) -> {
			float factor = getFactorFromMenuVisibility(floatLongPair.first);
			animate(factor, floatLongPair.second);
		});
		// Every push shrinks the content.
		getActivity().getNavigationController().getPushObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe((NavigationController navigationController) -> animate(0.0f, default_animation_duration));
		getActivity().getNavigationController().getPopObservable().subscribe((NavigationController navigationController) -> {
			// Popping the last fragment restores full size. While fragments remain, the content
			// stays shrunk.
			if (navigationController.getFragmentCount()==0) animate(1.0f, default_animation_duration);
			else animate(0.0f, default_animation_duration);
		});
		// delay() emits on another scheduler by default, so observeOn moves the animation back to
		// the main thread.
		getActivity().getOrientationController().getOrientationObservable().delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe((OrientationController.Orientation orientation) -> animate(1.0f, default_animation_duration));
	}

	private void animate(float factor, long durationMillis) {
		animateContentView(factor, durationMillis);
		animateGreyoutVisibility(factor, durationMillis);
	}

	/**
	 * Animates the content view according to the given animation factor.
	 * @param factor Factor in the range of [0.0f, 1.0f]. 1.0 means the view is fully visible, "unmatted" because the menu is hidden.
	 * @param timeMillis The amount of milliseconds the animation takes. 0 means the change is applied instantly.
	 */
	private void animateContentView(float factor, long timeMillis) {
		// Views stay null until onViewChanged binds them.
		if (mContentView==null) {
			return;
		}
		float scale = getScaleFromFactor(factor);
		if (timeMillis>0) {
			mContentView.animate().scaleX(scale).scaleY(scale).setDuration(timeMillis).start();
		} else {
			mContentView.setScaleX(scale);
			mContentView.setScaleY(scale);
		}
	}
	
	/**
	 * Animates the visibility of the greyout view according to the given animation factor.
	 * @param factor Factor in the range of [0.0f, 1.0f]. 0 means the view is fully visible - "matted" because the navigation panel is showing. 1.0f means the view is fully not visible, "unmatted" because the navigation panel is hidden.
	 * @param timeMillis The amount of milliseconds the animation takes. 0 means the change is applied instantly.
	 */
	private void animateGreyoutVisibility(float factor, long timeMillis) {
		if (mGreyoutView==null) {
			return;
		}
		// At factor 1 the greyout is set to alpha 0 and GONE first, so it disappears at once
		// instead of fading out.
		if (factor < 1.0f) {
			mGreyoutView.setVisibility(View.VISIBLE);
		} else {
			mGreyoutView.setAlpha(0.0f);
			mGreyoutView.setVisibility(View.GONE);
		}
		// For example, factor 0.25 gives alpha 0.75.
		float alpha = 1.0f - factor;
		if (timeMillis>0) {
			mGreyoutView.animate().alpha(alpha).setDuration(timeMillis).start();
		} else {
			mGreyoutView.setAlpha(alpha);
		}
	}

	private float getScaleFromFactor(float factor) {
		return MathUtils.linearInterpolate(sContentScaleMin, 1.0f, factor);
	}
	
	/**
	 * While any fragment is pushed the content stays shrunk (factor 0). Otherwise a menu
	 * visibility of 0.3 gives factor 0.7.
	 */
	private float getFactorFromMenuVisibility(float menuVisbilityFactor) { return getActivity().getNavigationController().getFragmentCount()>0 ? 0.0f : (1.0f-menuVisbilityFactor); }
	
}
