/*
 * Turns a raw IBinder into an AdvertisingIdInterface, returning the local object when the binder
 * offers one and a proxy otherwise.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Converts an {@link IBinder} into an {@link AdvertisingIdInterface} impl
 */
public abstract class AdvertisingIdServiceStub extends BaseStub implements AdvertisingIdInterface {

  public static AdvertisingIdInterface asInterface(IBinder ibinder) {
    // A null binder yields null rather than a proxy.
    if (ibinder == null) {
      return null;
    }
    IInterface localInterface = ibinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    if (localInterface instanceof AdvertisingIdInterface) {
      return (AdvertisingIdInterface) localInterface;
    }
    return new AdvertisingIdServiceProxy(ibinder);
  }

}
