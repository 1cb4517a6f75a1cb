/*
 * Declares the three calls the advertising id service answers over Binder; each may throw
 * RemoteException when the remote call fails.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface to the advertising id service.
 */
public interface AdvertisingIdInterface extends IInterface {

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  String getId() throws RemoteException;

  boolean setLimitAdTracking(boolean limit) throws RemoteException;
}
