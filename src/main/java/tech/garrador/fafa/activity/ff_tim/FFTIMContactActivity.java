/*
 * Empty FFBaseActivity subclass; all behaviour is inherited unchanged.
 */
package tech.garrador.fafa.activity.ff_tim;

import tech.garrador.fafa.base.FFBaseActivity;

public class FFTIMContactActivity extends FFBaseActivity {
}
