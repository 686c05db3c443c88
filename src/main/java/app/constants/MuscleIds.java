/*
 * Maps muscle ids to display resources: fixed int ids grouped by body region, getMuscleIcon
 * picking a region icon by numeric range and getMuscleName resolving a localized name by exact
 * match. The ids are laid out so that each region occupies a block of values (pectorals 48-53,
 * shoulders 64-69, back 80-82, abs 96-100, legs and ankle 112-117), which is what lets the icon
 * lookup use lower bounds instead of a case per id. The two lookups therefore differ on unlisted
 * ids: 101 gets the abdominal icon but an empty name.
 */
package app.constants;

import pack.ala.ala_connect.R;
import android.content.Context;

/**
 * 肌肉类别ID
 */
public class MuscleIds {

    //手臂
    public static final int ARMS = 16;
    public static final int FOREARMS = 32;
    /**
     * EXTRA_ARMS at 128 lies above every other id, so arm ids sit at both ends of the range and
     * the icon lookup needs separate arm branches at the top and bottom.
     */
    public static final int EXTRA_ARMS = 128;

    //胸肩
    public static final int PECTORALS = 48;
    public static final int UPPER_PECTORALS = 49;
    public static final int LOWER_PECTORALS = 50;
    public static final int INNER_PECTORALS = 51;
    public static final int OUTER_PECTORALS = 52;
    public static final int SERRATUS = 53;

    public static final int SHOULDERS = 64;
    public static final int DELTOIDS   = 65;
    public static final int ANTERIOR_DELTOID = 66;
    public static final int LATERAL_DELTOID = 67;
    public static final int POSTERIOR_DELTOID = 68;
    public static final int TRAPEZIUS = 69;

    //背部
    public static final int BACK = 80;
    public static final int LATISSIMUS = 81;
    public static final int ERECTOR_SPINAE = 82;

    //腰腹
    public static final int ABS = 96;
    public static final int RECTUS_ABDOMINIS = 97;
    public static final int UPPER_RECTUS = 98;
    public static final int LOWER_RECTUS = 99;
    public static final int OBLIQUES = 100;

    //大腿 (骨盆)
    public static final int LEGS = 112;
    public static final int HIP = 113;
    public static final int QUADRICEPS = 114;
    public static final int HAMSTRINGS = 115;

    //小腿 (足踝)
    public static final int ANKLE = 116;
    public static final int CALVES = 117;

    //所有细肌肉对应大ICON
    public static int getMuscleIcon(int muscleTypeId){

        // Holds an R.string id rather than a drawable id; every branch assigns it, so it is always
        // set before the return.
        int muscleIconResourceId;
        // Each branch tests a lower bound only, so the order from largest to smallest threshold is
        // what defines the bands; if the ARMS test were moved up it would catch every id from 16
        // upward, e.g. 117 would get the hand icon.
        if(muscleTypeId>=EXTRA_ARMS){//手
            muscleIconResourceId = R.string.ic_p3_028_hand_muscle;
        }else if(muscleTypeId>=LEGS){//腿踝
            // Covers 112 through 127: LEGS, HIP, QUADRICEPS, HAMSTRINGS, ANKLE and CALVES all
            // share the foot icon.
            muscleIconResourceId = R.string.ic_p3_029_foot_muscles;
        }else if(muscleTypeId>=ABS){//腹
            // Covers 96 through 111, so RECTUS_ABDOMINIS 97 and OBLIQUES 100 get the abdominal
            // icon, as would unlisted values up to 111.
            muscleIconResourceId = R.string.ic_p3_030_abdominal_muscles;
        }else if(muscleTypeId>=BACK){//背
            muscleIconResourceId = R.string.ic_p3_031_back_muscles;
        }else if(muscleTypeId>=SHOULDERS){//肩
            muscleIconResourceId = R.string.ic_p3_032_shoulder_muscles;
        }else if(muscleTypeId>=PECTORALS){//胸
            muscleIconResourceId = R.string.ic_p3_033_chest_muscles;
        }else if(muscleTypeId>=FOREARMS){//手(前臂)
            // Ids 32 through 47 here and 16 through 31 on the next branch resolve to the same hand
            // icon as 128 and above.
            muscleIconResourceId = R.string.ic_p3_028_hand_muscle;
        }else if(muscleTypeId>=ARMS){//臂
            muscleIconResourceId = R.string.ic_p3_028_hand_muscle;
        }else{//其他
            // Anything below 16, including 0 and negative ids, falls back to the weight-training
            // icon.
            muscleIconResourceId = R.string.ic_p1_086_weight_training;
        }

        return muscleIconResourceId;
    }

