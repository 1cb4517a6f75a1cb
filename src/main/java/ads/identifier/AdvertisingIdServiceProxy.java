/*
 * Forwards each interface call to a remote Binder object: it builds a request parcel headed by the
 * service descriptor, sends it through ProxyBase, reads the typed answer from the reply and
 * recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy implementation of {@link AdvertisingIdInterface}.
 */
public final class AdvertisingIdServiceProxy extends ProxyBase implements AdvertisingIdInterface {
  AdvertisingIdServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }


  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException {
    Parcel reply = transactAndReadException(6, obtainParcelWithToken());
    boolean enabled = ParcelCodec.readBoolean(reply);
    // The reply comes back unrecycled from transactAndReadException, so each method recycles it
    // after reading.
    reply.recycle();
    return enabled;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel reply = transactAndReadException(1, obtainParcelWithToken());
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public final boolean setLimitAdTracking(boolean limit) throws RemoteException {
    Parcel parcel = obtainParcelWithToken();
    // The flag goes after the interface token that obtainParcelWithToken wrote first.
    ParcelCodec.writeBoolean(parcel, limit);
    Parcel reply = transactAndReadException(2, parcel);
    boolean result = ParcelCodec.readBoolean(reply);
    reply.recycle();
    return result;
  }
}
