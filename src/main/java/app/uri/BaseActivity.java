package app.uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens; they use only what AppCompatActivity gives.
 */
public class BaseActivity extends AppCompatActivity {
}
