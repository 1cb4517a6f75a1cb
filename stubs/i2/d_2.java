// Stand-in for the VPN SDK's logged-in user (not the real SDK).
package i2;

public class d_2 {
}
