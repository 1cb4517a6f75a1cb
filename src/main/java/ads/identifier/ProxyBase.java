package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected ProxyBase(IBinder iBinder, String descriptor) {
    remote = iBinder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /**
   * Transacts the binder call embedded in the data parcel. Blocks until the call completes,
   * then recycles the data parcel.
   *
   * @throws android.os.RemoteException if the transaction fails
   */
  protected final Parcel transactAndReadException(int opcode, Parcel data)
      throws RemoteException {
    // The reply goes back to the caller, who must recycle it; on a RuntimeException it is recycled
    // here before rethrowing.
    Parcel reply = Parcel.obtain();
    try {
      // Flags 0 make this a blocking two-way call.
      remote.transact(opcode, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      // data is always recycled here, so callers must not use it afterwards.
      data.recycle();
    }
    return reply;
  }

  protected final Parcel obtainParcelWithToken() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }
}
