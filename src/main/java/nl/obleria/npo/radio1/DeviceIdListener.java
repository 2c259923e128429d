/*
 * Callback that GoogleAdIdGetter's background fetch calls when the advertising id cannot be
 * obtained.
 */
package nl.obleria.npo.radio1;

public interface DeviceIdListener {
  void onDeviceIdNotAvailable(Exception exception);
}
