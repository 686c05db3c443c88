/*
 * Draws a muscle diagram from a vector drawable and tints its muscle regions from training data.
 * Construction inflates the layout, wraps the image's drawable in a VectorChildFinder, and builds
 * muscleGroups, a map from numeric muscle code to the vector paths of that region. setActivityInfo
 * paints secondary muscles a faint white, then passes the weight-training entries to
 * setWeightTrainingInfoList, which colours each entry's muscle by the ratio of its max 1RM to a
 * given weight and shows the matching level marker. resetAllGroups hides every mapped path again.
 * All tinting goes through muscleGroups, so it only takes effect after init has filled that map.
 */
package com.caltedex.alaui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.WeightTrainingInfo;
import com.devs.vectorchildfinder.VectorChildFinder;
import com.devs.vectorchildfinder.VectorDrawableCompat;

import app.log.Logger;
import pack.ala.ala_connect.R;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MuscleView extends ConstraintLayout {
    /**
     * The level values act both as switch keys and as the divisor in ratioToColor, so the ratio
     * that reaches full red equals the level: 50, 100 or 200 percent.
     */
    public static final int LEVEL_BEGINNER = 50;
    public static final int LEVEL_MID = 100;
    public static final int LEVEL_ADVANCE = 200;

    public Context context;

    // Views
    public ImageView muscleImage;
    public ImageView muscleLineImage;

    /**
     * Built in init over muscleImage and used by setLevel to find the level marker paths; stays
     * null if its construction throws.
     */
    public VectorChildFinder vectorFinder;
    //Data
    public SparseArray<List<VectorDrawableCompat.VFullPath>> muscleGroups;

    public MuscleView(Context context) {
        super(context);
        init(context);
    }

    public MuscleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MuscleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Maps the 1RM-to-weight percentage to an HSV hue, fully saturated and bright, from 200 at 0%
     * down to 0 (red) once the percentage reaches the level value; any level other than the three
     * constants is treated as LEVEL_ADVANCE.
     */
    public static int ratioToColor(double oneRM, double weight, int level) {
        float ratioToCompare = (float) (oneRM / weight) * 100;
        float drawableMax = 200;
        int level_filter = LEVEL_ADVANCE;


        switch (level) {
            case LEVEL_BEGINNER:
                level_filter = LEVEL_BEGINNER;
                break;
            case LEVEL_MID:
                level_filter = LEVEL_MID;
                break;
            case LEVEL_ADVANCE:
                level_filter = LEVEL_ADVANCE;
                break;
            default:
                break;
        }
        // drawableMax is a float, so this divides without truncation; for example oneRM 30, weight
        // 60, level 100 gives ratio 50, then 2 × 50 = 100 and hue 200 − 100 = 100.
        float deg = drawableMax / level_filter * ratioToCompare;
        deg = drawableMax - deg;


        // Ratios above the level would give a negative hue, so it is held at 0, as happens when
        // weight is 0 and oneRM is positive (ratio is infinite).
        return Color.HSVToColor(new float[]{deg < 0 ? 0 : deg, 1.0f, 1.0f});
    }

    /**
     * for single muscle part can be change color
     */
    private void setGroupStyle(int muscleCode, int fillColor, float alpha) {
        // Does nothing if the map was never built or the code has no group, so codes in the data
        // without a drawn region are skipped.
        if (muscleGroups != null) {
            List<VectorDrawableCompat.VFullPath> group = muscleGroups.get(muscleCode);

            if (group == null) {
                return;
            }
            for (VectorDrawableCompat.VFullPath b : group) {
                b.setFillColor(fillColor);
                b.setFillAlpha(alpha);
            }
            // Path fills are changed inside the drawable, so the image must be invalidated to
            // redraw them.
            muscleImage.invalidate();

        }
    }

    /**
     * Stores the given paths under the number that follows the dash in the group's name; paths are
     * passed separately because they are found by their own names.
     */
    private void addMuscleGroup(VectorDrawableCompat.VGroup group, VectorDrawableCompat.VFullPath... items) {
        try {
            String name = group.getGroupName();
            // For a name ending in "-16" the key is 16; a name with no dash or a non-numeric
            // suffix throws and is logged, and that group is left out.
            int code = Integer.parseInt(name.split("-")[1]);
            List<VectorDrawableCompat.VFullPath> pathDataList = new ArrayList<>(Arrays.asList(items));
            // A repeated code replaces the earlier list.
            muscleGroups.put(code, pathDataList);
        } catch (Exception e) {
            Logger.error("Muscle group name error: " + group.getGroupName());
        }
    }

    /**
     * Builds muscleGroups from fixed group and path names in the svg_muscle drawable; the group
     * lookup only supplies the code.
     */
    private void loadMuscleGroups(VectorChildFinder finder) {
        // The map is created before the null check, so with no finder the groups are empty rather
        // than null.
        muscleGroups = new SparseArray<>();

        if (finder == null) {
            return;
        }

        // Some calls pass an explicit array and others plain arguments; both reach the same
        // varargs parameter.
        addMuscleGroup(finder.findGroupByName("肱二頭肌-16"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("肱二頭肌-p1"),
                        finder.findPathByName("肱二頭肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("肱三頭肌-32"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("肱三頭肌-p1"),
                        finder.findPathByName("肱三頭肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("胸部肌群-48"),
                finder.findPathByName("胸部肌群-p1"),
                finder.findPathByName("胸部肌群-p2"),
                finder.findPathByName("胸部肌群-p3"),
                finder.findPathByName("胸部肌群-p4"),
                finder.findPathByName("胸部肌群-p5"),
                finder.findPathByName("胸部肌群-p6")
        );
        addMuscleGroup(finder.findGroupByName("上胸-49"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("上胸-p1"),
                        finder.findPathByName("上胸-p2")
                });
        addMuscleGroup(finder.findGroupByName("下胸-50"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("下胸-p1"),
                        finder.findPathByName("下胸-p2")
                });
        addMuscleGroup(finder.findGroupByName("胸肌內側-51"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("胸肌內側-p1"),
                        finder.findPathByName("胸肌內側-p2")
                });
        addMuscleGroup(finder.findGroupByName("胸肌外側-52"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("胸肌外側-p1"),
                        finder.findPathByName("胸肌外側-p2")
                });
        addMuscleGroup(finder.findGroupByName("前鉅肌-53"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("前鉅肌-p1"),
                        finder.findPathByName("前鉅肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("肩部肌群-64"),
                finder.findPathByName("肩部肌群-p1"),
                finder.findPathByName("肩部肌群-p2"),
                finder.findPathByName("肩部肌群-p3"),
                finder.findPathByName("肩部肌群-p4"),
                finder.findPathByName("肩部肌群-p5")
        );
        addMuscleGroup(finder.findGroupByName("三角肌群-65"),
                finder.findPathByName("三角肌群-p1"),
                finder.findPathByName("三角肌群-p2"),
                finder.findPathByName("三角肌群-p3"),
                finder.findPathByName("三角肌群-p4"),
                finder.findPathByName("三角肌群-p5"),
                finder.findPathByName("三角肌群-p6"),
                finder.findPathByName("三角肌群-p7"),
                finder.findPathByName("三角肌群-p8"),
                finder.findPathByName("三角肌群-p9")
        );
        addMuscleGroup(finder.findGroupByName("前三角肌束-66"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("前三角肌束-p1"),
                        finder.findPathByName("前三角肌束-p2")
                });
        addMuscleGroup(finder.findGroupByName("中三角肌束-67"),
                finder.findPathByName("中三角肌束-p1"),
                finder.findPathByName("中三角肌束-p2"),
                finder.findPathByName("中三角肌束-p3"),
                finder.findPathByName("中三角肌束-p4"),
                finder.findPathByName("中三角肌束-p5"),
                finder.findPathByName("中三角肌束-p6")
        );
        addMuscleGroup(finder.findGroupByName("後三角肌束-68"),
                finder.findPathByName("後三角肌束-p1"),
                finder.findPathByName("後三角肌束-p2"),
                finder.findPathByName("後三角肌束-p3"),
                finder.findPathByName("後三角肌束-p4")
        );
        addMuscleGroup(finder.findGroupByName("斜方肌-69"),
                finder.findPathByName("斜方肌-p1")
        );
        addMuscleGroup(finder.findGroupByName("背部肌群-80"),
                finder.findPathByName("背部肌群-p1")
        );
        addMuscleGroup(finder.findGroupByName("束脊肌群-82"),
                finder.findPathByName("束脊肌群-p1")
        );
        addMuscleGroup(finder.findGroupByName("背闊肌-81"),
                finder.findPathByName("背闊肌-p1")
        );
        addMuscleGroup(finder.findGroupByName("腹部肌群-96"),
                finder.findPathByName("腹部肌群-p1"),
                finder.findPathByName("腹部肌群-p2"),
                finder.findPathByName("腹部肌群-p3")
        );
        addMuscleGroup(finder.findGroupByName("腹直肌-97"),
                finder.findPathByName("腹直肌-p1")
        );
        addMuscleGroup(finder.findGroupByName("上腹肌-98"),
                finder.findPathByName("上腹肌-p1")
        );
        addMuscleGroup(finder.findGroupByName("下腹肌-99"),
                finder.findPathByName("下腹肌-p1")
        );
        addMuscleGroup(finder.findGroupByName("腹外斜肌-100"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("腹外斜肌-p1"),
                        finder.findPathByName("腹外斜肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("腿部肌群-112"),
                finder.findPathByName("腿部肌群-p1"),
                finder.findPathByName("腿部肌群-p2"),
                finder.findPathByName("腿部肌群-p3"),
                finder.findPathByName("腿部肌群-p4"),
                finder.findPathByName("腿部肌群-p5"),
                finder.findPathByName("腿部肌群-p6"),
                finder.findPathByName("腿部肌群-p7"),
                finder.findPathByName("腿部肌群-p8"),
                finder.findPathByName("腿部肌群-p9"),
                finder.findPathByName("腿部肌群-p10"),
                finder.findPathByName("腿部肌群-p11"),
                finder.findPathByName("腿部肌群-p12"),
                finder.findPathByName("腿部肌群-p13"),
                finder.findPathByName("腿部肌群-p14"),
                finder.findPathByName("腿部肌群-p15"),
                finder.findPathByName("腿部肌群-p16"),
                finder.findPathByName("腿部肌群-p17"),
                finder.findPathByName("腿部肌群-p18"),
                finder.findPathByName("腿部肌群-p19"),
                finder.findPathByName("腿部肌群-p20"),
                finder.findPathByName("腿部肌群-p21"),
                finder.findPathByName("腿部肌群-p22"),
                finder.findPathByName("腿部肌群-p23"),
                finder.findPathByName("腿部肌群-p24"),
                finder.findPathByName("腿部肌群-p25")
        );
        addMuscleGroup(finder.findGroupByName("臀部肌群-113"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("臀部肌群-p1"),
                        finder.findPathByName("臀部肌群-p2")
                });
        addMuscleGroup(finder.findGroupByName("股四頭肌群-114"),
                finder.findPathByName("股四頭肌群-p1"),
                finder.findPathByName("股四頭肌群-p2"),
                finder.findPathByName("股四頭肌群-p3"),
                finder.findPathByName("股四頭肌群-p4"),
                finder.findPathByName("股四頭肌群-p5"),
                finder.findPathByName("股四頭肌群-p6")
        );
        addMuscleGroup(finder.findGroupByName("股二頭肌群-115"),
                finder.findPathByName("股二頭肌群-p1"),
                finder.findPathByName("股二頭肌群-p2"),
                finder.findPathByName("股二頭肌群-p3"),
                finder.findPathByName("股二頭肌群-p4")
        );
        addMuscleGroup(finder.findGroupByName("踝部曲肌-116"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("踝部曲肌-p1"),
                        finder.findPathByName("踝部曲肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("腓腸肌-117"),
                new VectorDrawableCompat.VFullPath[]{
                        finder.findPathByName("腓腸肌-p1"),
                        finder.findPathByName("腓腸肌-p2")
                });
        addMuscleGroup(finder.findGroupByName("腕伸屈肌-128"),
                finder.findPathByName("腕伸屈肌-p1"),
                finder.findPathByName("腕伸屈肌-p2"),
                finder.findPathByName("腕伸屈肌-p3"),
                finder.findPathByName("腕伸屈肌-p4")
        );
    }


    /**
     * Must run before the VectorChildFinder is built in init, because that constructor receives
     * muscleImage.
     */
    private void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the layout's views children of this view, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.view_muscle, this, true);

        muscleImage = findViewById(R.id.img_muscle);
        muscleLineImage = findViewById(R.id.img_muscle_line);

    }


    /**
     * Shows one level marker path by fill alpha and hides the other two; missing paths or a null
     * finder throw and are only logged.
     */
    private void setLevel(int level) {
        try {
            VectorDrawableCompat.VFullPath levelBeginner = vectorFinder.findPathByName("level_beginner");
            VectorDrawableCompat.VFullPath levelMid = vectorFinder.findPathByName("level_mid");
            VectorDrawableCompat.VFullPath levelAdvance = vectorFinder.findPathByName("level_advance");
            // LEVEL_BEGINNER and LEVEL_MID break out of the switch to hide the advance marker
            // below; any other value, LEVEL_ADVANCE included, shows the advance marker and
            // returns.
            switch (level) {
                case LEVEL_BEGINNER:
                    levelBeginner.setFillAlpha(1);
                    levelMid.setFillAlpha(0);
                    break;
                case LEVEL_MID:
                    levelBeginner.setFillAlpha(0);
                    levelMid.setFillAlpha(1);
                    break;
                default:
                    levelBeginner.setFillAlpha(0);
                    levelMid.setFillAlpha(0);
                    levelAdvance.setFillAlpha(1);
                    return;
            }
            levelAdvance.setFillAlpha(0);

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

    }

    /**
     * Hides every mapped path by setting its fill alpha to 0; muscleGroups must be non-null, which
     * holds only once loadMuscleGroups has run.
     */
    public void resetAllGroups() {
        // Clear All First;
        for (int i = 0; i < muscleGroups.size(); i++) {
            int muscleCode = muscleGroups.keyAt(i);
            List<VectorDrawableCompat.VFullPath> group = muscleGroups.get(muscleCode);
            for (VectorDrawableCompat.VFullPath b : group) {
                b.setFillAlpha(0);
            }
        }
        muscleImage.invalidate();
    }

    /*********
     * Public Methods
     *******/
    public void init(Context context) {
        // Called from each constructor; inflation comes first because the finder below needs
        // muscleImage.
        this.context = context;
        inflateViews();

        //Load Muscle Code
        try {
            // If this throws, loadMuscleGroups is skipped and muscleGroups stays null, so later
            // tint calls do nothing while resetAllGroups would throw.
            vectorFinder = new VectorChildFinder(this.context,
                    R.drawable.svg_muscle, muscleImage);
            loadMuscleGroups(vectorFinder);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }


    }

    /**
     * Secondary muscles are painted first, so a muscle that also has a weight-training entry ends
     * with that entry's colour and alpha.
     */
    public void setActivityInfo(@NonNull ActivityInfoLayer info, double weight, int level) {
        List<String> useViceMuscles = info.getUseViceMuscle();

        for (String aInfo : useViceMuscles) {

            try {
                // Each entry must be a decimal muscle code; an entry that fails to parse is logged
                // and skipped, and the rest continue.
                int code = Integer.parseInt(aInfo);

                this.setGroupStyle(code, Color.WHITE, 0.2f);
            } catch (Exception e) {
                AppUtils.logException(e, AppUtils.newBuilderWith("Set Muscle error: "));
            }
        }

        setWeightTrainingInfoList(info.getWeightTrainingInfo(), weight, level);
    }

    public void setWeightTrainingInfo(WeightTrainingInfo w, double weight,
                                      int level) {

        try {
            // With oneRm 60, weight 60 and level 100 the ratio is 100% and the muscle turns red.
            double oneRm = w.getMax1RmWeightKg();
            int code = w.getMuscleCode();
            int fillColor = ratioToColor(oneRm, weight, level);

            // Trained muscles use alpha 0.4, stronger than the 0.2 given to secondary muscles.
            this.setGroupStyle(code, fillColor, 0.4f);
            // Runs for every entry with the same level, which gives the same result each time; an
            // empty list never calls it, so the level markers keep their earlier state.
            setLevel(level);
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilderWith("Set Muscle error: "));
        }

    }

    public void setWeightTrainingInfoList(@NonNull List<WeightTrainingInfo> list, double weight,
                                          int level) {

        // Each entry is handled on its own, so an error in one is logged and the rest are still
        // drawn.
        for (WeightTrainingInfo aInfo : list) {
            setWeightTrainingInfo(aInfo, weight, level);
        }


    }


}
