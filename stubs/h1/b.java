// Stand-in for the loading dialog library's progress dialog (not the real library): a plain Dialog with a spinner.
package h1;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class b extends Dialog {

    b(Context context, int size, int spinnerColor, int backgroundColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(spinnerColor));
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(size / 4, size / 4, size / 4, size / 4);
        frame.addView(progressBar, new FrameLayout.LayoutParams(size, size));
        setContentView(frame);
        getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }

    /** Builder: size in pixels, spinner colour, background colour. */
    public static class c_2 {
        private final Context context;
        private int size = 100;
        private int spinnerColor;
        private int backgroundColor;

        public c_2(Context context) {
            this.context = context;
        }

        public c_2 v(int size) {
            this.size = size;
            return this;
        }

        public c_2 x(int spinnerColor) {
            this.spinnerColor = spinnerColor;
            return this;
        }

        public c_2 w(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public b u() {
            return new b(context, size, spinnerColor, backgroundColor);
        }
    }
}
