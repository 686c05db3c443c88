/*
 * Lets the user view and cycle their weight-training level, the value that MuscleView uses for
 * colouring. onCreate fills three explanatory texts, loads the cached UserProfile and shows its
 * level name. Each tap on the level row advances the level, updates the label and stores the
 * profile in UserCache. Each time the activity stops, onStop sends the profile to the server
 * through postApi with request code 21011, and the callbacks do nothing with the result.
 */
package com.caltedex.alaui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile.EditUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.widget.MuscleView;

import app.log.UserCache;
import pack.ala.ala_connect.R;

public class WtLevelActivity extends ToolbarActivity {

    public ConstraintLayout levelLayout;
    public TextView levelText;
    public TextView weightEffectText, oneRepMaxText, bodyWeightText;
    public UserProfile userProfile;

    @Override
    public String getTitleText() {
        return getString(R.string.universal_activityData_weightTrainingEffectiveness);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_wt_level;
    }

    private void updateLevelText(){
        levelText.setText(getLevelName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        levelLayout = findViewById(R.id.layout_level);
        levelText = findViewById(R.id.tv_level);
        weightEffectText = findViewById(R.id.wt_level_text1);
        oneRepMaxText = findViewById(R.id.wt_level_text2);
        bodyWeightText = findViewById(R.id.wt_level_text3);

        // Each "[**break**]" marker in these strings is replaced by a newline so the text wraps at
        // set points.
        weightEffectText.setText(getString(R.string.universal_sportsTerm_weightTrainingEffectiveness).replace("[**break**]","\n"));
        oneRepMaxText.setText(getString(R.string.universal_sportsTerm_oneRepMax).replace("[**break**]","\n"));
        bodyWeightText.setText(getString(R.string.universal_sportsTerm_bodyWeight).replace("[**break**]","\n"));

        userProfile = UserCache.getUserProfile(mContext);
        // With no cached profile, the level label stays unset, the row gets no click listener, and
        // saveProfile returns early on stop.
        if (userProfile == null) return;

        updateLevelText();
        levelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the level 50 -> 100 -> 200 -> 50; an unknown level becomes 200
                if(userProfile.getWeightTrainingLevel() == MuscleView.LEVEL_BEGINNER){
                    userProfile.setWeightTrainingLevel(MuscleView.LEVEL_MID);
                }else if(userProfile.getWeightTrainingLevel() == MuscleView.LEVEL_MID){
                    userProfile.setWeightTrainingLevel(MuscleView.LEVEL_ADVANCE);
                }else if(userProfile.getWeightTrainingLevel() == MuscleView.LEVEL_ADVANCE){
                    userProfile.setWeightTrainingLevel(MuscleView.LEVEL_BEGINNER);
                }else{
                    userProfile.setWeightTrainingLevel(MuscleView.LEVEL_ADVANCE);
                }
                updateLevelText();
                // Each tap saves locally at once, while the server update waits until onStop.
                UserCache.saveUserProfile(mContext,userProfile);

            }
        });
    }

    private String getLevelName(){
        // Any level other than the three constants yields an empty string, so such a profile shows
        // a blank label until the first tap sets it to advanced.
        switch (userProfile.getWeightTrainingLevel()){
            case MuscleView.LEVEL_BEGINNER:
                return getString(R.string.universal_activityData_beginner); // 初階
            case MuscleView.LEVEL_MID:
                return getString(R.string.universal_activityData_advanced); // 進階
            case MuscleView.LEVEL_ADVANCE:
                return getString(R.string.universal_activityData_highRanker); // 高階
            default:
                return "";
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the profile on every stop, whether or not the level changed during this visit.
        saveProfile();
    }

    private void saveProfile(){
        if (userProfile == null) return;
        final EditUserProfileRequest editUserProfileRequest = new EditUserProfileRequest();

        // The token from the cached sign-in record authenticates the profile edit.
        String token = UserCache.getSignIn(mContext).getToken();
        editUserProfileRequest.setToken(token);
        editUserProfileRequest.setUserProfile(userProfile);

        // All three callbacks are empty, so neither success nor failure changes the screen or the
        // cached profile.
        postApi(21011, editUserProfileRequest, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {

            }

            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(String code) {

            }
        });
    }
}
