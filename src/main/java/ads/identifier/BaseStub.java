/*
 * Lets a binder act as its own interface, so a caller in the same process gets this object back
 * and calls it directly, with no parcel involved.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A {@link Binder} that is its own {@link IInterface}: in the same process a caller gets this object
 * back from {@link #queryLocalInterface} and calls it directly.
 */
public class BaseStub extends Binder implements IInterface {

  @Override
  public IInterface queryLocalInterface(String descriptor) {
    // Returns this for any descriptor, so the descriptor is never checked.
    return this;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
