// Stand-in for the VPN SDK's login method (not the real SDK): the anonymous login.
package d2;

public class a {
    public static a a() {
        return new a();
    }
}
