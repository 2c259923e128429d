/*
 * It adds nothing to the base, so its single method lets CzarTrackingFeature build it as a lambda.
 */
package nl.obleria.npo.radio1.data.sqlite.models.action;

public interface CzarStepCounting extends CzarFeatureBase {

}
