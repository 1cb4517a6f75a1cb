/*
 * Runs the advertising-id client over a real Binder transaction loop. RecordingBinder plays the
 * remote side, and asInterface wraps it in a proxy that writes the interface token, a transaction
 * code and any argument into a Parcel. The binder records each code and answers from its shared
 * limit field, so the tests check both the returned values and the order of codes sent. A set
 * failure field turns every reply into an exception.
 */
package ads.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The advertising-id client over a binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceStubTest {
    /**
     * Interface descriptor the proxy must write at the head of every request; enforceInterface
     * throws on a request that starts with any other token.
     */
    private static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** A remote service: checks the token, records each code and keeps the limit flag it was sent. */
    private static class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        boolean limit;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TOKEN);
            codes.add(code);
            if (failure != null) {
                // The proxy reads this header back and rethrows the exception to its caller, which
                // the error test relies on.
                reply.writeException(failure);
                return true;
            }
            reply.writeNoException();
            // Code 1 is getId: it replies with a fixed string and leaves the limit flag alone.
            if (code == 1) {
                reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                return true;
            }
            if (code == 2) {
                // Code 2 carries the new setting as an int, where any non-zero value means true.
                limit = data.readInt() != 0;
            }
            // Every code but 1 answers with the current flag, so setLimitAdTracking returns the
            // value it just stored and code 6 reads it back unchanged.
            reply.writeInt(limit ? 1 : 0);
            return true;
        }
    }

    @Test
    public void proxyCallsGoOverTheBinderWithTokenCodeAndArgument() throws Exception {
        RecordingBinder service = new RecordingBinder();
        // A plain Binder has no local interface attached, so asInterface has to build a proxy
        // around it.
        AdvertisingIdInterface client = AdvertisingIdServiceStub.asInterface(service);
        assertTrue(client instanceof AdvertisingIdServiceProxy);
        assertSame(service, client.asBinder());

        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", client.getId());
        assertTrue(client.setLimitAdTracking(true));
        assertTrue(client.isLimitAdTrackingEnabled());
        assertFalse(client.setLimitAdTracking(false));
        assertFalse(service.limit);
        assertFalse(client.isLimitAdTrackingEnabled());
        // getId, then a set and a read done twice, gives 1, 2, 6, 2, 6.
        assertEquals(Arrays.asList(1, 2, 6, 2, 6), service.codes);
    }

    @Test
    public void anErrorTheServiceWritesIsThrownToTheCaller() throws Exception {
        RecordingBinder service = new RecordingBinder();
        service.failure = new SecurityException("not allowed");
        try {
            AdvertisingIdServiceStub.asInterface(service).getId();
            fail();
        } catch (SecurityException expected) {
            assertEquals("not allowed", expected.getMessage());
        }
    }

    @Test
    public void nullGivesNullAndALocalStubIsUsedDirectly() throws Exception {
        assertNull(AdvertisingIdServiceStub.asInterface(null));
        AdvertisingIdServiceStub local = new AdvertisingIdServiceStub() {
            @Override
            public boolean isLimitAdTrackingEnabled() {
                return false;
            }

            @Override
            public String getId() {
                return "local";
            }

            @Override
            public boolean setLimitAdTracking(boolean limit) {
                return limit;
            }
        };
        // A stub passed to asInterface comes back as itself rather than wrapped, so calls on it
        // stay in-process.
        assertSame(local, AdvertisingIdServiceStub.asInterface(local));
        assertSame(local, local.asBinder());
    }
}
