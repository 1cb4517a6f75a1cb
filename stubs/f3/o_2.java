// Stand-in for the VPN SDK's error (not the real SDK).
package f3;

public class o_2 extends Exception {
    public o_2(String message) {
        super(message);
    }
}
