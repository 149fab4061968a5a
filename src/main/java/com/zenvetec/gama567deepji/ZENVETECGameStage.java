package com.zenvetec.gama567deepji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the app's game-stage screen: it shows the market it was started for (the extras
 * "gamename", "opentime" and "closetime" that GReferal and Referal put in). The app's betting
 * screens are not part of this code.
 */
public class ZENVETECGameStage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_stage);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.gamename)).setText(intent.getStringExtra("gamename"));
        ((TextView) findViewById(R.id.opentime)).setText(intent.getStringExtra("opentime"));
        ((TextView) findViewById(R.id.closetime)).setText(intent.getStringExtra("closetime"));
    }
}
