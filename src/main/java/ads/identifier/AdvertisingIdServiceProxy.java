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
    // Transaction codes 6, 1 and 2 must match the codes the remote service dispatches on.
    Parcel localParcel2 = transactAndReadException(6, obtainParcelWithToken());
    boolean bool = ParcelCodec.readBoolean(localParcel2);
    // The reply from transactAndReadException is owned here and recycled once read.
    localParcel2.recycle();
    return bool;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel localParcel2 = transactAndReadException(1, obtainParcelWithToken());
    String str = localParcel2.readString();
    localParcel2.recycle();
    return str;
  }

  @Override
  public final boolean setLimitAdTracking(boolean info) throws RemoteException {
    Parcel parcel = obtainParcelWithToken();
    ParcelCodec.writeBoolean(parcel, info);
    Parcel localParcel2 = transactAndReadException(2, parcel);
    boolean bool = ParcelCodec.readBoolean(localParcel2);
    localParcel2.recycle();
    return bool;
  }
}
