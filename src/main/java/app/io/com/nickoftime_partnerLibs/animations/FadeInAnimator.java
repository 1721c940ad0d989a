package app.io.com.nickoftime_partnerLibs.animations;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator that fades added items in from transparent. Removals, moves and changes run as
 * in DefaultItemAnimator, whose add animation is already a fade from alpha 0 to 1.
 */
public class FadeInAnimator extends DefaultItemAnimator {

    public FadeInAnimator() {
        setAddDuration(400);
    }
}
