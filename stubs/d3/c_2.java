// Stand-in for the VPN SDK's completion callback (not the real SDK); a_4 does nothing.
package d3;

import f3.o_2;

public interface c_2 {
    c_2 a_4 = new c_2() {
        @Override
        public void complete() {
        }

        @Override
        public void a(o_2 error) {
        }
    };

    void complete();

    void a(o_2 error);
}
