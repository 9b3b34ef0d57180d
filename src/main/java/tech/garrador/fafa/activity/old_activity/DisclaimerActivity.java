package tech.garrador.fafa.activity.old_activity;

/**
 * 免责声明 screen reached from the sign-in page. It shows the same fixed disclaimer as
 * RiskTipActivity, titled R.string.disclaimers.
 */
public class DisclaimerActivity extends RiskTipActivity {
}
