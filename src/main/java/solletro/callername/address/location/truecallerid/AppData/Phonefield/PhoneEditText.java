/*
 * A concrete phone field that inflates phone_edit_text and lays itself out as a full-width
 * vertical column with centred content and 20 px of top padding; getcontryname returns the static
 * selection that every phone field shares.
 */
package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import solletro.callername.address.location.truecallerid.R;

public class PhoneEditText extends PhoneFieldBase {

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base constructor calls this before this class's constructor body runs, so it must not
     * depend on fields set there.
     */
    @Override
    public void configureLayout() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setPadding(0, 20, 0, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.phone_edit_text;
    }
    public  Country getcontryname ()
    {
        return selectedCountry;
    }
}