    /**
     * Resolves a name only for ids declared above; the three arm ids share one name, and every
     * other declared id gets its own string.
     */
    public static String getMuscleName(int muscleTypeId, Context context) {

        int muscleNameResourceId;
        switch (muscleTypeId){
            case ARMS:
            case FOREARMS:
            case EXTRA_ARMS:
                muscleNameResourceId = R.string.universal_muscleName_armMuscles;
                break;
            case PECTORALS:
                muscleNameResourceId = R.string.universal_muscleName_pectoralsMuscle;
                break;
            case UPPER_PECTORALS:
                muscleNameResourceId = R.string.universal_muscleName_pectoralisUpper;
                break;
            case LOWER_PECTORALS:
                muscleNameResourceId = R.string.universal_muscleName_pectoralisLower;
                break;
            case INNER_PECTORALS:
                muscleNameResourceId = R.string.universal_muscleName_pectoralsInside;
                break;
            case OUTER_PECTORALS:
                muscleNameResourceId = R.string.universal_muscleName_pectoralsOutside;
                break;
            case SERRATUS:
                muscleNameResourceId = R.string.universal_muscleName_frontSerratus;
                break;
            case SHOULDERS:
                muscleNameResourceId = R.string.universal_muscleName_shoulderMuscle;
                break;
            case DELTOIDS:
                muscleNameResourceId = R.string.universal_muscleName_deltoidMuscle;
                break;
            case ANTERIOR_DELTOID:
                muscleNameResourceId = R.string.universal_muscleName_deltoidAnterior;
                break;
            case LATERAL_DELTOID:
                muscleNameResourceId = R.string.universal_muscleName_deltoidLateral;
                break;
            case POSTERIOR_DELTOID:
                muscleNameResourceId = R.string.universal_muscleName_deltoidPosterior;
                break;
            case TRAPEZIUS:
                muscleNameResourceId = R.string.universal_muscleName_trapezius;
                break;
            case BACK:
                muscleNameResourceId = R.string.universal_muscleName_backMuscle;
                break;
            case LATISSIMUS:
                muscleNameResourceId = R.string.universal_muscleName_latissimusDorsi;
                break;
            case ERECTOR_SPINAE:
                muscleNameResourceId = R.string.universal_muscleName_erectorSpinae;
                break;
            case ABS:
                muscleNameResourceId = R.string.universal_muscleName_abdominalMuscle;
                break;
            case RECTUS_ABDOMINIS:
                muscleNameResourceId = R.string.universal_muscleName_rectusAbdominis;
                break;
            case UPPER_RECTUS:
                muscleNameResourceId = R.string.universal_muscleName_rectusAbdominisUpper;
                break;
            case LOWER_RECTUS:
                muscleNameResourceId = R.string.universal_muscleName_rectusAbdominisLower;
                break;
            case OBLIQUES:
                muscleNameResourceId = R.string.universal_muscleName_abdominisOblique;
                break;
            case LEGS:
                muscleNameResourceId = R.string.universal_muscleName_legMuscle;
                break;
            case HIP:
                muscleNameResourceId = R.string.universal_muscleName_hipMuscle;
                break;
            case QUADRICEPS:
                muscleNameResourceId = R.string.universal_muscleName_quadricepsFemoris;
                break;
            case HAMSTRINGS:
                muscleNameResourceId = R.string.universal_muscleName_hamstrings;
                break;
            case ANKLE:
                muscleNameResourceId = R.string.universal_muscleName_ankleFlexor;
                break;
            case CALVES:
                muscleNameResourceId = R.string.universal_muscleName_gastrocnemius;
                break;
            default:
                // 0 marks no match; Android never assigns 0 as a resource id, so it cannot clash
                // with a real entry.
                muscleNameResourceId = 0;
                break;
        }

        // For an unknown id an empty string is returned without touching context, so context is
        // only read when a name exists; e.g. 101 returns an empty string while 97 returns the
        // rectus abdominis string.
        return muscleNameResourceId==0?"":context.getString(muscleNameResourceId);
    }
}
