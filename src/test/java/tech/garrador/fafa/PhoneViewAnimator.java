package tech.garrador.fafa;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/** The host's ViewAnimator as a phone's: a flipper without children shows nothing next (the host's divides by their count). */
@Implements(ViewAnimator.class)
public class PhoneViewAnimator extends ShadowViewAnimator {

    @Implementation
    @Override
    protected void showNext() {
        if (((ViewAnimator) realView).getChildCount() > 0) {
            super.showNext();
        }
    }
}
