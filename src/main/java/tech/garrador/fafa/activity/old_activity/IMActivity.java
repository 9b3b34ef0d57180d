package tech.garrador.fafa.activity.old_activity;

/**
 * Adds nothing to BaseActivity, so it has only inherited behaviour.
 */
public class IMActivity extends BaseActivity {

}
