/*
 * Shows a description layout whose single button, like the back key, just closes the screen.
 */
package pack.ala.ala_connect;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InstructionsActivity extends LibraryActivity {
    public Button LifeDescriptionButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        LifeDescriptionButton = (Button) findViewById(R.id.LifeDescriptionButton);
        initUI();
        initListener();

    }

    @Override
    public void onResume() {

        super.onResume();
    }


    public void onBackPressed() {
        finish();
    }

    //region UI

    @Override
    public void initUI() {

    }

    @Override
    public void initListener() {
        // The button only closes the screen and saves nothing.
        LifeDescriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //endregion
}
