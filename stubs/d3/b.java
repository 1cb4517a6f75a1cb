// Stand-in for the VPN SDK's result callback (not the real SDK).
package d3;

import f3.o_2;

public interface b<T> {
    void b(T result);

    void a(o_2 error);
}
