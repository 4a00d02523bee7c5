package app.selrolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: leaving a screen, the back press included, goes back without a
 * result unless a screen asks first.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Finishes without setting a result.
     */
    public void goBack() {
        finish();
    }

    public void showExitConfirmation() {
        goBack();
    }

    /**
     * Back goes through showExitConfirmation, so a screen that overrides it can stop the finish.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmation();
    }
}
